package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.DiskCapacityAdjuster;
import com.syrerio.itsrm.TStorm.common.DiskCapacityGrapher;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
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

/* DiskCapacityTable displays results of the Disk Capacity report.
 *
 * The display uses only one table regardless of the specific disk
 * capacity report subtype requested.
 */

public class DiskCapacityTable extends JPanel
		implements GuiRequestor, DisplaysChartPopupInterface,
		HistoryChoiceInterface {
	private TJCTable table = new TJCTable();
	DiskCapacityModel diskCapacityModel;
	private GuiReportReq grr;
	private ReportingDDI ddi;
	private RespFSspace data[]; // one entry for each row
	private DiskCapacityAdjuster adjuster;
	private DiskCapacityGrapher grapher;

	// myMouseListener handles clicks on the table.
	private TJCTableMouseAdapter myMouseListener = new SelectListener();

	// public constructor - reqister to process server responses and display them
	public DiskCapacityTable(GuiReportReq grr, ReportingDDI ddi) {
		this.grr = grr;
		this.ddi = ddi;
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request); // the request will be processed by
		// DiskCapacityTable.handleResponse
		setLayout(new BorderLayout());
		adjuster = new DiskCapacityAdjuster(grr);
		grapher = new DiskCapacityGrapher();
		grapher.setLegend(grr);
	}

	// handleResponse gets the server's response to the GuiReportRequest the user
	// requested for disk capacity.  Any status above 4 is treated as no data.
	// The created DiskCapacityModel object loads the table for every capacity
	// report subtype.
	@Override
	public void handleResponse(short status, Response response) {
		int cnt;

		// Status values up to 4 still carry usable data; anything higher discards the response and
		// leads to the no-data message below.
		if (status <= 4) {
			data = (RespFSspace[]) response.responseData; // cast response data
		} else {
			data = null;
		}
		if (data != null) {
			cnt = data.length;
		} else {
			cnt = 0;
		}

		// An empty array and a failed status both end here, so the table is never added and no
		// jump chart is shown for this report.
		if (cnt == 0) { // No data
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
			ddi.jumpToChart = false;
			return;
		}
		// The adjuster may prepend total rows and reorder entries, so data is replaced with its
		// array and every row index below refers to the adjusted order.
		adjuster.adjust(data, false);
		data = (RespFSspace[]) adjuster.getArray();
		table.mouseListener = myMouseListener;
		diskCapacityModel = new DiskCapacityModel();
		table.setDataSource(diskCapacityModel);
		table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
		table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		table.setFrozenColumns(adjuster.frozenColumns);
		table.setFrozenRows(adjuster.frozenRows);
		if (grr.reportSubtype == 15) {
			table.setRowIcon(11, true);
		} else {
			table.setRowIcon(10, true);
			table.iconChanger = diskCapacityModel;
		}
		// Set the rows with total values to yellow
		if (adjuster.totalRow > 0) {
			// Total rows come first after the label rows; with frozenLabels of 2 and totalRow of
			// 1, only view row 2 turns yellow.
			for (int i = 0; i < adjuster.totalRow; i++) {
				table.setRowBackground(i + adjuster.frozenLabels, Color.yellow);
			}
		}
		int[] hiddenColumns = adjuster.getHiddenColumns();

		if (hiddenColumns != null) {
			for (int i = 0; i < hiddenColumns.length; i++) {
				table.setColumnHidden(hiddenColumns[i], true);
			}
		}

		if (grr.reportSubtype == 12
				|| grr.reportSubtype == 13
				|| grr.reportSubtype == 82) {
			// format header
			table.setFrameBorderWidth(0); // deactivate external border
			CellStyleModel style = table.getCellStyle(-1, 0);
			style.setCellRenderer(table.getMultiRowLabelRenderer(777, 777));
			style.setHorizontalAlignment(JLabel.CENTER);
			style.setCellBorderSides(11);
			// A unique style is requested so that the border and editing changes for row -998 do
			// not alter the shared style just set on the header.
			style = table.getUniqueCellStyle(-1, 0); // change rendering for row -998
			style.setEditable(false);
			style.setTraversable(false);
			style.setCellBorderSides(9);
			table.setCellStyle(0, -998, style);
			table.setCellStyle(1, -998, style);
		}
		table.setFrozenLabelRows(adjuster.frozenLabels);

		ddi.addRowCount(adjuster);
		add(table, BorderLayout.CENTER);
		// A request to jump straight to a chart is honoured once and cleared, so later responses
		// do not open it again.
		if (ddi.jumpToChart) {
			ddi.jumpToChart = false;
			showJumpChart();
		}
	} // end handleResponse

	// DiskCapacityModel populates the table from the data received from the
	// server.
	private class DiskCapacityModel extends TJCTableData
			implements AskForRowIconInterface {

		DiskCapacityModel() {
			columnNames = adjuster.colNames;
			// The model row count includes the frozen label rows that sit above the data, so a
			// view row is the data index plus adjuster.frozenLabels.
			rowCount = data.length + adjuster.frozenLabels;
			commonAdjuster = adjuster;
		}

		//	 The following method is implementation of
		// AskForRowIconInterface.changeIcon
		@Override
		public boolean changeIcon(int rowNum) {
			// Only frozen rows get the changed icon; every data row below them returns false.
			if (rowNum < adjuster.frozenRows) {
				return true;
			} else {
				return false;
			}
		}

		// DiskCapacityModel.getTableDataItem is implementation of
		// TJCTableData.getTableDataItem
		// Called when cell in the table needs to be filled in
		@Override
		public Object getTableDataItem(int row, int col) {
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}
	} // DiskCapacityModel

	@Override
	public TJCTableMouseInterface getShowsPopup() {
		return myMouseListener;
	}

	public void showJumpChart() {
		String command;

		if (grr.reportSubtype == 15) {
			command = "STG5525L"; // pie chart
		} else {
			command = "STG1294T";
		}
		ActionEvent event = new ActionEvent(this, 777, command);
		((ActionListener) myMouseListener).actionPerformed(event);
	}

	// SelectListener handles right-clicks and double-clicks on the table.
	public class SelectListener extends TJCTableMouseAdapter
			implements ActionListener {

		// override the default select method in TJCTableMouseAdapter to process
		// clicks in the frozen table label rows. If the user has clicked
		// in one of those rows, we want to invert the sort sequence for that
		// column.  Returns true only for clicks below the frozen rows.
		@Override
		public boolean select(int viewRow, int viewCol) {
			// A click in a label row toggles the sort: the same column sorted in direction 0 flips
			// to 1, and any other column starts at 0.
			if (viewRow < adjuster.frozenLabels && viewCol >= 0) {
				int sortDirection = 0;

				if (table.getSortColumn() == viewCol && table.getSortDirection() == 0) {
					sortDirection = 1;
				}
				table.sortByColumn(viewCol, sortDirection);
			}
			return viewRow >= adjuster.frozenRows; // return true if select popup needed
		}

		// override the default doubleClick method in TJCTableMouseAdapter to process
		// double-clicks in the rows with data. A double-click on a data row opens
		// a more detailed report or the disk details for that row.
		@Override
		public void doubleClick(int dataRow, int dataCol) {
			// The incoming row counts the label rows, so they are removed to index data; label
			// rows and leading total rows are ignored.
			dataRow -= adjuster.frozenLabels;
			if (dataRow < 0 || (adjuster.hasTotalsRow()
							&& dataRow < adjuster.getTotalRows()))
			return;
			if (grr.reportSubtype == 82) {
				GuiReportReq newGrr = grr.explode(data[dataRow].id);
				ddi.addReport(grr, newGrr, data[dataRow].getName());
			} else if (grr.reportSubtype != 27) {
				// explode report to show details
				GuiReportReq newGrr = grr.explode(data[dataRow].id);

				// For report type 72 the detail opens as report type 8, subtype 27, whatever
				// explode produced.
				if (grr.reportType == 72) {
					newGrr.reportType = 8;
					newGrr.reportSubtype = 27;
				}
				ddi.addReport(grr, newGrr, Util.getDotName(data[dataRow].creator,
								  data[dataRow].getName()));
			} else if (grr.reportSubtype == 27) {
				// These operating system types get the DiskDDI constructor with an extra trailing
				// argument of 1; other types use the default of 0.
				if (!data[dataRow].isVirtualized && (data[dataRow].osType == 21
						|| data[dataRow].osType == 38
						|| data[dataRow].osType == 44
						|| data[dataRow].osType == 54)) {

					new DiskDDI(null, data[dataRow].fs_id, data[dataRow].getName(),
								data[dataRow].id,
								GuiMain.getComputer(data[dataRow].id).gcTSName,
								(short) 78, data[dataRow].osType, 0,1);
				} else if (Constants.isSoNasBox(data[dataRow].osType)) {
					new IFSNSDDDI(null, data[dataRow].fs_id, data[dataRow].getName(),
									GuiMain.getComputer(data[dataRow].id).gcDisplayOsType);
				} else {
					new DiskDDI(null, data[dataRow].fs_id, data[dataRow].getName(),
								data[dataRow].id,
								GuiMain.getComputer(data[dataRow].id).gcTSName,
								(short) 78, data[dataRow].osType, 0);
				}
			}
		} // end double-click handler

		// override the default showPopup method in TJCTableMouseAdapter
		// processes right-clicks anywhere on the table, to enable, disable, and
		// display a menu of options.
		@Override
		public void showPopup(int dataRow, int dataCol,
						   Component c, int x, int y) {
			boolean showPopup = false;
			if (data != null && data.length > 0) {
				showPopup = true;
			}
			boolean rowsSelected = table.rowsSelected();
			JMenuItem mi;

			// The result is not read further in this method; the menu state depends only on
			// whether data exists and rows are selected.
			dataRow -= adjuster.frozenLabels;

			JPopupMenu menu = new JPopupMenu();

			// Subtype 15 offers the two pie-style charts; every other subtype offers the
			// selected-rows chart and the all-rows chart.
			if (grr.reportSubtype == 15) {
				JMenuItem mi1 = menu.add(MessageLog.getMessageNoID(
											 "STG5525L"));
				mi1.setEnabled(showPopup);
				mi1.setActionCommand("STG5525L");
				mi1.addActionListener(this);

				mi1 = menu.add(MessageLog.getMessageNoID(
								   "STG5524L"));
				mi1.setEnabled(showPopup);
				mi1.setActionCommand("STG5524L");
				mi1.addActionListener(this);
			} else {
				mi = menu.add(MessageLog.getMessageNoID("STG5556T"));
				mi.setActionCommand("STG5556T");
				mi.setEnabled(rowsSelected);
				mi.addActionListener(this);

				mi = menu.add(MessageLog.getMessageNoID("STG1294T"));
				mi.setEnabled(showPopup);
				mi.setActionCommand("STG1294T");
				mi.addActionListener(this);
			}
			menu.addSeparator();

			mi = menu.add(MessageLog.getMessageNoID("STG5105L"));
			mi.setActionCommand("STG5105L");
			mi.setEnabled(rowsSelected);
			mi.addActionListener(this);

			mi = menu.add(MessageLog.getMessageNoID("STG5106L"));
			mi.setActionCommand("STG5106L");
			mi.setEnabled(rowsSelected);
			mi.addActionListener(this);

			mi = menu.add(MessageLog.getMessageNoID("STG5109L"));
			mi.setActionCommand("STG5109L");
			mi.setEnabled(rowsSelected);
			mi.addActionListener(this);

			menu.show(c, x, y);
			menu.requestFocus();
		} // end showPopup

		// showDefaultChart -- shows the default pie chart for the report.
		@Override
		public void showDefaultChart(int dataRow) {
			int[] ix = getGraphID("STG5525L");

			grr.chartSubtype = (byte) ix[0];
			grapher.createPieChart(grr, data, adjuster, ddi, null);
		}

		/*
			   actionPerformed -- processes the popup menu action selected by the
			   user and creates either the corresponding chart or a history report
			   for the affected rows.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			int[] rows;
			String actionCommand = e.getActionCommand();

			// Commands are compared by reference, which matches only because callers pass the same
			// string literals used in the menu and in showJumpChart.
			if (actionCommand == "STG5525L") {
				int[] ix = getGraphID(actionCommand);

				grr.chartSubtype = (byte) ix[0];
				grapher.createPieChart(grr, data, adjuster, ddi, null);
				return;
			}

			if (actionCommand == "STG1294T" || actionCommand == "STG5524L") {
				// The whole-table charts use every data row in the current view order, mapped back
				// from view to data indices with the label rows removed.
				rows = new int[data.length];
				for (int i = data.length - 1; i >= 0; i--) {
					rows[i] = table.getDataRow(i + adjuster.frozenLabels)
							  - adjuster.frozenLabels;
				}
			} else {
				// Other commands act only on the rows the user selected, shifted by the label row
				// count to index data.
				rows = table.getSelectedDataRows();
				for (int i = 0; i < rows.length; i++) {
					rows[i] -= adjuster.frozenLabels;
				}
			}
			if (actionCommand == "STG1294T" || actionCommand == "STG5556T"
				|| actionCommand == "STG5524L") {
				int[] ix = getGraphID(actionCommand);

				grr.chartSubtype = (byte) ix[0];
				grapher.createChart(grr, data, rows, adjuster, ddi, null);
			} else {
				// Commands that are not charts request a history report, which opens as a separate
				// SpaceHistChart view.
				GuiReportReq newGrr = grapher.createHistory(grr, data, rows,
							  actionCommand);

				ddi.addObject(grr,
							  "com.syrerio.itsrm.TStorm.gui.SpaceHistChart",
							  newGrr, // data to use
							  MessageLog.getMessageNoID("STG1279T"),
							  MessageLog.getMessageNoID(newGrr.historyTitle),
							  // title displayed to users
							  DiskCapacityTable.this);
			}
		} // end actionPerformed for popup menu item selected

	} // end SelectListener

	// Empty constructor
	public DiskCapacityTable(String cn, String ct1, String ct2, String ct3) {
		super();
	}

	/* getChoices - provides the requestable choices associated with
	 	disk capacity */
	@Override
	public Object[] getChoices(int reportType, int reportSubtype) {
		Object[] array = new Object[3];
		// The three arrays are parallel: entry i of the messages, labels and report codes describe
		// the same choice.
		String[] messageArray = new String[] {"STG7530L", "STG7531L", "STG7555L"};
		byte[] labelArray = new byte[] {
			1, 20, 1
		};
		byte[] reportArray = new byte[] {
			1, 2, 5
		};

		array[0] = messageArray;
		array[1] = labelArray;
		array[2] = reportArray;
		return array;
	}

	// getCharts is consulted by ReportingDDI in deciding which available charts to
	// display.
	@Override
	public Object[] getCharts(int reportType, int reportSubtype) {
		Object[] array = new Object[2];
		String[] messageArray;
		byte[] reportArray;

		// The chart codes here must match those returned by getGraphID for the same message
		// identifiers.
		if (reportSubtype == 15) {
			messageArray = new String[] {"STG5525L", "STG7529L"};
			reportArray = new byte[] {
				103, 104
			};
		} else { // any other report
			messageArray = new String[] {"STG1294T"};
			reportArray = new byte[] {101};
		}

		array[0] = messageArray;
		array[1] = reportArray;
		return array;
	}

	// getGraphID is a utility function that takes the message identifier passed
	// in when the user makes a selection from the charts available, and returns
	// the matching chart ID in the first array element.
	public int[] getGraphID(String selectedCommand) {
		// Only the first element is filled; the second stays 0. Any unlisted command, including
		// STG5109L, falls through to 5.
		int[] array = new int[2];

		if (selectedCommand == "STG5556T") {
			array[0] = 101;
		} else if (selectedCommand == "STG1294T") {
			array[0] = 102;
		} else if (selectedCommand == "STG5525L") {
			array[0] = 103;
		} else if (selectedCommand == "STG5524L") {
			array[0] = 104;
		} else if (selectedCommand == "STG5105L") {
			array[0] = 1;
		} else if (selectedCommand == "STG5106L") {
			array[0] = 2;
		} else {
			array[0] = 5;
		}
		return array;
	}
} // end DiskCapacityTable
