/*
 * Requests a database device report from the server when constructed, and builds a sortable table
 * from the records that come back in handleResponse. The adjuster reshapes the returned array and
 * feeds column names, row counts and cell values to the inner model. The grapher turns the rows a
 * user picks into charts or history requests. The inner listener handles header sorting,
 * drill-down on double-click, the popup of chart and history commands, and the jump-to-chart path.
 * Table row 0 is an extra leading row, so table row n maps to dataArray[n-1], and each handler
 * subtracts one before indexing.
 */
package com.syrerio.itsrm.Db.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.Db.common.DbDeviceAdjuster;
import com.syrerio.itsrm.Db.common.DbDeviceGrapher;
import com.syrerio.itsrm.Db.server.guireq.RespDbDevice;
import com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.UnTabbedReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.Util;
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
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * This class builds a table display of database device data
 */
public class DbDeviceTable extends JPanel implements DisplaysChartPopupInterface, GuiRequestor, HistoryChoiceInterface {
	
	TJCTable table = new TJCTable();
	/**
	 * Null until a usable response arrives. After adjust it is replaced by the adjuster's array,
	 * so the indexes the listener uses refer to the adjusted rows.
	 */
	RespDbDevice[] dataArray;
	GuiReportReq grr;
	ReportingDDI ddi;
	//
	// The adjuster converts the server objects into arrays for the table
	//
	DbDeviceAdjuster adjuster; 
	DbDeviceGrapher grapher;
	DbModel dbModel;
	/**
	 * Created during field initialisation, so it exists before any constructor body runs.
	 */
	TJCTableMouseInterface myMouseListener = new selectListener();
	
