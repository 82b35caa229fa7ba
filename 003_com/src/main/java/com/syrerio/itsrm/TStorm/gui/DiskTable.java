package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.DiskAdjuster;
import com.syrerio.itsrm.TStorm.common.DiskGrapher;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.HistoryChoiceInterface;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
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

/**
 * Panel that requests a disk report from the server and shows the returned Share rows in a table.
 * It offers history charts for all rows or for the selected rows.
 */
public class DiskTable extends JPanel
        implements ActionListener, DisplaysChartPopupInterface, GuiRequestor, HistoryChoiceInterface, TJCTableMouseInterface {

    private TJCTable dskTable = new TJCTable();
    private Share shArray[];
    // initialization values
    private GuiReportReq grr;
    private ReportingDDI ddi;
    private DiskAdjuster adjuster;
    private DiskGrapher grapher;
    private DiskModel diskModel;
    int dataCount;
    int rows[];

    public DiskTable(GuiReportReq grr, ReportingDDI ddi) {
        this.grr = grr;
        this.ddi = ddi;
        Request request =
                new GuiReportRequest(grr);
        // The request is sent before adjuster and grapher are assigned. handleResponse relies on
        // both, so it must not run before this constructor returns.
        GuiClient.doRequest(this, request);
        adjuster = new DiskAdjuster(grr);
        grapher = new DiskGrapher();
    }

    // Server methods
    @SuppressWarnings("null")
	public void handleResponse(short status, Response response) {
        setLayout(new BorderLayout());
        // Statuses of 4 or below are treated as success. Any higher status is handled as having no
        // data.
        if (status <= 4) {
            shArray = (Share[]) response.responseData;
        } else {
            shArray = null;
        }
        int cnt;
        if (shArray != null)
            cnt = shArray.length;
        else
            cnt = 0;
        // When there is no data, a message is shown in place of the table, and jumpToChart is
        // cleared so that no chart is opened for an empty report.
        if (cnt == 0) {
            add(ddi.getNoDataMessage(grr), BorderLayout.CENTER);
            ddi.jumpToChart = false;
            return;
        }
        // adjust the share array for display
        adjuster.adjust(shArray, false);
        // From here on the adjusted array replaces the server array. Row counts and the
        // shComputerID and shResourceID lookups all use the adjusted rows.
        shArray = (Share[]) adjuster.getArray();
        diskModel = new DiskModel();
        dskTable.setDataSource(diskModel);
        dskTable.setFrozenColumns(adjuster.frozenColumns);
        dskTable.mouseListener = this;
        dskTable.iconChanger = diskModel;
        if (adjuster.firstColumn > 0) {
            dskTable.setAsFirstColumn(adjuster.firstColumn);
        }
        dskTable.setFrozenRows(adjuster.frozenRows);
        CellStyleModel style = dskTable.getCellStyle(-1, 0);
        style.setCellRenderer(dskTable.getMultiRowLabelRenderer(
                777, 777));
        for (int i = 0; i < adjuster.frozenRows; i++) {
            dskTable.setRowBackground(i, Color.yellow);
        }
        dskTable.setCellRenderer(MutableInteger.class,
                TableCellRenderers.number);
        dskTable.setCellRenderer(MutableLong.class,
                TableCellRenderers.space);
        dskTable.setCellRenderer(Date.class,
                TableCellRenderers.date);
        // show row icons in the row header
        dskTable.setRowIcon(13, true);
        dskTable.alternateRowIcon = IconFactory.getAltDetailIcon();
        ddi.addRowCount(adjuster);
        add(dskTable, BorderLayout.CENTER);
        // A pending request to jump to a chart is handled once, after the table has been added.
        // The flag is cleared first so the jump does not repeat.
        if (ddi.jumpToChart) {
            ddi.jumpToChart = false;
            showJumpChart();
        }
    }

    /**
     * Table model that reads cells through the adjuster. View columns are translated to adjuster
     * columns first, so cells stay correct when columns are frozen or reordered.
     */
    private class DiskModel extends TJCTableData implements AskForRowIconInterface {

        DiskModel() {
            columnNames = adjuster.colNames;
            rowCount = shArray.length;
            commonAdjuster = adjuster;
        }

        public Object getTableDataItem(int row, int col) {

            Object o = adjuster.getCellData(row, adjuster.translateColumn(col));
            return o;
        }

        /**
         * Determine if the row icon should change.
         *
         * @param dataRow Data row to check.
         * @return True when the row data is not valid.
         * @see com.syrerio.itsrm.gui.AskForRowIconInterface#changeIcon(int)
         */
        public boolean changeIcon(int dataRow) {

            // The alternate row icon is shown for rows whose figures fail isDataValid. For
            // subtypes that isDataValid does not handle, every row counts as invalid.
            if (!isDataValid(dataRow)) {
                return true;
            }
            return false;
        }
    }

    // mouse listener methods
    /**
     * Indicate if popup menu can be made available.
     *
     * @return Popup menu availability.
     * @see com.syrerio.itsrm.gui.DisplaysChartPopupInterface#getShowsPopup()
     */
    public TJCTableMouseInterface getShowsPopup() {

        // check for reports that do not allow showing of a popup
        if ((grr.reportSubtype == 18) || (grr.reportSubtype == 37))
            return null;
        return this;
    }

    public boolean select(int viewRow, int viewCol)
    { if (viewRow >= adjuster.getTotalRows())
        return true;
      return false;
    }
    
    public void selectionChanged(boolean dummy) {
    }
    
    public void doubleClick(int row, int col)
    { if (row>= adjuster.getTotalRows())
          {  GComputer gc = GuiMain.getComputer(shArray[row].shComputerID); 
             // NAS boxes open IFSNSDDDI with the display OS type. Every other system opens DiskDDI
             // with the computer ID.
             if (Constants.isSoNasBox(gc.gcOsType))
               new IFSNSDDDI(null, shArray[row].shResourceID,adjuster.daArray[row].daPath, gc.gcDisplayOsType);
             else
               new DiskDDI(null, shArray[row].shResourceID,adjuster.daArray[row].daPath, shArray[row].shComputerID);
          }
    }

    /**
     * Display popup menu.
     *
     * @param dataRow Table data row.
     * @param dataCol Table data column.
     * @param parent  Parent component.
     * @param x       Screen x coordinate.
     * @param y       Screen y coordinate.
     * @see com.syrerio.itsrm.gui.DisplaysChartPopupInterface#showPopup(int, int, java.awt.Component, int, int)
     */
    public void showPopup(int dataRow, int dataCol, Component parent, int x, int y) {

        // if report type but not for reports that do not allow showing of a popup
        if ((grr.reportSubtype == 18) || (grr.reportSubtype == 37))
            return;

        // the "all rows" item is enabled only when there is data
        boolean enablePopup = false;
        // The item for all rows needs data. The item for selected rows is enabled separately,
        // based on the current table selection.
        if (shArray != null && shArray.length > 0) {
            enablePopup = true;
        }

        // get descriptions
        String selectedMessage;
        String allMessage;
        if (grr.reportSubtype == 39) {
            selectedMessage = "STG5557T";
            allMessage = "STG5558T";
        } else if (grr.reportSubtype == 24) {
            selectedMessage = "STG5559T";
            allMessage = "STG5560T";
        } else if (grr.reportSubtype == 23) {
            selectedMessage = "STG5561T";
            allMessage = "STG5562T";
        } else if (grr.reportSubtype == 25) {
            selectedMessage = "STG5563T";
            allMessage = "STG5564T";
        } else {
            selectedMessage = "STG5565T";
            allMessage = "STG5566T";
        }
        JPopupMenu menu = new JPopupMenu();
        JMenuItem mi = menu.add(MessageLog.getMessageNoID(selectedMessage));
        mi.setActionCommand("STG3207L");
        mi.setEnabled(dskTable.rowsSelected());
        mi.addActionListener(this);
        mi = menu.add(MessageLog.getMessageNoID(allMessage));
        mi.setEnabled(enablePopup);
        mi.setActionCommand("STG7556L");
        mi.addActionListener(this);
        menu.show(parent, x, y);
        menu.requestFocus();
    }

    /**
     * Perform default action.
     */
    public void showJumpChart() {

        // check for reports that do not allow a popup
        if ((grr.reportSubtype == 18) || (grr.reportSubtype == 37))
            return;

        // jumping currently applies to all rows
        dataCount = shArray.length;
        // rows maps each view position to its data row, so the chart follows the current sort
        // order of the table.
        rows = new int[dataCount];
        for (int i = 0; i < dataCount; i++) {
            rows[i] = dskTable.getDataRow(i);
        }
        createHistory("STG7556L");
    }

    /**
     * Perform default action for a single row.
     *
     * @param dataRow Data row to chart.
     */
    public void showDefaultChart(int dataRow) {

        // A single row is charted only when its metric is valid, such as zero or more defects.
        if (isDataValid(dataRow)) {
            rows = new int[1];
            rows[0] = dataRow;
            dataCount = 1;
            createHistory("STG7556L");
        }
    }

    /**
     * Perform popup menu action.
     *
     * @param e Action event.
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {

        // get action-specific set of rows to chart and the type of chart
        String actionCommand = e.getActionCommand();
        // This compares references with ==, not equals. It matches only because the action command
        // is set from the same string literal in showPopup.
        if (actionCommand == "STG3207L") {
            // get the selected data rows
            rows = dskTable.getSelectedDataRows();
            dataCount = rows.length;
        } else {
            // create a sequential list of all rows
            dataCount = shArray.length;
            rows = new int[dataCount];
            for (int i = 0; i < dataCount; i++) {
                rows[i] = dskTable.getDataRow(i);
            }
        }
        createHistory(actionCommand);
    }

    /**
     * Create history from selected rows.
     *
     * @param actionCommand Chart type.
     */
    private void createHistory(String actionCommand) {

        // make sure rows are available
        if (dataCount > 0) {
            GuiReportReq newGrr =
                    grapher.createHistory(grr, shArray, rows, adjuster, actionCommand);
            ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart",
                    newGrr, MessageLog.getMessageNoID("STG1279T"),
                    MessageLog.getMessageNoID(newGrr.historyTitle), this);
        }
    }

    /**
     * Indicate if data is valid.
     *
     * @param dataRow Data row to query.
     * @return Is data valid?
     */
    public boolean isDataValid(int dataRow) {

        boolean isValid = false;
        // Negative metric values mark a row as invalid. For the error subtypes 25 and 26, the
        // check uses the sum of the read, write and verify counts.
        switch (grr.reportSubtype) {
            case 23: // drive primary defects
                if (adjuster.dkhArray[dataRow].dkhPrimaryDefects >= 0) {
                    isValid = true;
                }
                break;
            case 24: // drive grown defects
                if (adjuster.dkhArray[dataRow].dkhGrownDefects >= 0) {
                    isValid = true;
                }
                break;
            case 25: // drive recovered errors
                if (adjuster.dkhArray[dataRow].dkhRecoveredReadErrors +
                        adjuster.dkhArray[dataRow].dkhRecoveredWriteErrors +
                        adjuster.dkhArray[dataRow].dkhRecoveredVerifyErrors >= 0) {
                    isValid = true;
                }
                break;
            case 26: // drive unrecovered errors
                if (adjuster.dkhArray[dataRow].dkhUnrecoveredReadErrors +
                        adjuster.dkhArray[dataRow].dkhUnrecoveredWriteErrors +
                        adjuster.dkhArray[dataRow].dkhUnrecoveredVerifyErrors >= 0) {
                    isValid = true;
                }
                break;
            case 39: // drive free space
                if (adjuster.dkhArray[dataRow].dkhFreeSpace >= 0) {
                    isValid = true;
                }
                break;
            default:
                break;
        }
        return isValid;
    }

    // Creates an empty panel without requesting any data.
    public DiskTable(String s1, String s2, String s3, String s4) {
    }

    /**
     * Get choices.
     *
     * @param reportType    Report type.
     * @param reportSubtype Report subtype.
     * @return Choices.
     */
    public Object[] getChoices(int reportType, int reportSubtype) {

        // check for reports that do not allow a popup
        if ((reportSubtype == 18) || (reportSubtype == 37))
            return null;

        // The result holds, in order, the menu commands, a privilege byte for each command and the
        // graph IDs. Subtype 39 (free space) needs privilege 1, while the others need 2.
        Object returnResults[] = new Object[3];
        String menuElements[] = {"STG7556L"};
        byte menuPrivileges[] = new byte[1];
        if (reportSubtype == 39) { // drive free space
            menuPrivileges[0] = 1;
        } else {
            menuPrivileges[0] = 2;
        }
        byte graphIDs[] = {3};
        returnResults[0] = menuElements;
        returnResults[1] = menuPrivileges;
        returnResults[2] = graphIDs;
        return returnResults;
    }

    public Object[] getCharts(int reportType, int reportSubtype) {
        return null;
    }

    public int[] getGraphID(String selectedCommand) {
        int[] graphID = new int[2];
        // Selected rows map to graph 3 and anything else maps to graph 1. The array's second slot
        // is always 0.
        if (selectedCommand == "STG3207L") {
            graphID[0] = 3;
        } else {
            graphID[0] = 1;
        }
        return graphID;
    }

}
