package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellRange;
import com.syrerio.itsrm.TStorm.common.DirSpace;
import com.syrerio.itsrm.TStorm.common.FileSummary;
import com.syrerio.itsrm.TStorm.common.FileSummaryAdjuster;
import com.syrerio.itsrm.TStorm.common.FileSummaryGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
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
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

/**
 * View for results from a path or file name summary request.
 * 
 */
public class FileSummaryTable extends JPanel implements GuiRequestor, TJCTableMouseInterface, ActionListener, DisplaysChartPopupInterface, HistoryChoiceInterface
{
  private GuiReportReq      grr;
  private TJCTable          table          = new TJCTable();
  FileSummaryModel          fileSummaryModel;
  private FileSummary[]     tableData;
  private FileSummary       dataRow;
  private int[]             selectedRows;
  private ReportingDDI      ddi;
  private FileSummaryAdjuster adjuster;
  private FileSummaryGrapher grapher;

  /** table constructor
   *  @param grr GuiReportReq used for table request
   *  @param ddi Desktop where table is to be displayed
   */
  public FileSummaryTable(GuiReportReq grr, ReportingDDI ddi)
  {
    this.grr = grr;
    this.ddi = ddi;
    // For report type 18 the profile is overridden before the request is built, because
    // GuiReportRequest is made from this grr.
    if (grr.reportType == 18)
      grr.profile = -2; //kludge
    Request request = new GuiReportRequest(grr);
    // The reply comes back through handleResponse on this object, which uses adjuster and grapher,
    // so both are set up in this constructor.
    GuiClient.doRequest(this, request); //same object handles response
    adjuster = new FileSummaryAdjuster(grr);
    grapher = new FileSummaryGrapher();
  }

  /** callback from underlying socket infrastructure
   * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse
   */ 
  public void handleResponse(short status, Response response)
  {
    // The layout is set when the response arrives, so the no-data message and the table both land
    // in a BorderLayout.
    setLayout(new BorderLayout());
    //extract table data from socket response
    if (status <= 4)
      tableData = (FileSummary[])response.responseData;
    else
      tableData = null;
    // A status above 4, null data or an empty array all give zero rows. Then only the no-data
    // message is shown, and fileSummaryModel and the table are never set up.
    int rows = 0;
    if (tableData != null)
      rows = tableData.length;
    if (rows == 0)
    {
      add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
      return;
    }
    // tableData is replaced by the adjuster's array. Every later data row index (selectedRows,
    // doubleClick, getRowName) points into this adjusted array, not the raw response.
    adjuster.adjust(tableData, false);
    tableData = (FileSummary[])adjuster.getArray();
    table.mouseListener = this;

    // The model reads its column names and row count from the adjuster when it is built, so it
    // must be created after adjust.
    fileSummaryModel = new FileSummaryModel();
    table.setDataSource(fileSummaryModel);

    //use renderers for number, space, and date
    table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
    table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
    table.setCellRenderer(Date.class, TableCellRenderers.date);

    //percent column gets its own cell style
    if (adjuster.dirSpaceByDirGroup)
    { int percentLimitCol = adjuster.getColumnPosition(adjuster.PERCENT_LIMIT_COL + adjuster.frozenColumns);
      // A negative position means the percent-limit column is not shown, so no special style is
      // applied.
      if (percentLimitCol >= 0)
      { CellStyleModel style = table.getUniqueCellStyle(adjuster.frozenRows, percentLimitCol);
        style.setCellRenderer(TableCellRenderers.percent);
        // The style covers the percent column from the first row below the frozen rows down to the
        // adjuster's last row.
        JCCellRange range = new JCCellRange(adjuster.frozenRows, percentLimitCol, adjuster.tableData.length - 1, percentLimitCol);
        table.setCellStyle(range, style);
      }
    }

    //limit columns, select row, set icons, color special row
    table.setFrozenColumns(adjuster.getFrozenColumns());
    // Rows above frozenRows are treated as header rows: select, doubleClick and changeIcon all
    // leave them out.
    table.setFrozenRows(adjuster.frozenRows);
    // Without a history chart, row icon 10 is always used. With one, icon 13 is used and its flag
    // depends on the report kind; subtypes 8 and 10 turn it off unless dirSpaceByDir is set.
    if (!adjuster.showHistoryChart)
      table.setRowIcon(10, true);
    else
      table.setRowIcon(13, adjuster.dirSpaceByDir || (grr.reportSubtype != 8 && grr.reportSubtype != 10));
    table.iconChanger = fileSummaryModel;
    // Only row 0 is colored, even when there is more than one frozen row.
    if (adjuster.frozenRows > 0)
      table.setRowBackground(0, Color.yellow);
    if (adjuster.getFirstColumn() > 0)
      table.setAsFirstColumn(adjuster.getFirstColumn());
    // The row count is reported from the adjuster, so it reflects the adjusted rows.
    ddi.addRowCount(adjuster);
    add(table);
  }

