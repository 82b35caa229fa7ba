/*
 * Shows a database size report as a table panel. The constructor sends a report request through
 * GuiClient with this panel as the requestor. handleResponse receives the rows, passes them
 * through a DbSizeAdjuster and builds the table over an inner model that reads each cell from that
 * adjuster. The inner Mouser sorts on header clicks, drills into a new report on double click
 * through the ReportingDDI, and sends either the visible or the selected rows to DbSizeGrapher
 * from a popup menu. The grr request object is shared and changed in place: its subtype may be
 * rewritten here, and every chart action writes its chart subtype.
 */
package com.syrerio.itsrm.Db.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.Db.common.DbSizeAdjuster;
import com.syrerio.itsrm.Db.common.DbSizeGrapher;
import com.syrerio.itsrm.Db.server.guireq.DatabaseSize;
import com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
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

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class DbSizeTable extends JPanel implements DisplaysChartPopupInterface, GuiRequestor, HistoryChoiceInterface{

    private TJCTable table = new TJCTable();
    /**
     * Rows returned by the adjuster, indexed by table row minus adjuster.rowOffset; stays null
     * when the response has no usable data.
     */
    private DatabaseSize dataArray[];
    private GuiReportReq grr;
    private ReportingDDI ddi;
    private DbSizeAdjuster adjuster;
    private DbSizeGrapher grapher;
    private DbModel dbModel;


    /**
     * One listener instance serves the table, getShowsPopup and showJumpChart, so all three share
     * the same selectedRows state.
     */
    private TJCTableMouseInterface myMouseListener = new Mouser();

    public DbSizeTable(GuiReportReq grr, ReportingDDI ddi) {
        super();
        this.grr = grr;
        this.ddi = ddi;
        // Subtype 44 with dbmsType 0 is rewritten to 43 before the request is built. Because grr
        // is the caller's object, the change stays, and later drill-downs take the subtype-43
        // branch.
        if((grr.reportSubtype == 44) && (grr.dbmsType == 0)) {
            grr.reportSubtype = 43;
        }
        Request q = new GuiReportRequest(grr);
        GuiClient.doRequest(this, q);
        // Built after the rewrite above, so the adjuster sees the final subtype.
        adjuster = new DbSizeAdjuster(grr);
        grapher = new DbSizeGrapher();
        grapher.setLegend(grr);
    }


    public void handleResponse(short status, Response response)
    {
        setLayout(new BorderLayout());
        // A status of 4 or less counts as a usable response; anything higher leaves dataArray null
        // and shows the no-data message.
        if (status <= 4)
        {
            dataArray = (DatabaseSize[])response.responseData;
        }
        else
            dataArray = null;
        if (dataArray != null)
        {
            adjuster.adjust(dataArray, false);
            // dataArray is replaced by the adjuster's array, so indexes into dataArray match the
            // data the model serves.
            dataArray = (DatabaseSize[])adjuster.getArray();

            // Must follow the assignment of dataArray, because the DbModel constructor reads
            // dataArray.length.
            dbModel = new DbModel();
            table.setDataSource(dbModel);
            table.setFrozenRows(adjuster.frozenRows);
            // With a totals row, table row index 1 (0+1) is painted yellow.
            if(adjuster.hasTotalsRow())
            	table.setRowBackground(0+1,Color.yellow);

            table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
            table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
            table.setRowIcon(10, true);

            table.mouseListener = myMouseListener;
            table.setFrameBorderWidth(0); //no border to set the multi-row label off

            // Column 0 of the header row (-1) gets the multi-row label renderer, centred.
            CellStyleModel style = table.getCellStyle(-1, 0);
            style.setCellRenderer(table.getMultiRowLabelRenderer(777, 777));
            style.setHorizontalAlignment(JLabel.CENTER);
            style.setCellBorderSides(11);

            // A unique style is taken so that the changes for row 0 do not alter the shared header
            // style fetched above.
            style = table.getUniqueCellStyle(-1, 0); //separate style for row 0
            style.setEditable(false);
            style.setTraversable(false);
            style.setCellBorderSides(9);
            table.setCellStyle(0, -998, style);

            ddi.addRowCount(adjuster);

            add(table, BorderLayout.CENTER);

            // The flag is cleared before the chart opens so it fires only once. The no-data branch
            // clears it too, so a later report does not inherit it.
            if (ddi.jumpToChart)
            {
    			ddi.jumpToChart = false;
				showJumpChart();
    		}
        }
        else  /* no data (errors, warnings, etc.) */
        {
        	add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
        	ddi.jumpToChart = false;
        }
    }

    /* Opens the DBG0350T chart directly, as if it had been chosen from the popup menu.
     */
	 public void showJumpChart() {
            // Builds a synthetic event with the DBG0350T command and routes it through
            // Mouser.actionPerformed, which takes the all-visible-rows path.
            ActionEvent ae=new ActionEvent(this, 777, "DBG0350T");
            ((ActionListener)myMouseListener).actionPerformed(ae);
        }
    /** This class provides the data for the table.*/
    private class DbModel extends TJCTableData {

        public DbModel()
        {
            columnNames = adjuster.colArray;
            // Data rows plus the header rows the adjuster reserves; for example, 5 rows with
            // rowOffset 1 gives 6.
            rowCount = dataArray.length + adjuster.rowOffset;
            commonAdjuster = adjuster;
        }

        public Object getTableDataItem(int row, int col){
            // The row passes through unchanged, and the visual column is translated by the
            // adjuster before the lookup.
            return adjuster.getCellData(row, adjuster.translateColumn(col));
        }
    }


    public TJCTableMouseInterface getShowsPopup()
    {
        return myMouseListener;
    }

    public class Mouser extends TJCTableMouseAdapter implements ActionListener
    {
        private int[] selectedRows;
        /**
         * A click above rowOffset on a real column sorts by it. The direction flips to 1 only when
         * that column is already sorted with direction 0; otherwise it is 0. Returns true only for
         * rows at or below frozenRows.
         */
        public boolean select(int row, int col) {
            if ((row < adjuster.rowOffset) && (col >= 0)) { //sort column if they click on scrolled header
                int sortCol = table.getDataColumn(col);
                int dir = 0;
                if ((table.getSortColumn() == sortCol) && (table.getSortDirection() == 0)) {
                    dir = 1;
                }
                table.sortByColumn(sortCol, dir);
            }
            return (row >= adjuster.frozenRows);
        }

        public void doubleClick(int row, int col) {
            DbSizeAdjuster sizeAdjuster = adjuster;
            // Converts a table row to a dataArray index; with rowOffset 1, row 3 gives 2. Header
            // rows give a negative index and do nothing. Index 0 is skipped when it is the totals
            // row.
            int idx = row-sizeAdjuster.rowOffset;
            if ((idx == 0) && (adjuster.hasTotalsRow())) {
                //totals row, do nothing
                return;
            }


            if (idx >= 0) {
                String label = null;
                if((grr.reportSubtype == 44)&& (dataArray[idx].dbsType == 0)){
                	grr.reportSubtype = 44;
                }
                GuiReportReq drillReq;
                // For subtypes 43 and 69, the label joins the present name parts and the database
                // name with dots. The request uses type 59, subtype 43, and the row's database ID
                // and dbms type.
                if ((grr.reportSubtype == 43) || (grr.reportSubtype == 69)) {
                    if (dataArray[idx].getDbsName1() != null && !dataArray[idx].getDbsName1().equals("") ) {
                        label = (dataArray[idx].getDbsName1());
                    }
                    if (dataArray[idx].getDbsName2() != null && !dataArray[idx].getDbsName2().equals("")) {
                        label += "." + dataArray[idx].getDbsName2();
                    }
                    if (dataArray[idx].dbsDatabaseName != null) {
                        label = label + "." + dataArray[idx].dbsDatabaseName;
                    }
                    drillReq = new GuiReportReq();    // new report spawned.
                    drillReq.reportType = 59;
                    drillReq.reportSubtype = 43;
                    drillReq.productCode = grr.productCode;
                    drillReq.selectedResources = new int[1]; // just one selected resource
                    drillReq.selectedResources[0] = dataArray[idx].dbsDatabaseID;
                    drillReq.dbmsType = dataArray[idx].dbsType;
                }
                else if(((grr.dbmsType == 2)||
                        (dataArray[idx].dbsType == 2))&&
                       (grr.reportSubtype == 44)) {
                    // This test runs before the dbmsType 1 test, so a request of type 1 with a row
                    // of type 2 lands here with report type 60. The new request keeps grr's
                    // dbmsType, not the row's.
                    label = dataArray[idx].getDbsName1() + "." + dataArray[idx].dbsDatabaseName;
                    drillReq = new GuiReportReq();    // new report spawned.
                    drillReq.reportType = 60;
                    drillReq.reportSubtype = 44;
                    drillReq.productCode = grr.productCode;
                    drillReq.selectedResources = new int[1]; // just one selected resource
                    drillReq.selectedResources[0] = dataArray[idx].dbsDatabaseID;
                    drillReq.dbmsType = grr.dbmsType;
                }else if(((grr.dbmsType == 1)||
                        (dataArray[idx].dbsType == 1))&&
                        (grr.reportSubtype == 44)) {
                    label = dataArray[idx].getDbsName1() + "." + dataArray[idx].dbsDatabaseName;
                    drillReq = new GuiReportReq();    // new report spawned.
                    drillReq.reportType = 59;
                    drillReq.reportSubtype = 44;
                    drillReq.productCode = grr.productCode;
                    drillReq.selectedResources = new int[1]; // just one selected resource
                    drillReq.selectedResources[0] = dataArray[idx].dbsDatabaseID;
                    drillReq.dbmsType = grr.dbmsType;
                }else{
                	// Otherwise grr is exploded on one resource ID: the database ID for subtype 44
                	// with row type 0 or 3, and dbsID in every other case.
                	int rID;
                    if((grr.reportSubtype == 44) && (dataArray[idx].dbsType == 0)){
                    	rID = dataArray[idx].dbsDatabaseID;
                    }else if((grr.reportSubtype == 44) && (dataArray[idx].dbsType == 3)){
                    	rID = dataArray[idx].dbsDatabaseID;
                    }else{
                    	rID = dataArray[idx].dbsID;
                    }
                	drillReq = grr.explode(rID);
                    drillReq.dbmsType = grr.dbmsType;
                    // For subtype 44, the row's dbms type replaces the request's.
                    if(grr.reportSubtype == 44){
                    	drillReq.dbmsType = dataArray[idx].dbsType;
                    }
                    // Subtype 15 labels the drill with a message chosen by the row's dbms type.
                    // Subtype 12 switches the new request to subtype 44.
                    if (grr.reportSubtype == 15)
                	{
						if(dataArray[idx].dbsType == 0)
							label = MessageLog.getMessageNoID("DBG0040L");
						else if(dataArray[idx].dbsType == 1)
							label = MessageLog.getMessageNoID("DBG0041L");
                        else if(dataArray[idx].dbsType == 3)
                            label = MessageLog.getMessageNoID("DBG2000L");
                        else{
                            label = MessageLog.getMessageNoID("DBG0500L");
                        }
                        drillReq.dbmsType = dataArray[idx].dbsType;
                    }
                    else if (grr.reportSubtype == 12) {
                        drillReq.reportSubtype = 44;
                        label = (dataArray[idx].getDbsName1());
                    }
                    else if ((grr.reportSubtype == 44) && (dataArray[idx].dbsType == 3)) {
                        label = (dataArray[idx].getDbsName1()) + "." + (dataArray[idx].dbsDatabaseName);
                    }
                    else if ((grr.reportSubtype == 44) && (dataArray[idx].dbsType == 0)) {
                    	label = (dataArray[idx].getDbsName1()) + "." + (dataArray[idx].dbsDatabaseName);
                    }
                    else label = (dataArray[idx].getDbsName1() + "." + dataArray[idx].getDbsName2());
                }

                // The new report is registered with its parent request and the label built above.
                ddi.addReport(grr, drillReq, label);
            }
        }

        /**
         * The first two items chart only the selected rows, so they are enabled only while rows
         * are selected. The last two chart all visible rows and are always enabled.
         */
        public void showPopup(int row, int col, Component target, int x, int y) {
            JPopupMenu m = new JPopupMenu();

            JMenuItem mi = m.add(MessageLog.getMessageNoID("DBG0348T"));
            mi.setActionCommand("DBG0348T");
            mi.setEnabled(table.rowsSelected());
            mi.addActionListener(this);

            mi = m.add(MessageLog.getMessageNoID("DBG0349T"));
            mi.setActionCommand("DBG0349T");
            mi.setEnabled(table.rowsSelected());
            mi.addActionListener(this);

            mi = m.add(MessageLog.getMessageNoID("DBG0350T"));
            mi.setActionCommand("DBG0350T");
            mi.addActionListener(this);

            mi = m.add(MessageLog.getMessageNoID("DBG0351T"));
            mi.setActionCommand("DBG0351T");
            mi.addActionListener(this);

            m.show(target,x,y);
            m.requestFocus();
        }

        public void actionPerformed(ActionEvent ae) {
            // The command is stored on the grapher before createChart reads it.
            grapher.actionCommand = ae.getActionCommand();

            // For the two all-rows commands, the array holds dataArray.length - (frozenRows - 1)
            // entries. Each entry maps display row i+frozenRows to its data row minus rowOffset,
            // in screen order, so the chart follows the current sort. For example, 10 rows with
            // frozenRows 2 gives 9 entries from display rows 2 to 10.
            if ((grapher.actionCommand == "DBG0351T") || (grapher.actionCommand == "DBG0350T"))
            {
                //allocate the selectedRows array
                selectedRows = new int[dataArray.length - (adjuster.frozenRows-1)];
                //put all rows in the selectedRows array in the order they appear on screen
                for(int i = selectedRows.length - 1; i >= 0; i--)
                    selectedRows[i] = table.getDataRow(i+adjuster.frozenRows)-(adjuster.rowOffset);
            }
            else
            {
                // Selected table rows are shifted by rowOffset in place so they become dataArray
                // indexes.
                selectedRows = table.getSelectedDataRows();
                //subtract the rowOffset from the selected rows
                for (int i = 0; i < selectedRows.length; i++)
                    selectedRows[i] -= adjuster.rowOffset;
            }
            // Only the first element is used, cast to byte, so grr keeps the last chosen chart
            // type.
            int[] chartIDs = getGraphID(grapher.actionCommand);
            //set chartType for the GuiReportRequest to the correct value
            grr.chartSubtype = (byte) chartIDs[0];
            grapher.createChart(grr, dataArray, selectedRows, adjuster, ddi, null);
        }
    }

    /**
     * Offers no history choices.
     */
    public Object[] getChoices(int reportType, int reportSubtype) { return null; }



    /**
     * Leaves grr, ddi, adjuster and grapher null; only the table and listener fields are
     * initialized.
     */
    public DbSizeTable(String actionCommand, String itemLabel,
		       String menuLabel, String title){}

    /**
     * Returns two parallel arrays: message keys and chart IDs 101 and 102, the same IDs getGraphID
     * gives for DBG0348T and DBG0349T.
     */
    public Object[] getCharts(int reportType, int reportSubtype)
    {
        Object[] result = new Object[2];
        String[] strArray =
        {
        	"STG7552L", "STG7553L"
        };
        byte[] intArray =
        {
        	101,
        	102
        };
        result[0] = strArray;
        result[1] = intArray;
        return result;
    }


    /**
     * Maps the four popup commands to 101 through 104, and any unmatched command falls to 104.
     * result[1] is left at 0.
     */
    public int[] getGraphID(String acomm)
    {
	    int[] result = new int[2];

	    if (acomm == "DBG0348T")
	       result[0] = 101;
	    else if (acomm == "DBG0349T")
	       result[0] = 102;
	    else if (acomm == "DBG0350T")
	       result[0] = 103;
	    else
	       result[0] = 104;

	    return result;
    }
}
