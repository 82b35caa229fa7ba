/*
 * Panel that asks the server for a file-size report when it is constructed and, once the response
 * arrives, shows it in a TJCTable whose columns, frozen rows and cell values come from a
 * FileSizeAdjuster. The constructor passes itself to GuiClient.doRequest, and handleResponse then
 * either builds the table or shows a no-data message. The first two table rows are frozen labels,
 * so table data row r always corresponds to fileArray[r - 2]. Header clicks sort, a double-click
 * explodes a row into a new report through ddi, and popup commands map through getGraphID into the
 * shared grr.chartSubtype before FileSizeGrapher.createChart builds the chart.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellRange;
import com.syrerio.itsrm.TStorm.common.FileSizeAdjuster;
import com.syrerio.itsrm.TStorm.common.FileSizeGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespFileSize;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * A table to report file sizes.
 */

public class FileSizeTable extends JPanel implements ActionListener, AskForRowIconInterface, DisplaysChartPopupInterface, GuiRequestor, HistoryChoiceInterface,
        TJCTableMouseInterface {

    /**
     * Created with the panel, but added to it only by handleResponse when there is data.
     */
    TJCTable table = new TJCTable();

    /**
     * Filled by handleResponse. After adjuster.adjust it holds the adjuster's array rather than
     * the raw response, and data row r is element r - 2.
     */
    RespFileSize[] fileArray;
    GuiReportReq grr;
    ReportingDDI ddi;

    /**
     * Its frozen row and column counts, grouping flags and label arrays drive the whole table
     * layout and the explode behaviour.
     */
    FileSizeAdjuster adjuster;
    FileSizeGrapher grapher;

    public FileSizeTable(GuiReportReq grr, ReportingDDI ddi) {
        this.grr = grr;
        this.ddi = ddi;

        Request request = new GuiReportRequest(grr);

        // this is passed as the requestor, and the answer arrives through handleResponse.
        GuiClient.doRequest(this, request);

        adjuster = new FileSizeAdjuster(grr);
        grapher = new FileSizeGrapher();
    }

    public void handleResponse(short totRespLength, Response response) {
        setLayout(new BorderLayout());

        // The response data is used only when totRespLength is at most 4; any larger value is
        // treated the same as no data.
        if (totRespLength <= 4) {
            fileArray = (RespFileSize[]) response.responseData;
        } else {
            fileArray = null;
        }

        // With no data a message fills the panel, and jumpToChart is cleared so no chart opens
        // later.
        if (fileArray == null) {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            ddi.jumpToChart = false;
            return;
        }

        int count = fileArray.length;

        // The table reads the array returned by getArray after adjust, not the array received from
        // the server.
        adjuster.adjust(fileArray, false);

        fileArray = (RespFileSize[]) adjuster.getArray();

        table.setDataSource(new FileModel());
        // Two frozen label rows, which match the +2 in FileModel.rowCount and the -2 used whenever
        // fileArray is indexed.
        table.setFrozenLabelRows(2);
        if (adjuster.frozenColumns > 0) {
            table.setFrozenColumns(adjuster.frozenColumns);
        }

        table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
        table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);

        // Row icons are shown only when rows can be exploded; the same noExplode flag also makes
        // doubleClick return early.
        table.setRowIcon(11, !adjuster.noExplode);
        table.mouseListener = this;

        // When there are more than two frozen rows, the first data row (row 2) is coloured yellow.
        if (adjuster.frozenRows > 2)
            table.setRowBackground(2, Color.yellow);

        // Rows for which changeIcon returns true show this pie-chart icon instead of the normal
        // one.
        table.alternateRowIcon = IconFactory.getPieChartIcon();
        table.iconChanger = this;

        table.setFrozenRows(adjuster.frozenRows);
        table.setFrameBorderWidth(0);

        // remove the Print submenu

        table.removeAction(3);

        // set up multirow labels

        boolean[] spanned = adjuster.getSpannedColumns(adjuster.label1Array);
        // The same flags are applied to label rows -1 and 0, so both header rows merge the same
        // column pairs.
        setSpannedCells(-1, spanned);
        setSpannedCells(0, spanned);

        CellStyleModel style = table.getCellStyle(-1, 0);
        style.setCellRenderer(table.getMultiRowLabelRenderer(spanned));
        style.setHorizontalAlignment(0);
        int sides = 11;
        style.setCellBorderSides(sides);

        // Row 0 and row 1 each get their own unique style copy, so their borders can differ from
        // the shared label style.
        style = table.getUniqueCellStyle(-1, 0);
        style.setEditable(false);
        style.setTraversable(false);
        sides = 9;
        style.setCellBorderSides(sides);
        table.setCellStyle(0, -998, style);

        style = table.getUniqueCellStyle(0, 0);
        sides = 13;
        style.setCellBorderSides(sides);
        table.setCellStyle(1, -998, style);

        // set up count row

        ddi.addRowCount(adjuster);

        this.add(table, BorderLayout.CENTER);
        // jumpToChart is cleared before the chart is shown, so the jump chart opens only once.
        if (ddi.jumpToChart) {
            ddi.jumpToChart = false;
            showJumpChart();
        }
    }

    // -------------- TJCTableMouseInterface

    public boolean select(int viewRow, int viewColumn) {
        // A click on a real column in a label row sorts the table. Direction 1 is chosen only when
        // that column is already sorted with direction 0, so repeated clicks alternate: the first
        // click gives 0, the second 1, the third 0.
        if (viewRow < 2 && viewColumn >= 0) {
            // check for a sort; toggle direction when the column is already sorted
            int dir = 0;
            if (table.getSortColumn() == viewColumn && table.getSortDirection() == 0)
                dir = 1;

            table.sortByColumn(viewColumn, dir);
        }

        // Returns true only for data rows, so clicks on header rows never count as a selection.
        return viewRow >= 2;
    }

    public void selection(boolean selected) {
    }

    public void selectionChanged(boolean selectedSomething) {
    }

    public void doubleClick(final int dataRow, int dataColumn) {
        // Label rows, other frozen rows such as totals, and reports that cannot be exploded are
        // ignored.
        if (dataRow < adjuster.frozenRows || adjuster.noExplode)
            return;

        // explode a row

        GuiReportReq newGrr = grr.explode(fileArray[dataRow - 2].ID);

        String title;
        // The title depends on the grouping: subtype 82 uses name2, zero grouping uses
        // FileSizeAdjuster.NETWORK, one grouping uses name1, and otherwise it is name1 + "." +
        // name2.
        if (grr.reportSubtype == 82)
            title = fileArray[dataRow - 2].getName2();

        else if (adjuster.zeroGrouping)
            title = FileSizeAdjuster.NETWORK;
        else if (adjuster.oneGrouping)
            title = fileArray[dataRow - 2].name1;
        else
            title = fileArray[dataRow - 2].name1 + "." + fileArray[dataRow - 2].getName2();
        // Both the current request and the exploded one go to ddi with the title.
        ddi.addReport(grr, newGrr, title);
    }

    public void showDefaultChart(int dataRow) {
        // A one-element row list, so the chart covers just the row that was asked for.
        final int rows[] = new int[1];
        rows[0] = dataRow;
        // Uses the same command as the first popup item, so getGraphID gives chart subtype 101.
        grapher.actionCommand = "STG5082T";
        final int[] ID = getGraphID(grapher.actionCommand);
        grr.chartSubtype = (byte) ID[0];
        grapher.createChart(grr, fileArray, rows, adjuster, ddi, null);

    }

    public boolean changeIcon(int dataRow) {
        // Compares object identity, so only the adjuster's own totals row gets the alternate icon.
        if (fileArray[dataRow - 2] == adjuster.totalsRow)
            return true;
        return false;
    }

    // ---------- PopupMenu

    public TJCTableMouseInterface getShowsPopup() {
        return this;
    }

    public void showPopup(int viewRow, int viewColumn, Component component, int x, int y) {
        // The first two items need selected rows, and the last two need any data at all.
        boolean someSelected = table.rowsSelected();
        boolean enablePopup = fileArray != null && fileArray.length > 0;

        JPopupMenu menu = new JPopupMenu();
        JMenuItem mi;

        mi = menu.add(MessageLog.getMessageNoID("STG5082T"));
        mi.setActionCommand("STG5082T");
        mi.setEnabled(someSelected);
        mi.addActionListener(this);

        mi = menu.add(MessageLog.getMessageNoID("STG1268T"));
        mi.setActionCommand("STG1268T");
        mi.setEnabled(someSelected);
        mi.addActionListener(this);

        menu.addSeparator();

        mi = menu.add(MessageLog.getMessageNoID("STG5083T"));
        mi.setEnabled(enablePopup);
        mi.setActionCommand("STG5083T");
        mi.addActionListener(this);

        mi = menu.add(MessageLog.getMessageNoID("STG1270T"));
        mi.setEnabled(enablePopup);
        mi.setActionCommand("STG1270T");
        mi.addActionListener(this);

        menu.show(component, x, y);
        menu.requestFocus();
    } // showPopup

    /**
     * Handles commands from the popup menu. Builds the graph.
     */

    public void actionPerformed(ActionEvent e) {
        int[] rows;
        grapher.actionCommand = e.getActionCommand();

        // For size pie and bar charts use data from the selected rows
        // for Top pie and bar charts always use all the data

        if (grapher.actionCommand == "STG1270T" || grapher.actionCommand == "STG5083T") {
            // The top charts take every row in the current view order: view row i + 2 is mapped to
            // its data row, so a sort is kept. For example, three files give view rows 2, 3 and 4.
            rows = new int[fileArray.length];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = table.getDataRow(i + 2);
            }
        } else { // selected rows only
            rows = table.getSelectedDataRows();

        }

        // Only the first element is used, and it is written into the shared grr, which the grapher
        // then reads.
        final int[] ID = getGraphID(grapher.actionCommand);
        grr.chartSubtype = (byte) ID[0];

        grapher.createChart(grr, fileArray, rows, adjuster, ddi, null);
    } // actionPerformed

    /**
     * Builds the top values chart using all the rows.
     */

    public void showJumpChart() {
        int rows[];
        // Collects all rows exactly as the top-chart popup actions do.
        rows = new int[fileArray.length];

        for (int i = 0; i < rows.length; i++) {
            rows[i] = table.getDataRow(i + 2);
        }

        grapher.actionCommand = "STG5083T";
        final int[] ID = getGraphID(grapher.actionCommand);
        grr.chartSubtype = (byte) ID[0];

        grapher.createChart(grr, fileArray, rows, adjuster, ddi, null);
    }

    /**
     * Table model that reads every cell from the adjuster after translating the view column
     * through translateColumn.
     */
    private class FileModel extends TJCTableData {

        public FileModel() {
            columnNames = adjuster.label1Array;
            // Two extra rows for the label rows above the data.
            rowCount = fileArray.length + 2;
            commonAdjuster = adjuster;
        }

        public Object getTableDataItem(int row, int column) {
            return adjuster.getCellData(row, adjuster.translateColumn(column));
        } // getTableDataItem

    } // Filemodel

    /**
     * For each spanned column i, this adds a range covering i and i + 1 and then skips i + 1, so
     * pairs never overlap. For example, {true, false, false} adds (row, 0) to (row, 1), and the
     * loop goes on at i = 2.
     */
    private void setSpannedCells(int row, boolean[] spanned) {
        for (int i = 0; i < spanned.length; i++) {
            if (spanned[i]) {
                JCCellRange cr = new JCCellRange(row, i++, row, i);
                table.addSpannedRange(cr);
            }
        }
    }

    /**
     * Sends no request and sets no fields, so the table is never filled.
     */
    public FileSizeTable(String first, String second, String third, String fourth) {
    }

    /**
     * This method provides the mapping between which charts can be possibly
     * built based on the originating report.
     */

    public Object[] getCharts(int superType, int subType) {
        // Two parallel arrays: chart message IDs, and the matching subtypes 101 and 102 in the
        // same order.
        Object[] ret = new Object[2];

        String[] chartDesc = { "STG7543L", "STG7542L" };

        byte[] s = { 101, 102 };

        ret[0] = chartDesc;
        ret[1] = s;

        return ret;
    }

    /**
     * Maps a popup menu command to the chart type to build.
     */

    public int[] getGraphID(String inSelection) {
        // The second element is always 0. The mapping is STG5082T to 101, STG1268T to 102,
        // STG5083T to 103, and any other command to 104.
        int[] ret = new int[2];

        if (inSelection == "STG5082T")
            ret[0] = 101;
        else if (inSelection == "STG1268T")
            ret[0] = 102;
        else if (inSelection == "STG5083T")
            ret[0] = 103;
        else
            ret[0] = 104;

        return ret;
    }

    // ---------- HistoryChoiceInterface

    public Object[] getChoices(int superType, int subType) {

        // No history choices are offered for this report.
        return null;
    } // getChoices

} // FileSizeTable