  /** inner class to provide table data */
  private class FileSummaryModel extends TJCTableData implements AskForRowIconInterface
  {
    FileSummaryModel()
    {
      // Column names, row count and shared cell logic all come from the same adjuster the outer
      // table uses.
      columnNames = adjuster.colNames;
      rowCount = adjuster.getNumberRows();
      commonAdjuster = adjuster;
    }

    //decide whether row icon is alternate icon or default icon
    //choose alternate icon for frozen rows of table
    public boolean changeIcon(int row)
    {
      // Frozen rows get the alternate icon, and every data row gets the default.
      if (row < adjuster.frozenRows)
        return true;
      else
        return false;
    }

    public Object getTableDataItem(int row, int col)
    {
      // The view column is mapped through the adjuster before the cell is read, because shown
      // columns may differ from data columns.
      return adjuster.getCellData(row, adjuster.translateColumn(col));
    }
  }

  /** allow popup menu */
  @Override
  public TJCTableMouseInterface getShowsPopup()
  {
    // Returning null turns off the popup, so the menu is only offered when a history chart is
    // available.
    if (!adjuster.showHistoryChart)
      return null;
    else
      return this;
  }

  /** possible select a row to get popup menu on right click */
  public boolean select(int viewRow, int viewCol)
  {
    // Right-click selection is refused on frozen rows.
    if (viewRow < adjuster.frozenRows)
      return false;
    else
      return true;
  }

  /** show history chart for the clicked row */
  public void showDefaultChart(int dataRow)
  {
    //nothing to select, just use clicked row
    selectedRows = new int[1];
    // The clicked data row becomes the only selection, and the history command is forced, so
    // createHistory works on just that row.
    selectedRows[0] = dataRow;  
    grapher.actionCommand = "STG1277T";
    createHistory();
  }

