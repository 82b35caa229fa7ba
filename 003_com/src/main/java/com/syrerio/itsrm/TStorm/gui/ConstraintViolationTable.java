package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ConstraintViolationAdjuster;
import com.syrerio.itsrm.TStorm.common.ConstraintViolationGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespConstraintViolation;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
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

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Adapts TJCTable for use with Constraint Violations.
 */
public class ConstraintViolationTable extends JPanel implements ActionListener,
        DisplaysChartPopupInterface, GuiRequestor, HistoryChoiceInterface,
        TJCTableMouseInterface {

    private GuiReportReq grr;
    private ReportingDDI ddi;
    private TJCTable table;

    private ConstraintViolationAdjuster adjuster;
    private ConstraintViolationGrapher grapher;
    private RespConstraintViolation[] array;

    private int[] selectedRows;

    /**
     * Construct a new Constraint Violation table.
     *
     * @param pGRR the GuiReportReq describing the query.
     * @param pDDI the DDI for the node clicked.
     */
    public ConstraintViolationTable(GuiReportReq pGRR,
            ReportingDDI pDDI) {
        super(new GridBagLayout());
        grr = pGRR;
        ddi = pDDI;

        Request request = new GuiReportRequest(grr);
        GuiClient.doRequest(this, request);

        adjuster = new ConstraintViolationAdjuster(grr);
        grapher = new ConstraintViolationGrapher();
    }

    private class TableData extends TJCTableData {
        public TableData() {
            columnNames = adjuster.colNames;
            rowCount = array.length;
            commonAdjuster = adjuster;
        }

        @Override
        public Object getTableDataItem(int row, int col) {
            return adjuster.getCellData(row,
                    adjuster.translateColumn(col));
        }
    }

    private int getAdjustedSubType() {
        int result = grr.reportSubtype;
        if (result == 6) {
            // Subtype 6 is reported further as subtype 15
            result = 15;
        }
        return result;
    }

    private void setComponent(Component component, boolean isTable) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.CENTER;
        if (isTable) {
            // Table fills the panel and resizes with it.
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.fill = GridBagConstraints.BOTH;
        }
        add(component, c);
    }

    /**
     * Handle a response which gives the requested data.
     *
     * @param status the request status.
     * @param response the response from the server.
     */
    public void handleResponse(short status, Response response) {
        // Status values up to 4 are treated as success; anything higher leaves the array null so
        // the no-data message is shown.
        if (status <= 4) {
            array = (RespConstraintViolation[]) response.responseData;
        } else {
            array = null;
        }
        int nRows = array != null ? array.length : 0;

        // An empty or failed result shows the no-data message instead of a table, and clears any
        // pending jump to a chart so it cannot fire later.
        if (nRows == 0) {
            setComponent(ReportingDDI.getNoDataMessage(grr), false);
            ddi.jumpToChart = false;
            return;
        }

        // The adjuster must process the rows before TableData is built, because TableData reads
        // the adjuster's column names and cell data.
        adjuster.adjust(array, false);
        table = new TJCTable();
        table.mouseListener = this;
        table.setDataSource(new TableData());
        table.setCellRenderer(Date.class, TableCellRenderers.date);
        table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
        table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
        table.setRowIcon(11, true);
        table.setFrozenColumns(adjuster.frozenColumns);
        table.setRenderer(adjuster,
                TableCellRenderers.percent,
                adjuster.PERCENT_OF_USAGE_COL);
        table.setRenderer(adjuster,
                TableCellRenderers.percent,
                adjuster.PERCENT_OF_CAPACITY_COL);
        ddi.addRowCount(adjuster);
        setComponent(table, true);
        // The jump flag is cleared before the chart is shown, so the jump happens only once per
        // request.
        if (ddi.jumpToChart) {
            ddi.jumpToChart = false;
            showJumpChart();
        }
    }

    // Returns the single selected data row, -1 for no selection,
    // -2 for several rows, -3 when no table or selection is available.
    private int getSingleSelection() {
        if (table == null) {
            return -3;
        }
        // The selection is cached in selectedRows, which the menu actions later read.
        selectedRows = table.getSelectedDataRows();
        if (selectedRows == null) {
            return -3;
        }
        int length = selectedRows.length;
        if (length == 0) {
            return -1;
        } else if (length > 1) {
            return -2;
        } else {
            return selectedRows[0];
        }
    }

    private GuiReportReq makeGuiReportReq(RespConstraintViolation record,
            int reportType) {
        GuiReportReq newGRR = new GuiReportReq();
        newGRR.reportType = reportType;
        newGRR.reportSubtype = getAdjustedSubType();
        newGRR.profile = record.cvConstraintID;
        // Integer.MAX_VALUE asks for every matching row rather than a limited page.
        newGRR.rowsToReturn = Integer.MAX_VALUE;

        // The report is narrowed to one resource only when the adjuster has variable columns;
        // otherwise it covers the whole constraint.
        if (adjuster.variableColumns > 0) {
            // Restrict the report to the record's resource
            newGRR.selectedResources = new int[1];
            newGRR.selectedResources[0] = record.cvResourceID;
        }
        return newGRR;
    }

    private void chart(char type) {
    }

    // Second level report when selecting "Largest Files"
    private void largestFiles() {
        // This relies on selectedRows holding exactly one row, set by showPopup or
        // getSingleSelection.
        RespConstraintViolation record = array[selectedRows[0]];
        GuiReportReq newGRR = makeLargestFiles(record);
        ddi.addReport(grr, newGRR, grapher.makeName(record, adjuster, grr));
    }

    // Second level report when selecting "by User"
    private void byUser() {
        RespConstraintViolation record = array[selectedRows[0]];
        GuiReportReq newGRR = makeByUser(record);
        ddi.addReport(grr, newGRR, grapher.makeName(record, adjuster, grr));
    }

    private GuiReportReq makeLargestFiles(RespConstraintViolation record) {
        return makeGuiReportReq(record, 14);
    }

    private GuiReportReq makeByUser(RespConstraintViolation record) {
        return makeGuiReportReq(record, 19);
    }

    /**
     * For this report type, all rows may be selected.
     *
     * @param viewRow the selected row index in the table view.
     * @param viewCol the selected column index in the table view.
     */
    public boolean select(int viewRow, int viewCol) {
        return true;
    }

    /**
     * The selection changes, do nothing
     */
    public void selectionChanged(boolean state) {
    }

    /**
     * Show a pop-up menu appropriate for the currently selected table row.
     *
     * @param dataRow the row in table data coordinates.
     * @param dataCol the column in table data coordinates.
     * @param c the component invoking the pop-up menu.
     * @param x x coordinate indicating where the menu appears.
     * @param y y coordinate indicating where the menu appears.
     */
    public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
        JPopupMenu menu = new JPopupMenu();
        int selectedRow = getSingleSelection();
        // The first three chart items need a table. They stay enabled for a multiple selection
        // (-2) and are disabled only when nothing is selected.
        boolean enablePopup = selectedRow > -3;
        boolean selEnabled = selectedRow != -1 && enablePopup;

        JMenuItem mi = menu.add(MessageLog.getMessageNoID("STG3217L"));
        mi.setActionCommand("STG3217L");
        mi.setEnabled(selEnabled);
        mi.addActionListener(this);
        mi = menu.add(MessageLog.getMessageNoID("STG3218L"));
        mi.setActionCommand("STG3218L");
        mi.setEnabled(selEnabled);
        mi.addActionListener(this);
        mi = menu.add(MessageLog.getMessageNoID("STG3219L"));
        mi.setActionCommand("STG3219L");
        mi.setEnabled(selEnabled);
        mi.addActionListener(this);

        menu.addSeparator();

        mi = menu.add(MessageLog.getMessageNoID("STG3220L"));
        mi.setActionCommand("STG3220L");
        mi.setEnabled(enablePopup);
        mi.addActionListener(this);
        mi = menu.add(MessageLog.getMessageNoID("STG3221L"));
        mi.setEnabled(enablePopup);
        mi.setActionCommand("STG3221L");
        mi.addActionListener(this);
        mi = menu.add(MessageLog.getMessageNoID("STG3222L"));
        mi.setEnabled(enablePopup);
        mi.setActionCommand("STG3222L");
        mi.addActionListener(this);
        menu.addSeparator();

        // With no selection, the row under the mouse becomes the target, so the later items act on
        // the clicked row.
        if (selectedRow == -1) {
            selectedRow = dataRow;
            selectedRows = new int[1];
            selectedRows[0] = selectedRow;
        }
        // This is recomputed after the fallback above; a multiple selection (-2) still disables
        // Largest Files and by User.
        selEnabled = selectedRow >= 0;

        // "Largest Files" and "by User" require a single valid selection.
        mi = menu.add(MessageLog.getMessageNoID("STG3209L"));
        mi.setActionCommand("STG3209L");
        mi.setEnabled(selEnabled);
        mi.addActionListener(this);
        mi = menu.add(MessageLog.getMessageNoID("STG3210L"));
        mi.setActionCommand("STG3210L");
        mi.setEnabled(selEnabled);
        mi.addActionListener(this);

        menu.show(c, x, y);
        menu.requestFocus();
    }

    /**
     * Handle a double click on the table. See TableMouseInterface methods.
     *
     * @param dataRow the row in table data coordinates.
     * @param dataColumn the column in table data coordinates.
     */
    public void doubleClick(int dataRow, int dataColumn) {
        GuiReportReq newGRR;
        // dataRow indexes the response array directly, so it must be in data coordinates, not view
        // order.
        RespConstraintViolation record = array[dataRow];
        int subType = grr.reportSubtype;

        // Subtypes 11 to 14 explode on the resource, subtype 10 goes to Largest Files, and every
        // other subtype drills into subtype 10 for the constraint.
        if ((subType > 10) &&
            (subType < 15)) {
            // Explode using the record's resource ID
            newGRR = grr.explode(record.cvResourceID);
        } else if (subType == 10) {
            newGRR = makeLargestFiles(record);
        } else {
            newGRR = new GuiReportReq();
            newGRR.reportType = grr.reportType;
            newGRR.reportSubtype = 10;
            newGRR.profile = record.cvConstraintID;
            newGRR.rowsToReturn = Integer.MAX_VALUE;
        }
        ddi.addReport(grr, newGRR, grapher.makeName(record, adjuster, grr));
    }

    /**
     * This primes selectedRows with one row, then runs the same path as the first per-row chart
     * command.
     */
    public void showDefaultChart(int dataRow) {
        selectedRows = new int[1];
        selectedRows[0] = dataRow;
        // The event ID 777 is used only to build the event; actionPerformed reads nothing but the
        // command string.
        ActionEvent event = new ActionEvent(this, 777, "STG3217L");
        actionPerformed(event);
    }

    public void showJumpChart() {
        ActionEvent event = new ActionEvent(this, 777, "STG3220L");
        actionPerformed(event);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Commands are compared with ==, so they match only when the same literal instances are
        // passed, as the menu items and synthetic events here do.
        grapher.actionCommand = event.getActionCommand();
        // These charts use every row of the table, in view order.
        if ((grapher.actionCommand == "STG3220L") || (grapher.actionCommand == "STG3221L") || (grapher.actionCommand == "STG3222L")) {
            // These commands overwrite any selection with all rows in view order, so a sorted
            // table is charted in its displayed order.
            int length = table.getNumRows();
            selectedRows = new int[length];
            for (int i = 0; i < length; i++) {
                selectedRows[i] = table.getDataRow(i);
            }
        }

        if (grapher.actionCommand == "STG3209L") { // Largest Files
            largestFiles();
        } else if (grapher.actionCommand == "STG3210L") { // by User
            byUser();
        } else {
            int ix[] = getGraphID(grapher.actionCommand);
            // Only the first element of getGraphID's result is used; it is narrowed to a byte, and
            // the values 101 to 106 fit.
            grr.chartSubtype = (byte) ix[0];
            grapher.createChart(grr, array, selectedRows, adjuster, ddi, null);
        }
        // Cleared so a later action cannot reuse a stale selection.
        selectedRows = null;
    }

    public TJCTableMouseInterface getShowsPopup() {
        return this;
    }

    /**
     * Constructor to make a ConstraintViolationTable dummy.
     */
    public ConstraintViolationTable(String p1, String p2, String p3, String p4) {
    }

    @Override
    public Object[] getChoices(int reportType, int reportSubtype) {
        return null;  // no choices
    }

    @Override
    public Object[] getCharts(int reportType, int reportSubtype) {
        // Element 0 holds the message IDs and element 1 the matching chart IDs, paired by index.
        Object ret[] = new Object[2];
        String mID[] = new String[3];
        byte rID[] = new byte[3];

        mID[0] = "STG7545L";
        mID[1] = "STG7546L";
        mID[2] = "STG7547L";

        rID[0] = 101;
        rID[1] = 102;
        rID[2] = 103;

        ret[0] = mID;
        ret[1] = rID;
        return ret;
    }

    /**
     * Any command not listed, including Largest Files and by User, maps to 106; element 1 is
     * always 0.
     */
    public int[] getGraphID(String selectedCommand) {
        int ix[] = new int[2];

        if (selectedCommand == "STG3217L") {
            ix[0] = 101;
        } else if (selectedCommand == "STG3218L") {
            ix[0] = 102;
        } else if (selectedCommand == "STG3219L") {
            ix[0] = 103;
        } else if (selectedCommand == "STG3220L") {
            ix[0] = 104;
        } else if (selectedCommand == "STG3221L") {
            ix[0] = 105;
        } else {
            ix[0] = 106;
        }
        return ix;
    }
}
