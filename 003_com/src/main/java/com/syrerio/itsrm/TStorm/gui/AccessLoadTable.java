/*
 * Shows a report's rows in a sortable table and turns popup-menu choices into charts or history
 * reports. The constructor sends a request built from grr through GuiClient, and handleResponse
 * later receives the rows, lets an AccessLoadAdjuster prepare them and builds the TJCTable with
 * two frozen label rows, spanned header cells, renderers and column widths. Data row i appears at
 * table row i + 2, an offset that changeIcon, doubleClick, setDurationRenderer, actionPerformed
 * and showJumpChart all rely on. Popup items carry action commands that getGraphID maps to a chart
 * subtype and range. actionPerformed then hands the chosen rows to an AccessLoadGrapher, sharing
 * tableData, adjuster and grr with the table code.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellRange;
import com.klg.jclass.table.JCTableCellInfo;
import com.syrerio.itsrm.TStorm.common.AccessLoad;
import com.syrerio.itsrm.TStorm.common.AccessLoadAdjuster;
import com.syrerio.itsrm.TStorm.common.AccessLoadGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableLongExt;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.IconFactory;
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
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
  *
  * <p> AccessLoadTable displays the contents of an AccessLoad report.
  *
  */
public class AccessLoadTable extends JPanel
                             implements GuiRequestor,
                                        TJCTableMouseInterface,
                                        ActionListener,
                                        DisplaysChartPopupInterface,
                                        AskForRowIconInterface,
                                        HistoryChoiceInterface
{

  /**
   * Returns five parallel arrays: four menu label IDs, two byte arrays paired by index with those
   * labels, nine range message IDs and the range numbers 1 to 9; reportSubtype is not read.
   */
  @Override
public Object[] getChoices(int reportType, int reportSubtype)
  {
    Object result[];
    result = new Object[5];
    String labels1[] = new String[]{"STG5116L",
                                    "STG5117L",
                                    "STG5118L",
                                    "STG5119L"
                                        };
    // Each array pairs by index with labels1, so the second label goes with 20 from values1 and 6
    // from values2.
    byte values1[] = new byte[]{2, 20, 1, 20};
    byte values2[] = new byte[]{0, 6, 3, 4};

    String rangeMsgArray[] = new String[] {"STG4051L","STG4053L","STG4055L","STG6005L","STG6006L","STG6007L","STG6008L","STG6009L","STG4058L"};
    String rangeMsg35Array[] = new String[] {"STG4051L","STG4133L","STG4134L","STG6010L","STG6011L","STG6012L","STG6013L","STG4135L","STG4188L"};

    // Range numbers line up by position with the nine range messages and with the range that
    // getGraphID puts in element 1 for commands ending in 1 to 9.
    byte rangeArray[] = new byte[]{1,2,3,4,5,6,7,8,9};

    result[0] = labels1;
    result[1] = values1;
    result[2] = values2;

    // Only reportType 35 gets the alternate range messages; both arrays share their first ID.
    if(reportType == 35)
        result[3] = rangeMsg35Array;
    else
        result[3] = rangeMsgArray;

    result[4] = rangeArray;
    return result;
  }

  /**
   * Pairs two chart label IDs with subtypes 101 and 102, the same subtypes getGraphID returns for
   * "STG1269T" and "STG1268T".
   */
  @Override
public Object[] getCharts(int reportType, int reportSubtype)
  {
    Object result[];
    result = new Object[2];

    String labels1[] = new String[] {"STG7540L", "STG7542L"};
    byte   values1[] = new byte[] {101, 102};

    result[0] = labels1;
    result[1] = values1;
    return result;
  }

  /**
   * Maps a popup menu command to a chart subtype (element 0) and,
   * for history charts, a range (element 1).
   */
  public int[] getGraphID(String actionCommand)
  {
      // Element 1 stays 0 for the four plain chart commands, since only the history branches set
      // it.
      int result[];
      result = new int[2];

      // Chart commands map to subtypes 101 to 104; history commands map their prefix to a subtype
      // (c to 0, s to 3, cp to 6, sp to 4) and their digit to the range, so "cp3" yields {6, 3}.
      if(actionCommand == "STG1269T")
      {
          result[0] = 101;
      }
      else if(actionCommand == "STG1268T")
      {
          result[0] = 102;
      }
      else if(actionCommand == "STG1271T")
      {
          result[0] = 103;
      }
      else if(actionCommand == "STG1270T")
      {
          result[0] = 104;
      }
      else if(actionCommand == "c1")
      {
          result[0] = 0;
          result[1] = 1;
      }
      else if(actionCommand == "c2")
      {
          result[0] = 0;
          result[1] = 2;
      }
      else if(actionCommand == "c3")
      {
          result[0] = 0;
          result[1] = 3;
      }
      else if(actionCommand == "c4")
      {
          result[0] = 0;
          result[1] = 4;
      }
      else if(actionCommand == "c5")
      {
          result[0] = 0;
          result[1] = 5;
      }
      else if(actionCommand == "c6")
      {
          result[0] = 0;
          result[1] = 6;
      }
      else if(actionCommand == "c7")
      {
          result[0] = 0;
          result[1] = 7;
      }
      else if(actionCommand == "c8")
      {
          result[0] = 0;
          result[1] = 8;
      }
      else if(actionCommand == "c9")
      {
          result[0] = 0;
          result[1] = 9;
      }
      else if(actionCommand == "s1")
      {
          result[0] = 3;
          result[1] = 1;
      }
      else if(actionCommand == "s2")
      {
          result[0] = 3;
          result[1] = 2;
      }
      else if(actionCommand == "s3")
      {
          result[0] = 3;
          result[1] = 3;
      }
      else if(actionCommand == "s4")
      {
          result[0] = 3;
          result[1] = 4;
      }
      else if(actionCommand == "s5")
      {
          result[0] = 3;
          result[1] = 5;
      }
      else if(actionCommand == "s6")
      {
          result[0] = 3;
          result[1] = 6;
      }
      else if(actionCommand == "s7")
      {
          result[0] = 3;
          result[1] = 7;
      }
      else if(actionCommand == "s8")
      {
          result[0] = 3;
          result[1] = 8;
      }
      else if(actionCommand == "s9")
      {
          result[0] = 3;
          result[1] = 9;
      }
      else if(actionCommand == "cp1")
      {
          result[0] = 6;
          result[1] = 1;
      }
      else if(actionCommand == "cp2")
      {
          result[0] = 6;
          result[1] = 2;
      }
      else if(actionCommand == "cp3")
      {
          result[0] = 6;
          result[1] = 3;
      }
      else if(actionCommand == "cp4")
      {
          result[0] = 6;
          result[1] = 4;
      }
      else if(actionCommand == "cp5")
      {
          result[0] = 6;
          result[1] = 5;
      }
      else if(actionCommand == "cp6")
      {
          result[0] = 6;
          result[1] = 6;
      }
      else if(actionCommand == "cp7")
      {
          result[0] = 6;
          result[1] = 7;
      }
      else if(actionCommand == "cp8")
      {
          result[0] = 6;
          result[1] = 8;
      }
      else if(actionCommand == "cp9")
      {
          result[0] = 6;
          result[1] = 9;
      }
      else if(actionCommand == "sp1")
      {
          result[0] = 4;
          result[1] = 1;
      }
      else if(actionCommand == "sp2")
      {
          result[0] = 4;
          result[1] = 2;
      }
      else if(actionCommand == "sp3")
      {
          result[0] = 4;
          result[1] = 3;
      }
      else if(actionCommand == "sp4")
      {
          result[0] = 4;
          result[1] = 4;
      }
      else if(actionCommand == "sp5")
      {
          result[0] = 4;
          result[1] = 5;
      }
      else if(actionCommand == "sp6")
      {
          result[0] = 4;
          result[1] = 6;
      }
      else if(actionCommand == "sp7")
      {
          result[0] = 4;
          result[1] = 7;
      }
      else if(actionCommand == "sp8")
      {
          result[0] = 4;
          result[1] = 8;
      }
      else //sp9
      {
          // Any command not matched above, not only "sp9", falls through to this branch and yields
          // {4, 9}.
          result[0] = 4;
          result[1] = 9;
      }

    return result;
  }

  /**
   * Table data source that reads the outer tableData and adjuster; rowCount is fixed from
   * tableData.length when constructed, so it must be created after adjust has replaced tableData.
   */
  private class AccessLoadModel extends TJCTableData
  {
    AccessLoadModel()
    {
        this.columnNames = adjuster.colNames;
      this.rowCount    = tableData.length;
      this.commonAdjuster = adjuster;
    }

      /**
    * Returns the number of rows in the table.
    *
    * @return the number of rows in the table
    */
      @Override
    public int getNumRows()
    {
      // data rows plus the two label rows
      return tableData.length + 2;
    }

    /**
    * Returns the value for the cell at <code>aRow</code> and
    * <code>aCol</code>.
    *
    * @param   aRow        the row whose value is to be queried
    * @param   aCol        the column whose value is to be queried
    */
    public Object getTableDataItem(int aRow, int aCol)
    {
        // Only the column is translated to the adjuster's column ID; the row index is passed
        // unchanged, so getCellData also receives the two label-row indexes.
        return adjuster.getCellData(aRow, adjuster.translateColumn(aCol));
    }
  }

  private GuiReportReq grr;
  /**
   * Null until handleResponse; after adjust it holds the adjuster's array, and data index i is
   * shown at table row i + 2.
   */
  private AccessLoad tableData[];
  private TJCTable table = new TJCTable();
  private ReportingDDI ddi;
  /**
   * Built from grr in the constructor; supplies column names, column translation, frozen counts,
   * the totals row and the range labels used across this class.
   */
  private AccessLoadAdjuster adjuster;
  private AccessLoadGrapher grapher;

  /**
   * Only sends the request here; the table itself is built later, when handleResponse is called
   * with the response.
   */
  public AccessLoadTable(GuiReportReq grr, ReportingDDI ddi)
  {
    super();

    this.grr = grr;
    this.ddi  = ddi;
    // Request data from the server.
    Request request = new GuiReportRequest(grr);
    GuiClient.doRequest(this , request);

    adjuster = new AccessLoadAdjuster(grr);
      grapher = new AccessLoadGrapher();
  }

  @Override
  public void handleResponse(short status, Response response)
  {
    setLayout(new BorderLayout());

    // Any status above 4 discards the response data, which then takes the no-data path below.
    if (status > 4)
      tableData    = null;
    else
        tableData    = (AccessLoad[])response.responseData;

    int rows = (tableData == null ? 0 : tableData.length);
    // With no rows only a message is added and jumpToChart is cleared, so no jump chart is
    // attempted on an empty report; none of the table setup below runs.
    if (rows == 0)
    {
      add(ReportingDDI.getNoDataMessage(grr),BorderLayout.CENTER);
      ddi.jumpToChart = false;
      return;
    }

    // adjust runs before the model is built and its array replaces tableData, so the model,
    // changeIcon, doubleClick and the grapher all index the adjusted order.
    adjuster.adjust((Object []) tableData, false);
       tableData = (AccessLoad[]) adjuster.getArray();


    // Create the table.
    table.mouseListener = this;

    // two label rows
    table.setFrozenLabelRows(2);

    // The model reads tableData.length at this point, so this must come after the replacement
    // above.
    table.setDataSource(new AccessLoadModel());
    table.setCellRenderer(MutableLong.class,
                          TableCellRenderers.space);
    table.setCellRenderer(MutableLongExt.class,
                          TableCellRenderers.number);
    table.setCellRenderer(Date.class,
                          TableCellRenderers.date);

    table.setCellRenderer(MutableInteger.class,
                          TableCellRenderers.number);

    table.setFrozenColumns(adjuster.frozenColumns);
    table.setFrozenRows(adjuster.frozenRows);
    table.setFrameBorderWidth(0);
    // turn off the Transpose function
    table.removeAction(3);

    // The icon number depends on reportType 35, and the flag is false for reportSubtypes 10 and 8.
    table.setRowIcon(grr.reportType == 35 ? 12 : 11,
                     grr.reportSubtype != 10 && grr.reportSubtype != 8);

    // Setting iconChanger to this makes the table ask changeIcon per row, so the totals row can
    // show the bar or pie icon instead of the normal one.
    if (adjuster.totalsRow != null && (grr.reportSubtype != 10 &&
                                       grr.reportSubtype != 8))
    {
      table.alternateRowIcon = grr.reportType == 35 ?
        IconFactory.getBarChartIcon() : IconFactory.getPieChartIcon();
        table.iconChanger = this;
    }

    // spCols flags each column whose cell spans into the next column; rows -1 and 0 get the same
    // spans so both header rows line up.
    boolean spCols[] = adjuster.getSpannedColumns(adjuster.colNames);
    setSpannedCells(-1, spCols);
    setSpannedCells(0, spCols);

    CellStyleModel style;
    // The shared style of cell (-1, 0) gets the multi-row label renderer that knows the spanned
    // columns.
    style = table.getCellStyle(-1,0);
    style.setCellRenderer(table.getMultiRowLabelRenderer(spCols));
    style.setHorizontalAlignment(SwingConstants.CENTER);
    style.setCellBorderSides(11);

    // A unique copy is taken so these settings do not change the shared style above; it is applied
    // to row 0 with column -998.
    style = table.getUniqueCellStyle(-1,0);
    style.setEditable(false);
    style.setTraversable(false);
    style.setCellBorderSides(9);
    table.setCellStyle(0,-998,style);

    // One border-less style is shared by column -1 of rows 0 and 1.
    CellStyleModel noBorderStyle = table.getUniqueCellStyle(0,0);
    noBorderStyle.setCellBorderSides(0);
    table.setCellStyle(0,-1,noBorderStyle);

    // Row 1 gets its own unique style with different border sides from row 0.
    style = table.getUniqueCellStyle(0,0);
    style.setCellBorderSides(13);
    table.setCellStyle(1,-998,style);
    table.setCellStyle(1,-1,noBorderStyle);

    noBorderStyle = null;

    setDurationRenderer();
    // When a totals row exists, the first data row (table row 2) is painted yellow.
    if(!(adjuster.totalsRow == null))
        table.setRowBackground(2,Color.yellow);

    ddi.addRowCount(adjuster);
    add(table);

    // Adjust spanned column widths for readability
    if (spCols.length > 0)
      setSpannedColWidths(spCols);

    // The flag is cleared before charting so the jump chart is shown only once.
    if (ddi.jumpToChart)
      {
        ddi.jumpToChart = false;
        showJumpChart();
      }
  }

  private void setSpannedCells(int row, boolean[] spCols)
  {
    // each spanned column covers itself and the column after it
    for (int c = 0; c < spCols.length; c++)
      if (spCols[c])
      {
        // The c++ inside the call makes the range cover c and c + 1 and also skips c + 1 in the
        // loop; for spCols {false, true, false, false} the range is (row, 1) to (row, 2) and the
        // loop resumes at 3.
        JCCellRange cr = new JCCellRange(row,c++,row,c);
        table.addSpannedRange(cr);
      }
  }

  private void setDurationRenderer()
  {
    // the duration column ID is offset by the frozen columns
    int booleanCol = 20 + adjuster.frozenColumns;
    // Scans every view column and styles each one whose translated ID equals 20 + frozenColumns,
    // for example ID 21 with one frozen column.
    for (int col = adjuster.colNames.length - 1; col >= 0; col--)
      if( adjuster.translateColumn(col) == booleanCol)
      {
        CellStyleModel cs = table.getUniqueCellStyle(2,col);
        cs.setCellRenderer(TableCellRenderers.duration);
        // Covers table rows 2 through tableData.length + 1, which are exactly the data rows,
        // leaving the two label rows alone.
        JCCellRange cr = new JCCellRange( 2, col, tableData.length + 1, col );
          table.setCellStyle(cr, cs);
      }
  }

  // Adjust spanned column widths for readability
  private void setSpannedColWidths(boolean[] spCols)
  {
    // Reference widths come from the first spanned column; without one there is nothing to widen.
    int firstI = -1;
    for (int sI = 0; sI < spCols.length; sI++) {
      if(spCols[sI]){
        firstI = sI;
        break;
      }
    }

    if(firstI<0)
      return;

    // For labels
    int labelW = getLabelWidth(-1, firstI);

    // For count
    int countW = getLabelWidth(1, firstI);

    // For capacity
    int capacityW = getLabelWidth(1,(firstI+1));


    // Each spanned pair needs room for the larger of labelW and its own row 0 label; each column
    // keeps at least its reference width, and any shortfall goes to the left column. Example:
    // labelW 120, row 0 label 90, widths 40 and 50 with references 30 and 45 give a sum of 90, so
    // the left column becomes 70 and the right one stays 50.
    for (int col = 0; col < spCols.length; col++)
      if (spCols[col])
      {
        // Label space
        int multilabelW = getLabelWidth(0, col);
        int neededW = (labelW>multilabelW)?labelW:multilabelW;
        // Total space
        int curCountW   = table.getColumnPixelWidth(col);
        curCountW = (curCountW < countW) ? countW : curCountW;
        int curCapacityW   = table.getColumnPixelWidth(col+1);
        curCapacityW = (curCapacityW < capacityW) ? capacityW : curCapacityW;
        int curW = curCountW + curCapacityW;

        // see if we have enough space
        if (neededW > (curW))
        {
          int extra = neededW - curW;
          curCountW += extra;
        }
        table.setPixelWidth(col,curCountW);
        table.setPixelWidth(col+1,curCapacityW);
      }

  }


  /**
   * Get the pixel width needed for a cell's label, including the
   * border and margin insets.
   */
  private int getLabelWidth(int row, int col)
  {
    // Row -1 measures reportTypeLabel instead of cell data; other rows cast the cell data to
    // String, so a non-String value there throws ClassCastException.
    String s = null;

    if (row == -1) {
        s = adjuster.reportTypeLabel;
    } else {
        int columnID = adjuster.translateColumn(col);
        s        = (String) adjuster.getCellData(row, columnID);
    }

    CellStyleModel cellStyle  = table.getCellStyle(row, col);

    JCTableCellInfo cellInfo  = new JCTableCellInfo();
    cellInfo.initialize(table, s, row, col, cellStyle);

    // The cell's renderer must be a JCLabelCellRenderer or this cast throws.
    JCLabelCellRenderer renderer =
        (JCLabelCellRenderer) cellStyle.getCellRenderer();

    // Width is the renderer component's preferred width plus the left and right border insets and
    // the left and right margin insets.
    Component rendererComponent = renderer.getRendererComponent(cellInfo, s, false);

    int pixelWidth = (int) rendererComponent.getPreferredSize().getWidth();

    Insets insets = cellInfo.getBorderInsets();

    pixelWidth += insets.left + insets.right;

    insets =  cellInfo.getMarginInsets();

    pixelWidth +=  insets.left + insets.right;

    return pixelWidth;


  }

  @Override
public boolean changeIcon(int row)
  {
    // Converts the table row to a data index by subtracting 2; the comparison is by reference, so
    // only the adjuster's own totals object switches icons.
    return tableData[row - 2] == adjuster.totalsRow;
  }

  @Override
  public TJCTableMouseInterface getShowsPopup()
  {
      // reportSubtype 28 returns null instead of this object.
      if (grr.reportSubtype == 28)
      return null;
    else
      return this;
  }

  @Override
  public boolean select(int row, int col)
  {
    // Clicks on the two label rows sort by the clicked column: direction 1 only when that column
    // is already sorted with direction 0, otherwise 0, so repeated clicks alternate.
    if (row  < 2 && col >= 0)
      {
        // clicking a label row sorts by that column, toggling the direction
        int order = 0;
        if (table.getSortColumn() == col &&  table.getSortDirection() ==  0)
            order = 1;
        table.sortByColumn(col, order);
      }
    // Returns true only for data rows, which start at table row 2.
    return row >= 2;
  }

  @Override
public void doubleClick(int dataRow, int col)
  {
      // Rows below frozenRows and reportSubtypes 10 and 8 are ignored.
      if (dataRow < adjuster.frozenRows  ||
          grr.reportSubtype == 10  ||
          grr.reportSubtype == 8)
      return;

    // dataRow counts the two label rows, so dataRow - 2 indexes tableData; the new request comes
    // from grr exploded on that row's alID1.
    GuiReportReq newGrr = grr.explode(tableData[dataRow - 2].alID1);
    ddi.addReport(grr, newGrr, grapher.getRowName(tableData, dataRow - 2, adjuster,grr));
  }

  @Override
public void showPopup(int dataRow, int col, Component comp, int x, int y)
  {
    int rows[] = table.getSelectedDataRows();
    // The four chart items need rows in the report (whole-table items) or a selection
    // (selected-row items).
    boolean enableTable  = tableData != null && tableData.length > 0;
    boolean enableTotals = rows != null && rows.length > 0;
    boolean enableHistory = enableTotals;
      // History menus are disabled when the only selected row lies within the frozen rows.
      if (enableTable && enableTotals && rows.length == 1 && rows[0] < adjuster.frozenRows)
      enableHistory = false;

    JPopupMenu popup = new JPopupMenu();
   JMenuItem item = popup.add(MessageLog.getMessageNoID("STG1269T"));
   item.setEnabled(enableTotals);
   item.setActionCommand("STG1269T");
   item.addActionListener(this);
   item = popup.add(MessageLog.getMessageNoID("STG1268T"));
   item.setEnabled(enableTotals);
   item.setActionCommand("STG1268T");
   item.addActionListener(this);
   popup.addSeparator();

    item = popup.add(MessageLog.getMessageNoID("STG1271T"));
   item.setEnabled(enableTable);
   item.setActionCommand("STG1271T");
   item.addActionListener(this);
   item = popup.add(MessageLog.getMessageNoID("STG1270T"));
   item.setEnabled(enableTable);
   item.setActionCommand("STG1270T");
   item.addActionListener(this);
   popup.addSeparator();

    // Four submenus each hold nine items labelled RANGE_LABEL[0] to [8], with commands prefix plus
    // 1 to 9 (prefixes c, cp, s, sp) that getGraphID decodes; RANGE_LABEL needs at least nine
    // entries.
    JMenu menu;
    menu = new JMenu(MessageLog.getMessageNoID("STG5116L"));
    menu.setEnabled(enableHistory);
    popup.add(menu);
    item = menu.add(adjuster.RANGE_LABEL[0]);
   item.setActionCommand("c1");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[1]);
   item.setActionCommand("c2");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[2]);
   item.setActionCommand("c3");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[3]);
   item.setActionCommand("c4");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[4]);
   item.setActionCommand("c5");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[5]);
   item.setActionCommand("c6");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[6]);
   item.setActionCommand("c7");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[7]);
   item.setActionCommand("c8");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[8]);
   item.setActionCommand("c9");
   item.setEnabled(enableHistory);
   item.addActionListener(this);

    menu = new JMenu(MessageLog.getMessageNoID("STG5117L"));
    menu.setEnabled(enableHistory);
    popup.add(menu);
    item = menu.add(adjuster.RANGE_LABEL[0]);
   item.setActionCommand("cp1");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[1]);
   item.setActionCommand("cp2");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[2]);
   item.setActionCommand("cp3");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[3]);
   item.setActionCommand("cp4");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[4]);
   item.setActionCommand("cp5");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[5]);
   item.setActionCommand("cp6");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[6]);
   item.setActionCommand("cp7");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[7]);
   item.setActionCommand("cp8");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[8]);
   item.setActionCommand("cp9");
   item.setEnabled(enableHistory);
   item.addActionListener(this);

    menu = new JMenu(MessageLog.getMessageNoID("STG5118L"));
    menu.setEnabled(enableHistory);
    popup.add(menu);
    item = menu.add(adjuster.RANGE_LABEL[0]);
   item.setActionCommand("s1");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[1]);
   item.setActionCommand("s2");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[2]);
   item.setActionCommand("s3");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[3]);
   item.setActionCommand("s4");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[4]);
   item.setActionCommand("s5");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[5]);
   item.setActionCommand("s6");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[6]);
   item.setActionCommand("s7");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[7]);
   item.setActionCommand("s8");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[8]);
   item.setActionCommand("s9");
   item.setEnabled(enableHistory);
   item.addActionListener(this);

    menu = new JMenu(MessageLog.getMessageNoID("STG5119L"));
    menu.setEnabled(enableHistory);
    popup.add(menu);
    item = menu.add(adjuster.RANGE_LABEL[0]);
   item.setActionCommand("sp1");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[1]);
   item.setActionCommand("sp2");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[2]);
   item.setActionCommand("sp3");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[3]);
   item.setActionCommand("sp4");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[4]);
   item.setActionCommand("sp5");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[5]);
   item.setActionCommand("sp6");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[6]);
   item.setActionCommand("sp7");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[7]);
   item.setActionCommand("sp8");
   item.setEnabled(enableHistory);
   item.addActionListener(this);
    item = menu.add(adjuster.RANGE_LABEL[8]);
   item.setActionCommand("sp9");
   item.setEnabled(enableHistory);
   item.addActionListener(this);



    popup.show(comp, x, y);
    popup.requestFocus();
  }

  @Override
