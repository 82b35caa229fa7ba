/*
 * Shows a report of volume groups as a table inside a reporting display, and turns row choices
 * into charts, history charts and detail views. The constructor sends a report request built from
 * the GuiReportReq. handleResponse later receives the array, passes it through the adjuster and
 * fills the table from it. The inner table model reads every cell through the adjuster, so the
 * adjuster's array and column order are the state the table depends on. The selectListener inner
 * class handles double-clicks, popup menus and menu commands, and hands charts and histories to
 * the grapher and new views to the parent ddi.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.VolGroupAdjuster;
import com.syrerio.itsrm.TStorm.common.VolGroupGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespVolGroup;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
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
 * Table of volume groups
 */
public class VolGroupTable extends JPanel implements GuiRequestor, DisplaysChartPopupInterface, HistoryChoiceInterface
{
   private TJCTable table = new TJCTable(); // subclass of JTable
   private RespVolGroup[] volGroups; // produced by command server
   private GuiReportReq grr; // the report request
   private ReportingDDI ddi; // parent of this object
   private VolGroupAdjuster adjuster; // interface to ReportAdjuster help class
   private VolGroupGrapher grapher; // help class for charts
   private VolGroupTableModel vgModel;  // data object for JTable
   /**
    * This instance is separate from the listener that handleResponse installs on the table;
    * getShowsPopup and showJumpChart both use this one.
    */
   private TJCTableMouseAdapter myMouseListener = new selectListener();

   /**
    * Create the Volume Group Table object and ask the command server for the data
    */
   public VolGroupTable(GuiReportReq gr, ReportingDDI rddi)
   {
      grr = gr;
      ddi = rddi;

      Request req = new GuiReportRequest(grr);

      // The request is sent before adjuster and grapher are created below, and handleResponse
      // dereferences adjuster, so the response must not be handled before this constructor
      // returns.
      GuiClient.doRequest(this, req);
      setLayout(new BorderLayout());
      adjuster = new VolGroupAdjuster(grr);
      grapher = new VolGroupGrapher();
   }


   /**
    * Constructor without a report request.
    * These parameters are just to make the method signature
    *  different from the real constructor.
    */
   public VolGroupTable(String a, String b, String c, String d)
   {
   }


   /**
    * General for DDI's
    */
   public Object[] getChoices(int reportType, int reportSubType)
   {
      // Returns three index-aligned arrays: position i of the labels, types and item types
      // describes one menu entry, so all three must keep the same length of four.
      Object o[] = new Object[3];
      String[] menuLabels = 
         new String[] { "STG7530L", "STG7531L", "STG7539L", "STG6207L"};
      byte[] types = new byte[] { 1, 20, 1, 2 };
      byte[] itemTypes = new byte[] { 1, 2, 5, 0};

      o[0] = menuLabels;
      o[1] = types;
      o[2] = itemTypes;
      return o;
   }


   /**
    * General for DDI's
    */
   public Object[] getCharts(int reportType, int reportSubType)
   {
      // Uses the same layout as getChoices but with two arrays: one chart label and its item type.
      Object o[] = new Object[2];
      String[] menuLabels = new String[] { "STG1294T" };
      byte[] itemTypes = new byte[] { 101 };

      o[0] = menuLabels;
      o[1] = itemTypes;
      return o;
   }


   /**
    * General for DDI's
    */
   public int[] getGraphID(String menuItem)
   {
      // Only the first slot is set and the second stays 0; for example "STG1294T" yields {102, 0}
      // and any unlisted label yields {0, 0}.
      int result[] = new int[2];

      if (menuItem == "STG5556T")
      {
         result[0] = 101;
      }
      else if (menuItem == "STG1294T")
      {
         result[0] = 102;
      }
      else if (menuItem == "STG5105L")
      {
         result[0] = 1;
      }
      else if (menuItem == "STG5106L")
      {
         result[0] = 2;
      }
      else if (menuItem == "STG5109L")
      {
         result[0] = 5;
      }
      else
      {
         result[0] = 0;
      }
      return result;
   }


