package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.SpaceUsedAdjuster;
import com.syrerio.itsrm.TStorm.common.SpaceUsedGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableLongExt;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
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
 * This class displays a report in tabular form.
 */
public class SpaceUsedTable extends JPanel implements GuiRequestor, DisplaysChartPopupInterface, HistoryChoiceInterface {

    private TJCTable table = new TJCTable();
    private GuiReportReq grr;
    private ReportingDDI ddi;
    private RespFSspace data[];
    private String actionCommand;
    private SpaceUsedAdjuster adjuster;
    private SpaceUsedGrapher grapher;
    SpaceUsedModel spaceUsedModel;

    private TJCTableMouseInterface myMouseListener = new selectListener();

    /**
     * Constructor that creates the report and fills it with data.
     * @param grr request object used for this report
     * @param ddi DDI reporting is added to
     */
    public SpaceUsedTable(GuiReportReq grr, ReportingDDI ddi) {
        this.grr = grr;
        this.ddi = ddi;
        Request request = new GuiReportRequest(grr);
        GuiClient.doRequest(this, request);
        setLayout(new BorderLayout());
        adjuster = new SpaceUsedAdjuster(grr);
        grapher = new SpaceUsedGrapher();
    }

    /**
     * Puts the GuiReportResp returned by the server into the table.
     */
    public void handleResponse(short status, Response response) {
        // Statuses up to 4 count as success and carry data; anything higher is treated as no data,
        // so the panel shows the no-data message instead of a table.
        if (status <= 4) {
            data = (RespFSspace[]) response.responseData;
        } else {
            data = null;
        }
        int cnt;
        if (data != null) {
            cnt = data.length;
        } else {
            cnt = 0;
        }
        // An empty or failed response adds no table and clears the jump-to-chart request, because
        // the chart would have no rows to draw from.
        if (cnt == 0) {
            add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
            ddi.jumpToChart = false;
            return; // return without a table
        }
        // The adjuster reorders the rows for display (totals rows first), and data is replaced by
        // its array so that data[i] lines up with what the table shows. Data rows used by
        // doubleClick and the charting code rely on this.
        adjuster.adjust(data, false);
        data = (RespFSspace[]) adjuster.getArray();   // now in same order as shown
        table.mouseListener = myMouseListener;
        // The model reads data.length and adjuster.colNames in its constructor, so it has to be
        // created after data has been replaced above.
        spaceUsedModel = new SpaceUsedModel();
        table.setDataSource(spaceUsedModel);
        table.setCellRenderer(MutableLongExt.class, TableCellRenderers.number);
        table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
        table.setCellRenderer(MutableShort.class, TableCellRenderers.percent);
        // Subtype 10 reports show no row icon, and doubleClick ignores them too.
        table.setRowIcon(11, grr.reportSubtype != 10);
        table.iconChanger = spaceUsedModel;
        table.setFrozenColumns(adjuster.frozenColumns);
        table.setFrozenRows(adjuster.frozenRows);
        // Frozen rows are the leading totals rows. Highlighting index 0 to frozenRows-1 assumes
        // the adjuster placed them first.
        for (int i = 0; i < adjuster.frozenRows; i++) {
            table.setRowBackground(i, Color.yellow);
        }
        // Hiding columns and moving one to the front happen only when no columns were chosen yet,
        // so a user's saved selection is never overridden.
        if (grr.selectedColumns == null) {   // add column reductions for initial requests only
            switch (grr.reportSubtype) {
                case 12:
                    table.setColumnHidden(adjuster.QUAL_COL, true);
                    break;
                case 14:
                    table.setColumnHidden(adjuster.QUAL_COL, true);
                    break;
                case 15:
                    table.setColumnHidden(adjuster.QUAL_COL, true);
                    table.setColumnHidden(adjuster.NAME_COL, true);
                    break;
            }
            // move the appropriate column to the first position
            if (grr.reportType == 9) {
                table.setAsFirstColumn(adjuster.USED_COL);
            } else if (grr.reportType == 10) {
                table.setAsFirstColumn(adjuster.FREE_COL);
            } else {
                table.setAsFirstColumn(adjuster.CAPACITY_COL);
            }
        }
        ddi.addRowCount(adjuster);
        add(table, BorderLayout.CENTER);
        // A pending jump to chart is cleared before it runs, so one request produces only one
        // chart.
        if (ddi.jumpToChart) {
            ddi.jumpToChart = false;
            showJumpChart();
        }
    }

