/*
 * Shows a database user-space report as a Swing table. The constructor sends the report request,
 * and each response comes back through handleResponse: the first non-empty one builds the table,
 * and later partitions append rows. Rows go through a DbUserSpaceAdjuster, which sets the column
 * names, header, frozen and totals rows and the cell values that the inner table model reads.
 * Subtype 28 shows a history table component instead. A shared mouse listener handles sorting,
 * drill-down on double click, and popup charts or histories built with DbUserSpaceGrapher; several
 * of these steps write into the shared grr request.
 */
package com.syrerio.itsrm.Db.gui;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellRange;
import com.syrerio.itsrm.Db.common.DbUserSpaceAdjuster;
import com.syrerio.itsrm.Db.common.DbUserSpaceGrapher;
import com.syrerio.itsrm.Db.server.guireq.RespDbUserSpace;
import com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.TJCPartitionedTableData;
import com.syrerio.itsrm.TStorm.gui.UserSpaceHistTable;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class DbUserSpaceTable extends JPanel
   implements GuiRequestor, DisplaysChartPopupInterface, HistoryChoiceInterface {

   /**
    * Chart-menu message IDs, formatted with grapher.BY_TYPE to label the "selected" and "all"
    * chart items.
    */
   static final private String CHART_SEL = "STG1272T";
   static final private String CHART_ALL = "STG1273T";

   private TJCTable table = new TJCTable();
   private GuiReportReq grr;
   private ReportingDDI ddi;
   /**
    * Adjusted rows on display. It stays null until a non-empty response arrives, and
    * handleResponse uses that null to decide between building the table and appending to it.
    */
   private RespDbUserSpace[] data;
   private UserSpaceModel tableModel;

   /**
    * Styles and ranges for the quota columns, used only for report subtype 16; the ranges are
    * reshaped, not rebuilt, when rows are appended.
    */
   private CellStyleModel thresholdCellStyle;
   private CellStyleModel percentCellStyle;
   private JCCellRange thresholdCellRange;
   private JCCellRange percentCellRange;

   private DbUserSpaceAdjuster adjuster;
   private DbUserSpaceGrapher grapher;

   /**
    * Display column indexes of the quota threshold and percent columns, or -1 when the adjuster's
    * column layout does not include them.
    */
   private int qthreshColumnNumber;
   private int qpctColumnNumber;

   /**
    * Returns three parallel arrays: label message IDs, choice values 1 and 2, and their help
    * values.
    */
   public Object[] getChoices(int reportType, int reportSubtype) {
      Object[] obja = new Object[3];
      String[] msgs = {"STG7532L", "STG7544L"};
      byte[] vals = {1, 2};
      byte[] helps = {3, 0};
      obja[0] = msgs;
      obja[1] = vals;
      obja[2] = helps;
      return obja;
   }

   /**
    * Returns two parallel arrays, labels and chart values. Only the third entry varies: report
    * type 40 gets value 103 and a label from the subtype tree labels, while other types get 104
    * and a label from STG1275T (types 19 and 24) or STG1292T. For example, reportType 24 gives
    * values {101, 102, 104, 105}.
    */
   public Object[] getCharts(int reportType, int reportSubtype) {
      Object[] obja = new Object[2];
      String[] msgs = {"STG7540L", "STG7542L", null, "STG7548L"};
      byte[] vals = {101, 102, 0, 105};

      String byType;
      if (reportType == 40) {
         vals[2] = 103;
         byType = MessageLog.getMessageNoID(GuiReportReq.subtypeTreeLabels[reportSubtype][0]);
      } else {
         vals[2] = 104;
         if (reportType == 19 || reportType == 24) {
            byType = MessageLog.getMessageNoID("STG1275T");
         } else {
            byType = MessageLog.getMessageNoID("STG1292T");
         }

      }
      // This slot holds formatted text, while the other entries stay message IDs.
      msgs[2] = MessageLog.getMessageNoID("STG1272T", byType);
      obja[0] = msgs;
      obja[1] = vals;
      return obja;
   }

   /**
    * Maps an action command to a chart subtype in element 0; element 1 stays 0. The strings are
    * compared with ==, so only the same String instances as these literals match. Any other
    * command, such as "DBG0159L" from the popup, gets 110.
    */
   public int[] getGraphID(String msgid) {
      int[] graphID = new int[2];
      if (msgid == "STG1269T") {
         graphID[0] = 101;
      } else if (msgid == "STG1268T") {
         graphID[0] = 102;
      } else if (msgid == "SelectedUserSpace") {
         graphID[0] = 103;
      } else if (msgid == "SelectedResourceSpace") {
         graphID[0] = 104;
      } else if (msgid == "DBG0158L") {
         graphID[0] = 105;
      } else if (msgid == "STG1277T") {
         graphID[0] = 3;
      } else if (msgid == "STG1290T") {
         graphID[0] = 0;
      } else if (msgid == "STG1271T") {
         graphID[0] = 106;
      } else if (msgid == "STG1270T") {
         graphID[0] = 107;
      } else if (msgid == "AllUserSpace") {
         graphID[0] = 108;
      } else if (msgid == "AllResourceSpace") {
         graphID[0] = 109;
      } else {
         graphID[0] = 110;
      }
      return graphID;
   }

   /**
    * The one listener instance serves the table, getShowsPopup and showJumpChart, so its rows
    * field carries over between actions.
    */
   private TJCTableMouseInterface myMouseListener = new selectListener();

   public DbUserSpaceTable(String name, String parms, String expl, String parentPartition) {
      // Empty constructor; builds nothing.
   }

   /**
    * Sends the report request through GuiClient, with this panel as the requestor whose
    * handleResponse gets the reply. The adjuster and grapher are built from the same grr.
    */
   public DbUserSpaceTable(GuiReportReq rep, ReportingDDI d) {
      grr = rep;
      ddi = d;
      Request req = new GuiReportRequest(grr);
      GuiClient.doRequest(this, req);
      this.setLayout(new BorderLayout());
      adjuster = new DbUserSpaceAdjuster(grr);
      grapher = new DbUserSpaceGrapher();
      grapher.setBy(grr);
   }

   /**
    * An arc of 4 or less is treated as a reply carrying a PartitionedReport. Otherwise partition
    * stays null: on a first reply initTable then shows the no-data message, and on later replies
    * nothing is appended.
    */
   public void handleResponse(short arc, Response resp) {
      PartitionedReport partition = null;
      if (arc <= 4) {
         partition = (PartitionedReport) resp.responseData;
      }
      if (data == null) { // first time here?
         if (grr.reportSubtype == 28) {
            this.add(UserSpaceHistTable.getJComponent(grr, resp), BorderLayout.CENTER);
         } else {
            initTable(partition);
         }
      } else { // second or later time here
         if (partition != null && partition.prData != null) {
            appendToTable(partition);
         }
      }
   }

   /**
    * An empty or missing first partition resets data to null and shows the no-data panel. The next
    * response then comes back here instead of to appendToTable.
    */
   private void initTable(PartitionedReport partition) {
      if (partition != null) {
         data = (RespDbUserSpace[]) partition.prData;
      }
      int cnt = data != null ? data.length : 0;
      if (cnt == 0) {
         data = null;
         this.add(ddi.getNoDataMessage(grr), BorderLayout.CENTER);
         ddi.jumpToChart = false;  // can't create a chart with no data
         return;
      }
      // The adjuster reshapes the rows and its array replaces data. Every later row count, range
      // and index uses that adjusted length.
      adjuster.adjust(data, false);
      data = (RespDbUserSpace[]) adjuster.getArray();

      // The partition ID is read only after the empty check, so it is reached only with a non-null
      // partition.
      grr.partitionToken = partition.prID;
      tableModel = new UserSpaceModel(table, partition);
      table.setDataSource(tableModel);
      table.mouseListener = myMouseListener;
      // Renderers are chosen by the class of the cell value: MutableLong cells use the space
      // renderer and MutableInteger cells use the number renderer.
      table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
      table.setCellRenderer(MutableInteger.class,TableCellRenderers.number);
      
      // For subtype 16, each quota column gets its own style, taken from its first data row.
      // setQuotaCellStyles then spreads that style over the column's data rows.
      if (grr.reportSubtype == 16) {
         // use the getUniqueCellStyle approach
         qthreshColumnNumber = getTranslatedColumn(adjuster.QTHRESH_COL);
         qpctColumnNumber = getTranslatedColumn(adjuster.QPCT_COL);
         if (qthreshColumnNumber > -1) {
            thresholdCellStyle = table.getUniqueCellStyle(adjuster.headerRows,
                                                          qthreshColumnNumber);
            thresholdCellStyle.setCellRenderer(TableCellRenderers.spaceInt);
         }
         if (qpctColumnNumber > -1) {
            percentCellStyle = table.getUniqueCellStyle(adjuster.headerRows,
                                                        qpctColumnNumber);
            percentCellStyle.setCellRenderer(TableCellRenderers.percent);
         }
         setQuotaCellStyles();
      }
      
      table.setFrozenColumns(adjuster.frozenColumns);
      table.setRowIcon(12, true);
      table.alternateRowIcon = IconFactory.getBarChartIcon();
      table.iconChanger = tableModel;
      
      table.setFrozenRows(adjuster.frozenRows);
      table.setFrameBorderWidth(0);
      table.removeAction(3);

      // The totals row is counted after the header rows. For example, if headerRows is 2 and
      // TOTALS_ROW is 0, table row 2 turns yellow.
      if (adjuster.hasTotalsRow()) {
         int row = adjuster.TOTALS_ROW + adjuster.headerRows;
         table.setRowBackground(row, Color.yellow);
      }

      // For each flagged column, the label row (-1) and row 0 each get a range that joins column
      // col with column col+1.
      boolean[] okToSpan = adjuster.getSpannedColumns(adjuster.colNames);
      for (int col = 0; col < okToSpan.length; col++) {
         if (okToSpan[col]) { // this col spans 2 header rows
            table.addSpannedRange(new JCCellRange(-1, col, -1, col + 1));
            table.addSpannedRange(new JCCellRange(0, col, 0, col + 1));
         }
      }
      CellStyleModel st1 = table.getCellStyle(-1, 0);
      st1.setCellRenderer(table.getMultiRowLabelRenderer(okToSpan));
      st1.setHorizontalAlignment(0);
      st1.setCellBorderSides(11);

      // A non-editable, non-traversable copy of the label style is set on row 0, and a copy of row
      // 0's style on row 1.
      st1 = table.getUniqueCellStyle(-1, 0);
      st1.setEditable(false);
      st1.setTraversable(false);
      st1.setCellBorderSides(9);
      table.setCellStyle(0, -998, st1);

      st1 = table.getUniqueCellStyle(0, 0);
      st1.setCellBorderSides(13);
      table.setCellStyle(1, -998, st1);

      ddi.addRowCount(adjuster);
      this.add(table, BorderLayout.CENTER);
      // The flag is cleared before the jump chart is drawn, so the chart is drawn once.
      if (ddi.jumpToChart) {
         ddi.jumpToChart = false;
         showJumpChart();
      }
   }
   
   /**
    * Adjuster column numbers are offset by headerCols, so the code searches display columns from
    * the last one down for the one that translateColumn maps to. For example, with headerCols 1
    * and colnum 5 it looks for 6. It returns the highest matching index, or -1.
    */
   private int getTranslatedColumn(int colnum) {
      colnum += adjuster.headerCols;
      for (int col = adjuster.colNames.length - 1; col >= 0; col--) {
         if (adjuster.translateColumn(col) == colnum) {
            return col;
         }
      }
      return -1;
   }
   
   /**
    * Each range covers the data rows headerRows through data.length + headerRows - 1. With 2
    * header rows and 10 rows that is rows 2 to 11. This runs after an append too, so the styling
    * reaches the new rows.
    */
   private void setQuotaCellStyles() {
      if (qthreshColumnNumber > -1) {
         if (thresholdCellRange == null) {
            thresholdCellRange = new JCCellRange(adjuster.headerRows,
                                                 qthreshColumnNumber,
                                                 data.length + adjuster.headerRows - 1,
                                                 qthreshColumnNumber);
         } else {
            thresholdCellRange.reshape(adjuster.headerRows,
                                       qthreshColumnNumber,
                                       data.length + adjuster.headerRows - 1,
                                       qthreshColumnNumber);
         }
         table.setCellStyle(thresholdCellRange, thresholdCellStyle);
      }
      if (qpctColumnNumber > -1) {
         if (percentCellRange == null) {
            percentCellRange = new JCCellRange(adjuster.headerRows,
                                               qpctColumnNumber,
                                               data.length + adjuster.headerRows - 1,
                                               qpctColumnNumber);
         } else {
            percentCellRange.reshape(adjuster.headerRows,
                                     qpctColumnNumber,
                                     data.length + adjuster.headerRows - 1,
                                     qpctColumnNumber);
         }
         table.setCellStyle(percentCellRange, percentCellStyle);
      }
   }

   /**
    * The incoming rows are adjusted first, then data is replaced by an array sized old plus new.
    * appendRows fills it from oldData and the partition, so data must be reassigned before
    * setQuotaCellStyles reads its length.
    */
   private void appendToTable(PartitionedReport partition) {
      adjuster.adjust((RespDbUserSpace[]) partition.prData, false);
      RespDbUserSpace[] oldData = data;
      data = new RespDbUserSpace[oldData.length + ((RespDbUserSpace[]) partition.prData).length];
      tableModel.appendRows(data, oldData, partition, adjuster);
      ddi.addRowCount(adjuster);
      if (grr.reportSubtype == 16) {
         setQuotaCellStyles();
      }
   }

   /**
    * Table model whose row count is the data rows plus the adjuster's header rows. Cell values
    * come from the adjuster.
    */
   private class UserSpaceModel extends TJCPartitionedTableData implements AskForRowIconInterface {
      public UserSpaceModel(TJCTable tb, PartitionedReport pr) {
         super(pr, tb, DbUserSpaceTable.this, DbUserSpaceTable.this);
         columnNames = adjuster.colNames;
         rowCount = data.length + adjuster.headerRows;
         commonAdjuster = adjuster;
      }

      /**
       * Returns true for header rows, for the totals row when there is one, and for subtype 41 or
       * 67. It also returns true for subtype 43 when dbmsType is neither 0 nor 3, since && binds
       * tighter than ||, and for subtype 16 rows whose quotaType is 49. It returns false
       * otherwise.
       */
      public boolean changeIcon(int row) {
         if (row < adjuster.headerRows + (adjuster.hasTotalsRow() ? 1 : 0)) {
            return true; // row is a header or the totals row
         } else if (grr.reportSubtype == 41
               || grr.reportSubtype == 67
               || grr.dbmsType != 0 && grr.dbmsType != 3
                  && grr.reportSubtype == 43) {
        	   
        	   return true;
         } else if (grr.reportSubtype == 16
                 && data[row - adjuster.headerRows].quotaType == 49) {
            return true;
         } else {
            return false;
         }
      }

      /**
       * Only the column is translated to the adjuster's numbering; the row is passed through
       * unchanged.
       */
      public Object getTableDataItem(int row, int col) {
         col = adjuster.translateColumn(col);
         return adjuster.getCellData(row, col);
      }
   }

   /**
    * The subtype 28 history view gets no popup listener.
    */
   public TJCTableMouseInterface getShowsPopup() {
      if (grr.reportSubtype == 28) {
         return null;
      }
      return myMouseListener;
   }

   /**
    * Builds an action event with ID 777 and the "all rows" command that matches the report type,
    * then runs it through the same path as the popup item.
    */
   public void showJumpChart() {
      ActionEvent ae = new ActionEvent(this,
                                       777,
                                       grr.reportType == 40 ?
                                       "AllUserSpace" : "AllResourceSpace");
      ((ActionListener) myMouseListener).actionPerformed(ae);
   }

   public class selectListener extends TJCTableMouseAdapter implements ActionListener {
      private int[] rows;

      /**
       * A click in a frozen row on a real column sorts by that column. Direction 0 is used, except
       * that a click on the column already sorted with direction 0 switches to 1. The return value
       * is true only for rows at or below the header rows.
       */
      public boolean select(int row, int col) {
         if (row < adjuster.frozenRows && col >= 0) {
            int dir = 0;
            if (table.getSortColumn() == col && table.getSortDirection() == 0) {
               dir = 1;
            }
            table.sortByColumn(col, dir);
         }
         return row >= adjuster.headerRows;
      }

      /**
       * Double click opens a drill-down report for one row. It does nothing for subtypes 41 and
       * 67, for subtype 43 with dbmsType 1 or 2, for header rows and for subtype 28.
       */
      public void doubleClick(int row, int col) {
         if (grr.reportSubtype == 41
               || grr.reportSubtype == 67
               || grr.reportSubtype == 43 &&
                  (grr.dbmsType == 1 || grr.dbmsType == 2)
            ) {
            return;
         }
         if (row < adjuster.headerRows || grr.reportSubtype == 28) {
            return;
         }
         RespDbUserSpace node = data[row - adjuster.headerRows];
         GuiReportReq newRep = grr.explode(node.ID);
         newRep.selectedUsers = new int[1];
         newRep.selectedUsers[0] = node.userID;

         // A subtype 44 drill-down takes the row's own dbmsType. If that value is 0, the new
         // report is switched to subtype 43.
         if (grr.reportSubtype == 44) {
            newRep.dbmsType = data[row - adjuster.headerRows].dbmsType;
         }
         if (newRep.reportSubtype == 44
               && data[row - adjuster.headerRows].dbmsType == 0) {
            newRep.dbmsType = 0;
            newRep.reportSubtype = 43;
         }

         String title;
         // Subtype 16 quota rows of type 49 open a subtype 28 history for the row's resource
         // instead of a plain drill-down. Note that histType is set on the current request, not on
         // the new one.
         if (grr.reportSubtype == 16
               && node.quotaType == 49) {
            newRep.reportSubtype = 28;
            grr.histType = 0;
            newRep.idSubtype = -1;
            newRep.selectedResources = new int[1];
            newRep.selectedResources[0] = node.ID;
            newRep.selectedStatIDs = new int[1];
            if (grr.reportSubtype == 41 || grr.reportSubtype == 67 ||
                grr.dbmsType != 0 && grr.dbmsType != 3 && grr.reportSubtype == 43) {
               newRep.selectedStatIDs[0] = grr.profile;
            } else {
               newRep.selectedStatIDs[0] = node.quotaStatisticID;
            }
            // Path parts in fixed order: user, computer, instance, database, tablespace.
            String[] pathNames = new String[5];
            pathNames[0] = node.userName;
            pathNames[1] = node.computerName;
            pathNames[2] = node.instanceName;
            pathNames[3] = node.databaseName;
            pathNames[4] = node.tablespaceName;
            newRep.dataObject = pathNames;
            // For dbms types other than 0 and 3 the title ends after the database name and leaves
            // out the tablespace.
            if (node.dbmsType != 0 && node.dbmsType != 3) {
               title = MessageLog.getMessageNoID("DBG1801L", new Object[]{node.userName,
                                                 node.instanceName + "." + node.databaseName + "."});
            } else {
               title = MessageLog.getMessageNoID("DBG1801L", new Object[]{node.userName,
                                                 node.instanceName + "." + node.databaseName + "." + node.tablespaceName});
            }
         } else {
            // Other subtype 16 rows aim the drill-down at the row's quota: the profile becomes its
            // statistic ID and the single selected resource becomes its quota ID.
            if (grr.reportSubtype == 16) {
               newRep.profile = node.quotaStatisticID;
               newRep.selectedResources = new int[1];
               newRep.selectedResources[0] = node.quotaID;
            }
            title = MessageLog.getMessageNoID("DBG1802L", new Object[]{node.userName,
                                              grapher.getNames(node, adjuster, grr)});
         }
         ddi.addReport(grr, newRep, title);
      }

      /**
       * Items that act on selected rows are disabled when no row is selected; the "all" items are
       * always enabled. Each action command is one of the literals that getGraphID and
       * actionPerformed compare against.
       */
      public void showPopup(int row, int col, Component comp, int x, int y) {
         boolean rowSelected = table.rowsSelected();
         JPopupMenu popup = new JPopupMenu();

         JMenuItem item;
         item = popup.add(MessageLog.getMessageNoID("STG1269T"));
         item.setActionCommand("STG1269T");
         item.setEnabled(rowSelected);
         item.addActionListener(this);

         item = popup.add(MessageLog.getMessageNoID("STG1268T"));
         item.setActionCommand("STG1268T");
         item.setEnabled(rowSelected);
         item.addActionListener(this);

         item = popup.add(MessageLog.getMessageNoID(CHART_SEL, grapher.BY_TYPE));
         if (grr.reportType == 40) {
            item.setActionCommand("SelectedUserSpace");
         } else {
            item.setActionCommand("SelectedResourceSpace");
         }
         item.setEnabled(rowSelected);
         item.addActionListener(this);

         item = popup.add(MessageLog.getMessageNoID("DBG0158L"));
         item.setActionCommand("DBG0158L");
         item.setEnabled(rowSelected);
         item.addActionListener(this);
         
         popup.addSeparator();

         item = popup.add(MessageLog.getMessageNoID("STG1277T"));
         item.setActionCommand("STG1277T");
         item.setEnabled(rowSelected);
         item.addActionListener(this);

         item = popup.add(MessageLog.getMessageNoID("STG1290T"));
         item.setActionCommand("STG1290T");
         item.setEnabled(rowSelected);
         item.addActionListener(this);
         
         popup.addSeparator();

         item = popup.add(MessageLog.getMessageNoID("STG1271T"));
         item.setActionCommand("STG1271T");
         item.addActionListener(this);

         item = popup.add(MessageLog.getMessageNoID("STG1270T"));
         item.setActionCommand("STG1270T");
         item.addActionListener(this);

         item = popup.add(MessageLog.getMessageNoID(CHART_ALL, grapher.BY_TYPE));
         if (grr.reportType == 40) {
            item.setActionCommand("AllUserSpace");
         } else {
            item.setActionCommand("AllResourceSpace");
         }
         item.addActionListener(this);

         item = popup.add(MessageLog.getMessageNoID("DBG0159L"));
         item.setActionCommand("DBG0159L");
         item.addActionListener(this);

         popup.show(comp, x, y);
         popup.requestFocus();
      }

      /**
       * Charts one given row with the STG1269T state, which getGraphID maps to chart subtype 101.
       */
      public void showDefaultChart(int row) {
         rows = new int[1];
         rows[0] = row;
         grapher.setState("STG1269T");
         int[] val = getGraphID("STG1269T");
         grr.chartSubtype = (byte) val[0];
         grapher.createChart(grr, data, rows, adjuster, ddi, null);
      }

      /**
       * For "all" commands with more than one row, the first data row is skipped. With 2 header
       * rows and 5 rows, table rows 3 to 6 are used. A single row is used by itself. getDataRow
       * maps each displayed row to its data index, so the current sort order is followed.
       */
      public void actionPerformed(ActionEvent e) {
         String state = e.getActionCommand();
         grapher.setState(state);
         if (grapher.all) {
            if (data.length > 1) {
               rows = new int[data.length - 1];
               for (int i = 0; i < data.length - 1; i++) {
                  rows[i] = table.getDataRow(i + adjuster.headerRows + 1);
               }
            } else {
               rows = new int[data.length];
               for (int i = 0; i < data.length; i++) {
                  rows[i] = table.getDataRow(i + adjuster.headerRows);
               }
            }
         } else {
            rows = table.getSelectedDataRows();
         }
         // Returns without charting when no rows are selected.
         if (rows.length <= 0) {
            return;
         }

         // The two history commands build a new history request with a separate grapher and open
         // it as a SpaceHistChart. Any other command sets the chart subtype on grr and draws a
         // chart.
         if (state == "STG1277T" || state == "STG1290T") { // create a history
            DbUserSpaceGrapher usHist = new DbUserSpaceGrapher();
            GuiReportReq newRep = usHist.createHistory(grr, data, rows, state, adjuster);
            ddi.addObject(grr,
                          "com.syrerio.itsrm.TStorm.gui.SpaceHistChart",
                          newRep,
                          MessageLog.getMessageNoID("STG1279T"),
                          MessageLog.getMessageNoID(newRep.historyTitle),
                          DbUserSpaceTable.this);
         } else {
            int[] val = getGraphID(state);
            grr.chartSubtype = (byte) val[0];
            grapher.createChart(grr, data, rows, adjuster, ddi, null);
         }
      }
   }
}