  /** show popup menu 
   * @see com.syrerio.itsrm.gui.TJCTable#mouseRightClick
   */
  public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
  {
    //selected rows are translated from view to data rows
    selectedRows = table.getSelectedDataRows();
    // A null or empty selection disables the history items but still lets the menu be built.
    boolean haveSelections = (selectedRows != null && selectedRows.length > 0); 
    JPopupMenu menu = new JPopupMenu();
    JMenuItem mi;

    if (adjuster.showHistoryChart)
    {
      mi = menu.add(MessageLog.getMessageNoID("STG1277T"));
      mi.setEnabled(haveSelections);
      mi.setActionCommand("STG1277T");
      mi.addActionListener(this);
      mi = menu.add(MessageLog.getMessageNoID("STG4117T"));
      mi.setEnabled(haveSelections);
      mi.setActionCommand("STG4117T");
      mi.addActionListener(this);
    }

    if (adjuster.dirSpaceByDirGroup)
    {
      // Space-limit actions need exactly one selected row.
      boolean limited = (haveSelections && selectedRows.length == 1);  //space limits only for a single dirgroup row
      if (limited)
      {
        // selectedRows holds data rows, so it indexes tableData directly.
        FileSummary limitNode = tableData[selectedRows[0]];
        // A negative group limit means the row has no limit, so the limit items stay disabled.
        if (limitNode.fsuDirGroupLimit < 0L)
          limited = false; //row has no limit
      }
      mi = menu.add(MessageLog.getMessageNoID("STG5518L"));
      mi.setEnabled(limited);
      mi.setActionCommand("STG5518L");
      mi.addActionListener(this);
      mi = menu.add(MessageLog.getMessageNoID("STG5509L"));
      mi.setEnabled(limited);
      mi.setActionCommand("STG5509L");
      mi.addActionListener(this);
      mi = menu.add(MessageLog.getMessageNoID("STG5512L"));
      mi.setEnabled(limited);
      mi.setActionCommand("STG5512L");
      mi.addActionListener(this);
    }

    // If neither history charts nor directory groups apply, the menu has no items and is not
    // shown.
    MenuElement[] subItems = menu.getSubElements();
    if (subItems != null && subItems.length > 0)
    {
      menu.show(c, x, y);
      menu.requestFocus();
    }
  }

  /** no action on selection change */
  public void selectionChanged(boolean select)
  {   
  }

  /** popup menu selection */
  public void actionPerformed(ActionEvent e)
  {
    grapher.actionCommand = e.getActionCommand();
    // Only STG5512L draws a chart here. Every other command, including STG5518L and STG5509L, goes
    // to createHistory.
    if (grapher.actionCommand == "STG5512L")
    {
      int[] ix = getGraphID(grapher.actionCommand);
      // For STG5512L, getGraphID falls through to 101, which fits in the byte cast.
      grr.chartSubtype = (byte)ix[0];
      grapher.createChart(grr, tableData, selectedRows, ddi, null);
    }
    else
    {
      createHistory();
    }
  }

  /** create history report  */
  private void createHistory()
  {
    // The history request is built from the current selection and the adjuster, then opened as a
    // SpaceHistChart with this table as the choice provider.
    GuiReportReq newGrr = grapher.createHistory(grr, tableData, selectedRows, adjuster);
    ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart", newGrr, MessageLog.getMessageNoID("STG1279T"), MessageLog.getMessageNoID(newGrr.historyTitle), this);
  }

  /** explode a path or file name row to show space for each path or file name, or gather folder space detail */
  public void doubleClick(int dataRow, int dataCol)
  {
    // Double-clicking a frozen row does nothing.
    if (dataRow < adjuster.frozenRows)
      return;
    if (adjuster.dirSpaceByDir)
    {
      // In directory mode every data row is a DirSpace, so the cast relies on dirSpaceByDir.
      DirSpace dirRow = (DirSpace)tableData[dataRow];
      String title = MessageLog.getMessageNoID("STG5079L");
      // Forward slash is tried first and backslash only if there is none. For example "a/b/c"
      // gives "c", and a name with neither separator is used whole.
      int index = dirRow.getFsuName2().lastIndexOf('/');    
      if (index < 0)
        index = dirRow.getFsuName2().lastIndexOf('\\');
      String tooltip;
      if (index < 0)
        tooltip = MessageLog.getMessageNoID("STG5080L", dirRow.getFsuName2());  
      else
        tooltip = MessageLog.getMessageNoID("STG5080L", dirRow.getFsuName2().substring(index + 1));  
      ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.DirSpaceDetail", dirRow, title, tooltip);
        // Directory mode opens a detail view and never explodes the report.
        return; 
    }
    else if (grr.reportSubtype != 9 &&
      grr.reportSubtype != 11 &&
      grr.reportSubtype != 12 &&
      grr.reportSubtype != 13 &&
      grr.reportSubtype != 82 &&
      grr.reportSubtype != 14 &&
      grr.reportSubtype != 15)
    {
      // Only subtypes 9, 11, 12, 13, 14, 15 and 82 can be exploded; any other subtype stops here.
      return;
    }
    //add exploded report
    GuiReportReq newGrr = grr.explode(tableData[dataRow].fsuID1);
    // The exploded report is keyed by the row's fsuID1 and named by getRowName.
    ddi.addReport(grr, newGrr, getRowName(dataRow));
  }

