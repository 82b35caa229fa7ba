package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.FileTypesAdjuster;
import com.syrerio.itsrm.TStorm.common.FileTypesGrapher;
import com.syrerio.itsrm.TStorm.common.RespFileTypes;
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

/**
 * View for results from a file types request.
 */
public class FileTypesTable extends JPanel implements GuiRequestor, TJCTableMouseInterface, ActionListener, DisplaysChartPopupInterface, AskForRowIconInterface, HistoryChoiceInterface
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n(C)Copyright Example Vendor 2004 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  private GuiReportReq      grr;
  private ReportingDDI      ddi;
  private RespFileTypes[]   tableData;
  private TJCTable          table          = new TJCTable();
  private FileTypesAdjuster adjuster;
  private FileTypesGrapher  grapher;
  private int[]             selectedRows;  //selected rows based on data rows (possible translation)
  private FileTypesModel    tableModel;

  /** table constructor
   * @param grr GuiReportReq used for table request
   * @param ddi Desktop where table is to be displayed
   */
  public FileTypesTable(GuiReportReq grr, ReportingDDI ddi)
  {
    this.grr = grr;
    this.ddi = ddi;

    // The reply is delivered to handleResponse on this object, possibly more than once.
    Request request = new GuiReportRequest(grr);
    GuiClient.doRequest(this, request); //same object handles response

    // The layout is set before any response, so the no-data message and the table both go into a
    // BorderLayout.
    setLayout(new BorderLayout());
    adjuster = new FileTypesAdjuster(grr);
    grapher = new FileTypesGrapher();
  }

  /** callback from underlying socket infrastructure
   * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse
   */ 
  public void handleResponse(short status, Response response) //may be called more than once
  {
    // A status above 4 leaves partition null. The first call always goes to initializeTable, and
    // later calls only append non-empty partitions.
    PartitionedReport partition = null;
    if (status <= 4)
      partition = (PartitionedReport)response.responseData;
    if (tableData == null)
      initializeTable(partition);
    else if (partition != null && partition.prData != null)
      appendToTable(partition);
  }

  /** set up table model */
  private void initializeTable(PartitionedReport partition)
  {
    if (partition != null)
      tableData = (RespFileTypes[])partition.prData;
    int nRows = 0;
    if (tableData != null)
      nRows = tableData.length;
    // A null partition, null data or zero rows shows the no-data message. It also clears
    // jumpToChart so no chart is opened for an empty report.
    if (nRows == 0)
    {
      tableData = null;
      add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
      ddi.jumpToChart = false; //no chart
      return;
    }
    adjuster.adjust(tableData, false);
    // tableData becomes the adjusted array, and all later data row indexes point into it.
    tableData = (RespFileTypes[])adjuster.getArray();

    // partition is known to be non-null here, since rows exist. Its token is kept in grr for
    // fetching more partitions.
    grr.partitionToken = partition.prID; //store partition token

    // The model is built after adjust, because it takes its row count from the adjusted tableData.
    tableModel = new FileTypesModel(table, partition);
    table.mouseListener = this;
    table.setDataSource(tableModel);   
    
    //use renderers for number and space
    table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
    table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);

    //percent columns get their own renderer
    table.setRenderer(adjuster, TableCellRenderers.percent, adjuster.PERCENT_OF_USAGE_COL);
    table.setRenderer(adjuster, TableCellRenderers.percent, adjuster.PERCENT_OF_CAPACITY_COL);

    //limit columns, select row, set icons, color special row
    table.setFrozenColumns(adjuster.frozenColumns);
    table.setFrozenLabelRows(0);
    table.setFrozenRows(adjuster.frozenRows);
    // Subtypes 8, 9 and 10 turn off the icon flag, matching the subtypes that doubleClick refuses
    // to explode.
    table.setRowIcon(11, grr.reportSubtype != 10 &&
    		grr.reportSubtype != 8 &&
    		grr.reportSubtype != 9);   

    // The pie-chart icon on row 0 (see changeIcon) only applies when there is a totals row and the
    // subtype is not 10.
    if (adjuster.hasTotalsRow() && grr.reportSubtype != 10)
    {
      table.alternateRowIcon = IconFactory.getPieChartIcon();
      table.iconChanger = this;
    }
    // The totals row is the first row after the frozen rows.
    if (adjuster.hasTotalsRow())
      table.setRowBackground(adjuster.getNumberFrozenRows(), Color.yellow);

    ddi.addRowCount(adjuster);
    add(table);
    //jump to chart
    if (ddi.jumpToChart)
    {
      // The flag is cleared before drawing so the jump happens only once.
      ddi.jumpToChart = false;  //took message
      showJumpChart();
    }
  }

  /** append data to the table
   *  @param partition partition to add
   */
  private void appendToTable(PartitionedReport partition)
  {
    // New rows go through the same adjuster before being merged.
    RespFileTypes[] moreTableData = (RespFileTypes[])partition.prData;
    adjuster.adjust(moreTableData, false);
    //rebuild array of active rows and columns
    RespFileTypes[] currArray = tableData;
    // The combined array is sized for old plus new rows, and appendRows is left to fill it. For
    // example, 40 existing and 25 new rows give 65 slots.
    tableData = new RespFileTypes[currArray.length + moreTableData.length];
    tableModel.appendRows(tableData, currArray, partition, adjuster);
    ddi.addRowCount(adjuster);
  }

  /** inner class to provide partitioned table data */
  private class FileTypesModel extends TJCPartitionedTableData
  {
    /** constructor
     *  @param dataTable table which uses this partition to append rows
     *  @param partition partitian to append
     */
    FileTypesModel(TJCTable dataTable, PartitionedReport partition)
    {
      super(partition, dataTable, FileTypesTable.this, FileTypesTable.this);
      columnNames = adjuster.colNames;
      // rowCount comes from the adjusted tableData at construction time.
      rowCount = tableData.length;
      commonAdjuster = adjuster; //utilize data manipulation methods from adjuster
    }

    /** get cell data
     * @see com.syrerio.itsrm.gui.TJCTableData#getTableDataItem
     */
    public Object getTableDataItem(int row, int col)
    {
      return adjuster.getCellData(row, adjuster.translateColumn(col)); //common code
    }
  }

  /** decide whether row icon is alternate icon or default icon
   *  choose alternate icon for first row of table
   *  @see com.syrerio.itsrm.gui.AskForRowIconInterface#changeIcon
   */
  public boolean changeIcon(int dataRow)
  {
    // Data row 0, the totals row when present, gets the pie-chart icon.
    return(dataRow == 0);
  }

  /** allow popup menu  */
  public TJCTableMouseInterface getShowsPopup()
  {
    return this;
  }

  /** any row selects for popup  */
  public boolean select(int viewRow, int viewCol)
  {
    return true;
  }

  /** explode a file type row by resource or user   */
  public void doubleClick(int dataRow, int dataCol)
  {
    // Frozen rows and subtypes 8, 9 and 10 cannot be exploded.
    if (dataRow < adjuster.frozenRows)
      return;
    if (grr.reportSubtype == 10 ||
      grr.reportSubtype == 8 ||
      grr.reportSubtype == 9)
      return;

    // The exploded request is keyed by the row's resource ID.
    GuiReportReq newGrr = grr.explode(tableData[dataRow].ftResourceID);
    newGrr.selectedUsers = new int[1];  //limit exploded report to the selected file type
    newGrr.selectedUsers[0] = tableData[dataRow].ftFileTypeID;
    ddi.addReport(grr, newGrr, grapher.getRowName(tableData[dataRow], true, grr));
  }

  /** show popup menu  */
  public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
  {
    // Row-based items need a selection, while the all-rows items only need some data.
    boolean rowsSelected = table.rowsSelected();
    boolean enablePopup = tableData != null && tableData.length > 0;
    JPopupMenu menu = new JPopupMenu();
    JMenuItem mi = menu.add(MessageLog.getMessageNoID("STG3218L"));
    mi.setActionCommand("STG3218L");
    mi.setEnabled(rowsSelected);
    mi.addActionListener(this);
    mi = menu.add(MessageLog.getMessageNoID("STG4247L"));
    mi.setActionCommand("STG4247L");
    mi.setEnabled(rowsSelected);
    mi.addActionListener(this);
    menu.addSeparator();
    mi = menu.add(MessageLog.getMessageNoID("STG1277T"));
    mi.setActionCommand("STG1277T");
    mi.setEnabled(rowsSelected);
    mi.addActionListener(this);
    mi = menu.add(MessageLog.getMessageNoID("STG1290T"));
    mi.setActionCommand("STG1290T");
    mi.setEnabled(rowsSelected);
    mi.addActionListener(this);
    menu.addSeparator();
    mi = menu.add(MessageLog.getMessageNoID("STG3221L"));
    mi.setEnabled(enablePopup);
    mi.setActionCommand("STG3221L");
    mi.addActionListener(this);
    mi = menu.add(MessageLog.getMessageNoID("STG4248L"));
    mi.setEnabled(enablePopup);
    mi.setActionCommand("STG4248L");
    mi.addActionListener(this);
    menu.show(c, x, y);
    menu.requestFocus();
  }

  /** no action on selection change */
  public void selectionChanged(boolean select)
  {
  }

  /** click pie chart  */
  public void showDefaultChart(int dataRow)
  {
    grapher.actionCommand = "STG3218L";
    selectedRows = new int[1];
    selectedRows[0] = dataRow;  //selected rows are a data row, even when frozen
    int[] ix = getGraphID("STG3218L");
    // The chart subtype is stored in grr before createChart, which is handed grr.
    grr.chartSubtype = (byte)ix[0];
    grapher.createChart(grr, tableData, selectedRows, adjuster, ddi, null);
  }

  /** popup menu selection */
  public void actionPerformed(ActionEvent e)
  {
    grapher.actionCommand = e.getActionCommand();
    if (grapher.actionCommand == "STG3221L" || grapher.actionCommand == "STG4248L") //don't care about select rows
      selectAll();
    else
      selectedRows = table.getSelectedDataRows(); //get and translate data rows
    // These four commands draw charts, and the rest (STG1277T, STG1290T) open a history view.
    if (grapher.actionCommand == "STG3218L" || grapher.actionCommand == "STG3221L" || grapher.actionCommand == "STG4247L" || grapher.actionCommand == "STG4248L")
    {
      int[] ix = getGraphID(grapher.actionCommand);
      grr.chartSubtype = (byte)ix[0];
      grapher.createChart(grr, tableData, selectedRows, adjuster, ddi, null);
    }
    else
    {
      GuiReportReq newGrr = grapher.createHistory(grr, tableData, selectedRows);
      ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart", newGrr, MessageLog.getMessageNoID("STG1279T"), MessageLog.getMessageNoID(newGrr.historyTitle), this);

    }
  }

  /** show a chart for all rows when the desktop asks to jump to a chart */
  public void showJumpChart()
  {
    // The jump chart uses the all-rows command, so selectAll keeps row 0.
    grapher.actionCommand = "STG3221L";
    selectAll();
    int[] ix = getGraphID("STG3221L");
    grr.chartSubtype = (byte)ix[0];
    grapher.createChart(grr, tableData, selectedRows, adjuster, ddi, null);
  }

  /** gather all valid rows - user to select for report
   */
  private void selectAll()
  {
    boolean includeFirstRow;
    // STG3221L always includes row 0. Other commands skip it only when it is a totals row. For
    // example, 5 rows with totals gives 4 selections, rows 1 through 4.
    if (grapher.actionCommand == "STG3221L")
      includeFirstRow = true;
    else
      includeFirstRow = !adjuster.hasTotalsRow();
    int start = (includeFirstRow) ? 0 : 1;
    // An empty tableData here would give a negative array size. Callers reach this only after rows
    // exist.
    selectedRows = new int[tableData.length - start];
    //record selections based on data row, not model row
    for (int i = start; i < tableData.length; i++)
      selectedRows[i - start] = table.getDataRow(i);
  }

  /** empty constructor; leaves the panel uninitialized */
  public FileTypesTable (String reportClass, String serverName, String typeName, String chartNames)
  {     
  }

  /** Determine what reports are available for this type of report
   * @param invokedFrom report requiring a choice
   * @param historySubType possible more detailed report type id
   * @return Array containing chart choice strings, where to get the chart type, and chart choice constants
   * @see com.syrerio.itsrm.gui.HistoryChoiceInterface
   */
  public Object[] getChoices(int invokedFrom, int historySubType)
  {
    // The three arrays are parallel, with index i describing one choice.
    Object[] reports = new Object[3]; //object to be returned

    String[] choices;
    byte[] article;
    byte[] properties;
    choices = new String[2];
    choices[0] = "STG7532L";
    choices[1] = "STG7533L";
    article = new byte[2];
    article[0] = 1;
    article[1] = 2;
    properties = new byte[2];
    properties[0] = 3;
    properties[1] = 0;
    reports[0] = choices;
    reports[1] = article;
    reports[2] = properties;
    return reports;
  }

  /** charts that are exploded
   * @param invokedFrom report requiring a choice
   * @param historySubType possible more detailed report type id
   * @return Array containing chart choice strings and chart ids
   * @see com.syrerio.itsrm.gui.HistoryChoiceInterface
   */
  public Object[] getCharts(int invokedFrom, int historySubType)
  {
    // These charts are offered whatever the arguments.
    Object[] reports = new Object[2]; 
    String[] choices;
    byte[] article;
    choices = new String[2];
    choices[0] = "STG7546L";
    choices[1] = "STG7557L";
    article = new byte[2]; 
    article[0] = 101;
    article[1] = 102;
    reports[0] = choices;
    reports[1] = article;
    return reports;
  }

  /** determine chart id and time filter based on selected menu command */
  public int[] getGraphID(String actionCommand)
  {
    // Element 1 is never set, and an unlisted command leaves chart id 0, the same as STG1290T.
    int[] ix = new int[2];
    if (actionCommand == "STG3218L")
      ix[0] = 101;
    else if (actionCommand == "STG3221L")
      ix[0] = 103;
    else if (actionCommand == "STG4247L")
      ix[0] = 102;
    else if (actionCommand == "STG4248L")
      ix[0] = 104;
    else if (actionCommand == "STG1277T")
      ix[0] = 3;
    else if (actionCommand == "STG1290T")
      ix[0] = 0;
    return ix;
  }
}
