package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.VMWareVM;
import com.syrerio.itsrm.TStorm.common.VMWareVMUnmanagedAdjuster;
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

/*
 * Table showing VMware unmanaged VM information.
 */
public class VMWareUnmanagedVMsTable extends JPanel implements GuiRequestor {
	/**
	 * Report panel for unmanaged VMware virtual machines. Data is requested in the constructor and
	 * the table is built when the response arrives.
	 */
	private TJCTable table = new TJCTable();
	private Object[] data = null;
	private GuiReportReq grr;
	private VMWareVMUnmanagedAdjuster adjuster;

	// constructor - issue request that returns all data
	public VMWareUnmanagedVMsTable(GuiReportReq grr) {
		this.grr = grr;
		// issue request to get data needed for this report
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);
		adjuster = new VMWareVMUnmanagedAdjuster(grr);
	}

	/**
	 * handle response to request for data
	 *
	 * @param status - completion status code
	 * @param response - response containing unmanaged VM table data
	 */
	public void handleResponse(short status, Response response) {
		setLayout(new BorderLayout());
		// Status 4 or less counts as success. Otherwise data is null and only the no-data message
		// is shown.
		if (status <= 4)
			// get data from response
			data = (VMWareVM[])response.responseData;
		else data = null;
		int cnt = data!=null?data.length:0;
		
		if (cnt == 0) {
			// no data returned for this report
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
		} else {
			adjuster.adjust(data, false);
			// The adjusted array replaces the response rows before the model reads its length.
			data = (Object[])adjuster.getArray();
			table.setDataSource(new VMWareUnmanagedVMTableModel());
			table.setFrozenColumns(adjuster.frozenColumns);
			// set default renderer for dates
			table.setCellRenderer(Date.class, TableCellRenderers.date);
			table.setRowIcon(10, false);
			if (adjuster.firstColumn>0)
				table.setAsFirstColumn(adjuster.firstColumn);
			if (adjuster.frozenRows>0) {
				table.setFrozenRows(adjuster.frozenRows);
				// Frozen row 0 is the totals row, shown in yellow.
				table.setRowBackground(0, Color.yellow);
				// handle totals
				CellStyleModel style = table.getCellStyle(-1,0);
				style.setCellRenderer(table.getMultiRowLabelRenderer(777,777));
			}
			// Columns the adjuster marks as hidden are hidden after the model is attached. A null
			// result hides nothing.
			int [] columns = adjuster.getHiddenColumns();
			if (columns!=null) {
				for (int i=0;i<columns.length;i++)
					table.setColumnHidden(columns[i], true);
			}
			add(table, BorderLayout.CENTER);
		}
	}

	/*
	 * table model
	 */
	private class VMWareUnmanagedVMTableModel extends TJCTableData {
		// set number of rows and columns
		VMWareUnmanagedVMTableModel() {
			// Frozen rows are added to the record count. For example, 3 VMs with 1 frozen row
			// gives 4 rows.
			rowCount = data.length + adjuster.frozenRows;
			columnNames = adjuster.columnNameList;
			commonAdjuster = adjuster;
		}

		/**
		 * get data for specified table cell
		 *
		 * @param row table row
		 * @param col table column
		 * @return data for specified cell
		 */
		public Object getTableDataItem(int row, int col) {
			return adjuster.getCellData(row,adjuster.translateColumn(col));
		}
	}
}