  /** get name to display on tree node */
  private String getRowName(int dataRow)
  {
    // Subtype 82 uses the bare second name. With frozen columns, both names are joined; otherwise
    // a fixed message is used.
    if (grr.reportSubtype == 82)
      return tableData[dataRow].getFsuName2();
    if (adjuster.frozenColumns > 0)
      return Util.getDotName(tableData[dataRow].fsuName1, tableData[dataRow].getFsuName2());
    return MessageLog.getMessageNoID("STG5048L");
  }

  /** empty constructor; leaves the panel uninitialized */
  public FileSummaryTable (String reportClass, String serverName, String typeName, String chartNames)
  {     
  }

  /** Determine what reports are available for this type of report
   * @param invokedFrom is the report with the detail rows
   * @return Array containing chart choice strings, where to get the chart type, and chart choice constants
   * @see com.syrerio.itsrm.gui.HistoryChoiceInterface
   */
  public Object[] getChoices(int invokedFrom, int historySubtype)
  {
    // All three arrays must be the same length, because entry i of each describes the same choice.
    Object[] reports = new Object[3]; //object to be returned
    String[] choices;
    byte[] article;
    byte[] properties;
    // Only report 18 with history subtype 9 offers the two extra choices.
    if (invokedFrom == 18 && historySubtype == 9)
    {
      choices = new String[4];
      choices[0] = "STG7532L";
      choices[1] = "STG7533L";
      choices[2] = "STG7534L";
      choices[3] = "STG7535L";
      article = new byte[4];
      article[0] = 1;
      article[1] = 2;
      article[2] = 1;
      article[3] = 20;
      properties = new byte[4];
      properties[0] = 3;
      properties[1] = 0;
      properties[2] = 1;
      properties[3] = 2;
    }
    else
    {
      choices = new String[2];
      choices[0] = "STG7532L";
      choices[1] = "STG7533L";
      article = new byte[2];
      article[0] = 1;
      article[1] = 2;
      properties = new byte[2];
      properties[0] = 3;
      properties[1] = 0;
    }
    reports[0] = choices;
    reports[1] = article;
    reports[2] = properties;
    return reports;
  }

  /** Determine what reports are available for this type of report
   * @param invokedFrom is the report with the detail rows
   * @return Array containing chart choice strings and chart ids<br>
   *         null will be returned if this report type does not support charts.
   * @see com.syrerio.itsrm.gui.HistoryChoiceInterface
   */
  public Object[] getCharts(int invokedFrom, int historySubtype)
  {
    // A null return means this report kind offers no charts. Only 18/9 gets chart 101.
    Object[] reports = null;
    if (invokedFrom == 18 && historySubtype == 9)
    {
      reports = new Object[2];
      String[] choices = new String[1];
      choices[0] = "STG7541L";
      byte[] charts = new byte[1];
      charts[0] = 101;
      reports[0] = choices;
      reports[1] = charts;
    }
    return reports;
  }

  /** determine chart id and time filter based on selected menu command */
  public int[] getGraphID(String actionCommand)
  {
    // Only element 0 is set. Element 1 stays 0, and any command not listed maps to chart 101.
    int[] ix = new int[2];
    //first element of return array is chart id
    if (actionCommand == "STG1277T")
      ix[0] = 3;
    else if (actionCommand == "STG4117T")
      ix[0] = 0;
    else if (actionCommand == "STG5518L")
      ix[0] = 1;
    else if (actionCommand == "STG5509L")
      ix[0] = 2;
    else
      ix[0] = 101;
    return ix;
  }
}
