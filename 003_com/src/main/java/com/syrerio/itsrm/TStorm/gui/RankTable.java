/*
 * Displays a ranking report in a table within this panel. The constructor sends the report request
 * with this panel as the response handler and creates the adjuster; handleResponse later feeds the
 * returned rows through the adjuster, replaces data with the adjusted array, and builds a table
 * whose model reads cells through the adjuster. For report subtype 146 rows carry a drill-down
 * icon, and a double-click opens a detail report for that row's group.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.RankAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespRank;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * panel to display report data
 *
 * @see com.syrerio.itsrm.TStorm.common.RankAdjuster
 */
public class RankTable extends JPanel implements GuiRequestor {

	private GuiReportReq grr;
	private ReportingDDI ddi;
	private TJCTable reportTable = new TJCTable();
	private RespRank[] data = null;
	private RankAdjuster adjuster;

	public RankTable(GuiReportReq grr, ReportingDDI ddi) {
		this.grr = grr;
		this.ddi = ddi;
		Request request = new GuiReportRequest(grr);

		GuiClient.doRequest(this, request);
		adjuster = new RankAdjuster(grr);
	}

	public void handleResponse(short status, Response response) {
		setLayout(new BorderLayout());

		// Rows are accepted only for status 4 or below; otherwise data stays as before, null on a
		// first response, and the panel shows the no-data message instead of a table.
		if (status <= 4) {
			data = (RespRank[]) response.responseData;
		}
		int cnt = 0;
		if (data != null) {
			cnt = data.length;
		}
		if (cnt == 0) {
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);

			return;
		}

		//translate data as required
		adjuster.adjust((Object[]) data, false);

		//set local data to adjusted data
		data = (RespRank[]) adjuster.getArray();

		// Built after data is replaced by the adjusted array, because the model's constructor
		// reads data.length for its row count.
		RankTableModel tableModel = new RankTableModel();
		// With zero frozen rows, changeIcon is true only for a negative row number.
		tableModel.setFrozenRows(0);

		reportTable.mouseListener = new SelectListener();
		reportTable.setDataSource(tableModel);
		reportTable.setFrozenColumns(adjuster.frozenColumns);

		reportTable.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		reportTable.setCellRenderer(MutableLong.class, TableCellRenderers.space);

		// Icons are enabled by the same subtype test that doubleClick uses, so only rows that
		// respond to a double-click are marked.
		reportTable.setRowIcon(10, isDrillDownEnabled());
		reportTable.iconChanger = tableModel;

		int[] hiddenColumns = adjuster.getHiddenColumns();
		if (hiddenColumns != null) {
			for (int i = 0; i < hiddenColumns.length; i++) {
				reportTable.setColumnHidden(hiddenColumns[i], true);
			}
		}
		add(reportTable, BorderLayout.CENTER);

		if (ddi != null) {
			ddi.addRowCount(adjuster);
		}
	}

	/**
	 * TableModel for the report
	 *
	 * @see com.syrerio.itsrm.gui.TJCTableData
	 */
	private class RankTableModel extends TJCTableData implements AskForRowIconInterface {
		
		private int frozenRows;
		public RankTableModel() {
			columnNames = adjuster.colNames;
			rowCount = data.length;
			commonAdjuster = adjuster;
		}

		/**
		 * Translates the view column into the adjuster's column order before fetching the cell
		 * from the adjuster.
		 */
		public Object getTableDataItem(int row, int col) {
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}

		public boolean changeIcon(int rowNum) {
			if (rowNum < frozenRows) {
			    return true;
			}
		    return false;
		}

		public void setFrozenRows(int f) {
		    frozenRows = f;
		}
	}

	/**
	 * listener for table row selection
	 *
	 * @see com.syrerio.itsrm.gui.TJCTableMouseAdapter
	 */
	private class SelectListener extends TJCTableMouseAdapter {
		@Override
		public void doubleClick(int dataRow, int dataColumn) {

			// Negative rows and the leading totals rows are ignored; if hasTotalsRow is true and
			// getTotalRows returns 1, row 0 does nothing and row 1 is the first to drill down.
			if (dataRow < 0 || (adjuster.hasTotalsRow() && dataRow < adjuster.getTotalRows())) {
				return;
			}
			if (grr.reportSubtype == 146) {
				// The row's id selects the child report, and its title is the group creator and
				// group name joined by Util.getDotName.
				GuiReportReq newGrr = grr.explode(data[dataRow].id);
				ddi.addReport(grr, newGrr, Util.getDotName(data[dataRow].groupCreator, data[dataRow].getGroupName()));

			}// Ends , if (grr.reportSubtype == 146)
		}
	}

	private boolean isDrillDownEnabled() {

		boolean isEnabled = false;

		if (grr.reportSubtype == 146) {
			isEnabled = true;

		}
		return isEnabled;
	}
}
