/*
 * Displays a capacity report as a sortable table and builds charts from its rows. The constructor
 * sends a report request for grr; the reply arrives in handleResponse, which has the adjuster
 * reorder the RespDbCapacity array and wires a DbModel, renderers, header styles and the
 * selectListener into the table. The listener and chart code all read the shared dataArray, grr
 * and actionCommand, so they depend on handleResponse having stored data first. Table row 0 is an
 * extra row ahead of the records, so table row n maps to dataArray[n - 1] throughout. Popup
 * commands lead to a used/free bar chart or a space history chart, and double-clicks drill down.
 */
package com.syrerio.itsrm.Db.gui;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.Db.common.DbLogFileAdjuster;
import com.syrerio.itsrm.Db.server.guireq.RespDbCapacity;
import com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.gui.UnTabbedReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.IconFactory;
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
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class DbLogFileTable
    extends JPanel
    implements DisplaysChartPopupInterface, GuiRequestor, HistoryChoiceInterface {

    TJCTable table = new TJCTable();
    /**
     * Holds the adjusted records after a successful response, or null when the status is above 4
     * or no data came back; indices follow the adjuster's order, not the server's.
     */
    RespDbCapacity[] dataArray;
    /**
     * Last popup command received; createChart passes it to getGraphID and createHistory branches
     * on it.
     */
    String actionCommand;
    GuiReportReq grr;
    ReportingDDI ddi;
    DbLogFileAdjuster adjuster;
    DbModel dbModel;
    /**
     * One listener instance per panel, shared by the table, getShowsPopup and showJumpChart.
     */
    TJCTableMouseInterface myMouseListener = new selectListener();

    /**
     * Resolved once when the class loads; used as series labels and as the row name for the
     * network level.
     */
    static final String FREE_SPACE = MessageLog.getMessageNoID("STG1184L");
    static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");
    static final String NETWORK = MessageLog.getMessageNoID("STG5048L");

    /**
     * These keys are both the popup action commands and, through getMessageNoID, the menu texts;
     * later code compares commands with ==, so the same constant strings must be the ones passed
     * to setActionCommand.
     */
    static final String FREE_HIST = "STG5105L";
    static final String FREE_PERCENT_HIST = "STG5106L";
    static final String USED_HIST = "STG5107L";
    static final String USED_PERCENT_HIST = "STG5108L";
    static final String CAPACITY_HIST = "STG5109L";

    /**
     * Passes this as the requestor so the reply is delivered to handleResponse; the adjuster is
     * built from the same request.
     */
    public DbLogFileTable(GuiReportReq grr, ReportingDDI ddi) {

        this.grr = grr;
        this.ddi = ddi;

        Request request = new GuiReportRequest(grr);

        GuiClient.doRequest(this, request);
        adjuster = new DbLogFileAdjuster(grr);

    }

    public void handleResponse(short status, Response response) {

        int count;

        setLayout(new BorderLayout());

        // Status 4 or lower counts as success; anything higher is handled the same as an empty
        // reply.
        if (status <= 4) {
            dataArray = (RespDbCapacity[])response.responseData;
        }
        else {
            dataArray = null;
        }
        if (dataArray != null) {
            count = dataArray.length;

            // The adjusted array replaces the raw one, so every later index, including those from
            // DbModel and the listener, refers to the adjusted order.
            adjuster.adjust(dataArray, false);
            dataArray = (RespDbCapacity[])adjuster.getArray();

            // DbModel reads dataArray.length in its constructor, so it must be created after the
            // adjusted array is stored.
            dbModel = new DbModel();

            table.setDataSource(dbModel);

            // When the adjuster reports a totals row, table row 1 is shaded yellow.
            table.setFrozenRows(adjuster.frozenRows);
            if (adjuster.hasTotalsRow()) {
                table.setRowBackground(1, Color.yellow);
            }

            // Renderers are chosen by cell value class: MutableLong cells are shown as space
            // amounts and MutableShort cells as percentages.
            table.setCellRenderer(Date.class, TableCellRenderers.date);
            table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
            table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
            table.setCellRenderer(MutableShort.class, TableCellRenderers.percent);

            // row icons only when a ddi is present
            if (ddi != null) {
                table.setRowIcon(11, true);
                // For these report levels, rows for which DbModel.changeIcon returns true show the
                // pie chart icon instead of the default row icon.
                if (grr.reportSubtype == 40 ||
                    grr.reportSubtype == 10 ||
                    grr.reportType == 55) {

                    table.alternateRowIcon = IconFactory.getPieChartIcon();
                    table.iconChanger = dbModel;
                }
            }

            table.setAsFirstColumn(adjuster.firstColumn);
            table.setFrameBorderWidth(0);

            // Label the header correctly
            CellStyleModel style = table.getCellStyle(-1, 0);
            // Styles the header cell at row -1, column 0 with a centered multi-row label.
            style.setCellRenderer(table.getMultiRowLabelRenderer(777, 777));
            style.setHorizontalAlignment(SwingConstants.CENTER);
            style.setCellBorderSides(11);

            // Don't let them move the corner!!
            style = table.getUniqueCellStyle(-1, 0);
            style.setEditable(false);
            style.setTraversable(false);
            style.setCellBorderSides(9);

            table.setCellStyle(0, -998, style);

            // From here on, table clicks reach selectListener.select, doubleClick and showPopup.
            table.mouseListener = myMouseListener;

            if (ddi != null) {
               ddi.addRowCount( adjuster );
            }

            add(table, BorderLayout.CENTER);

            // The flag is cleared before showing the chart so that the jump happens once; untabbed
            // displays never jump.
            if (ddi != null && !(ddi instanceof UnTabbedReportingDDI) &&
                ddi.jumpToChart) {
                ddi.jumpToChart = false;
                showJumpChart();
            }

        }
        else {
            // Without a ddi the panel stays empty; with one, a no-data message is shown and any
            // pending jump is cancelled.
            if (ddi != null) {
                Component message = ReportingDDI.getNoDataMessage(grr);

                add(message, BorderLayout.CENTER);
                ddi.jumpToChart = false;
            }
        }
    }

    /**
     * Table model whose rows count one more than the records; cell values come from the adjuster,
     * which resolves the offset row itself.
     */
    private class DbModel
        extends TJCTableData
        implements AskForRowIconInterface {

        public DbModel() {

            columnNames = adjuster.colArray;
            // one extra row ahead of the data rows
            rowCount = dataArray.length + 1;
            commonAdjuster = adjuster;
        }

        /**
         * Expects rowNum of 1 or more; rowNum 1 checks dataArray[0].
         */
        public boolean changeIcon(int rowNum) {

            // Rows without a filesystem get the pie chart icon instead of
            // the default row icon.

            return dataArray[rowNum
                - 1].filesystemID == -1;
        }

        public Object getTableDataItem(int row, int col) {

            return adjuster.getCellData(row, col);
        }
    }

    public TJCTableMouseInterface getShowsPopup() {
        return myMouseListener;
    }

    public void showJumpChart() {

        ActionEvent event =
            new ActionEvent(this, 777, "all");

        ( (ActionListener)myMouseListener).actionPerformed(event);
    }

    /**
     * rowsArray holds 0-based dataArray indices and is filled by actionPerformed or
     * showDefaultChart before createChart or createHistory reads it.
     */
    public class selectListener
        extends TJCTableMouseAdapter
        implements ActionListener {

        int popupRow;
        int rowsArray[];

        /**
         * Clicks on row 0 or above the rows sort by the clicked column. A column already sorted in
         * direction 0 switches to 1, otherwise it sorts in 0, so repeated clicks on one column
         * alternate 0, 1, 0. Returns true only for data rows.
         */
        public boolean select(int viewRow, int viewCol) {

            if (viewRow < 1 &&
                viewCol >= 0) {
                int dataCol = table.getDataColumn(viewCol);
                int direction = 0;

                if (table.getSortColumn() == dataCol &&
                    table.getSortDirection() == 0) {

                    direction = 1;
                }

                table.sortByColumn(dataCol, direction);
            }
            return viewRow
                >= 1;
        }

        /**
         * Shifts the table row to a dataArray index; a double-click on row 0 gives -1 and does
         * nothing. For the filesystem levels (subtypes 40 and 10, type 55) it opens filesystem
         * details, and only for records whose filesystemID is positive. At every other level it
         * opens a child report built with grr.explode.
         */
        public void doubleClick(int dataRow, int dataCol) {

            dataRow -= 1;

            if (dataRow >= 0 && ddi != null) {
                if (grr.reportSubtype == 40 ||
                    grr.reportSubtype == 10 ||
                    grr.reportType == 55) {

                        RespDbCapacity data = dataArray[dataRow];

                        if (data.filesystemID > 0) {

                            String title
                                = MessageLog.getMessageNoID("STG3135T");

                            String name = " " + data.pathName + " (" +
                                data.instanceName + "@" +
                                data.computerName + ")";

                            String tooltip = MessageLog.getMessageNoID("DBG0340L",
                                name);

                            // The drill-down window receives the ddi, the parent request and the
                            // filesystem id in this order.
                            Integer id = new Integer(data.filesystemID);

                            Object[] parmArray = new Object[] {
                                ddi, grr, id};

                            ddi.addObject(grr,
                                "com.syrerio.itsrm.Db.gui.DbFilesystemData",
                                parmArray, title, tooltip);
                        }
                }
                else {

                    String name;
                    GuiReportReq newGrr;

                    if (grr.reportSubtype == 44) {
                        // The subtype must be restored after explode because the same grr is read
                        // later by getName, showPopup and further double-clicks, which all branch
                        // on 44.
                        if (dataArray[dataRow].rdbmsType == 0) {
                            // temporarily switch the original request's subtype
                            grr.reportSubtype = 43;
                            newGrr = grr.explode(dataArray[dataRow].databaseID);

                            // restore original request subtype
                            grr.reportSubtype = 44;
                        }
                        else {
                            newGrr = grr.explode(dataArray[dataRow].ID);
                        }
                        name = dataArray[dataRow].instanceName;
                    }
                    else {
                        newGrr = grr.explode(dataArray[dataRow].ID);
                        // Each level picks a tab name; for example, subtype 43 with instance db1
                        // and database sales gives db1.sales.
                        if (grr.reportSubtype == 15) {
                            name = MessageLog.getMessageNoID("STG5048L");
                        }
                        else if (grr.reportSubtype == 12) {
                            name = dataArray[dataRow].computerName;
                        }
                        else if (grr.reportSubtype == 43) {
                            name = dataArray[dataRow].instanceName + "." +
                                dataArray[dataRow].databaseName;
                        }
                        else if (grr.reportSubtype == 13 ||
                                 grr.reportSubtype == 42) {
                            name = dataArray[dataRow].groupCreator + "." +
                                dataArray[dataRow].getGroupName();
                        }
                        else {// must be dbtable
                            name = dataArray[dataRow].instanceName + "." +
                                dataArray[dataRow].databaseName + "." +
                                dataArray[dataRow].tablespaceName;
                        }
                    }
                    ddi.addReport(grr, newGrr, name);
                }
            }
        }

        /**
         * Builds a fresh menu on each call and shows nothing without a ddi. The selected-rows
         * chart item and the history items are enabled only when rows are selected, and the
         * history items stay disabled at the filesystem levels.
         */
        public void showPopup(int dataRow,
                              int dataCol,
                              Component c,
                              int x,
                              int y) {

            dataRow -= 1;
            if (ddi == null) {
                return;
            }

            // Row index shifted to dataArray numbering, the same way as in doubleClick.
            popupRow = dataRow;
            JPopupMenu popup = new JPopupMenu();
            JMenuItem mi;

            boolean selects = table.rowsSelected();
            mi = popup.add(MessageLog.getMessageNoID("STG1251T"));
            mi.setActionCommand("selected");
            mi.setEnabled(selects);
            mi.addActionListener(this);

            mi = popup.add(MessageLog.getMessageNoID("STG1276T"));
            mi.setActionCommand("all");
            mi.addActionListener(this);

            popup.addSeparator();

            // History items are disabled for these subtypes/types
            if (grr.reportSubtype == 40 ||
                grr.reportSubtype == 10 ||
                grr.reportType == 55) {
                selects = false;
            }

            mi = popup.add(MessageLog.getMessageNoID(FREE_HIST));
            mi.setActionCommand(FREE_HIST);
            mi.setEnabled(selects);
            mi.addActionListener(this);

            mi = popup.add(MessageLog.getMessageNoID(FREE_PERCENT_HIST));
            mi.setActionCommand(FREE_PERCENT_HIST);
            mi.setEnabled(selects);
            mi.addActionListener(this);

            mi = popup.add(MessageLog.getMessageNoID(USED_HIST));
            mi.setActionCommand(USED_HIST);
            mi.setEnabled(selects);
            mi.addActionListener(this);

            mi = popup.add(MessageLog.getMessageNoID(USED_PERCENT_HIST));
            mi.setActionCommand(USED_PERCENT_HIST);
            mi.setEnabled(selects);
            mi.addActionListener(this);

            mi = popup.add(MessageLog.getMessageNoID(CAPACITY_HIST));
            mi.setActionCommand(CAPACITY_HIST);
            mi.setEnabled(selects);
            mi.addActionListener(this);

            popup.show(c, x, y);
            popup.requestFocus();
        }

        /**
         * Charts one record; the row is shifted to a dataArray index as in the other handlers.
         */
        public void showDefaultChart(int dataRow) {
            dataRow -= 1;

            rowsArray = new int[1];
            rowsArray[0] = dataRow;

            createChart();
        }

        /**
         * "all" maps each table row 1..n to its data row and shifts it, so the chart follows the
         * current sort order; for example, if table row 1 shows data row 3, rowsArray[0] becomes
         * 2. Any other command uses the selected rows, shifted the same way. "all" and "selected"
         * go to createChart and the history keys to createHistory.
         */
        public void actionPerformed(ActionEvent e) {

            actionCommand = e.getActionCommand();

            if (actionCommand == "all") {
                rowsArray = new int[dataArray.length];
                for (int i = 0; i < rowsArray.length; ++i) {
                    rowsArray[i] = table.getDataRow(i
                        + 1);
                    rowsArray[i] -= 1;
                }
            }
            else {
                rowsArray = table.getSelectedDataRows();
                for (int i = 0; i < rowsArray.length; ++i) {
                    rowsArray[i] -= 1;
                }
            }

            if (actionCommand == "all" || actionCommand == "selected") {
                createChart();
            }
            else {
                createHistory();
            }
        }

        /**
         * Builds two series over the rows in rowsArray. Used space is series 0 and free space is
         * series 1, except for report type 39, where the two are swapped. Point labels come from
         * getName. The Y axis labels format the values as byte amounts.
         */
        private void createChart() {
            double chartY[][];
            String[] pointL;
            String[] seriesL;
            int i, row;
            int rowCount = rowsArray.length;
            int used, free;

            chartY = new double[2][rowCount];
            pointL = new String[rowCount];
            seriesL = new String[2];

            if (ddi == null) {
                return;
            }

            used = 0;
            free = 1;
            if (grr.reportType == 39) {
                used = 1;
                free = 0;
            }
            seriesL[used] = USED_SPACE;
            seriesL[free] = FREE_SPACE;

            // Each column i takes its values and its label from record rowsArray[i], so the points
            // keep the order of rowsArray.
            for (i = rowCount - 1; i >= 0; --i) {
                row = rowsArray[i];

                chartY[used][i] = dataArray[row].usedSpace;
                chartY[free][i] = dataArray[row].freeSpace;
                pointL[i] = getName(row);
            }

            ChartOptions chartOptions =
                new ChartOptions();

            int[] idList = getGraphID(actionCommand);
            // Sets the chart subtype on the shared grr from the current command before the chart
            // is built.
            grr.chartSubtype = (byte)idList[0];

            TJCStormChart tjc = new TJCStormChart(null,
                                                  new JCDefaultDataSource(
                (double[][])null, chartY,
                pointL, seriesL, " "),
                0,
                21, true, ddi, grr,
                null, this, chartOptions);
            ChartDataView dView = tjc.getDataView(0);

            // Looks up the style by series index, so the blue and magenta colors follow used and
            // free space even when report type 39 swaps them.
            dView.getChartStyle(used).setFillColor(java.awt.Color.blue);
            dView.getChartStyle(free).setFillColor(java.awt.Color.magenta);

            JCAxis YAxis = dView.getYAxis();
            YAxis.setLabelGenerator(new JCLabelGenerator() {
                public Object makeLabel(double value, int precision) {

                    return new String(GuiUtil.formatBytes( (long) value));
                }
            });
        }

        /**
         * Builds a new request from grr with one selected resource and one legend entry per chosen
         * row, using the record ID. The command then sets the label type and history subtype: 1
         * for the free, used and capacity items, 20 for the two percent items, and subtypes 1 to 5
         * in menu order. Subtype 28 is set only after the legend calls, which ran with the copied
         * subtype. The outer panel is passed on as the history chooser.
         */
        private void createHistory() {
            GuiReportReq newGrr = grr.explode( -1);
            newGrr.idSubtype = -1;
            newGrr.reportSubtype = grr.reportSubtype;
            String name, tooltipMsg;
            int row;

            SpaceHistChart.initLegend(newGrr);
            newGrr.selectedResources = new int[rowsArray.length];

            for (int i = 0; i < rowsArray.length; i++) {
                row = rowsArray[i];

                RespDbCapacity dataRow = dataArray[row];
                name = getName(row);
                newGrr.selectedResources[i] = dataRow.ID;
                SpaceHistChart.addLegend(newGrr, name, name, dataRow.ID);
            }

            if (actionCommand == FREE_HIST) {
                newGrr.chartLabelType = 1;
                newGrr.histSubtype = 1;
                tooltipMsg = "STG5111L"; //tip text for free space history
            }
            else if (actionCommand == FREE_PERCENT_HIST) {
                newGrr.chartLabelType = 20;
                newGrr.histSubtype = 2;
                tooltipMsg = "STG5112L"; //tip text for free space percent
            }
            else if (actionCommand == USED_HIST) {
                newGrr.chartLabelType = 1;
                newGrr.histSubtype = 3;
                tooltipMsg = "STG1278T"; //tip text for used space history

            }
            else if (actionCommand == USED_PERCENT_HIST) {
                newGrr.chartLabelType = 20;
                newGrr.histSubtype = 4;
                tooltipMsg = "STG5110L"; //tip text for used space percent

            }
            else { // capacity
                newGrr.chartLabelType = 1;
                newGrr.histSubtype = 5;
                tooltipMsg = "STG5113L"; //tip text for capacity space history
            }

            newGrr.reportSubtype = 28;

            ddi.addObject(grr,
                          "com.syrerio.itsrm.TStorm.gui.SpaceHistChart", newGrr,
                          MessageLog.getMessageNoID("STG1279T"),
                          MessageLog.getMessageNoID(tooltipMsg), DbLogFileTable.this);
        }

        /**
         * Builds a dotted label from the record fields for the report level. The filesystem levels
         * join instance, database, tablespace and path, 41 drops the path, 43 gives
         * instance.database, 44 gives the instance, 12 the computer, and 13 and 42 give
         * creator.group. Any other subtype gets the network label.
         */
        private String getName(int row) {
            String name;

            if (grr.reportSubtype == 40 ||
                grr.reportSubtype == 10 ||
                grr.reportType == 55) {
                name = dataArray[row].instanceName + "."
                    + dataArray[row].databaseName + "."
                    + dataArray[row].tablespaceName + "."
                    + dataArray[row].pathName;
            }
            else if (grr.reportSubtype == 41) {
                name = dataArray[row].instanceName + "."
                    + dataArray[row].databaseName + "."
                    + dataArray[row].tablespaceName;
            }
            else if (grr.reportSubtype == 43) {
                name = dataArray[row].instanceName + "."
                    + dataArray[row].databaseName;
            }
            else if (grr.reportSubtype == 44) {
                name = dataArray[row].instanceName;
            }
            else if (grr.reportSubtype == 12) {
                name = dataArray[row].computerName;
            }
            else if (grr.reportSubtype == 13 ||
                     grr.reportSubtype == 42) {
                name = dataArray[row].groupCreator + "."
                    + dataArray[row].getGroupName();
            }
            else { // network
                name = NETWORK;
            }

            return name;
        }
    }

    // no-op constructor
    public DbLogFileTable(String unused1, String unused2, String unused3, String unused4) {}

    /**
     * Returns three parallel arrays for five history choices: message keys, label types and
     * history subtypes 1 to 5, matching the values createHistory sets. The arguments are not used.
     */
    public Object[] getChoices(int reportType, int reportSubtype) {

        Object[] chartArray = new Object[3];

        String[] textArray = {
            "STG7530L", "STG7531L", "STG7537L", "STG7538L", "STG7539L"};

        byte[] labelTypeArray = {
            1,
            20,
            1,
            20,
            1
        };

        byte[] reportType2SubtypeArray = {
            1,
            2,
            3,
            4,
            5
        };

        chartArray[0] = textArray;
        chartArray[1] = labelTypeArray;
        chartArray[2] = reportType2SubtypeArray;

        return chartArray;
    }

    /**
     * Offers a single chart choice, one message key paired with id 101; the arguments are not
     * used.
     */
    public Object[] getCharts(int reportType, int reportSubtype) {
        Object[] chartArray = new Object[2];

        String[] textArray = {
            "STG7528L"};
        byte[] byteArray = {
            101 };

        chartArray[0] = textArray;
        chartArray[1] = byteArray;

        return chartArray;
    }

    /**
     * Only element 0 is set, and element 1 stays 0. The two chart keys give 101 and 102, the
     * history keys give 1 to 5 as in createHistory, and any other string, null included, gives 5.
     * Matching is by reference, as with the popup commands.
     */
    public int[] getGraphID(String selectedCommand) {
        int[] idArray = new int[2];

        if (selectedCommand == "STG1251T") {
            idArray[0] = 101;
        }
        else if (selectedCommand == "STG1276T") {
            idArray[0] = 102;
        }
        else if (selectedCommand == FREE_HIST) {
            idArray[0] = 1;
        }
        else if (selectedCommand == FREE_PERCENT_HIST) {
            idArray[0] = 2;
        }
        else if (selectedCommand == USED_HIST) {
            idArray[0] = 3;
        }
        else if (selectedCommand == USED_PERCENT_HIST) {
            idArray[0] = 4;
        }
        else { // CAPACITY_HIST
            idArray[0] = 5;
        }

        return idArray;
    }
}