	public DbDeviceTable(GuiReportReq grr, ReportingDDI ddi) {
		this.grr = grr;
		this.ddi = ddi;
		// GuiClient receives the request with this panel as requestor, and the result comes back
		// through handleResponse.
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);
		adjuster = new DbDeviceAdjuster(grr);
		grapher = new DbDeviceGrapher();
	}
	
	/**
	 * The server has returned a response
	 */
	public void handleResponse(short status, Response response) {
		setLayout(new BorderLayout());
		// A status up to 4 is taken as a usable reply; any higher status, such as 5, discards the
		// data and falls into the no-data branch.
		if (status <= 4) {
			dataArray = (RespDbDevice[]) response.responseData;
		} else {
			dataArray = null;  
		}
		// Without a ddi the panel stays empty. With one, the no-data message is shown and
		// jumpToChart is cleared, so no chart opens for an empty report.
		if (dataArray == null) {
			if (ddi != null) {
				add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
				ddi.jumpToChart = false;
			}
			return;
		}
		adjuster.adjust(dataArray, false);
		// The array is taken back from the adjuster so that later row indexes match the rows the
		// adjuster serves to the model.
		dataArray = (RespDbDevice[]) adjuster.getArray();
		// The model must be built after adjust, because its constructor reads the adjuster's
		// column names and row count.
		dbModel = new DbModel();
		table.setDataSource(dbModel);
		table.setFrozenRows(adjuster.frozenRows);
        table.setFrozenColumns(adjuster.frozenColumns);
        // Renderers are chosen by the class of each cell value: MutableLong cells show as space,
        // MutableShort cells as percent.
        table.setCellRenderer(Date.class, TableCellRenderers.date);
        table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
		table.setCellRenderer(MutableShort.class, TableCellRenderers.percent);
		//
		// Assign a slave/master icon based on the rdvFragments value
		//
        if (ddi != null) {
            table.setRowIcon(11, true);
        }
		// A firstColumn of 0 leaves the table's default first column in place.
		if (adjuster.firstColumn > 0) {
			table.setAsFirstColumn(adjuster.firstColumn);
		}
        //
        // Make the totals row colored differently
        //
        if (adjuster.hasTotalsRow()) {
            // The totals row sits at table row 1, the first row after the leading row 0.
            table.setRowBackground(0 + 1, Color.yellow);
        }
        //
        // Remove the frame, and place a multi-row label renderer in the column labels
        //
		table.setFrameBorderWidth(0);
        // Row -1 addresses the column-label area, which gets the multi-row label renderer.
        CellStyleModel style = table.getCellStyle(-1, 0);
		style.setCellRenderer(table.getMultiRowLabelRenderer(777, 777));
		style.setHorizontalAlignment(0);
		style.setCellBorderSides(11);
        //
        // Fix the cells in the label
        //
		style = table.getUniqueCellStyle(-1, 0);  
		style.setEditable(false);
		style.setTraversable(false);
		style.setCellBorderSides(9);
		table.setCellStyle(0, -998, style);
		//
		// Set the custom actions - single-click, double-click, right-button popup, sort columns
		//
		table.mouseListener = myMouseListener;
        if (ddi != null) {
            ddi.addRowCount(adjuster);
        }
		this.add(table, BorderLayout.CENTER);
        // Only tabbed reporting displays jump to the chart, and the flag is cleared first so the
        // jump happens once.
        if ((ddi != null) && !(ddi instanceof UnTabbedReportingDDI) && ddi.jumpToChart) {
            ddi.jumpToChart = false;
			showJumpChart();
        }
	}


	private class DbModel extends TJCTableData implements AskForRowIconInterface  {
		public DbModel() {
			columnNames = adjuster.colNames;
			// One more than the adjuster's rows, to make room for the leading row 0.
			rowCount = adjuster.getNumberRows() + 1; 
			commonAdjuster = adjuster; 
		}
		
		//
		// The icon indicates master/slave status in groups of devices
		//
		@Override
		public boolean changeIcon(int rowNum) {
			// Rows whose record has rdvFragments 0 get the changed icon; for example, table row 1
			// checks dataArray[0].
			return dataArray[rowNum-1].rdvFragments == 0 ? true:false;
		}
		
		@Override
		public Object getTableDataItem(int row, int col) {
			// The view column is translated by the adjuster before the cell is fetched.
			return adjuster.getCellData(row, adjuster.translateColumn(col));	
		}
	}

	//
	// Return the listener that shows the popup
	//
	public TJCTableMouseInterface getShowsPopup() {
        return myMouseListener;
    }
	
	//
	// Called if the caller uses the jumpToChart flag
	//
	public void showJumpChart() {
        // Builds the same command the popup's second item sends, so actionPerformed charts every
        // row.
        String command = "STG1276T";
        ActionEvent e = new ActionEvent(this, 777, command);
		((ActionListener)myMouseListener).actionPerformed(e);
	}

	public class selectListener extends TJCTableMouseAdapter implements ActionListener {
        int popupRow;
        int [] rowsArray;
		
		/**
		 * Respond to a single-click by sorting the table by column or allowing a selection
		 */ 
		@Override
		public boolean select(int viewRow, int viewCol) {
			// A click on header row 0 sorts by the underlying data column. It flips to direction 1
			// only if that column is already sorted in direction 0; otherwise it sorts in
			// direction 0.
			if (viewRow < 1 && viewCol >= 0) {  // column header, and not label column
				int column = table.getDataColumn(viewCol);
				int direction = 0;
				if (table.getSortColumn() == column && table.getSortDirection() == 0) {
					direction = 1; 
				} 
				table.sortByColumn(column, direction);
			}
			// Only data rows report true, so header clicks never become selections.
			return viewRow >= 1;
		}

		/**
		 * Respond to a double-click by drilling down
		 */
        @Override
		public void doubleClick(int dataRow, int dataCol) {
            // Converts the table row to an array index: row 1 becomes 0, and row 0 becomes -1,
            // which the check below ignores.
            dataRow -= 1;
			if (dataRow >=0 && ddi != null) {
                // For these report types, a record with rdvFragments 0 and a positive rdvFsID
                // opens its filesystem panel. Otherwise a positive ID opens a new report for that
                // single resource.
                if ((grr.reportType == 60) || (grr.reportSubtype == 61)) {
                    RespDbDevice node = dataArray[dataRow];
                    //
                    // Get filesystem data related to a raw device
                    //
                    if ((node.rdvFragments == 0) && (node.rdvFsID > 0)) {
                        String name = MessageLog.getMessageNoID("STG3135T");
                        String nameDetail = " " + node.rdvPathName + " (" + node.rdvInstanceName + "@" + node.rdvComputerName + ")";
						String message = MessageLog.getMessageNoID("DBG0340L", nameDetail);
                        Integer key = new Integer(node.rdvFsID);
                        Object [] data = {ddi, grr, key};
                        ddi.addObject(grr, "com.syrerio.itsrm.Db.gui.DbFilesystemData", data, name, message);
                    } else if (node.ID > 0) {
                        //
                        // If the ID is non-zero, drill down
                        // 
						GuiReportReq newGrr = new GuiReportReq((byte) 2);
						newGrr.reportType = 38;
						newGrr.reportSubtype = 61;
						newGrr.dbmsType = 2;	
                        newGrr.selectedResources = new int[1];
                        newGrr.selectedResources[0] = node.ID;
                        String name = MessageLog.getMessageNoID("DBG0510L", Util.getTranslatedName(node.rdvName));
                        ddi.addReport(grr, newGrr, name);
                    }
				}
                else {
                    GuiReportReq grrN;
                    String name;
                    // Other reports explode grr on the row's ID and label the child report
                    // according to the parent's subtype. Subtype 44 also switches the child's
                    // subtype to 61.
                    grrN = grr.explode(dataArray[dataRow].ID);
					if (grr.reportSubtype == 44) {
						grrN.reportSubtype = 61;
						name = dataArray[dataRow].rdvInstanceName;
					} else if (grr.reportSubtype == 12) {
						name = dataArray[dataRow].rdvComputerName;
					} else if (grr.reportSubtype == 13) {
						 name = dataArray[dataRow].rdvGroupCreator + "." + dataArray[dataRow].getRdvGroupName();
					}
					else {
						name = MessageLog.getMessageNoID("STG5048L");
					}
					//
					// Open the detailed report
					//
					ddi.addReport(grr, grrN, name);
	            }
			}
		}
		
		/**
		 * Show Popup
		 */
		@Override
		public void showPopup(int dataRow, int dataCol, Component comp, int x, int y) {
				popupRow = dataRow - 1;
				JPopupMenu popup = new JPopupMenu();
				// Every item except the second is enabled only when rows are selected.
				boolean selects = table.rowsSelected();
				JMenuItem mi = popup.add(MessageLog.getMessageNoID("STG1251T"));
				mi.setActionCommand("STG1251T");
				mi.setEnabled(selects);
				mi.addActionListener(this);
				mi = popup.add(MessageLog.getMessageNoID("STG1276T"));
				mi.setActionCommand("STG1276T");
				mi.addActionListener(this);
				popup.addSeparator();
				mi = popup.add(MessageLog.getMessageNoID("STG5105L"));
				mi.setActionCommand("STG5105L");
				mi.setEnabled(selects);
				mi.addActionListener(this);
				mi = popup.add(MessageLog.getMessageNoID("STG5106L"));
				mi.setActionCommand("STG5106L");
				mi.setEnabled(selects);
				mi.addActionListener(this);
				mi = popup.add(MessageLog.getMessageNoID("STG5107L"));
				mi.setActionCommand("STG5107L");
				mi.setEnabled(selects);
				mi.addActionListener(this);
				mi = popup.add(MessageLog.getMessageNoID("STG5108L"));
				mi.setActionCommand("STG5108L");
				mi.setEnabled(selects);
				mi.addActionListener(this);
				mi = popup.add(MessageLog.getMessageNoID("STG5109L"));
				mi.setActionCommand("STG5109L");
				mi.setEnabled(selects);
				mi.addActionListener(this);
				popup.show(comp, x, y);
				popup.requestFocus();
		}
        
        /**
         * Show default chart
         */
        @Override
        public void showDefaultChart(int dataRow) {
            // Charts only the clicked row, using the subtype that getGraphID gives for STG1251T,
            // which is 101.
            dataRow -= 1;
            rowsArray = new int[1];
            rowsArray[0] = dataRow;
            int [] graphID = getGraphID("STG1251T");
            grr.chartSubtype = (byte)graphID[0];
            grapher.createChart(grr, dataArray, rowsArray, adjuster, ddi, null);
        }

	        
		/**
		 * Respond to a popup menu choice
		 */
		public void actionPerformed(ActionEvent e) {
			// The command is stored on the grapher before createChart or createHistory reads it.
			grapher.actionCommand = e.getActionCommand();
			if (grapher.actionCommand == "STG1276T") {
                // Collects every row in the current view order. For i = 0 it takes the data row
                // behind view row 1, minus one, so a sorted table charts in sorted order.
                rowsArray = new int[dataArray.length];
                for (int i=0; i<rowsArray.length; i++) {
                    rowsArray[i] = table.getDataRow(i+1) - 1;
                }
            } else {
                // Selected rows come back as table rows and are shifted down by one to become
                // array indexes.
                rowsArray = table.getSelectedDataRows();
                // the 'true' row values are passed to DbDeviceGrapher..but array is numbered by Array Rows(not modified) while
                // tableData is modified,so get the 'true' row values 
                for (int i=0; i<rowsArray.length; i++) {
                    rowsArray[i] -= 1;
                }
            }
			// Both chart commands build a chart with the subtype from getGraphID. Every other
			// command builds a history request and opens the history chart, with this panel
			// supplying the choices.
			if (grapher.actionCommand == "STG1276T" || grapher.actionCommand == "STG1251T") {
                int [] graphID = getGraphID(grapher.actionCommand);
                grr.chartSubtype = (byte)graphID[0];
				grapher.createChart(grr, dataArray, rowsArray, adjuster, ddi, null);
			} else {
				GuiReportReq newGrr = grapher.createHistory(grr, adjuster.tableData, rowsArray, adjuster);
				ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart", newGrr, 
						MessageLog.getMessageNoID("STG1279T"), MessageLog.getMessageNoID(newGrr.historyTitle), DbDeviceTable.this);
			}
		}
		
	}
    
    //
    // Constructor with strings does nothing
    //
    public DbDeviceTable(String s1, String s2, String s3, String s4) {
        
    }
    //
    // History choices for HistoryChoiceInterface
    // 
    public Object[] getChoices(int parm1, int parm2) {
        // The three arrays run in parallel, so index i pairs a message key with a type and a
        // subtype. Both parameters are ignored.
        Object [] returnObject = new Object[3];
        String [] msg = {"STG7530L","STG7531L","STG7537L","STG7538L","STG7539L"};
        byte [] subType = new byte[]{1, 2, 3, 4, 5};
        byte [] type = new byte[]{1, 20, 1, 20, 1};
        returnObject[0] = msg;
        returnObject[1] = type;
        returnObject[2] = subType;
        return returnObject;
    }
    //
    // Chart choices for HistoryChoiceInterface
    // 
    public Object[] getCharts(int parm1, int parm2) {
        // Offers one chart choice, type 101, the same value getGraphID gives for STG1251T.
        Object [] returnObject = new Object[2];
        String [] msg = {"STG7528L"};
        byte [] type = new byte[]{101};
        returnObject[0] = msg;
        returnObject[1] = type;
        return returnObject;
    }
	    
	/**
	 * Find the ID for the graph type
	 */
    public int[] getGraphID(String graphName) {
		// Only the first element is ever set and the second stays 0. Any name not matched below
		// falls through to 5.
		int [] graphID = new int[2];
	    if (graphName == "STG1251T")
	        graphID[0] = 101;
	    else if (graphName == "STG1276T")
	        graphID[0] = 102;
	    else if (graphName == "STG5105L")
	        graphID[0] = 1;
	    else if (graphName == "STG5106L")
	        graphID[0] = 2;
	    else if (graphName== "STG5107L")
	        graphID[0] = 3;
		else if (graphName== "STG5108L")
		    graphID[0] = 4;
		else
		    graphID[0] = 5;

	    return graphID;
    }
    
}