public void selectionChanged(boolean remove)
  {
  }

  @Override
public void showDefaultChart(int row)
  {
    // The row is passed to the grapher as given, with no label-row offset applied.
    int rows[] = new int[1];
    rows[0] = row;
    // Uses the same command and subtype (101) as the "STG1269T" menu item.
    grapher.actionCommand = "STG1269T";
    int id[] = getGraphID(grapher.actionCommand) ;
    grr.chartSubtype = (byte) id[0];

    grapher.createChart(grr, tableData, rows, adjuster, ddi, null);
  }

  @Override
public void actionPerformed(ActionEvent ae)
  {
    int rows[];
    // The command is stored on the grapher before either branch below calls it.
    grapher.actionCommand = ae.getActionCommand();

    if (grapher.actionCommand == "STG1270T" || grapher.actionCommand == "STG1271T")
      {
        // chart every data row, in the current view order
        rows = new int[tableData.length];
        // Walks table rows length + 1 down to 2 and stores each one's data row, so the rows follow
        // the current view order; with 3 rows, i = 4, 3, 2 fills rows[2], rows[1] and rows[0].
        for (int i = rows.length + 2 - 1; i >= 2; i--)
          rows[i - 2] = table.getDataRow(i);
      }
    else
     rows = table.getSelectedDataRows();

        if (grapher.actionCommand == "STG1270T" ||
            grapher.actionCommand == "STG1268T" ||
            grapher.actionCommand == "STG1271T" ||
            grapher.actionCommand == "STG1269T" )
            {
                int id[] = getGraphID(grapher.actionCommand);
                // chartSubtype is written on the shared grr, so it stays set for later use of grr.
                grr.chartSubtype = (byte) id[0];
                grapher.createChart(grr, tableData, rows, adjuster, ddi, null);
            }

      else
      {
          // Every other command, that is each history item, builds a new request through the
          // grapher and opens it through ddi under the SpaceHistChart class name.
          GuiReportReq newGrr = grapher.createHistory(grr, tableData, rows, adjuster);
          ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart", newGrr, MessageLog.getMessageNoID("STG1279T"),
                     grapher.getChartType(newGrr, adjuster), this);
    }

  }

  /**
   * Creates an empty table; the arguments are not used.
   */
  public AccessLoadTable(String first, String second, String third, String fourth)
  {
      // No request is sent, and every field except table stays null.
      super();
  }

  public void showJumpChart()
  {
      // Charts all data rows in view order, as the "STG1271T" menu item does, using subtype 103;
      // handleResponse calls this only after tableData has been filled.
      int rows[] = new int[tableData.length];
        for (int i = rows.length + 2 - 1; i >= 2; i--)
          rows[i - 2] = table.getDataRow(i);
        grapher.actionCommand = "STG1271T";
        int id[] = getGraphID(grapher.actionCommand) ;
        grr.chartSubtype = (byte) id[0];
        grapher.createChart(grr, tableData, rows, adjuster, ddi, null);

  }

}
