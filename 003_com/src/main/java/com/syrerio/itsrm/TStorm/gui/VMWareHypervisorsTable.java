package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.VMWareHypervisorsAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * Table showing details of VMware hypervisors requested.
 */
public class VMWareHypervisorsTable extends JPanel implements GuiRequestor {

	/**
	 * Report panel for hypervisor computers. Data is fetched asynchronously and the table is built
	 * in handleResponse.
	 */
	private TJCTable table = new TJCTable();
	private Computer[] computers;
	private GuiReportReq grr;
	private VMWareHypervisorsAdjuster adjuster;

	/* constructor - issue request that returns all data */
	public VMWareHypervisorsTable(GuiReportReq grr) {
		this.grr = grr;
		// issue request to get data needed for this report
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);
		// The adjuster is created after the request is sent. This relies on the response being
		// delivered later, never during doRequest.
		adjuster = new VMWareHypervisorsAdjuster(grr);
	}

	/**
	 * handle response to request for data
	 *
	 * @param status - completion status code
	 * @param response - response containing computer table data
	 */
	public void handleResponse(short status, Response response) {
		setLayout(new BorderLayout());
		// Status 4 or less counts as success. Anything else is shown the same way as an empty
		// result.
		if (status <= 4)
			// get data from response
			computers = (Computer[]) response.responseData;
		else computers = null;
		int cnt = computers!=null?computers.length:0;
		if (cnt == 0) {
			// no data returned for this report
			JLabel noDataLabel = new JLabel(MessageLog.getMessageNoID("STG0020M"));
			noDataLabel.setHorizontalAlignment(JLabel.CENTER);
			add(noDataLabel, BorderLayout.CENTER);
			// With no rows there is nothing to export or print, so those menu items are disabled.
			GuiMain.fileExport.setEnabled(false);
			GuiMain.fileExport.setToolTipText(null);
			GuiMain.filePrint.setEnabled(false);
			GuiMain.filePrint.setToolTipText(null);
		} else {
			adjuster.adjust(computers, false);
			// The adjusted array replaces the response. Any totals row the adjuster adds sits at
			// index 0, which is why row 0 is treated specially below.
			computers = (Computer[])adjuster.getArray();
			table.setDataSource(new ComputersTableModel());
			table.mouseListener = new selectListener();
			table.setFrozenColumns(adjuster.frozenColumns);
			// set default renderers for numbers, sizes and dates
			table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
			table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
			table.setCellRenderer(Date.class, TableCellRenderers.date);
			// The hertz renderer is applied to column 13 as the adjuster lays it out.
			table.setRenderer(adjuster, TableCellRenderers.hertz, 13);
			table.setRowIcon(10,true);
			if (adjuster.firstColumn>0)
				table.setAsFirstColumn(adjuster.firstColumn);
			if (adjuster.frozenRows>0) {
				table.setFrozenRows(adjuster.frozenRows);
				// Frozen row 0 is the totals row, shown in yellow.
				table.setRowBackground(0, Color.yellow);
				CellStyleModel style = table.getCellStyle(-1,0);
				style.setCellRenderer(table.getMultiRowLabelRenderer(777,777));
			}
			add(table, BorderLayout.CENTER);
		}
	}

	/*
	 * build table model for computers table
	 */
	private class ComputersTableModel extends TJCTableData {
		// set number of rows and columns
		ComputersTableModel() {
			// Unlike the other report tables, frozenRows is not added here. The row count is the
			// length of the adjusted array.
			rowCount = computers.length;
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
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}
	}

	/*
	 * listener for row selection
	 */
	public class selectListener extends TJCTableMouseAdapter {

		public boolean select(int viewRow, int viewCol) {
			// The totals row cannot be selected or opened.
			return !adjuster.hasTotalsRow()||viewRow!=0;
		}

		public void doubleClick(int dataRow, int dataCol) {
			if (!adjuster.hasTotalsRow()||dataRow!=0)
				new ComputerDDI(null,computers[dataRow].gComputer.gcComputerID,
					computers[dataRow].gComputer.gcTSName);
		}
	}
}
