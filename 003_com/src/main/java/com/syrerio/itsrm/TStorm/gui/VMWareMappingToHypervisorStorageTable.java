package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.VMWareMappingToHypervisorStorage;
import com.syrerio.itsrm.TStorm.common.VMWareMappingToHypervisorStorageAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/*
 * Table showing VMware mapping to hypervisor storage data.
 */
public class VMWareMappingToHypervisorStorageTable extends JPanel implements GuiRequestor {
	/**
	 * Report panel for the VMware mapping to hypervisor storage. Data is requested in the
	 * constructor and the table is built when the response arrives.
	 */
	private TJCTable table = new TJCTable();
	private Object[] data = null;
	private GuiReportReq grr;
	private VMWareMappingToHypervisorStorageAdjuster adjuster;

	// constructor - issue request that returns all data
	public VMWareMappingToHypervisorStorageTable(GuiReportReq grr) {
		this.grr = grr;
		// issue request to get data needed for this report
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);
		adjuster = new VMWareMappingToHypervisorStorageAdjuster(grr);
	}

	/**
	 * handle response to request for data
	 *
	 * @param status - completion status code
	 * @param response - response containing hypervisor storage mapping data
	 */
	public void handleResponse(short status, Response response) {
		setLayout(new BorderLayout());
		// Status 4 or less counts as success. A failure leaves data null and falls through to the
		// no-data message.
		if (status <= 4)
			// get data from response
			data = (VMWareMappingToHypervisorStorage[])response.responseData;
		else data = null;
		int cnt = data!=null?data.length:0;
		
		if (cnt == 0) {
			// no data returned for this report
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
		} else {
			adjuster.adjust(data, false);
			// The adjusted array replaces the response rows. It may be sorted or reduced by the
			// adjuster.
			data = (Object[])adjuster.getArray();
			table.setDataSource(new VMWareMappingToHypervisorStorageTableModel());
			table.setFrozenColumns(adjuster.frozenColumns);
			table.setRowIcon(10, false);
			if (adjuster.firstColumn>0)
				table.setAsFirstColumn(adjuster.firstColumn);
			if (adjuster.frozenRows>0) {
				table.setFrozenRows(adjuster.frozenRows);
				// Frozen row 0 is highlighted as the totals row. It gets a multi-row label
				// renderer for its header cell.
				table.setRowBackground(0, Color.yellow);
				CellStyleModel style = table.getCellStyle(-1,0);
				style.setCellRenderer(table.getMultiRowLabelRenderer(777,777));
			}
			// Columns are hidden after the data source is set, so the indexes refer to the table's
			// columns. A null result means no columns are hidden.
			int [] columns = adjuster.getHiddenColumns();
			if (columns!=null) {
				for (int i=0;i<columns.length;i++)
					table.setColumnHidden(columns[i], true);
			}
			add(table, BorderLayout.CENTER);
		}
	}

	/*
	 * custom table model
	 */
	private class VMWareMappingToHypervisorStorageTableModel extends TJCTableData {
		// set number of rows and columns
		VMWareMappingToHypervisorStorageTableModel() {
			// Frozen rows are extra table rows added on top of the data. For example, 5 records
			// with 1 frozen row gives 6 table rows.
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
