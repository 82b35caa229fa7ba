/*
 * Shows a server-generated user-space report as a sortable table with chart and drill-down
 * actions. The constructor sends the report request, and each reply comes back through
 * handleResponse. The first reply builds the table through initTable, or a history component for
 * subtype 28. Later partitions go to appendToTable. The data array, adjuster and grapher are
 * shared by the table model, the row-icon callback and the inner selectListener, which turns
 * clicks and popup commands into sorts, charts, history charts or new drill-down reports using the
 * numbers from getGraphID.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellRange;
import com.syrerio.itsrm.TStorm.common.UserSpaceAdjuster;
import com.syrerio.itsrm.TStorm.common.UserSpaceGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserSpace;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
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

public class UserSpaceTable extends JPanel
  implements GuiRequestor , AskForRowIconInterface , DisplaysChartPopupInterface,
  HistoryChoiceInterface
{
  private TJCTable table =  new TJCTable();
  /**
   * Message IDs that MessageLog formats with one argument (grapher.BY_TYPE or a button label) to
   * build the chart menu and button text.
   */
  private static final String CHART_SEL = "STG1272T";
  private static final String CHART_ALL = "STG1273T";
  private GuiReportReq grr ;
  private ReportingDDI ddi;
  /**
   * Report rows after adjustment; data[i] is shown at table row i + 2, because two frozen label
   * rows come first, hence the repeated "row - 2" indexing.
   */
  private RespUserSpace[] data;
  private UserSpaceModel tableModel;
  private CellStyleModel thresholdCellStyle ;
  private CellStyleModel percentCellStyle ;
  private JCCellRange thresholdCellRange ;
  private JCCellRange percentCellRange ;
  private UserSpaceAdjuster adjuster;
  private UserSpaceGrapher grapher;
  /**
   * Set only for quota reports (subtype 16); a negative value means the adjuster does not display
   * that column, and its style is then skipped.
   */
  private int thresholdCol ;
  private int percentCol ;
  /**
   * Built at field initialisation, before the constructor body runs, so it exists for initTable,
   * getShowsPopup and showJumpChart.
   */
  private TJCTableMouseInterface myMouseListener = new selectListener();


  public UserSpaceTable (GuiReportReq grr, ReportingDDI ddi)
  {

    this.grr = grr ;
    this.ddi = ddi ;

    // The request names this panel as requestor, so the server's reply arrives later through
    // handleResponse.
    Request request  = new GuiReportRequest (grr);
    GuiClient.doRequest (this, request);

    setLayout (new BorderLayout());
    adjuster = new UserSpaceAdjuster (grr);

    grapher = new UserSpaceGrapher();
    grapher.setBy (grr);

  }

  public void handleResponse (short type, Response response)
  {

      // Only response types up to 4 carry a PartitionedReport; for other types the partition stays
      // null.
      PartitionedReport partition = null;
      if (type <= 4) {
        partition = (PartitionedReport ) response.responseData;
      }

      // A null data array means no table has been built yet, so this reply starts the display
      // instead of extending it.
      if (data == null) {

        if (grr.reportSubtype == 28) {
          add (UserSpaceHistTable. getJComponent (grr, response), BorderLayout.CENTER);
        }
        else {
          initTable (partition);
        }
      }
      else
      if (partition != null && partition.prData != null) {
          appendToTable  (partition);
      }

  }


  private void initTable (PartitionedReport partition)
  {

    if (partition != null) data = (RespUserSpace[] )partition.prData ;
    int cnt ;

    if (data != null) {
      cnt = data.length;
    }
    else {
      cnt = 0;
    }

    // An empty first partition shows the no-data message and clears jumpToChart, so no chart is
    // opened for an empty report.
    if (cnt == 0) {
      add (ReportingDDI.getNoDataMessage (grr), BorderLayout.CENTER);
      ddi.jumpToChart = false;
    }
    else {

      // From here on the adjuster's array replaces the raw rows, and the model, changeIcon and the
      // listener all index that array.
      adjuster.adjust (data, false);
      data  =  (RespUserSpace[]) adjuster.getArray();
      grr.partitionToken = partition.prID;

      tableModel = new UserSpaceModel (table, partition);
      table.setDataSource (tableModel);
      table.mouseListener = myMouseListener;
      table.setCellRenderer (MutableLong.class, TableCellRenderers.space);
      table.setCellRenderer (MutableInteger.class, TableCellRenderers.number);

      // For quota reports, the threshold column is the last header column and the percent column
      // is the one before it; each gets its own renderer, starting from the first data row (row
      // 2).
      if (grr.reportSubtype == 16  ) {
        // init special cell styles for quota reports
        thresholdCol = adjuster.getColumnPosition (adjuster.headerCols -1);
        if (thresholdCol >= 0) {
          thresholdCellStyle = table.getUniqueCellStyle (2, thresholdCol);
          thresholdCellStyle.setCellRenderer (TableCellRenderers.spaceInt);
        }
        percentCol = adjuster.getColumnPosition (adjuster.headerCols -2);
        if (percentCol >= 0) {
          percentCellStyle = table.getUniqueCellStyle (2, percentCol);
          percentCellStyle.setCellRenderer (TableCellRenderers.percent);
        }

        setQuotaCellStyles ();
      }

      table.setFrozenColumns (adjuster.frozenColumns);
      table.setRowIcon (12, true);
      // More than two frozen rows means a data row is frozen below the labels; that first data row
      // is given a yellow background.
      if (adjuster.frozenRows >2) table.setRowBackground (2, Color.yellow);
      table.alternateRowIcon = IconFactory.getBarChartIcon ();
      // The table asks changeIcon for each row whether to show alternateRowIcon instead of the
      // normal row icon.
      table.iconChanger =this;

      table.setFrozenLabelRows (2);
      table.setFrozenRows (adjuster.frozenRows);

      table.setFrameBorderWidth(0);
      table.removeAction (3);

      // For each flagged column, both label rows (-1 and 0) span columns i and i + 1; for example,
      // spannedColumns[3] merges the label cells of columns 3 and 4.
      boolean[] spannedColumns = adjuster.getSpannedColumns (adjuster.colNames);
      for (int i = 0; i < spannedColumns.length; i++) {
        if (spannedColumns[i]) {
          table.addSpannedRange(new JCCellRange(-1, i,
            -1, i + 1));
          table.addSpannedRange(new JCCellRange(0, i,
            0, i + 1));
        }
      }
      CellStyleModel style = table.getCellStyle (-1, 0);
      style.setCellRenderer (table.getMultiRowLabelRenderer(spannedColumns));
      style.setHorizontalAlignment (0);
      style.setCellBorderSides(11);

      // A separate style instance, made non-editable and non-traversable, is applied to row 0, and
      // one taken from row 0 is applied to row 1, each with its own border sides.
      style = table.getUniqueCellStyle (-1, 0);
      style.setEditable(false);
      style.setTraversable(false);
      style.setCellBorderSides(9);
      table.setCellStyle(0, -998, style);
      style = table.getUniqueCellStyle (0, 0);
      style.setCellBorderSides(13);
      table.setCellStyle(1, -998, style);

      ddi.addRowCount (adjuster);

      add (table, BorderLayout.CENTER);

      // The jump request is consumed once, so only the first successful table build opens the
      // chart automatically.
      if (ddi.jumpToChart) {
        ddi.jumpToChart =false;
        showJumpChart ();
      }
    }

  }

  /**
   * Covers table rows 2 through data.length + 1; with 10 rows, that is rows 2 to 11. The ranges
   * are reused and reshaped so that after an append they stretch over the grown row count.
   */
  private void setQuotaCellStyles ()
  {

    if (thresholdCol >= 0) {
      if (thresholdCellRange == null) {
        thresholdCellRange = new  JCCellRange (2, thresholdCol,
          data.length + 2 -1, thresholdCol);
      }
      else {
        thresholdCellRange.reshape (2, thresholdCol,
           data.length + 2 -1, thresholdCol);
      }
      table.setCellStyle (thresholdCellRange,  thresholdCellStyle);
    }

    if (percentCol >= 0) {
      if (percentCellRange == null) {
        percentCellRange = new  JCCellRange (2, percentCol,
          data.length + 2 -1, percentCol);
      }
      else {
        percentCellRange.reshape (2, percentCol,
           data.length + 2 -1, percentCol);
      }
      table.setCellStyle (percentCellRange,  percentCellStyle);
    }

  }

  /**
   * Extends the table with a later partition; it must run after initTable has created tableModel
   * and a non-null data array.
   */
  private void appendToTable (PartitionedReport partition)
  {

     adjuster.adjust ((RespUserSpace[])partition.prData, false);

     RespUserSpace[] currArray = data;
     // data is replaced by an array of the combined length before appendRows, which receives the
     // old rows; for example, 50 old plus 25 new gives 75, and the quota ranges then reach row 76.
     data = new RespUserSpace[currArray.length +  ((RespUserSpace[])partition.prData).length];

     tableModel.appendRows (data, currArray, partition, adjuster);
     ddi.addRowCount (adjuster);
     if (grr.reportSubtype == 16 ) setQuotaCellStyles ();

  }


  /* (non-Javadoc)
   * @see com.syrerio.itsrm.gui.AskForRowIconInterface#changeIcon(int)
   */
  public boolean changeIcon (int dataRow)
  {

    // dataRow is a table row, so 2 is subtracted; the test compares object identity with the
    // adjuster's totals row, not equality.
    if (data[dataRow - 2] == adjuster.totalsRow) {
      return true;
    }
    else return false;

  }

  /**
   * Table model whose row count is the data length plus the two label rows, computed once at
   * construction; cell values come from the adjuster, not from data directly.
   */
  private class UserSpaceModel extends TJCPartitionedTableData
  {

    public UserSpaceModel (TJCTable table, PartitionedReport partition)
    {

      super (partition, table, UserSpaceTable.this, UserSpaceTable.this);

      columnNames = adjuster.colNames;
      rowCount = data.length + 2;
      commonAdjuster = adjuster;

    }

    public Object getTableDataItem (int rowIndex, int columnIndex)
    {

      // The display column is first mapped through translateColumn, because the adjuster's column
      // layout can differ from the order on screen.
      return adjuster.getCellData (rowIndex, adjuster.translateColumn(columnIndex));

    }

  } // end of UserSpaceModel

  public TJCTableMouseInterface getShowsPopup ()
  {

    // The history view (subtype 28) uses its own component, so it offers no popup listener.
    if (grr.reportSubtype == 28 ) return null;
    else return myMouseListener;

  }


  /**
   * Simulates choosing the "all rows" chart entry, using the same command that showPopup would
   * give for a user or resource report, and runs it through the listener's actionPerformed.
   */
  public void showJumpChart ()
  {

    ActionEvent e = new ActionEvent (this, 777, (grr.reportType == 19 ||
      grr.reportType == 20 )?  "AllUserSpace": "AllResourceSpace");
    ActionListener listener = (ActionListener)myMouseListener;
    listener.actionPerformed (e);

  }


  public class selectListener extends TJCTableMouseAdapter implements ActionListener

  {
    private int[] rows;

    /**
     * Clicking a label row sorts by that column: descending (1) only if it is already the sort
     * column in direction 0, otherwise direction 0. The result is true only for data rows.
     */
    public boolean select (int row, int column)
    {
      // clicking a header row sorts by that column, toggling the direction
      if (row < 2 && column >=0 ) {
        int order = 0;
        if (table.getSortColumn() == column && table.getSortDirection() == 0) order = 1;
        table.sortByColumn (column, order);
      }

      return (row >= 2);

    }

    public void doubleClick (int row, int column)
    {

      // Frozen rows (labels and any frozen data row) and the history view do not drill down.
      if ( row < adjuster.frozenRows || grr.reportSubtype == 28 ) return;

      GuiReportReq newGrr = grr.explode (data[row - 2].id);
      newGrr.selectedUsers = new int[]{data[row - 2].userID};
      String title ;

      // Subtype 10, and quota rows of quotaType 3, open a history report (subtype 28) for the
      // row's resource. The statistic comes from grr.profile for subtype 10 and from the row's
      // quotaStatisticID for quota rows.
      if (grr.reportSubtype == 10 ||
        (grr.reportSubtype == 16 &&
         data[row - 2].quotaType == 3)) {
        // drilldown to history
        newGrr.reportSubtype = 28;
        grr.histType = 0;
        newGrr.idSubtype = -1;
        newGrr.selectedResources = new int[]{data[row - 2].id};
        newGrr.selectedStatIDs = new int[1];
        if (grr.reportSubtype ==  10 ) {
          newGrr.selectedStatIDs[0] = grr.profile;
        }
        else {
          newGrr.selectedStatIDs[0] = data[row - 2].quotaStatisticID;
        }
        String[] names = new String[]{data[row - 2].userName,
                                      data[row - 2].creator,
                                      (data[row - 2]).getName()};
        newGrr.dataObject = names;
        title = MessageLog.getMessageNoID ("STG1295T", new Object[]{data[row - 2].userName,
                                                                    data[row - 2].creator,
                                                                    (data[row - 2]).getName()});
      }
      else
      if (grr.reportSubtype == 16) {
            newGrr.profile = data[row - 2].quotaStatisticID;
            newGrr.selectedResources = new int[]{data[row - 2].quotaID};

            title = MessageLog.getMessageNoID ("STG1296T", new Object[]{data[row - 2].userName,
                                 Util.getDotName (data[row - 2].quotaCreator, ((data[row - 2]).quotaName))});
      }
      else
      if (grr.reportSubtype ==  82) {
            title = MessageLog.getMessageNoID ("STG1297T", new Object[]{data[row - 2].userName,
                                 data[row - 2].getName ()});
      }
      else {
            title = MessageLog.getMessageNoID ("STG1297T", new Object[]{data[row - 2].userName,
                                 Util.getDotName (data[row - 2].creator, ((data[row - 2]).getName()))});
      }

      ddi.addReport (grr, newGrr, title);

    }

    /**
     * Single-selection entries are enabled only while rows are selected, and "all" entries only
     * when data has rows. Each action command is a literal that getGraphID later matches.
     */
    public void showPopup (int row, int column, Component c, int x, int y)
    {

      boolean rowSelected = table.rowsSelected ();
      boolean enableAll = (data != null && data.length > 0);

      JPopupMenu menu = new JPopupMenu ();
      JMenuItem mi = menu.add (MessageLog.getMessageNoID ("STG1269T"));
      mi.setActionCommand ("STG1269T");
      mi.setEnabled (rowSelected);
      mi.addActionListener (this);

      mi = menu.add (MessageLog.getMessageNoID ("STG1268T"));
      mi.setActionCommand ("STG1268T");
      mi.setEnabled (rowSelected);
      mi.addActionListener (this);

      mi = menu.add (MessageLog.getMessageNoID (CHART_SEL, grapher.BY_TYPE));
      if (grr.reportType == 19 ||
          grr.reportType == 20) {
        mi.setActionCommand ("SelectedUserSpace");
      }
      else {
        mi.setActionCommand ("SelectedResourceSpace");
      }
      mi.setEnabled (rowSelected);
      mi.addActionListener (this);

      menu.addSeparator ();
      mi = menu.add (MessageLog.getMessageNoID ("STG1277T"));
      mi.setActionCommand ("STG1277T");
      mi.setEnabled (rowSelected);
      mi.addActionListener (this);

      mi = menu.add (MessageLog.getMessageNoID ("STG1290T"));
      mi.setActionCommand ("STG1290T");
      mi.setEnabled (rowSelected);
      mi.addActionListener (this);

      menu.addSeparator ();

      mi = menu.add (MessageLog.getMessageNoID ("STG1271T"));
      mi.setEnabled (enableAll);
      mi.setActionCommand ("STG1271T");
      mi.addActionListener (this);

      mi = menu.add (MessageLog.getMessageNoID ("STG1270T"));
      mi.setEnabled (enableAll);
      mi.setActionCommand ("STG1270T");
      mi.addActionListener (this);

      mi = menu.add (MessageLog.getMessageNoID (CHART_ALL, grapher.BY_TYPE));

      mi.setEnabled (enableAll);
      if (grr.reportType == 19 ||
          grr.reportType == 20) {
        mi.setActionCommand ("AllUserSpace");
      }
      else {
        mi.setActionCommand ("AllResourceSpace");
      }
      mi.addActionListener (this);

      menu.show (c, x, y);
      menu.requestFocus();

    }

    /**
     * Charts one row as if the first popup entry were chosen, so the chart subtype becomes 101.
     */
    public void showDefaultChart (int row)
    {

      rows = new int [1];
      rows [0] = row;
      grapher.setState ("STG1269T");

      int[]ix = getGraphID ("STG1269T");
      grr.chartSubtype = (byte)ix[0];
      grapher.createChart (grr, data, rows, adjuster, ddi, null);

    }

    public void actionPerformed (ActionEvent e)
    {
      final String actionCommand = e.getActionCommand();
      final GuiReportReq newGrr;

      // setState sets grapher.all; in that case every data row is charted in current display
      // order, because getDataRow maps each table position (i + 2) to its data row after sorting.
      grapher.setState (actionCommand);

      if (grapher.all) {
        rows = new int[data.length];
        for (int i = 0; i < data.length; i++) {
          rows[i] = table.getDataRow(i + 2);
        }
      }
      else {
         rows = table.getSelectedDataRows ();
      }
      if (rows == null || rows.length <= 0 ) return;

      // Commands are compared by reference; this works because they are the same interned literals
      // that showPopup set. The two history commands open a SpaceHistChart, and all other commands
      // produce a chart.
      if (actionCommand == "STG1277T" || actionCommand == "STG1290T") {
        newGrr = grapher.createHistory (grr, data, rows, actionCommand, adjuster);
        int[]ix = getGraphID (actionCommand);
        newGrr.histSubtype = (byte)ix[0];
        // getGraphID never sets the second slot, so histSubtypeRange is always 0 here.
        newGrr.histSubtypeRange = (short)(byte)ix[1];
        ddi.addObject (grr,"com.syrerio.itsrm.TStorm.gui.SpaceHistChart", newGrr,
          MessageLog.getMessageNoID ("STG1279T"), MessageLog.getMessageNoID ( newGrr.historyTitle), UserSpaceTable.this);

      }
      else {
        int[]ix = getGraphID (actionCommand);
        grr.chartSubtype = (byte)ix[0];
        grapher.createChart (grr, data, rows, adjuster, ddi, null);

      }

    }

  }

  // Empty constructor; initializes nothing.
  public UserSpaceTable (String first, String second, String third, String fourth)
  {
  }

  /**
   * Returns parallel arrays (label IDs, types and values) that are the same for every report type
   * and subtype.
   */
  public Object[] getChoices(int reportType, int reportSubtype) {

   String[] labels = {"STG7532L", "STG7544L" };
    byte[] types = {1, 2};
    byte[] values = {3, 0};
    return new Object[]{labels, types, values};
   }

