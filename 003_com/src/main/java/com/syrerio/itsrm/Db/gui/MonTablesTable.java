/*
 * Shows a monitored-tables report as a sortable table with drill-down and charting. The
 * constructor sends a GuiReportRequest through GuiClient.doRequest, and the table is only built
 * when handleResponse receives the RespTable array. MonTablesAdjuster reshapes that array and
 * serves cell data. The inner selectListener turns clicks, double-clicks and popup commands into
 * sorting, detail tabs, drill-down reports, or charts and history views built by MonTablesGrapher.
 * tableArray and grr are shared by all handlers, and the listener's actions index tableArray, so
 * they need handleResponse to have stored data first.
 */
package com.syrerio.itsrm.Db.gui;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellRange;
import com.syrerio.itsrm.Db.common.MonTablesAdjuster;
import com.syrerio.itsrm.Db.common.MonTablesGrapher;
import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.TStorm.gui.DisplaysChartPopupInterface;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.UnTabbedReportingDDI;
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

public class MonTablesTable extends JPanel implements
		DisplaysChartPopupInterface, GuiRequestor, HistoryChoiceInterface {
	TJCTable table = new TJCTable();
	RespTable[] tableArray;
	GuiReportReq grr;
	ReportingDDI ddi;
	MonTablesAdjuster adjuster;
	MonTablesGrapher grapher;
	TJCTableMouseInterface myMouseListener = new selectListener();

	public MonTablesTable(GuiReportReq preq, ReportingDDI pDDI) {
		grr = preq;
		ddi = pDDI;
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);
		adjuster = new MonTablesAdjuster(grr);
		grapher = new MonTablesGrapher();

		this.setLayout(new BorderLayout());
	}

	/**
	 * A status of 4 or less counts as success. Any higher status, or a null payload, shows the
	 * no-data message and clears jumpToChart so no chart is opened for an empty report.
	 */
	public void handleResponse(short ps, Response response) {

		if (ps <= 4)
			tableArray = (RespTable[]) response.responseData;
		else
			tableArray = null;
		if (tableArray == null) {
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
			ddi.jumpToChart = false;
			return;
		}

		adjuster.adjust(tableArray, false);
		// The rest of the class reads the adjusted array returned by the adjuster, not the raw
		// response.
		tableArray = (RespTable[]) adjuster.getArray();

		table.setDataSource(new TableModel());
		table.setFrozenColumns(2);
		table.setFrozenRows(adjuster.frozenRows);

		table.setCellRenderer(Date.class, TableCellRenderers.date);
		table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
		table.setCellRenderer(MutableShort.class, TableCellRenderers.percent);
		table.setRowIcon(11, true);
		table.mouseListener = myMouseListener;

		// Row count columns use the number renderer
		int countCol;
		// The model has tableArray.length + 1 rows, so this is the index of the bottom table row.
		// With 10 entries it is 10, and the count styling covers rows 1 to 10.
		int lastRow = tableArray.length + 1 - 1;
		// The adjuster gives a data column, but styles apply to display columns, so it is mapped
		// back. A result of -1 means the column is not shown, and no style is set.
		countCol = getTranslatedColumn(adjuster.ROW_COUNT_COL);
		if (countCol > -1) {
			CellStyleModel style = table.getUniqueCellStyle(
					1, countCol);
			style.setCellRenderer(TableCellRenderers.number);
			JCCellRange range = new JCCellRange(1,
					countCol, lastRow, countCol);
			table.setCellStyle(range, style);
		}
		// The chained count column is optional. -1 marks its absence, and only then is the lookup
		// skipped.
		if (adjuster.CHAINED_ROW_COUNT_COL != -1) {
			countCol = getTranslatedColumn(adjuster.CHAINED_ROW_COUNT_COL);
			if (countCol > -1) {
				CellStyleModel style = table.getUniqueCellStyle(
						1, countCol);
				style.setCellRenderer(TableCellRenderers.number);
				JCCellRange range = new JCCellRange(1,
						countCol, lastRow, countCol);
				table.setCellStyle(range, style);
			}
		}
		// Highlight the totals row
		if (adjuster.hasTotalsRow())
			table.setRowBackground(1, Color.yellow);

		table.setFrameBorderWidth(0);

		// Modify column headers: multi-row labels, centered, reduced borders
		CellStyleModel style = table.getCellStyle(
				-1, 0);
		style.setCellRenderer(table.getMultiRowLabelRenderer(777, 777));
		style.setHorizontalAlignment(0);
		style.setCellBorderSides(11);
		style = table.getUniqueCellStyle(-1, 0);
		style.setEditable(false);
		style.setTraversable(false);
		style.setCellBorderSides(9);
		table.setCellStyle(0, -998, style);

		// A preferred first column is applied only when the user has not customised the column
		// layout, so a custom order is not overridden.
		if (adjuster.firstColumn > 0 && !adjuster.columnsAreCustomized())
			table.setAsFirstColumn(adjuster.firstColumn);
		ddi.addRowCount(adjuster);

		add(table, BorderLayout.CENTER);
		// The flag is cleared before the chart opens, so a later response does not open the jump
		// chart again. Untabbed displays never jump.
		if (!(ddi instanceof UnTabbedReportingDDI) && ddi.jumpToChart) {
			ddi.jumpToChart = false;
			showJumpChart();
		}
	}

	/**
	 * Scans display columns from last to first and returns the first whose translated data column
	 * matches. It returns -1 when none does or when colNames is empty.
	 */
	private int getTranslatedColumn(int columnNumber) {
		int i;
		for (i = adjuster.colNames.length - 1; i >= 0; i--)
			if (adjuster.translateColumn(i) == columnNumber)
				return i;

		return -1;
	}

	/**
	 * Supplies cells by mapping each display column through translateColumn before asking the
	 * adjuster. Row indices are passed through unchanged.
	 */
	private class TableModel extends TJCTableData {
		public TableModel() {
			columnNames = adjuster.colNames;
			rowCount = tableArray.length + 1;
			commonAdjuster = adjuster;
		}

		public Object getTableDataItem(int row, int col) {
			Object c = adjuster.getCellData(row, adjuster.translateColumn(col));
			return c;
		}
	}

	public TJCTableMouseInterface getShowsPopup() {
		return myMouseListener;
	}

	/**
	 * Fires the "STG1276T" command at the listener, the same path the popup's jump item takes.
	 * That path charts every row in the current display order.
	 */
	public void showJumpChart() {
		ActionEvent ae = new ActionEvent(this, 777, "STG1276T");
		((ActionListener) myMouseListener).actionPerformed(ae);
	}

	public class selectListener extends TJCTableMouseAdapter implements
			ActionListener {
		int popupRow;
		int[] rowsArray;

		/**
		 * A click on row 0 with a real column sorts by that column. It is ascending (0) unless the
		 * column is already sorted ascending, in which case it becomes descending (1). The return
		 * value permits selection only below the frozen rows.
		 */
		public boolean select(int row, int col) {
			// Clicking a column header toggles the sort direction
			if (row < 1 && col >= 0) {
				int dataCol = table.getDataColumn(col);
				int direction = 0;
				if (table.getSortColumn() == dataCol
						&& table.getSortDirection() == 0)
					direction = 1;
				table.sortByColumn(dataCol, direction);
			}

			return row >= adjuster.frozenRows;
		}

		public void doubleClick(int row, int col) {
			if (row < adjuster.frozenRows)
				return;
			// Table rows sit one above tableArray indices, so table row 3 reads tableArray[2].
			row--;
			GuiReportReq g = null;
			// Subtype 46 drills down by exploding the request on the row's ID. Otherwise, rows
			// whose dbmsType is neither 0 nor 3 open a table-detail tab and return early. The
			// remaining rows get a new type 49, subtype 45 report on that single resource, with
			// the row attached as dataObject.
			if (grr.reportSubtype == 46)
				g = grr.explode(tableArray[row].ID);
			else {
				if (tableArray[row].dbmsType != 0
						&& tableArray[row].dbmsType != 3) {
					RespTable n = tableArray[row];
					String name = n.database + ".";
					if (tableArray[row].dbmsType == 3)
						name = name + n.tablespace + ".";
					name = name + n.creator + "." + n.table;
					String tooltip = MessageLog.getMessageNoID("STG5526L",
							new Object[] { n.instance + ".", name });
					String title = MessageLog.getMessageNoID("DBG0217L");
					ddi.addObject(grr,
							"com.syrerio.itsrm.Db.gui.TableDetailData", n,
							title, tooltip);
					return;
				}

				g = new GuiReportReq((byte) 2);
				g.dbmsType = grr.dbmsType;
				g.reportType = 49;
				g.reportSubtype = 45;
				g.selectedResources = new int[1];
				g.selectedResources[0] = tableArray[row].ID;
				g.dataObject = tableArray[row];
			}
			ddi.addReport(grr, g, grapher.getName(tableArray[row], grr));
		}

		public void showPopup(int row, int col, Component invoker, int x, int y) {
			// popupRow keeps the row-one-adjusted index of the clicked row. The popup's chart and
			// history items are disabled unless rows are selected, while the jump item is always
			// enabled.
			row--;
			popupRow = row;
			JPopupMenu popup = new JPopupMenu();
			boolean selects = table.rowsSelected();

			JMenuItem itemJCChart = popup.add(MessageLog
					.getMessageNoID("STG1251T"));
			itemJCChart.setActionCommand("STG1251T");
			itemJCChart.setEnabled(selects);
			itemJCChart.addActionListener(this);

			JMenuItem itemJump = popup.add(MessageLog
					.getMessageNoID("STG1276T"));
			itemJump.setActionCommand("STG1276T");
			itemJump.addActionListener(this);

			popup.addSeparator();

			JMenuItem item = popup.add(MessageLog.getMessageNoID("DBG0299L"));
			item.setActionCommand("DBG0299L");
			item.setEnabled(selects);
			item.addActionListener(this);
			item = popup.add(MessageLog.getMessageNoID("DBG9000L"));
			item.setActionCommand("DBG9000L");
			item.setEnabled(selects);
			item.addActionListener(this);

			item = popup.add(MessageLog.getMessageNoID("DBG9001L"));
			item.setActionCommand("DBG9001L");
			item.setEnabled(selects);
			item.addActionListener(this);

			popup.show(invoker, x, y);
			popup.requestFocus();
		}

		/**
		 * Charts just the clicked row, using the chart ID for "STG1251T" (101 from getGraphID).
		 * grr.chartSubtype is overwritten as a side effect.
		 */
		public void showDefaultChart(int row) {
			row--;
			rowsArray = new int[1];
			rowsArray[0] = row;
			int[] idarray = getGraphID("STG1251T");
			grr.chartSubtype = (byte) idarray[0];

			grapher.createChart(grr, tableArray, rowsArray, ddi, null);

		}

		public void actionPerformed(ActionEvent e) {
			grapher.actionCommand = e.getActionCommand();

			if (grapher.actionCommand == "STG1276T") {
				// The jump command charts all rows. getDataRow(i + 1) maps each display row to its
				// model row, and subtracting one gives the array index. Other commands use only
				// the selected rows, shifted the same way.
				rowsArray = new int[tableArray.length];
				for (int i = 0; i < rowsArray.length; i++)
					rowsArray[i] = table.getDataRow(i + 1) - 1;
			} else {
				rowsArray = table.getSelectedDataRows();
				for (int i = 0; i < rowsArray.length; i++)
					rowsArray[i] -= 1;
			}

			if (grapher.actionCommand == "STG1276T"
					|| grapher.actionCommand == "STG1251T") {
				int[] idarray = getGraphID(grapher.actionCommand);
				grr.chartSubtype = (byte) idarray[0];
				grapher.createChart(grr, tableArray, rowsArray, ddi, null);
			} else {
				// The three history commands build a history request from the chosen rows and open
				// it as a space-history chart tab, with this panel passed along as the choice
				// provider.
				GuiReportReq grr2 = grapher.createHistory(grr, tableArray,
						rowsArray);
				ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.SpaceHistChart",
						grr2, MessageLog.getMessageNoID("STG1279T"), MessageLog
								.getMessageNoID(grr2.historyTitle), MonTablesTable.this);
			}
		}

	}

	public MonTablesTable(String a, String b, String c, String d) {
	}

	/**
	 * Returns three parallel arrays of length 3: message IDs for labels, a label indicator per
	 * choice, and a graph ID per choice. Index i in each array describes the same choice.
	 */
	public Object[] getChoices(int reportType, int reportSubtype) {
		Object[] returnArray = new Object[3];
		String[] labelObj = new String[3];
		byte[] labelIndicator = new byte[3];
		byte[] graphNameObj = new byte[3];
		labelObj[0] = "STG7549L";
		labelIndicator[0] = 1;
		graphNameObj[0] = 3;
		labelObj[1] = "STG7550L";
		labelIndicator[1] = 1;
		graphNameObj[1] = 1;
		labelObj[2] = "STG7551L";
		labelIndicator[2] = 2;
		graphNameObj[2] = 0;
		returnArray[0] = labelObj;
		returnArray[1] = labelIndicator;
		returnArray[2] = graphNameObj;
		return returnArray;
	}

	public Object[] getCharts(int reportType, int reportSubtype) {
		Object[] returnArray2 = new Object[2];
		String s = "STG7528L";
		byte b = 101;
		String[] chartsObj = { s };
		byte[] chartIndicator = { b };
		returnArray2[0] = chartsObj;
		returnArray2[1] = chartIndicator;
		return returnArray2;
	}

	/**
	 * Only element 0 carries the ID, and unrecognised commands give 0. For example, "DBG0299L"
	 * yields {3, 0}.
	 */
	public int[] getGraphID(String currentChoice) {
		int[] value = new int[2];
		if (currentChoice == "STG1251T")
			value[0] = 101;
		else if (currentChoice == "STG1276T")
			value[0] = 102;
		else if (currentChoice == "DBG0299L")
			value[0] = 3;
		else if (currentChoice == "DBG9000L")
			value[0] = 1;
		else
			value[0] = 0;

		return value;
	}
}