    /**
     * Table Data class
     */
    private class SpaceUsedModel extends TJCTableData implements AskForRowIconInterface {

        /**
         * Constructor, initializes the model.
         */
        SpaceUsedModel() {
            columnNames = adjuster.colNames;
            rowCount = data.length;
            commonAdjuster = adjuster;
        }

        /**
         * @see AskForRowIconInterface#changeIcon(int)
         */
        public boolean changeIcon(int rowNum) {
            // Frozen (totals) rows get the changed icon; every other row keeps the default one.
            if (rowNum < adjuster.frozenRows) {
                return true;
            } else {
                return false;
            }
        }

        public Object getTableDataItem(int row, int col) {
            // The view column is translated to the adjuster's column order before the cell lookup,
            // so hidden or moved columns still read the right field.
            col = adjuster.translateColumn(col);
            return adjuster.getCellData(row, col);
        }
    }

    /**
     * Setup the information needed to initiate a "jump to chart"
     */
    public TJCTableMouseInterface getShowsPopup() {
        return myMouseListener;
    }

    /**
     * Fires the "STG1276T" menu action to imitate a "jump to chart".
     */
    public void showJumpChart() {
        // Event id 777 is only a marker. actionPerformed looks at nothing but the command string,
        // so this behaves exactly like picking the menu item.
        ActionEvent event = new ActionEvent(this, 777, "STG1276T");
        ((ActionListener) myMouseListener).actionPerformed(event);
    }

    /**
     * Listener for popup menu item selection.
     */
    public class selectListener extends TJCTableMouseAdapter implements ActionListener {

        public boolean select(int viewRow, int viewCol) {
            // Totals rows cannot be selected, which keeps them out of the selected rows used for
            // charts and history.
            if (viewRow < adjuster.frozenRows) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * If a row other than the totals row is doubled-clicked, add a report
         * to the DDI that explodes the selected entry.
         */
        public void doubleClick(int dataRow, int dataCol) {
            // Totals rows and subtype 10 reports have nothing to explode.
            if (grr.reportSubtype == 10 || dataRow < adjuster.frozenRows) {
                return;
            }
            GuiReportReq newGrr = grr.explode(data[dataRow].id);
            if (grr.reportSubtype == 82) {
                ddi.addReport(grr, newGrr, data[dataRow].getName());
            } else {
                // A creator of a single space means there is none, so the title is just the name;
                // otherwise it reads "creator.name".
                ddi.addReport(grr, newGrr, (data[dataRow].creator.equals(" ") ? "" : data[dataRow].creator + ".") + data[dataRow].getName());
            }
        }

        /**
         * Shows a popup menu if the right mouse button is clicked on the table.
         */
        public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
            JPopupMenu menu = new JPopupMenu();
            boolean enablePopup = true;
            // The jump-to-chart item needs at least one data row. The other items need a selection
            // instead.
            if (data == null || data.length <= 0) {
                enablePopup = false;
            }
            JMenuItem mi = menu.add(MessageLog.getMessageNoID("STG1251T"));
            mi.setActionCommand("STG1251T");
            mi.setEnabled(table.rowsSelected());
            mi.addActionListener(this);
            mi = menu.add(MessageLog.getMessageNoID("STG1276T"));
            mi.setEnabled(enablePopup);
            mi.setActionCommand("STG1276T");
            mi.addActionListener(this);
            menu.addSeparator();
            mi = menu.add(MessageLog.getMessageNoID("STG5104L"));
            mi.setActionCommand("STG5104L");
            mi.setEnabled(table.rowsSelected());
            mi.addActionListener(this);

            mi = menu.add(MessageLog.getMessageNoID("STG5105L"));
            mi.setActionCommand("STG5105L");
            mi.setEnabled(table.rowsSelected());
            mi.addActionListener(this);

            mi = menu.add(MessageLog.getMessageNoID("STG5106L"));
            mi.setActionCommand("STG5106L");
            mi.setEnabled(table.rowsSelected());
            mi.addActionListener(this);

            mi = menu.add(MessageLog.getMessageNoID("STG5107L"));
            mi.setActionCommand("STG5107L");
            mi.setEnabled(table.rowsSelected());
            mi.addActionListener(this);

            mi = menu.add(MessageLog.getMessageNoID("STG5108L"));
            mi.setActionCommand("STG5108L");
            mi.setEnabled(table.rowsSelected());
            mi.addActionListener(this);

            mi = menu.add(MessageLog.getMessageNoID("STG5109L"));
            mi.setActionCommand("STG5109L");
            mi.setEnabled(table.rowsSelected());
            mi.addActionListener(this);
            menu.show(c, x, y);
            menu.requestFocus();
        }