/**
 * Returns two parallel arrays. The third button's type is 103 for user reports (types 19 and 20)
 * and 104 otherwise, and its label wraps btn2 in the CHART_SEL message.
 */
public Object[] getCharts(int reportType, int reportSubtype) {

   String[] labels =
     {
       "STG7540L", "STG7542L", null};
   byte[] types = {101, 102, 0};
   String btn2 = null;
   if (reportType ==  19 ||
       reportType ==  20)   {
     types [2] = 103;
     btn2 =  MessageLog.getMessageNoID (GuiReportReq.subtypeTreeLabels [reportSubtype][0]);
   }
   else {
     types [2] = 104;
     // In this branch reportType can never be 19, so only type 24 selects STG1275T.
     if (reportType ==  19 ||
         reportType ==  24)  {
       btn2 =  MessageLog.getMessageNoID ("STG1275T");
     }
     else {
       btn2 =  MessageLog.getMessageNoID ("STG1292T");
     }
   }

   labels[2] = MessageLog.getMessageNoID (CHART_SEL, btn2);
   return new Object[]{labels, types} ;

}

/**
 * Maps an action command to a chart or history subtype in reply[0]; any unlisted command,
 * including "AllResourceSpace", yields 108. reply[1] is always 0.
 */
public int[] getGraphID(String selectedCommand) {

  int[] reply = new int[2];

  if (selectedCommand == "STG1269T")  {
    reply[0] =  101;
  }
  else
  if (selectedCommand == "STG1268T")  {
    reply[0] =  102;
  }
  else
  if (selectedCommand == "SelectedUserSpace")  {
    reply[0] =  103;
  }
  else
  if (selectedCommand ==  "SelectedResourceSpace")  {
    reply[0] =  104;
  }
  else
  if (selectedCommand == "STG1277T")  {
    reply[0] =  3;
  }
  else
  if (selectedCommand == "STG1290T")  {
    reply[0] =  0;
  }
  else
  if (selectedCommand == "STG1271T")  {
    reply[0] =  105;
  }
  else
  if (selectedCommand == "STG1270T")  {
    reply[0] =  106;
  }
  else
  if (selectedCommand == "AllUserSpace")  {
    reply[0] =  107;
  }
  else   {
    reply[0] =  108;
  }

  return reply;

 }

}