   /**
    * Handle the response from the command server
    *   The response will contain an array of RespVolGroup objects.
    *   The RespVolGroup array will be turned into a table, using
    *   the TJCTableData object that is in this file.
    */
   public void handleResponse(short returnCode, Response resp)
   {

      // Return codes up to 4 are taken as usable data; anything higher is handled like an empty
      // result.
      if (returnCode <= 4)
      {
         volGroups = (RespVolGroup[]) resp.responseData;
      }
      else
      {
         volGroups = null;
      }

      int cnt = 0;
      if (volGroups != null)
      {
         cnt = volGroups.length;
      }

      // With no rows the panel shows the no-data message instead of a table, and a pending jump to
      // a chart is cancelled since there is nothing to plot.
      if (cnt == 0)
      {
         add(ddi.getNoDataMessage(grr), BorderLayout.CENTER);
         ddi.jumpToChart = false;
         return;
      }

      // After adjusting, volGroups is replaced by the adjuster's array so that the row indexes
      // used by the listener match the rows the model reads from the adjuster.
      adjuster.adjust(volGroups, false);
      volGroups = (RespVolGroup[]) adjuster.getArray();
      vgModel = new VolGroupTableModel();
      table.setDataSource(new VolGroupTableModel());
      table.mouseListener = new selectListener();

      table.setFrozenColumns(adjuster.getFrozenColumns());
      table.setFrozenRows(adjuster.frozenRows);

      // Renderers are chosen by cell class: integers as numbers, longs as space, dates as dates
      // and shorts as percentages.
      table.setCellRenderer(MutableInteger.class,
         TableCellRenderers.number);
         table.setCellRenderer(MutableLong.class,
         TableCellRenderers.space);
      table.setCellRenderer(java.util.Date.class,
         TableCellRenderers.date);
      table.setCellRenderer(MutableShort.class,
         TableCellRenderers.percent);

      table.iconChanger = vgModel;
      table.setRowIcon(13, true);

      // When present, the totals row is row 0, which matches changeIcon in the model.
      if (adjuster.hasTotalsRow())
      {
         table.setRowBackground(0, Color.yellow);
      }

      // The default first column is applied only when the columns are not customized, so a
      // customized order is left as it is.
      if (!adjuster.columnsAreCustomized())
      {
         table.setAsFirstColumn(adjuster.firstColumn);
      }

      ddi.addRowCount(adjuster);
      add(table, BorderLayout.CENTER);
      // A chart requested before the data arrived is shown now; the flag is cleared first so it
      // fires only once.
      if (ddi.jumpToChart)
      {
         ddi.jumpToChart = false;
         showJumpChart();
      }
   }

   /**
    * Provide the Table Model data for the JTable in this object
    */
   private class VolGroupTableModel extends TJCTableData implements AskForRowIconInterface
   {
      VolGroupTableModel()
      {
         // Row count and column names come from the adjuster, so the model must be built after
         // adjust has run.
         rowCount = adjuster.volGroups.length;
         columnNames = adjuster.columnNameList;
         commonAdjuster = adjuster;
      }

      public Object getTableDataItem(int rowIndex, int colIndex)
      {
         // The view column is mapped through translateColumn before reading, so each cell matches
         // the column order the adjuster reports.
         return adjuster.getCellData(rowIndex,adjuster.translateColumn(colIndex));
      }

      public boolean changeIcon(int row)
      {
         if (row == 0 && adjuster.hasTotalsRow())
         {
            return true;
         }
         return false;
      }
   }

   /**
    * Get this object's chart popup info
    */
   public TJCTableMouseInterface getShowsPopup()
   {
      return myMouseListener;
   }

   /**
    * Show the first chart in the list
    */
   public void showJumpChart()
   {
      // Simulates a choice of the all-rows chart, so it follows the same actionPerformed path as
      // the popup item and plots every row.
      ActionEvent evt =
         new ActionEvent(this, 777, "STG1294T");
      ((ActionListener) myMouseListener).actionPerformed(evt);
   }

