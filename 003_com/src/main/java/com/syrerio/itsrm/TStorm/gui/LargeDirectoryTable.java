/*
 * Shows a partitioned large-directory report as a sortable table and opens charts and detail views
 * from it. The constructor sends a report request, and handleResponse takes each reply: the first
 * usable partition builds the table, and later partitions are appended. The adjuster turns the raw
 * directory records into heading rows, columns and cell values, and the table model reads from it.
 * Heading clicks sort the table, a double-click opens one directory's detail view, and the popup
 * menu or the jump flag sends the directory array, the chosen data rows and a chart subtype to the
 * grapher. dirArray, adjuster and grr are state shared by all of these paths.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellRange;
import com.syrerio.itsrm.TStorm.common.LargeDirectoryAdjuster;
import com.syrerio.itsrm.TStorm.common.LargeDirectoryGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespDirectory;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class LargeDirectoryTable extends JPanel implements ActionListener,
                                                           DisplaysChartPopupInterface, GuiRequestor,
                                                           TJCTableMouseInterface, HistoryChoiceInterface
{
   TJCTable table = new TJCTable();
   /**
    * All directories received so far. It stays null after an empty first reply, so the next reply
    * goes through initTable again rather than being appended.
    */
   RespDirectory[] dirArray;
   /**
    * Data-row indices handed to the grapher. They are rebuilt before each chart is drawn.
    */
   int[] selectedRows;
   GuiReportReq grr;
   ReportingDDI ddi;
   private DirModel tableModel;
   LargeDirectoryAdjuster adjuster;
   LargeDirectoryGrapher grapher;

    public LargeDirectoryTable(GuiReportReq pgrr, ReportingDDI pddi)
    {
        super();
        grr = pgrr;
        ddi = pddi;
        Request request = new GuiReportRequest(grr);
        // The reply comes back through handleResponse, because this panel is the GuiRequestor
        // passed here.
        GuiClient.doRequest(this, request);
        adjuster = new LargeDirectoryAdjuster(grr);
        grapher = new LargeDirectoryGrapher();
        setLayout(new BorderLayout());
    }

    public void handleResponse(short reqStatus, Response reply)
    {
        PartitionedReport partition = null;
        // Only a status of 4 or less carries data. A higher status leaves partition null, so a
        // failed first reply ends in the no-data message.
        if (reqStatus <= 4)
            partition = (PartitionedReport) reply.responseData;
        // A partition that arrives after the table exists is appended only when it holds records.
        // A null or empty one is ignored.
        if (dirArray == null)
            initTable(partition);
        else if (partition != null && partition.prData != null)
            appendToTable(partition);
    }

    private void initTable(PartitionedReport pPartition)
    {
        if (pPartition != null)
            dirArray = (RespDirectory[]) pPartition.prData;
        int count;
        if (dirArray != null)
            count = dirArray.length;
        else
            count = 0;
        // With zero records, dirArray is set back to null, a message is shown instead of the
        // table, and jumpToChart is cleared so that no chart is drawn for an empty report.
        if (count == 0)
        {
	    dirArray = null;
	    add(ddi.getNoDataMessage(grr), BorderLayout.CENTER);
	    ddi.jumpToChart = false;
	    return;
        }
        // This must run before DirModel is built, because the model reads row1Array, row1Headings
        // and the cell data from the adjuster.
        adjuster.adjust(dirArray, false);
        grr.partitionToken = pPartition.prID;
        tableModel = new DirModel(table, pPartition);
        table.setDataSource(tableModel);
        table.setFrozenColumns(adjuster.frozenColumns);
        table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
        table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
        table.setRowIcon(11, true);
        table.mouseListener = this;
        table.setFrozenRows(adjuster.row1Headings);
        table.setFrameBorderWidth(0);// remove the row/column lines and allow custom border sides for cells
        table.removeAction(3); // cannot clear report table
        // Each flagged column's heading is joined with the column to its right, in both the
        // column-header row (-1) and row 0.
        boolean[] spannedColumns = adjuster.getSpannedColumns(adjuster.row1Array);
        setSpannedCells(-1, spannedColumns);
        setSpannedCells(0, spannedColumns);
        // Style for the heading cells, drawn with the multi-row label renderer
        CellStyleModel style = table.getCellStyle(-1, 0);
        style.setCellRenderer(table.getMultiRowLabelRenderer(spannedColumns));
        style.setHorizontalAlignment(JLabel.CENTER);
        style.setCellBorderSides(11);
        // Border sides for row 0
        style = table.getUniqueCellStyle(-1, 0);
        style.setEditable(false);
        style.setTraversable(false);
        style.setCellBorderSides(9);
        table.setCellStyle(0, -998, style);
        CellStyleModel noBorderStyle = table.getUniqueCellStyle(0, 0);
        noBorderStyle.setCellBorderSides(0);
        table.setCellStyle(0, -1, noBorderStyle);
        // Border sides for row 1
        style = table.getUniqueCellStyle(0, 0);
        style.setCellBorderSides(13);
        table.setCellStyle(1, -998, style);
        table.setCellStyle(1, -1, noBorderStyle);
        noBorderStyle = null;
        ddi.addRowCount(adjuster);
        add(table, BorderLayout.CENTER);
        // The flag is cleared before charting, so the forecast chart opens only once.
        if (ddi.jumpToChart)
        {
            ddi.jumpToChart = false;
            showJumpChart();
        }
    }

    /**
     * The row count is the data rows plus the heading rows. Each cell is fetched from the adjuster
     * after its column index has been translated.
     */
    private class DirModel extends TJCPartitionedTableData
    {
        public DirModel(TJCTable tbl, PartitionedReport part)
        {
            super(part, tbl, LargeDirectoryTable.this, LargeDirectoryTable.this);
            columnNames = adjuster.row1Array;
            // For example, 50 directories with 2 heading rows give 52 table rows.
            rowCount = dirArray.length + adjuster.row1Headings;
            commonAdjuster = adjuster;
        }

        public Object getTableDataItem(int rowNum, int colNum)
        {
            return adjuster.getCellData(rowNum, adjuster.translateColumn(colNum));
        }
    }

    private void appendToTable(PartitionedReport pPartition)
    {
        adjuster.adjust((RespDirectory[]) pPartition.prData, false);
        RespDirectory[] currArray = dirArray;
        // The new array has room for the old records plus the new ones, and appendRows receives
        // both arrays along with the partition.
        dirArray = new RespDirectory[currArray.length + ((RespDirectory[]) pPartition.prData).length];
        tableModel.appendRows(dirArray, currArray, pPartition, adjuster);
        ddi.addRowCount(adjuster);
    }

    /*
      Sort on a heading click; returns true for data rows
     */
    public boolean select(int row, int column)
    {
        // Only clicks on heading rows in a real column sort. The direction is 0, except when this
        // column is already sorted with direction 0, in which case it becomes 1. Repeated clicks
        // on column 3 therefore give 0, 1, 0.
        if (row < adjuster.row1Headings
            && column >= 0)
        {
            int sortDirection = 0;
            if (table.getSortColumn() == column && table.getSortDirection() == 0)
                sortDirection = 1;
            table.sortByColumn(column, sortDirection);
        }
        // The result is true only for rows at or below the heading count.
        return (row >= adjuster.row1Headings);
    }

   /*
     Open the detail view for the double-clicked directory
     */
    public void doubleClick(int row, int column)
    {
        if (row >= adjuster.row1Headings)
        {
	    String tooltip = null;
	    // The table row is turned into a dirArray index by subtracting the heading rows.
	    RespDirectory dirNode = dirArray[row - adjuster.row1Headings];
	    int index = dirNode.name.lastIndexOf("/");
	    // The tooltip shows the last path segment, so "/a/b" gives "b". Any top-level name has its
	    // slash at index 0, so "/usr" is shown whole, as is "/".
	    if (index == 0)
	        // if the name is "/", just show that instead of nothing
	        tooltip = MessageLog.getMessageNoID("STG5080L", dirNode.name);
	    else
	        tooltip = MessageLog.getMessageNoID("STG5080L", dirNode.name.substring(index + 1));
	    String title = MessageLog.getMessageNoID("STG5079L");
	    // The detail view is named by its class and gets the directory record, title and tooltip.
	    ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.DirectoryDetailData", dirNode, title, tooltip);
        }
    }

    public TJCTableMouseInterface getShowsPopup()
    {
        return this;
    }

    public void showPopup(int row, int column, Component eventWidget, int mouseX, int mouseY)
    {
	boolean someSelected = table.rowsSelected();// true if some rows are selected, false otherwise
	boolean enablePopup = dirArray != null && dirArray.length > 0; // as long as there is the table
	JPopupMenu menu = new JPopupMenu();
	JMenuItem mi = menu.add(MessageLog.getMessageNoID("STG1268T")); // Size
	mi.setActionCommand("STG1268T");
	// Size and Pareto chart only the selected rows, so they stay disabled until a row is selected.
	mi.setEnabled(someSelected);
	mi.addActionListener(this);
	mi = menu.add(MessageLog.getMessageNoID("STG5082T")); // Pareto
	mi.setActionCommand("STG5082T");
	mi.setEnabled(someSelected);
	mi.addActionListener(this);
	menu.addSeparator();
	mi = menu.add(MessageLog.getMessageNoID("STG1270T")); // Growth
	mi.setEnabled(enablePopup); // A growth chart doesn't need any selected rows, get the entire table
	mi.setActionCommand("STG1270T");
	mi.addActionListener(this);
	mi = menu.add(MessageLog.getMessageNoID("STG5083T")); // Forecast
	mi.setEnabled(enablePopup); // A forecast chart doesn't need any selected rows, get the entire table
	mi.setActionCommand("STG5083T");
	mi.addActionListener(this);
	menu.show(eventWidget, mouseX, mouseY);
	menu.requestFocus();
    }

    public void selectionChanged(boolean rowSelected)
    {
    }

    public void actionPerformed(ActionEvent ae)
    {
        grapher.actionCommand = ae.getActionCommand();
        // Growth and Forecast chart every data row, and Size and Pareto chart only the selected
        // ones.
        if (grapher.actionCommand == "STG1270T" || grapher.actionCommand == "STG5083T")
        {
            // The growth and forecast graphs use all table rows, not just the selected ones
	    selectedRows = new int[dirArray.length];
	    for (int i = 0; i < selectedRows.length; ++i)
	        selectedRows[i] = table.getDataRow(i + adjuster.row1Headings);
        }
        else
            selectedRows = table.getSelectedDataRows();
	int[] ix = getGraphID(grapher.actionCommand);
	// The command picks the subtype: Pareto gives 102 and Growth gives 103.
	grr.chartSubtype = (byte) ix[0];
	grapher.createChart(grr, dirArray, selectedRows, adjuster, ddi, null);
    }

    /**
     * Draws the forecast chart over every data row. initTable calls it when ddi.jumpToChart was
     * set.
     */
    public void showJumpChart()
    {
	selectedRows = new int[dirArray.length];
	for (int i = 0; i < selectedRows.length; ++i)
	    selectedRows[i] = table.getDataRow(i + adjuster.row1Headings);
	grapher.actionCommand = "STG5083T";
	int[] ix = getGraphID(grapher.actionCommand);
	grr.chartSubtype = (byte) ix[0];
	grapher.createChart(grr, dirArray, selectedRows, adjuster, ddi, null);
    }

    /*
     * Show the size chart for a single data row
     */
    public void showDefaultChart(int dataRow)
    {
	// Charts one row with the Size command, which gives subtype 101.
	selectedRows = new int[1];
        selectedRows[0] = dataRow;
	grapher.actionCommand = "STG1268T";
	int[] ix = getGraphID(grapher.actionCommand);
	grr.chartSubtype = (byte) ix[0];
	grapher.createChart(grr, dirArray, selectedRows, adjuster, ddi, null);
    }

    // Builds an empty panel without requesting a report
    public LargeDirectoryTable(String ignore0, String ignore1, String ignore2, String ignore3)
    {
    }

    public Object[] getChoices(int currentView, int orientation)
    {
	return null;
    }

    /**
     * Returns two parallel arrays: message IDs and the chart subtypes 101 and 102. These match
     * Size and Pareto in getGraphID.
     */
    public Object[] getCharts(int reportType, int orientation)
    {
	Object[] array = new Object[2];
	String[] messageArray = {"STG7542L", "STG7543L"};
	byte[] reportArray = {101, 102};
	array[0] = messageArray;
	array[1] = reportArray;
	return array;
    }

    public int[] getGraphID(String actionCommand)
    {
	int[] array = new int[2];// 2nd slot not needed
	// Any command that is not one of the first three falls through to 104, unknown ones included.
	if (actionCommand == "STG1268T")// Size
	    array[0] = 101;
	else if (actionCommand == "STG5082T")// Pareto
	    array[0] = 102;
	else if (actionCommand == "STG1270T")// Growth
	    array[0] = 103;
	else // actionCommand == "STG5083T" (forecast)
	    array[0] = 104;
	return array;
    }

    /**
     * Spans each flagged column of the given row with the column to its right.
     */
    private void setSpannedCells(int row, boolean[] spannedColumns)
    {
	 for (int i = 0; i < spannedColumns.length; ++i)
	 {
	     if (spannedColumns[i])
	     {
		 // The i++ inside the range moves past the partner column, so a flag on column i spans i
		 // and i+1 and column i+1's own flag is never checked. Flags T,F,T,T give the spans 0-1
		 // and 2-3.
		 JCCellRange cr = new JCCellRange(row, i++, row, i);// ranges are row column row1 column1, where row1 column1 are
		                                                    // the bottom right cell
		 table.addSpannedRange(cr);
	     }
	 }
     }
}
