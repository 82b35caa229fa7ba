/*
 * Shows a report of shares and their logical volumes as a table and offers charts and history
 * drilldowns from it. The constructor sends the report request. handleResponse runs the returned
 * Share array through a LogicalVolumeAdjuster, which supplies the final array, column names,
 * frozen rows and cell data, and then builds the table model on top of the adjuster. Popup
 * commands are mapped by getGraphID to a chart subtype written into the shared request before
 * LogicalVolumeGrapher draws the chart. The four history commands instead build a new request that
 * ReportingDDI opens as a space history chart. Report subtype 21 gets a different row icon, no
 * popup and no chart or history choices.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.LogicalVolumeAdjuster;
import com.syrerio.itsrm.TStorm.common.LogicalVolumeGrapher;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class LogicalVolumeTable extends JPanel implements ActionListener,
                             AskForRowIconInterface, DisplaysChartPopupInterface,
                             GuiRequestor, HistoryChoiceInterface,
                             TJCTableMouseInterface {
   private TJCTable lvTable = new TJCTable();
   /**
    * After handleResponse this holds the adjuster's array, indexed by data row; every row lookup
    * in this class indexes into it.
    */
   private Share[] shArray;
   /**
    * The same request object is reused, and its chartSubtype is overwritten before each chart is
    * created.
    */
   private GuiReportReq grr;
   private ReportingDDI ddi;
   private LogicalVolumeAdjuster adjuster;
   private LogicalVolumeGrapher grapher;

   public LogicalVolumeTable(GuiReportReq grr, ReportingDDI ddi) {
      this.grr = grr;
      this.ddi = ddi;
      // submit the request
      Request request = new GuiReportRequest(grr);
      GuiClient.doRequest(this, request);
      adjuster = new LogicalVolumeAdjuster(grr);
      grapher = new LogicalVolumeGrapher();
   }

   /**
   * Stores the returned sorted configuration array and displays it in a table
   */
   public void handleResponse(short status, Response response) {
      // With zero rows the panel shows only the no-data message; otherwise it shows only the
      // table.
      setLayout(new BorderLayout());
      if (status <= 4)
         shArray = (Share[])response.responseData;
      else
         shArray = null;
      int cnt = 0;
      if (shArray != null)
         cnt = shArray.length;
      // Clearing jumpToChart on empty data stops showJumpChart from charting an empty array later.
      if (cnt == 0) {
         add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
         ddi.jumpToChart = false;
         return;
      }
      adjuster.adjust(shArray, false);
      // The adjusted array replaces the server's array, so the table model built next counts the
      // adjuster's rows, including any frozen ones.
      shArray = (Share[])adjuster.getArray();
      lvTable.setDataSource(new LogicalDiskTableModel());
      lvTable.setFrozenColumns(adjuster.frozenColumns);
      lvTable.setCellRenderer(MutableLong.class, TableCellRenderers.space);
      lvTable.setCellRenderer(Date.class, TableCellRenderers.date);
      // Subtype 21 uses icon 10 and other subtypes icon 11; changeIcon decides per row whether the
      // alternate icon is drawn instead.
      lvTable.setRowIcon((grr.reportSubtype == 21 ? 10 : 11), true);
      lvTable.alternateRowIcon = IconFactory.getAltDetailIcon();
      lvTable.mouseListener = this;
      lvTable.iconChanger = this;
      if(adjuster.firstColumn > 0) lvTable.setAsFirstColumn(adjuster.firstColumn);
      // Frozen rows are the adjuster's extra leading rows; they get a multi-row header renderer
      // and a yellow background to set them apart.
      if(adjuster.frozenRows > 0) {
         lvTable.setFrozenRows(adjuster.frozenRows);
         CellStyleModel style = lvTable.getCellStyle(-1,0);
         style.setCellRenderer(lvTable.getMultiRowLabelRenderer(0x309, 0x309));
         for(int i = 0; i < adjuster.frozenRows; i++) lvTable.setRowBackground(i, java.awt.Color.yellow);
      } 
      ddi.addRowCount(adjuster);
      add(lvTable, BorderLayout.CENTER);
      // The flag is cleared before charting, so a jump to a chart happens once per response.
      if (ddi.jumpToChart) {
         ddi.jumpToChart = false;
         showJumpChart();
      }
   }

   /**
    * The column count comes from the adjuster's names and the row count from the adjusted array as
    * it was when the model was built.
    */
   private class LogicalDiskTableModel extends TJCTableData {
      LogicalDiskTableModel() {
         columnNames = adjuster.colNames;
         rowCount = shArray.length;
         commonAdjuster = adjuster;
      }
      public Object getTableDataItem(int row, int col) {
         // Only the column is translated, from the table's order to the adjuster's; the row index
         // is passed through unchanged.
         return(adjuster.getCellData(row, adjuster.translateColumn(col)));
      }
   }


   /**
   * AskForRowIconInterface method
   */
   public boolean changeIcon(int dataRow) {
      // Rows whose filesystem ID is negative get the alternate icon.
      return(shArray[dataRow].shFilesystem.fsID < 0);
   }

   /**
   * Tell the table that this object handles popups
   */
   public TJCTableMouseInterface getShowsPopup() {
      return(this);
   }

   /**
   * Charts all rows when jumping straight to a chart
   */
   public void showJumpChart() {
      // Every view row is mapped to its data row, so the chart follows the table's current order;
      // "STG1276T" maps to subtype 102.
      int[] rows = new int[shArray.length];
      for (int i = 0; i < rows.length; i++)
         rows[i] = lvTable.getDataRow(i);
      int[] ix = getGraphID("STG1276T");
      grr.chartSubtype = (byte)ix[0];
      grapher.createChart(grr, shArray, rows, adjuster, ddi, null);
   }


   /**
   * Allows drilldown on non-frozen rows that have a filesystem
   */
   public boolean select(int viewRow, int viewCol) {
      // Frozen rows and rows whose filesystem ID is zero or negative cannot be selected; the view
      // row is mapped to a data row before the lookup.
      return(viewRow >= adjuster.frozenRows && shArray[lvTable.getDataRow(viewRow)].shFilesystem.fsID > 0);
   }

   public void doubleClick(int dataRow, int dataCol) {
      // Data rows below the adjuster's total-row count are ignored, so only rows at or past that
      // index open a drilldown.
      if (dataRow < adjuster.getTotalRows()) return;
      // The mount point is used unless it is a single space, in which case the share's own path is
      // used.
      String path =  !" ".equals(shArray[dataRow].shFilesystem.fsMountPoint)? 
         shArray[dataRow].shFilesystem.fsMountPoint : shArray[dataRow].shPath;
      NameList computer = new NameList();
      GComputer gc = GuiMain.getComputer(shArray[dataRow].shComputerID);
      computer.nlID = shArray[dataRow].shComputerID;
      computer.nlName = gc.gcTSName;
      computer.nlInfo = 1;
      // branch depending on the computer type
      if (Constants.isSoNasBox(gc.gcOsType)) {
         new IFSFileSystemsDDI(null, shArray[dataRow].shFilesystem.fsID, computer, path);
      } else {
      new LogicalVolumeDDI(
         null,
         shArray[dataRow].shLogicalDisk.ldID,
         shArray[dataRow].shFilesystem.fsID,
         computer,
         path,
         false);
      }
   }

   /**
   * selectionChanged is called when the row selections of a table change.
   */
   public void selectionChanged(boolean atLeastOne) { }

    /**
    * showPopup
    */
   public void showPopup(int row, int col, Component component, int x, int y) {
      // Subtype 21 reports get no popup menu.
      if (grr.reportSubtype == 21) return;
      JPopupMenu menu = new JPopupMenu();
      boolean rowsSelected = lvTable.rowsSelected();
      // Charting all rows needs only data, while the selected-row chart and the four history items
      // need at least one selected row.
      boolean popupEnabled = (shArray != null && shArray.length > 0);
      JMenuItem mi = menu.add(MessageLog.getMessageNoID("STG1251T"));
      mi.setActionCommand("STG1251T");
      mi.setEnabled(rowsSelected);
      mi.addActionListener(this);
      mi = menu.add(MessageLog.getMessageNoID("STG1276T"));
      mi.setEnabled(popupEnabled);
      mi.setActionCommand("STG1276T");
      mi.addActionListener(this);
      menu.addSeparator();
      mi = menu.add(MessageLog.getMessageNoID("STG5105L"));
      mi.setActionCommand("STG5105L");
      mi.setEnabled(rowsSelected);
      mi.addActionListener(this);
      mi = menu.add(MessageLog.getMessageNoID("STG5106L"));
      mi.setActionCommand("STG5106L");
      mi.setEnabled(rowsSelected);
      mi.addActionListener(this);
      mi = menu.add(MessageLog.getMessageNoID("STG5107L"));
      mi.setActionCommand("STG5107L");
      mi.setEnabled(rowsSelected);
      mi.addActionListener(this);
      mi = menu.add(MessageLog.getMessageNoID("STG5108L"));
      mi.setActionCommand("STG5108L");
      mi.setEnabled(rowsSelected);
      mi.addActionListener(this);
      menu.show(component, x, y);
      menu.requestFocus();
   }

   /**
   * Charts a single row with the default graph
   */
   public void showDefaultChart(int row) {
      // "STG1251T" maps to subtype 101, so one row is charted like the selected-rows command.
      int[] rows = new int[1];
      rows[0] = row;
      int[] ix = getGraphID("STG1251T");
      grr.chartSubtype = (byte)ix[0];
      grapher.createChart(grr, shArray, rows, adjuster, ddi, null);
   }

   /**
   * ActionListener method
   */
   public void actionPerformed(ActionEvent e) {
      String actionCommand = e.getActionCommand();
      int[] rows;
      // The all-rows command takes every row in view order; other commands take only the selected
      // data rows.
      if (actionCommand == "STG1276T") {
         rows = new int[shArray.length];
         for (int i = 0; i < shArray.length; i++)
            rows[i] = lvTable.getDataRow(i);
      } else
         rows = lvTable.getSelectedDataRows();
      // A null or empty row set ends the action without charting.
      if (rows == null || rows.length <= 0) return;
      if (actionCommand == "STG1251T" ||
         actionCommand == "STG1276T") {

         int[] ix = getGraphID(actionCommand);
         grr.chartSubtype = (byte) ix[0];
         grapher.createChart(grr, shArray, rows, adjuster, ddi, null);
      }
      else {
         // create a drilldown request based on this one
         GuiReportReq newGrr = grapher.createHistory(grr, shArray, rows, actionCommand);
         // The new request is opened through the display info as a space history chart, with the
         // original request and this panel passed along.
         ddi.addObject(
            grr,
            "com.syrerio.itsrm.TStorm.gui.SpaceHistChart",
            newGrr,
            MessageLog.getMessageNoID("STG1279T"),
            MessageLog.getMessageNoID(newGrr.historyTitle),
            this);
      }
   }
   /** Dummy constructor
   */
   public LogicalVolumeTable(String header, String tip, String table, String prefix) {
   }

   /**
    * Subtype 21 gets null; otherwise the three arrays run in parallel, so index i of each
    * describes one history choice, for example "STG7531L" with label 20 and report 2.
    */
   public Object[] getChoices(int reportType, int reportSubtype) {
      Object[] array = null;
      if (reportSubtype != 21) {
         array = new Object[3];
         String[] messageArray =
            {
               "STG7530L",
               "STG7531L",
               "STG7537L",
               "STG7538L" };
         byte[] labelArray = { 1, 20, 1, 20 };
         byte[] reportArray = { 1, 2, 3, 4 };
         array[0] = messageArray;
         array[1] = labelArray;
         array[2] = reportArray;
      }
      return array;
   }

   /**
    * Returns a single chart choice, message "STG7528L" with report 101, or null for subtype 21.
    */
   public Object[] getCharts(int reportType, int reportSubtype) {
      Object[] array = null;
      if (reportSubtype != 21) {
         array = new Object[2];
         String[] messageArray = { "STG7528L" };
         byte[] reportArray = { 101 };
         array[0] = messageArray;
         array[1] = reportArray;
      }
      return array;
   }

  /**
   * Maps a popup action command to the chart subtype.
   */
  public int[] getGraphID(String selectedCommand) {
   // Only element 0 is filled; element 1 stays 0. For example "STG5106L" gives 2, and any command
   // not listed falls through to 4.
   int[] array = new int[2];
   if (selectedCommand == "STG1251T")
      array[0] = 101;
   else if (selectedCommand == "STG1276T")
      array[0] = 102;
   else if (selectedCommand == "STG5105L")
      array[0] = 1;
   else if (selectedCommand == "STG5106L")
      array[0] = 2;
   else if (selectedCommand == "STG5107L")
      array[0] = 3;
   else
      array[0] = 4;
   return array;
   }
}