   /**
    * Listen for double-clicks and right-clicks
    */
   public class selectListener extends TJCTableMouseAdapter implements ActionListener
   {
      public boolean select(int row, int col)
      {
         return true;
      }
      public void doubleClick(int rw, int col)
      {
         RespVolGroup volNode = volGroups[rw];
         // The two space values are divided by 512 only while the detail view is created and are
         // multiplied by 512 afterwards, because volNode is the same object the table and charts
         // read.
         volNode.vgFreeSpace /= 512;
         volNode.vgTotalSpace /= 512;
         String title;
         String incHint;

         // The title and hint labels depend on the group type; types 3 and 6 are further split by
         // the computer OS type codes 21, 38, 44 and 54, the same choice VolumeGroupDDI makes.
         if (volNode.vgType == 2 || volNode.vgType == 4 || volNode.vgType == 5)
         {
            title = MessageLog.getMessageNoID("SAG0032L");
            incHint = MessageLog.getMessageNoID("SAG0060I");
         }
         else if (volNode.vgType == 3 || volNode.vgType == 6)
         {
            if (volNode.rvgComputerOsType == 21
               || volNode.rvgComputerOsType == 38
               || volNode.rvgComputerOsType == 44
               || volNode.rvgComputerOsType == 54)
            {
               title = MessageLog.getMessageNoID("SAG0063I");
               incHint = MessageLog.getMessageNoID("SAG0028L");
            }
            else
            {
               title = MessageLog.getMessageNoID("SAG0053I");
               incHint = MessageLog.getMessageNoID("SAG0060I");
            }
         }
         else if (volNode.vgType == 1)
         {
            title = MessageLog.getMessageNoID("STG6101L");
            incHint = MessageLog.getMessageNoID("SAG0061I");
         }
         else
         {
            title = MessageLog.getMessageNoID("STG6208L");
            incHint = MessageLog.getMessageNoID("SAG0028L");
         }

         // For example, a group named vg01 of type 1 gets the STG6101L text, the colon string and
         // vg01.
         title += GuiUtil.getString("COLON")+volNode.vgName;
         ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.VolGroupData", volNode, incHint, title);
         volNode.vgFreeSpace *= 512; // change back
         volNode.vgTotalSpace *= 512;
      }
      public void showPopup(int row, int col, Component c, int x, int y)
      {
         // Most items act on the selected rows, so they are disabled when nothing is selected; the
         // all-rows chart only needs the adjuster's array to exist.
         boolean selected = table.rowsSelected();
         JPopupMenu popup = new JPopupMenu();
         JMenuItem mi = popup.add(MessageLog.getMessageNoID("STG5556T"));
         mi.setActionCommand("STG5556T");
         mi.setEnabled(selected);
         mi.addActionListener(this);
         mi = popup.add(MessageLog.getMessageNoID("STG1294T"));
         mi.setActionCommand("STG1294T");
         if (adjuster.volGroups == null)
         {
            mi.setEnabled(false);
         }
         else
         {
            mi.setEnabled(true);
         }
         mi.addActionListener(this);

         popup.addSeparator();

         mi = popup.add(MessageLog.getMessageNoID("STG5105L"));
         mi.setActionCommand("STG5105L");
         mi.setEnabled(selected);
         mi.addActionListener(this);

         mi = popup.add(MessageLog.getMessageNoID("STG5106L"));
         mi.setActionCommand("STG5106L");
         mi.setEnabled(selected);
         mi.addActionListener(this);

         mi = popup.add(MessageLog.getMessageNoID("STG5109L"));
         mi.setActionCommand("STG5109L");
         mi.setEnabled(selected);
         mi.addActionListener(this);

         mi = popup.add(MessageLog.getMessageNoID("STG6207L"));
         mi.setActionCommand("STG6207L");
         mi.setEnabled(selected);
         mi.addActionListener(this);
         popup.show(c, x, y);
         popup.requestFocus();
      }

      public void actionPerformed(ActionEvent e)
      {
         String am = e.getActionCommand();
         int[] rows;
         // The all-rows chart takes every row in display order, mapping each view row to its data
         // row through getDataRow; the other commands use only the selected rows.
         if (am == "STG1294T")
         {
            rows = new int[adjuster.volGroups.length];
            for (int i = 0; i < rows.length; i++)
            {
               rows[i] = table.getDataRow(i);
            }
         }
         else
         {
            rows = table.getSelectedDataRows();
         }
         // The two chart commands set chartSubtype from getGraphID (101 or 102) before plotting;
         // every other command becomes a history chart.
         if (am == "STG1294T" || am == "STG5556T")
         {
            int ids[] = getGraphID(am);
            grr.chartSubtype = (byte) ids[0];
            grapher.createChart(grr, volGroups, rows, adjuster, ddi,
               null);
         }
         else
            createHistory(rows, am);
      }
      public void showDefaultChart(int row)
      {
         // The default chart for one row is the STG5105L history of that row alone.
         int[] rows = new int[1];
         rows[0] = row;
         createHistory(rows, "STG5105L");
      }

      private void createHistory(int rows[], String am)
      {
         // The grapher builds a new request for the history; its historyTitle key names the new
         // view, which is added along with this table.
         GuiReportReq newGrr =
            grapher.createHistory(grr, volGroups, rows, am, adjuster);
         ddi.addObject(
            grr,
            "com.syrerio.itsrm.TStorm.gui.SpaceHistChart",
            newGrr,
            MessageLog.getMessageNoID("STG1279T"),
            MessageLog.getMessageNoID(newGrr.historyTitle),
            VolGroupTable.this);
      }

      public void addActionListener(ActionListener l)
      {
         // Listeners are stored in the panel's own listener list rather than in the adapter.
         VolGroupTable.this.listenerList.add(ActionListener.class, l);
      }
	}
}
