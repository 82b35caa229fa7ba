package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.San.common.StorageSpaceAdjuster;
import com.syrerio.itsrm.San.common.StorageSpaceGrapher;
import com.syrerio.itsrm.San.server.guireq.RespStorageSpace;
import com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.ExtendedHistoryChoiceInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
* StorageSpaceTable contains the SAN Storage Resources table for report types that
* support creating a history.
*/
public class StorageSpaceTable extends JPanel implements GuiRequestor, DisplaysChartPopupInterface,
   TJCTableMouseInterface, AskForRowIconInterface, ActionListener, ExtendedHistoryChoiceInterface {
   static final long serialVersionUID = -901118919279728093L;
   /** Copyright notice */
   public static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp\n5608-VC3\n(C)Copyright Example Corp. 2008 All Rights Reserved." +
      "\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private TJCTable table = new TJCTable();
   private GuiReportReq grr;
   private ReportingDDI ddi;
   private RespStorageSpace[] data;
   private StorageSpaceAdjuster adjuster;
   private StorageSpaceGrapher grapher;
   private boolean hasHistory;
   private boolean isGroup;
   
   /**
    * StorageSpaceTable constructor.<br>
    * Sends the request and
    * waits for the handleResponse method to be called.
    * @param grr1 GuiReportReq
    * @param ddi1 ReportingDDI
    */
   public StorageSpaceTable(GuiReportReq grr1, ReportingDDI ddi1) {
      grr = grr1;
      ddi = ddi1;
      
      // These report subtypes are group reports, whose rows can be opened to show their members.
      isGroup = grr.reportSubtype == 13 ||
         grr.reportSubtype == 11 ||
         grr.reportSubtype == 145 ||
         grr.reportSubtype == 155;
      
      hasHistory = true;
      // These subtypes do not support history charts, so the popup menu, default chart and jump
      // chart are all turned off for them.
      if (grr.reportSubtype == 145 ||
          grr.reportSubtype == 146 ||
          grr.reportSubtype == 155) {
         hasHistory = false;
      }

      Request request = new GuiReportRequest(grr);
      // The response comes back later through handleResponse; the adjuster and grapher below must
      // exist before it is handled.
      GuiClient.doRequest(this, request);
      setLayout(new BorderLayout());
      adjuster = new StorageSpaceAdjuster(grr);
      grapher = new StorageSpaceGrapher();
   }

   /**
    * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, Response)
    */
   public void handleResponse(short rc, Response response) {
      int cnt;

      if (rc <= 4) {
         data = (RespStorageSpace[]) response.responseData;
      } else {
         data = null;
      }

      if (data != null) {
         cnt = data.length;
      } else {
         cnt = 0;
      }

      if (cnt == 0) {
         add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
         ddi.jumpToChart = false;
         return;
      }

      adjuster.adjust(data, false);
      data = (RespStorageSpace[]) adjuster.getArray();
      table.setDataSource(new StorageSpaceModel());
      table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
      table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
      // Which icon is shown depends on whether rows support history, can be opened as groups, or
      // both.
      if (hasHistory && isGroup) {
         table.setRowIcon(13, true);
      } else if (hasHistory) {
         table.setRowIcon(13, false);
      } else if (isGroup) {
         table.setRowIcon(10, true);
      }
      table.mouseListener = this;
      table.iconChanger = this;
      if (adjuster.frozenRows > 0) {
         table.setFrozenRows(adjuster.frozenRows);
         for (int i = 0; i < adjuster.frozenRows; ++i) {
            table.setRowBackground(i, Color.yellow);
         }
      }
      if (adjuster.frozenColumns > 0) {
         table.setFrozenColumns(adjuster.frozenColumns);
      }
      ddi.addRowCount(adjuster);
      add(table, BorderLayout.CENTER);
      // The jump to a chart runs only once, after the table exists, because showJumpChart needs
      // the data rows and the view mapping.
      if (ddi.jumpToChart && hasHistory) {
         ddi.jumpToChart = false;
         showJumpChart();
      }
   }

   /**
    * Model for the table of SAN Resources.
    */
   private class StorageSpaceModel extends TJCTableData {
      static final long serialVersionUID = -909910119279728093L;

      public StorageSpaceModel() {
         super();
         columnNames = adjuster.namesArray;
         rowCount = data.length;
         commonAdjuster = adjuster;
      }

      public Object getTableDataItem(int row, int col) {
         return adjuster.getCellData(row, adjuster.translateColumn(col));
      }
   }

   /**
    * Determines if this row should have its mouse events forwarded to us.
    * Reports without history never forward events; group reports always do;
    * other reports only for rows with a file system.
    * @param viewRow Display row of click.
    * @param viewCol Display column of click.
    * @return true if mouse events for this row should be forwarded.
    */
   public boolean select(int viewRow, int viewCol) {
      boolean result;
      
      if (!hasHistory) {
         result = false;
      } else if (isGroup) {
         result = true;
      } else {
         // Clicks arrive in view coordinates, so they are mapped to the data row before data is
         // indexed.
         int row = table.getDataRow(viewRow);
         // Only rows with a positive file system ID can be charted.
         result = data[row].rssFilesystemID > 0;
      }
      return result;
   }

   /**
    * Called when a row is selected for which this object wants to receive mouse events.
    * @param selectFlag True if the selection status of the row becomes true.
    */
   public void selectionChanged(boolean selectFlag) {
   }

   /**
    * Processes double-clicks for a row.
    * If this is a group report, show the members of the group.
    * Otherwise, show the default chart.
    * @param dataRow Data row of double-click.
    * @param dataCol Data column of double-click.
    */
   public void doubleClick(int dataRow, int dataCol) {
      if (isGroup) {
         showGroupMembers(dataRow, dataCol);
      } else {
         showDefaultChart(dataRow);
      }
   }

   /**
    * Displays the child report of the selected group row.
    * @param dataRow Data row of double-click.
    * @param dataCol Data column of double-click.
    */
   public void showGroupMembers(int dataRow, int dataCol) {
      // Frozen rows are held at the start of data, so the row indexes data directly.
      // Clicks on frozen rows or on the totals row open nothing.
      if (dataRow < adjuster.frozenRows || (adjuster.hasTotalsRow() && dataRow == 0)) { return; }
      
      GuiReportReq newGrr = grr.explode(data[dataRow].id);
      newGrr.reportType = grr.reportType;
      newGrr.bySubtype = grr.bySubtype;
      newGrr.reportSubtypeOrig = grr.reportSubtype;
      newGrr.selectedResources = new int[] { data[dataRow].id };
      // The child report's subtype depends on the parent subtype and, for subtype 155, on
      // bySubtype; in all other cases explode keeps the subtype it set.
      if (grr.reportSubtype == 11) {
         newGrr.reportSubtype = 73;
      } else if (grr.reportSubtype == 145) {
         newGrr.reportSubtype = 74;
      } else if (grr.reportSubtype == 155 &&
                 (grr.bySubtype == 154 ||
                  grr.bySubtype == 153)) {
         newGrr.reportSubtype = 73;
      } else if (grr.reportSubtype == 155 &&
                 (grr.bySubtype == 151 ||
                  grr.bySubtype == 158)) {
         newGrr.reportSubtype = 12;
      }
      ddi.addReport(grr, newGrr,
         Util.getDotName(data[dataRow].rssCreator, data[dataRow].getName()));                
   }
   
   /**
    * Displays the popup menu when a selectable cell is right-clicked.
    * @param displayRow Display row of click.
    * @param displayCol Display column of click.
    * @param invokee Object on which popup menu will be displayed.
    * @param x Position on list where popup is invoked.
    * @param y Position on list where popup is invoked.
    */
   public void showPopup(int displayRow, int displayCol,
      Component invokee, int x, int y) {
      if (hasHistory) {
         // The items are disabled when no rows are selected, since a chart needs at least one
         // resource.
         boolean enabled = table.rowsSelected();

         JPopupMenu menu;
         JMenuItem mi;
         menu = new JPopupMenu();

         mi = menu.add(MessageLog.getMessageNoID("STG5105L"));
         // The action command is the message ID itself, which createHistory passes on to the
         // grapher as the chart type.
         mi.setActionCommand("STG5105L");
         mi.setEnabled(enabled);
         mi.addActionListener(this);

         mi = menu.add(MessageLog.getMessageNoID("STG5107L"));
         mi.setActionCommand("STG5107L");
         mi.setEnabled(enabled);
         mi.addActionListener(this);

         mi = menu.add(MessageLog.getMessageNoID("STG5109L"));
         mi.setActionCommand("STG5109L");
         mi.setEnabled(enabled);
         mi.addActionListener(this);

         menu.show(invokee, x, y);
         menu.requestFocus();
      }
   }

   /**
    * Displays the default chart for a resource.
    * @param viewRow Data row of selected resource.
    */
   public void showDefaultChart(int viewRow) {
      // A row whose icon changes has no history to chart, so a double-click on it does nothing.
      if (!changeIcon(viewRow)) {
         int[] rows = { viewRow };
         createHistory("STG5105L", rows);
      }
   }

   /**
    * Handles the case where one or more resources are selected,
    * and a chart selection is selected.
    * The correct ActionCommand must have been set for the button or
    * menu item selected.
    * @param actionCommand Selected chart type.
    * @param selectedRows Data rows of selected resources.
    */
   private void createHistory(String actionCommand, int[] selectedRows) {
      // An empty selection creates no chart.
      if (selectedRows.length > 0) {
         GuiReportReq newGrr = grapher.createHistory(grr, data, selectedRows, actionCommand);
         ddi.addObject(
            grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart",
            newGrr, MessageLog.getMessageNoID("STG1279T"), MessageLog.getMessageNoID(newGrr.historyTitle), this);
      }
   }

   /**
    * Returns the TJCTableMouseInterface of this object.
    * @return This object if the report supports history, otherwise null.
    */
   public TJCTableMouseInterface getShowsPopup() {
      TJCTableMouseInterface result;
      if (hasHistory) {
         result = this;
      } else {
         result = null;
      }
      return result;
   }
   
   /**
    * Shows the default history chart for all rows.
    */
   public void showJumpChart() {
      int[] rows = new int[data.length];
      for (int i = 0; i < data.length; ++i) {
         // Rows are taken in display order, so the chart follows the current sort of the table.
         rows[i] = table.getDataRow(i);
      }
      createHistory("STG5105L", rows);
   }
   
   /**
    * Processes action events for the popup menu items.
    * @param ev the event
    */
   public void actionPerformed(ActionEvent ev) {
      createHistory(ev.getActionCommand(), table.getSelectedDataRows());
   }
   
   /**
    * Determines whether the icon of a row is changed.
    * For group reports only the frozen rows are changed;
    * otherwise rows without history are changed.
    * @param row Data row to check.
    */
   public boolean changeIcon(int row) {
      if (isGroup) {
         if (row < adjuster.frozenRows) {
            return true;
         }
         return false;
      } else {
         // Rows without a positive file system ID, or in reports without history, show the changed
         // icon.
         return !hasHistory || data[row].rssFilesystemID <= 0;
      }
   }

   /**
    * Creates a table that sends no request.
    */
   public StorageSpaceTable(String first, String second, String third, String fourth) {
   }
   
   public Object[] getChoices(int reportType, int reportSubtype) {
      Object[] result = null;
      // Only subtypes 73 and 74 offer the three history chart choices; all others get null.
      if (reportSubtype == 73 ||
         reportSubtype == 74) {
         result = getChoices();
      }
      return result;
   }

   public Object[] getChoices(int reportType, int reportSubtype, int bySubtype) {
      Object[] result = null;
      if (reportSubtype == 73 || bySubtype == 73) {
         result = getChoices();
      }
      return result;
   }

   public Object[] getCharts(int reportType, int reportSubtype) {
      return null;
   }

   public int[] getGraphID(String actionCommand) {
      return null;
   }

   public Object[] getChoices() {
      // The result holds three parallel arrays: labels, flags and ids, with one entry per chart
      // choice in the same order.
      Object[] result = new Object[3];
      // These labels match the action commands of the popup menu items.
      String[] labels = new String[] { "STG5105L", "STG5107L", "STG5109L"};
      byte[] flags = new byte[] {1, 1, 1};
      byte[] ids = new byte[] {1, 3, 5};
      result[0] = labels;
      result[1] = flags;
      result[2] = ids;
      return result;
   }
}
