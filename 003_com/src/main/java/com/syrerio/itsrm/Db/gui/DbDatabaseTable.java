/*
 * Shows one database's tablespace report as a sortable table, built when the server answers a
 * report request. The constructor sends the request, and handleResponse later builds the table
 * from the rows it gets back. A DbDatabaseAdjuster is shared by the table model, the sort header
 * and the double-click handler, and it supplies column names, frozen areas and cell values.
 * Clicking a header sorts, and double-clicking a data row opens a detail view for that row's
 * tablespace.
 */
package com.syrerio.itsrm.Db.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.Db.common.DbDatabaseAdjuster;
import com.syrerio.itsrm.Db.server.guireq.RespTablespace;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableShort;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DbDatabaseTable extends JPanel implements GuiRequestor {

	TJCTable table = new TJCTable();
	RespTablespace[] dataArray;
	String actionCommand;
	GuiReportReq grr;
	ReportingDDI ddi;
	DbDatabaseAdjuster adjuster;
	TJCTableMouseInterface myMouseListener = new selectListener();

	/**
	 * The request is issued here, and the table is built only later, in handleResponse.
	 */
	public DbDatabaseTable(GuiReportReq in, ReportingDDI inDDI) {
		grr = in;
		ddi = inDDI;
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);
		adjuster = new DbDatabaseAdjuster(grr);
	}

	// respond to the data request
	public void handleResponse(short type, Response response) {
		// Response type codes above 4 are treated the same as a null result: the panel shows the
		// no-data message and turns off any pending chart jump.
		setLayout(new BorderLayout());
		if (type <= 4) {
			dataArray = (RespTablespace[]) response.responseData;
		}
		else
			dataArray = null;
		if (dataArray == null) {
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
			ddi.jumpToChart = false;
			return;
		}
		// The adjuster may reorder the rows or add to them, so dataArray is read back from
		// getArray after adjust runs.
		int origRowCount = dataArray.length;
		adjuster.adjust(dataArray, false); // data adjust
		dataArray = (RespTablespace[]) adjuster.getArray();
		table.setDataSource(new DbModel()); // get the model
		table.setFrozenRows(adjuster.frozenRows);
		table.setFrozenColumns(adjuster.frozenColumns);
		// When the adjuster reports a totals row, model row 1 (the first row after the header) is
		// highlighted.
		if (adjuster.hasTotalsRow())
			table.setRowBackground(1, Color.yellow);
		if (adjuster.firstColumn > 0)
			table.setAsFirstColumn(adjuster.firstColumn);
		// cell renderers
		table.setCellRenderer(Date.class, TableCellRenderers.date);
		table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
		table.setCellRenderer(MutableShort.class, TableCellRenderers.percent);
		table.setFrameBorderWidth(0); // so border doesn't overlay on top
		// multi-row label cells
		CellStyleModel style = table.getCellStyle(-1, 0);
		style.setCellRenderer(table.getMultiRowLabelRenderer(777, 777));
		style.setHorizontalAlignment(SwingConstants.CENTER);
		style.setCellBorderSides(11);
		// header cells
		style = table.getUniqueCellStyle(-1, 0); // first header cell
		style.setEditable(false);
		style.setTraversable(false);
		style.setCellBorderSides(9);
		table.setCellStyle(0, -998, style); // all the other header cells

		// row markers in main area
		table.setRowIcon(10, true);

		table.mouseListener = myMouseListener;
		ddi.addRowCount(adjuster);
		add(table, BorderLayout.CENTER);
		// The chart jump runs only after the table has been added, and the flag is cleared first
		// so it fires once per response.
		if (ddi.jumpToChart) {
			ddi.jumpToChart = false;
			showJumpChart();
		}
	}

	/**
	 * Callers use the returned listener both for the popup menus and as the ActionListener that
	 * showJumpChart invokes.
	 */
	public TJCTableMouseInterface getShowsPopup() { // show right click popup
		// menus?
		return myMouseListener;
	}

	public void showJumpChart() { // simulate select action listener
		// Builds an action event with the command "all" and passes it to the listener, as if it
		// had been selected from the menu.
		ActionEvent stubEvent = new ActionEvent(this, 777, "all");
		((ActionListener) myMouseListener).actionPerformed(stubEvent);
	}

	// table model backed by the adjuster, with one header row
	private class DbModel extends TJCTableData {

		public DbModel() {
			columnNames = adjuster.colNames;
			// The extra row is the header row, so 5 tablespaces give 6 model rows, and model row r
			// maps to tableArray[r - 1].
			rowCount = adjuster.tableArray.length + 1;
			commonAdjuster = adjuster;
		}

		public Object getTableDataItem(int row, int col) {
			// The view column is translated to the adjuster's column before the cell is looked up.
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}
	}

	public class selectListener extends TJCTableMouseAdapter implements ActionListener {

		public boolean select(int row, int col) {
			// A click on a header cell sorts on that column. The first click sorts in direction 0,
			// the next click on the same column switches to 1, and a further click goes back to 0
			// because the direction is no longer 0.
			if (row < 1 && col >= 0) {
				// column label selected: toggle ascending or descending sort on the column
				int column = table.getDataColumn(col);
				int dir = 0;
				if (table.getSortColumn() == column && table.getSortDirection() == 0)
					dir = 1;
				table.sortByColumn(column, dir);
			}
			// Returning false for header rows keeps them from being selected.
			if (row < 1)
				return false;
			else
				return true;
		}

		public void doubleClick(int row, int col) {
			if (row - 1 < 0)
				return; // header row
			RespTablespace tbl = adjuster.tableArray[row - 1];
			// The row object belongs to the adjuster's array, so these size fields are divided for
			// the detail view and multiplied back afterwards. This keeps the table's own values in
			// their stored scale.
			tbl.tsUnusedSpace /= 512; // remove the 512 factor before showing the detail
			tbl.tsTotalSize /= 512;
			tbl.tsFreespace /= 512;
			tbl.tsMinFreeExtent /= 512;
			tbl.tsMaxFreeExtent /= 512;
			tbl.tsMinExtentSize /= 512;
			tbl.tsInitialExtent /= 512;
			tbl.tsNextExtent /= 512;
			tbl.tsLogSize /= 512;
			tbl.tsLogFreespace /= 512;
			tbl.tsMirrorSize /= 512;
			tbl.dbCapacity /= 512;
			// A dbmsType of 3 opens a DetailDDI keyed by the tablespace ID and name. Any other
			// type passes the whole row to TablespaceDetailDDI.
			if (grr.dbmsType == 3) {
				NameList nl = new NameList();
				nl.nlID = tbl.ID;
				nl.nlName = tbl.tsName;
				new DetailDDI(null, (short) 10, nl, "com.syrerio.itsrm.Db.gui.UdbDbDetailData", "DBG1020L",
						"reasovaps");
			} else {
				new TablespaceDetailDDI(tbl, "DBG1020L"); // table
															// display
			}
			tbl.tsUnusedSpace *= 512; // return the adjuster to its original
										// values
			tbl.tsTotalSize *= 512;
			tbl.tsFreespace *= 512;
			tbl.tsMinFreeExtent *= 512;
			tbl.tsMaxFreeExtent *= 512;
			tbl.tsMinExtentSize *= 512;
			tbl.tsInitialExtent *= 512;
			tbl.tsNextExtent *= 512;
			tbl.tsLogSize *= 512;
			tbl.tsLogFreespace *= 512;
			tbl.tsMirrorSize *= 512;
			tbl.dbCapacity *= 512;
		}

		public void actionPerformed(ActionEvent e) {
		}
	}
}
