package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.PingAdjuster;
import com.syrerio.itsrm.TStorm.common.PingGrapher;
import com.syrerio.itsrm.TStorm.common.PingReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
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

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Displays the ping reports in tabular format (one source per row) for the ping
 * tab in the Reporting window. Implements ActionListener for the chart popup
 * menu.
 */
public class PingTable extends JPanel implements ActionListener,
		DisplaysChartPopupInterface, GuiRequestor, HistoryChoiceInterface,
		TJCTableMouseInterface {

	/**
	 * The only component of this panel is a Table containing the report. This
	 * is the table component.
	 */
	private TJCTable table = new TJCTable();

	/**
	 * The data retrieved from the server resolved into PingReport objects.
	 */
	private PingReport tableData[];

	/**
	 * Request sent to server to generate this table. The conatiner needs it to
	 * regenerate the report with different parameters.
	 */
	private GuiReportReq grr;

	/**
	 * The Data Display Interface. To be used for communicating with other parts
	 * of the GUI.
	 */
	private ReportingDDI ddi;

	/**
	 * This object handles some of the low level data formatting and table
	 * generation.
	 */
	private PingAdjuster adjuster;

	/** An object which generates ping charts. */
	private PingGrapher grapher;

	/**
	 * The constructor retrieves parameters and sends the request to the server.
	 * Response is handled by handleResponse.
	 */
	public PingTable(GuiReportReq gr, ReportingDDI d) {
		// The request is sent before adjuster and grapher are built, so handleResponse relies on
		// the reply arriving after this constructor returns; otherwise adjuster would still be
		// null there.
		grr = gr;
		ddi = d;
		Request req = new GuiReportRequest(grr);
		GuiClient.doRequest(this, req);
		adjuster = new PingAdjuster(grr);
		grapher = new PingGrapher();
	}

	/**
	 * This method is called when the response is received from the server.
	 */
	public void handleResponse(short msgLevel, Response resp) {
		setLayout(new BorderLayout());
		int rowCount;
		// Message levels above 4 are treated as failures, and the table then shows the no-data
		// message instead of rows.
		if (msgLevel <= 4)
			tableData = (PingReport[]) (resp.responseData);
		else
			tableData = null;
		if (tableData != null)
			rowCount = tableData.length;
		else
			rowCount = 0;
		// Both a failed request and an empty result land here, and any pending jump to a chart is
		// dropped, since there are no rows to chart.
		if (rowCount == 0) {
			add(ReportingDDI.getNoDataMessage(grr), "Center");
			ddi.jumpToChart = false;
		} else {
			// Adjust before building the model, because PingModel reads colNames from the adjuster
			// when it is constructed.
			adjuster.adjust(tableData, false);
			table.mouseListener = this;
			table.setDataSource(new PingModel());
			table
					.setCellRenderer(MutableShort.class,
							TableCellRenderers.percent);
			table.setCellRenderer(Date.class, TableCellRenderers.date);
			table.setCellRenderer(MutableInteger.class,
					TableCellRenderers.number);
			// MutableLong cells are shown with one decimal place and the STG7558L label.
			table.setCellRenderer(MutableLong.class,
					new TableCellRenderers.DecimalRenderer(1,
							MessageLog.getMessageNoID("STG7558L")));
			int chartIcon;
			// Subtype 28 gets icon 10 and no row-icon action; every other subtype gets icon 11
			// with the action enabled.
			if (grr.reportSubtype == 28)
				chartIcon = 10;
			else
				chartIcon = 11;
			table.setRowIcon(chartIcon, grr.reportSubtype != 28);
			table.setFrozenColumns(adjuster.frozenColumns);
			ddi.addRowCount(adjuster);
			add(table);
			// The flag is cleared before the chart is shown, so that it is used only once.
			if (ddi.jumpToChart) {
				ddi.jumpToChart = false;
				showJumpChart();
			}
		}
	}

	/**
	 * This class presents this report as a two-dimensional array for the
	 * TJCTable object.
	 */
	private class PingModel extends TJCTableData {
		PingModel() {
			columnNames = adjuster.colNames;
			// The row count is fixed when the model is created; if tableData is replaced, a new
			// model must be set.
			rowCount = tableData.length;
			commonAdjuster = adjuster;
		}

		public Object getTableDataItem(int row, int col) {
			// View columns are mapped through translateColumn before the data is looked up, so the
			// displayed order can differ from the data order.
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}
	}

	/**
	 * Provide popup menu except for report subtype 28.
	 */
	public TJCTableMouseInterface getShowsPopup() {
		// Returning null disables the popup for subtype 28, the same subtype that doubleClick and
		// showPopup skip.
		return (grr.reportSubtype == 28) ? null : this;
	}

	/**
	 * This method is a hook for interactive behavior in the table.
	 */
	public boolean select(int row, int col) {
		return true;
	}

	/**
	 * This method is also a hook for interactice behavior in the table.
	 */
	public void selectionChanged(boolean selectionPresent) {
	}

	/**
	 * The is for launching "details" drill down for the selected source.
	 */
	public void doubleClick(int dataRow, int dataCol) {
		if (grr.reportSubtype != 28) {
			// dataRow indexes tableData directly, so it must be a data row, not a view row.
			GuiReportReq newGrr = grr.explode(tableData[dataRow].prID);
			ddi.addReport(grr, newGrr, grapher.getRowName(tableData, dataRow,
					adjuster));
		}
	}

	/**
	 * Launches the default chart for a single row.
	 */
	public void showDefaultChart(int requestRow) {
		int rows[] = new int[1];
		rows[0] = requestRow;
		int ids[] = getGraphID("STG4121L");
		grr.chartSubtype = (byte) ids[0];
		grapher.createChart(grr, tableData, rows, adjuster, ddi, null);
	}

	/**
	 * TJCTableMouseInterface menthod. which is called when a popup menu request
	 * comes in from the user.
	 */
	public void showPopup(int row, int col, Component originator, int x, int y) {
		if (grr.reportSubtype != 28) {
			// Show popup menu
			int rows[] = table.getSelectedDataRows();
			// getSelectedDataRows may return null, so a null array counts as having no selection.
			boolean haveSelections = rows != null;
			haveSelections = haveSelections && rows.length > 0;
			boolean enablePopup = tableData != null && tableData.length > 0;
			JPopupMenu menu = new JPopupMenu();
			JMenuItem mi = menu.add(MessageLog.getMessageNoID("STG4121L"));
			mi.setEnabled(haveSelections);
			mi.setActionCommand("STG4121L");
			mi.addActionListener(this);
			mi = menu.add(MessageLog.getMessageNoID("STG4122L"));
			// The subtype check here is always true, because the enclosing block already excludes
			// subtype 28.
			mi.setEnabled(enablePopup && grr.reportSubtype != 28);
			mi.setActionCommand("STG4122L");
			mi.addActionListener(this);
			// The history items appear only for subtype 12, which matches getChoices.
			if (grr.reportSubtype == 12) {
				menu.addSeparator();
				mi = menu.add(MessageLog.getMessageNoID("STG4123L"));
				mi.setEnabled(haveSelections);
				mi.setActionCommand("STG4123L");
				mi.addActionListener(this);
				mi = menu.add(MessageLog.getMessageNoID("STG4124L"));
				mi.setEnabled(haveSelections);
				mi.setActionCommand("STG4124L");
				mi.addActionListener(this);
			}
			menu.show(originator, x, y);
			menu.requestFocus();
		}
	}

	/**
	 * This method is called when a menu item is choses
	 * 
	 * @param e
	 *            The ActionEvent.
	 */
	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		int rows[];
		// All or selected
		if (actionCommand == "STG4122L") {
			// Data rows are collected in view order, for example view rows 0..n-1 mapped through
			// getDataRow.
			rows = new int[tableData.length];
			for (int i = rows.length - 1; i >= 0; i--)
				rows[i] = table.getDataRow(i);
		} else
			rows = table.getSelectedDataRows();
		// The history commands open a separate SpaceHistChart window instead of a chart from the
		// grapher.
		if (actionCommand == "STG4124L" || actionCommand == "STG4123L") {
			GuiReportReq gr2 = grapher.createHistory(grr, tableData, rows,
					actionCommand);
			ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart",
					gr2, MessageLog.getMessageNoID("STG1279T"),
					MessageLog.getMessageNoID(gr2.historyTitle), this);
		} else {
			int ids[] = getGraphID(actionCommand);
			// The chart subtype is written into the shared request, so later charts and
			// drill-downs inherit it.
			grr.chartSubtype = (byte) ids[0];
			grapher.createChart(grr, tableData, rows, adjuster, ddi, null);
		}
	}

	/**
	 * This method causes a chart to be scheduled which shows data for all rows.
	 */
	public void showJumpChart() {
		// Launch All
		int rows[] = new int[tableData.length];
		// tableData must be non-null here; this is reached only from handleResponse after a
		// non-empty result.
		for (int i = rows.length - 1; i >= 0; i--)
			rows[i] = table.getDataRow(i);
		int ids[] = getGraphID("STG4122L");
		grr.chartSubtype = (byte) ids[0];
		grapher.createChart(grr, tableData, rows, adjuster, ddi, null);
	}

	/**
	 * HistoryChoiceInterface method.
	 */
	public Object[] getChoices(int reportType, int reportSubtype) {
		Object list[] = null;
		// The three arrays are parallel: entry i of the strings, labels and reports all describe
		// the same history choice.
		if (reportSubtype == 12) {
			list = new Object[3];
			String strings[] = { "STG4123L", "STG4124L" };
			byte labels[] = { 20, 3 };
			byte reports[] = { 6, 7 };
			list[0] = strings;
			list[1] = labels;
			list[2] = reports;
		}
		return list;
	}

	/**
	 * Empty constructor; leaves the panel uninitialized.
	 */
	public PingTable(String string, String string2, String string3,
			String string4) {
	}

	/**
	 * HistoryChoiceInterface method.
	 */
	public Object[] getCharts(int reportType, int reportSubtype) {
		// The strings and reports arrays are parallel.
		Object list[] = new Object[2];
		String strings[] = { "STG7554L" };
		byte reports[] = { 101 };
		list[0] = strings;
		list[1] = reports;
		return list;
	}

	/**
	 * HistoryChoiceInterface method.
	 */
	public int[] getGraphID(String type) {
		int ids[] = new int[2];
		// Any command other than the three named ones falls through to id 7, which is the STG4124L
		// history chart. Only ids[0] is ever set.
		if (type == "STG4121L")
			ids[0] = 101;
		else if (type == "STG4122L")
			ids[0] = 102;
		else if (type == "STG4123L")
			ids[0] = 6;
		else
			ids[0] = 7;
		return ids;
	}
}
