/*
 * Shows a mapping report as a table. The constructor sends a report request built from the given
 * GuiReportReq and creates an IFSEndToEndMappingAdjuster from the same request. When the response
 * arrives, handleResponse sets the layout and shows a no-data message if there is nothing to
 * display. Otherwise the adjuster reshapes the rows, and its frozen rows and columns, first
 * column, hidden columns, column names and cell lookup drive the table and its inner model.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.IFSEndToEndMappingAdjuster;
import com.syrerio.itsrm.TStorm.common.IFSMapping;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Date;

import javax.swing.JPanel;

public class IFSEndToEndMappingTable extends JPanel implements GuiRequestor {

	private TJCTable table = new TJCTable();
	private Object[] data = null;
	private GuiReportReq grr;
	private IFSEndToEndMappingAdjuster adjuster;

	public IFSEndToEndMappingTable(GuiReportReq grr) {
		this.grr = grr;
		Request r = new GuiReportRequest(grr);
		GuiClient.doRequest(this, r);
		adjuster = new IFSEndToEndMappingAdjuster(grr);
	}

	public void handleResponse(short status, Response response) {
		// The layout is set only when the response arrives, so the panel is empty before that.
		setLayout(new BorderLayout());

		// A status above 4 is handled the same way as an empty result.
		if (status <= 4) {
			data = (IFSMapping[]) response.responseData;
		} else {
			data = null;
		}

		int cnt;
		if (data != null) {
			cnt = data.length;
		} else {
			cnt = 0;
		}

		// With no rows, the no-data message replaces the table, and neither the adjuster nor the
		// table is touched.
		if (cnt == 0) {
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
			return;
		}

		adjuster.adjust(data, false);
		// The model reads data after this point, so it must hold the adjusted array, not the raw
		// response.
		data = (Object[]) adjuster.getArray();

		table.setDataSource(new IFSEndToEndMappingTableModel());
		table.setFrozenColumns(adjuster.frozenColumns);

		// Set an specific cell renderer. It can be defined for a
		// particular Class or Data Type.
		table
				.setCellRenderer(Date.class,
						TableCellRenderers.date);
		table.setRowIcon(10, false);

		if (adjuster.firstColumn > 0) {
			table.setAsFirstColumn(adjuster.firstColumn);
		}

		// Create a frozen header control. The leading rows
		// will be frozen in the table.
		if (adjuster.frozenRows > 0) {
			// The frozen leading rows are shown as a header, and row 0 is given a yellow
			// background.
			table.setFrozenRows(adjuster.frozenRows);
			table.setRowBackground(0, Color.yellow);

			CellStyleModel style = table.getCellStyle(-1,
					0);
			
			style.setCellRenderer(table.getMultiRowLabelRenderer(
					777, 777));
		}

		// A null result means no column is hidden.
		int[] hiddenColumns = adjuster.getHiddenColumns();
		if (hiddenColumns != null) {
			for (int i = 0; i < hiddenColumns.length; i++) {
				table.setColumnHidden(hiddenColumns[i], true);
			}
		}

		add(table, BorderLayout.CENTER);
	}

	private class IFSEndToEndMappingTableModel extends TJCTableData {

		IFSEndToEndMappingTableModel() {
			// Frozen rows are counted on top of the data rows: 10 mappings with 1 frozen row give
			// 11 table rows.
			rowCount = data.length + adjuster.frozenRows;
			columnNames = adjuster.columnNameList;
			commonAdjuster = adjuster;
		}

		/**
		 * The view column is translated through the adjuster before the lookup, and the row index
		 * is passed unchanged, frozen rows included.
		 */
		public Object getTableDataItem(int row, int col) {
			return adjuster.getCellData(row, adjuster
					.translateColumn(col));
		}

	}

}
