/*
 * Shows an uptime report as a table and produces charts and history views from its rows. The
 * constructor sends the report request, and handleResponse fills the panel with either a no-data
 * message or a table. The adjuster supplies the column names and cell values for that table, and
 * the grapher draws charts from the same rows. Before each chart, the chosen menu command is
 * turned into a chart subtype through getGraphID and written into the shared grr. Report subtype
 * 28 turns off row icons, row selection, the popup menu and drill-down.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ComputerUpTimeAdjuster;
import com.syrerio.itsrm.TStorm.common.ComputerUpTimeGrapher;
import com.syrerio.itsrm.TStorm.common.UpTimeReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableLongExt;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Show the uptime report grid.
 */

public class ComputerUpTimeTable extends JPanel
  implements GuiRequestor, TJCTableMouseInterface, ActionListener,
      DisplaysChartPopupInterface, HistoryChoiceInterface
{
  /**
   * Shared report request; its chartSubtype is overwritten before every chart is created.
   */
  private GuiReportReq grr;
  private ReportingDDI ddi;
  private ComputerUpTimeAdjuster adjuster;
  private ComputerUpTimeGrapher grapher;
  private TJCTable table = new TJCTable();
  /**
   * Filled by handleResponse; stays null when no usable data arrives.
   */
  private UpTimeReport[] tableData;

  private static final int MILLIS_PER_SECOND = 1000;


  /**
   * Creator.
   */
  public ComputerUpTimeTable(GuiReportReq grr, ReportingDDI ddi)
  {
    this.grr = grr;
    this.ddi = ddi;
    Request request = new GuiReportRequest(grr);
    GuiClient.doRequest(this, request);
    adjuster = new ComputerUpTimeAdjuster(grr);
    grapher = new ComputerUpTimeGrapher();
    grapher.setIcon(grr);
  }


  public void handleResponse(short status, Response response)
  {
    int rows;

    setLayout(new BorderLayout());
    // Only a status of 4 or less counts as data; any higher status shows the no-data message.
    if (status <= 4)
      tableData = (UpTimeReport[])response.responseData;
    else
      tableData = null;
    if (tableData != null)
      rows = tableData.length;
    else
      rows = 0;
    if (rows == 0)
    {
      add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
      // Cleared here so a pending chart jump is not carried out for a report with no rows.
      ddi.jumpToChart = false;
      return;
    }
    // Must run before the model is built, because UpTimeModel reads adjuster.colNames.
    adjuster.adjust(tableData, false);
    table.mouseListener = this;
    table.setDataSource(new UpTimeModel());
    table.setCellRenderer(java.util.Date.class, TableCellRenderers.date);
    table.setCellRenderer(MutableLongExt.class, TableCellRenderers.duration);
    table.setCellRenderer(MutableInteger.class,
        new TableCellRenderers.DecimalRenderer(3," %"));
    table.setCellRenderer(MutableLong.class, TableCellRenderers.number);
    table.setRowIcon(grapher.rowChartIcon, grr.reportSubtype != 28);
    table.setFrozenColumns(adjuster.frozenColumns);
    ddi.addRowCount(adjuster);
    add(table);
    // The flag is reset before the jump so the automatic chart of all rows happens once.
    if (ddi.jumpToChart)
    {
      ddi.jumpToChart = false;
      showJumpChart();
    }
  }

  
  /**
   * Cells come from the adjuster: the view column is translated first, then the value is looked up
   * for the row.
   */
  private class UpTimeModel extends TJCTableData
  {
    UpTimeModel()
    {
      columnNames = adjuster.colNames;
      rowCount = tableData.length;
      commonAdjuster = adjuster;
    }
    
    public Object getTableDataItem(int row, int col)
    {
      return adjuster.getCellData(row, adjuster.translateColumn(col));
    }
  }


  // *********************************************************************
  //                    METHODS FROM TJCTableMouseInterface
  // *********************************************************************
  public
  TJCTableMouseInterface getShowsPopup()
  {
    // A null result means subtype 28 tables never show a popup.
    return (grr.reportSubtype == 28) ? null : this;
  }

  public
  boolean select(int viewRow, int viewCol)
  {
    return (grr.reportSubtype != 28);
  }

  public
  void selectionChanged(boolean spread)
  {
  }

  public
  void showDefaultChart(int dataRow)
  {
    int rows[] = new int[1];
    rows[0] = dataRow;
    // A single-row chart uses the STG4121L mapping, which gives chart subtype 101.
    int ix[] = getGraphID("STG4121L");
    grr.chartSubtype = (byte)ix[0];
    grapher.createChart(grr,tableData,rows,adjuster,ddi,null);
  }

  public
  void doubleClick(int dataRow, int dataCol)
  {
    GuiReportReq newGrr;

    if (grr.reportSubtype != 28)
    {
      // Drills down using the clicked row's crID and labels the new report with the grapher's row
      // name.
      newGrr = grr.explode(tableData[dataRow].crID);
      ddi.addReport(grr,newGrr,grapher.getRowName(tableData,dataRow,adjuster,grr));
    }
  }

  public
  void showPopup(int dataRow, int dataCol, Component c, int x, int y)
  {
    boolean enablePopup;
    boolean haveSelections;
    if (grr.reportSubtype != 28)
    {
      int[] rows = table.getSelectedDataRows();
      // Every entry needs the adjuster's array. Entries that act on selected rows also need at
      // least one selected row, while the all-rows entry does not.
      enablePopup = (adjuster.getArray() != null);
      haveSelections = enablePopup && (rows.length > 0);
            
      JPopupMenu menu = new JPopupMenu();
      JMenuItem mi = menu.add(MessageLog.getMessageNoID("STG4121L"));
      mi.setEnabled(haveSelections);
      mi.setActionCommand("STG4121L");
      mi.addActionListener(this);

      mi = menu.add(MessageLog.getMessageNoID("STG4122L"));
      mi.setEnabled(enablePopup);
      mi.setActionCommand("STG4122L");
      mi.addActionListener(this);

      // The history entry appears only for subtype 12, the same case in which getChoices returns a
      // choice.
      if (grr.reportSubtype == 12)
      {
        menu.addSeparator();
        mi = menu.add(MessageLog.getMessageNoID("STG4123L"));
        mi.setEnabled(haveSelections);
        mi.setActionCommand("STG4123L");
        mi.addActionListener(this);
      }

      //
      // Show popup
      //
      menu.show(c, x, y);
      menu.requestFocus();
    }
  }

  public
  void actionPerformed(ActionEvent e)
  {
    String actionCommand = e.getActionCommand();
    GuiReportReq newGrr;
    int ix[];
    int[] rows;
    
    if (actionCommand == "STG4122L")
    {
    	// All rows
      rows = new int[tableData.length];
      // Each view position i is mapped to its data row, so the chart follows the table's current
      // row order. For example, if view row 0 shows data row 3, rows[0] is 3.
      for (int i = rows.length - 1; i >= 0; i--)
        rows[i] = table.getDataRow(i);
    }
    else
    {
    	// Just Selected rows
      rows = table.getSelectedDataRows();
    }
    // Chart
    if (actionCommand != "STG4123L")
    {
        ix = getGraphID(actionCommand);
        grr.chartSubtype = (byte)ix[0];
        grapher.createChart(grr,tableData,rows,adjuster,ddi,null);
    }
    else
    // History
    {
    	newGrr = grapher.createHistory(grr, tableData, rows);
    	// The history request opens as a SpaceHistChart, with this table passed as the last
    	// argument.
    	ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart", newGrr,
                      MessageLog.getMessageNoID("STG1279T"),
                      MessageLog.getMessageNoID(newGrr.historyTitle), this);
    }
  }
  

  /*
   * Generate the chart.
   * This is for when we have data but want to jump to the chart.
   */
  public void showJumpChart()
  {
    int ix[], rows[];

    // Collects all rows in view order, the same way as the all-rows menu command.
    rows = new int[tableData.length];
    for (int i = rows.length - 1; i >= 0; i--)
      rows[i] = table.getDataRow(i);
    ix = getGraphID("STG4122L");
    grr.chartSubtype = (byte)ix[0];
    grapher.createChart(grr,tableData,rows,adjuster,ddi,null);
  }

  
  public ComputerUpTimeTable(String tableId, String messageId,
      String from, String to)
  {}

  /*
   * Create the array for the popup menu.
   * @see com.syrerio.itsrm.gui.HistoryChoiceInterface#getChoices()
   */
  public Object[] getChoices(int reportType, int reportSubtype)
  {
    // Returns null except for subtype 12. For 12 it returns three parallel one-element arrays:
    // message IDs, label bytes and report bytes.
    Object array[] = null;
    
    if (reportSubtype == 12)
    {
      array = new Object[3];
      String[] messageArray = new String[1];
      byte[] labelArray = new byte[1];
      byte[] reportArray = new byte[1];
      messageArray[0] = "STG4123L";
      labelArray[0] = 20;
      reportArray[0] = 6;
      array[0] = messageArray;
      array[1] = labelArray;
      array[2] = reportArray;
    }
    return array;
  }


  /*
   * Create the array of available charts.
   * @see com.syrerio.itsrm.gui.DisplaysChartPopupInterface#getCharts()
   */
  public Object[] getCharts(int reportType, int reportSubtype)
  {
    // The result is the same whatever report type and subtype are passed in.
    String messageArray[] = new String[1];
    byte[] reportArray = new byte[1];
    Object array[] = new Object[2]; 

    messageArray[0] = "STG2000L";
    reportArray[0] = 101;
    array[0] = messageArray;
    array[1] = reportArray;
    return array;
  }


  /*
   * Get the selected graph table ID.
   */
  public int[] getGraphID(String selectedCommand)
  {
    // Only element 0 is set; element 1 stays 0. Any unmatched command, including STG4123L, yields
    // 6.
    int[] array = new int[2];

    if (selectedCommand == "STG4121L")
      array[0] = 101;
    else if (selectedCommand == "STG4122L")
      array[0] = 102;
    else
      array[0] = 6;
    return array;
  }
}
