/*
 * Shows one report as a table inside this panel once its data arrives from the server. The
 * constructor sends a report request built from the report parameters, with this panel as the
 * receiver, then creates the adjuster that reshapes the rows. handleResponse takes the returned
 * rows, runs them through the adjuster, and builds the table, whose model reads every cell back
 * through the adjuster. Double-clicking a row opens a more detailed report through the reporting
 * container when the report subtype allows it.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.RUVolGroupAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUVolGroup;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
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
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JPanel;

/**
 * panel to display report data
 *
 * @see com.syrerio.itsrm.TStorm.common.RUVolGroupAdjuster
 */
public class RUVolGroupTable extends JPanel implements GuiRequestor {

	/**
	 * Report parameters; their two subtype fields decide whether rows show a drill-down icon and
	 * react to double-clicks.
	 */
	private GuiReportReq grr;

	private ReportingDDI ddi;
	private TJCTable reportTable = new TJCTable();
	/**
	 * Holds the adjusted rows after a response; the double-click handler indexes into it by table
	 * row, so it has to stay in step with the model's row count.
	 */
	private Object[] data = null;
	private RUVolGroupAdjuster adjuster;
	private TJCTableMouseAdapter myMouseListener = new SelectListener();

	public RUVolGroupTable(GuiReportReq grr, ReportingDDI ddi) {
		this.grr = grr;
		this.ddi = ddi;
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);
		adjuster = new RUVolGroupAdjuster(grr);
	}

	public void handleResponse(short status, Response response) {
		setLayout(new BorderLayout());

		// Rows are taken only when status is at most 4; on any other status data keeps its
		// previous value, which is null for a first response, so the no-data message is shown.
		if (status <= 4) {
			data = (RespRUVolGroup[]) response.responseData;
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
		adjuster.adjust(data, false);

		//set local data to adjusted data
		data = (RespRUVolGroup[]) adjuster.getArray();

		reportTable.mouseListener = myMouseListener;
		// The model copies the column names and row count from the adjuster and data in its
		// constructor, so it is built only after the adjusted array has replaced data.
		RUVolGroupTableModel tableModel = new RUVolGroupTableModel();
		reportTable.mouseListener = new SelectListener();
		reportTable.setDataSource(tableModel);
		reportTable.setCellRenderer(MutableLong.class, TableCellRenderers.space);
		reportTable.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		reportTable.setCellRenderer(Date.class, TableCellRenderers.date);
		reportTable.setFrozenColumns(adjuster.frozenColumns);
		reportTable.setFrozenRows(adjuster.frozenRows);
		tableModel.setFrozenRows(adjuster.frozenRows);
		// Drill-down icons are switched on only for subtype 115 when the original subtype is 0,
		// the same test the double-click handler uses before opening a new report.
		if (grr.reportSubtypeOrig == 0 && grr.reportSubtype == 115) {
			reportTable.setRowIcon(10, true);
		} else {
			reportTable.setRowIcon(10, false);
		}
		reportTable.iconChanger = tableModel;
		// Totals rows sit just below the label rows: with frozenLabels 1 and totalRow 2, rows 1
		// and 2 are painted yellow.
		if (adjuster.totalRow > 0) {
			for (int i = 0; i < adjuster.totalRow; i++) {
				reportTable.setRowBackground(i + adjuster.frozenLabels, Color.yellow);
			}
		}
		int[] hiddenColumns = adjuster.getHiddenColumns();
		if (hiddenColumns != null) {
			for (int i = 0; i < hiddenColumns.length; i++) {
				reportTable.setColumnHidden(hiddenColumns[i], true);
			}
		}
		add(reportTable, BorderLayout.CENTER);
		
		// A null ddi skips reporting the row count.
		if(ddi != null) ddi.addRowCount(adjuster);
	}

	/**
	 * TableModel for the report
	 */
	private class RUVolGroupTableModel extends TJCTableData implements AskForRowIconInterface {
		private int frozenRows;
		public RUVolGroupTableModel() {
			columnNames = adjuster.colNames;
			rowCount = data.length;
			commonAdjuster = adjuster;
		}

		/**
		 * Maps the table column to the adjuster's column order before reading the cell, so hidden
		 * or reordered columns fetch the right value; cells come from the adjuster's array, not
		 * from the data field.
		 */
		public Object getTableDataItem(int row, int col) {
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}

		/**
		 * Rows whose index is below the frozen-row count get the alternate icon; with 2 frozen
		 * rows, rows 0 and 1 return true.
		 */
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
	 */
	private class SelectListener extends TJCTableMouseAdapter implements ActionListener {
		@Override
		public void doubleClick(int r, int c) {
			// Only the drill-down report type reacts: the clicked row's server name becomes the
			// new report's title, and its server ID is passed to explode to build the child
			// request, which ddi then opens alongside the current report.
			String reportTitle = null;
			if (grr.reportSubtypeOrig == 0 && grr.reportSubtype == 115) {
				reportTitle = ((RespRUVolGroup) data[r]).tpcServerName;
				int objectID = ((RespRUVolGroup) data[r]).tpcServerID;
				GuiReportReq newGrr = grr.explode(objectID);

				ddi.addReport(grr, newGrr, reportTitle);
				return;
			}
			return;
		}

		@Override
		public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
			return;
		}

		public void actionPerformed(ActionEvent e) {
		}
	}
}