        /**
         * Draws a default chart which is used by the "jump to chart" reference.
         */
        public void showDefaultChart(int dataRow) {
            int rows[] = new int[1];
            rows[0] = dataRow;
            // The default chart uses the same chart type as the "STG1251T" menu choice (101).
            int ix[] = getGraphID("STG1251T");
            grr.chartSubtype = (byte) ix[0];
            grapher.createChart(grr, data, rows, adjuster, ddi, null);
        }

        /**
         * Decodes the menu selection and takes the appropriate action.
         */
        public void actionPerformed(ActionEvent e) {
            actionCommand = e.getActionCommand();
            int rows[];
            // Comparing with == works because every command string comes from the same literals in
            // this class. A command built any other way would fall through to the history branch.
            if (actionCommand == "STG1276T") {
                // Jump to chart plots every row, view position i mapped to its data row, so totals
                // rows are included and display order is kept.
                rows = new int[data.length];
                for (int i = 0; i < data.length; i++) {
                    rows[i] = table.getDataRow(i);
                }
            } else {
                rows = table.getSelectedDataRows();
            }
            if (actionCommand == "STG1276T" || actionCommand == "STG1251T") {
                int ix[] = getGraphID(actionCommand);
                grr.chartSubtype = (byte) ix[0];
                grapher.createChart(grr, data, rows, adjuster, ddi, null);
            } else {
                // All the remaining commands are history types. Each one opens a history chart in
                // the DDI and passes this table as the source.
                GuiReportReq newGrr = grapher.createHistory(grr, data, rows, actionCommand);
                ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart",
                        newGrr, MessageLog.getMessageNoID("STG1279T"),
                        MessageLog.getMessageNoID(newGrr.historyTitle), SpaceUsedTable.this);
            }
        }
    }

    /**
     * Dummy constructor used to create a report list, of which there are none.
     * @param xxx1 unused
     * @param xxx2 unused
     * @param xxx3 unused
     * @param xxx4 unused
     */
    public SpaceUsedTable(String xxx1, String xxx2, String xxx3, String xxx4) {
    }

    /**
     * Returns an Object[] which is used to create the history types
     * menu for space used type reports.
     * @param reportType ignored in this case.
     * @param reportSubtype ignored in this case.
     * @return the Object[] containing the menu information.
     */
    public Object[] getChoices(int reportType, int reportSubtype) {
        // These are parallel arrays: message ids, then a byte per entry, then the history type ids
        // 0 to 5. Their index order has to stay the same in all three.
        Object[] array = new Object[3];
        String[] a1 = {"STG7536L", "STG7530L", "STG7531L", "STG7537L", "STG7538L", "STG7539L"};
        byte[] a2 = {2, 1, 20, 1, 20, 1};
        byte[] a3 = {0, 1, 2, 3, 4, 5};
        array[0] = a1;
        array[1] = a2;
        array[2] = a3;
        return array;
    }

    /**
     * Returns an Object[] which is used to create the graph types
     * menu for space used type reports.
     * @param reportType ignored in this case.
     * @param reportSubtype ignored in this case.
     * @return the Object[] containing the menu information.
     */
    public Object[] getCharts(int reportType, int reportSubtype) {
        Object[] array = new Object[2];
        String[] a1 = {"STG7528L"};
        byte[] a2 = {101};
        array[0] = a1;
        array[1] = a2;
        return array;
    }

    /**
     * Converts the menu string selection to the chart or history type.
     * @param selectedCommand String from the menu selector
     * @return the chart or history type in the first element
     */
    public int[] getGraphID(String selectedCommand) {
        int[] array = new int[2];
        // String identity comparison again. Any command that is not recognised maps to history
        // type 5.
        if (selectedCommand == "STG1251T") {
            array[0] = 101;
        } else if (selectedCommand == "STG1276T") {
            array[0] = 102;
        } else if (selectedCommand == "STG5104L") {
            array[0] = 0;
        } else if (selectedCommand == "STG5105L") {
            array[0] = 1;
        } else if (selectedCommand == "STG5106L") {
            array[0] = 2;
        } else if (selectedCommand == "STG5107L") {
            array[0] = 3;
        } else if (selectedCommand == "STG5108L") {
            array[0] = 4;
        } else {
            array[0] = 5;
        }
        return array;
    }
}
