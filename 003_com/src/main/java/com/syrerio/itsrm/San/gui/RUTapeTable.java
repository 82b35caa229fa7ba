/*
 * Shows a tape report as a table panel: the constructor sends the report request and
 * handleResponse fills the panel when the reply arrives. The reply array is adjusted by the tape
 * adjuster, which afterwards supplies column names, cell values, frozen columns and hidden columns
 * to the table and its model. The model also answers the table's row-icon query. For report
 * subtype 115 a double-click explodes the report on the row's server id and opens the result as a
 * new report.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.San.common.RUTapeAdjuster;
import com.syrerio.itsrm.San.server.guireq.RespRUTape;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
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
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class RUTapeTable extends JPanel implements GuiRequestor
{
	private GuiReportReq grr;
	private ReportingDDI ddi;
	
	private TJCTable reportTable = new TJCTable();

	private Object[] data = null;
	private RUTapeAdjuster adjuster;

	public RUTapeTable(GuiReportReq grr, ReportingDDI ddi)
	{
		this.grr = grr;
		this.ddi = ddi;
				
		Request request = new GuiReportRequest(grr);
		
		GuiClient.doRequest(this, request);

		adjuster = new RUTapeAdjuster(grr);
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleResponse(short status, Response response) {
		
		setLayout(new BorderLayout());
		
		if (status <= 4)
		{
			// A status above 4 leaves data unset, which the empty check below turns into the
			// no-data message.
			data = (RespRUTape[]) response.responseData;
		}
		
		//
		// Check to see if there is any data. If no data, return with a
		// message that no data is to be had.
		//
		int cnt = 0;
		if (data != null)
			cnt = data.length;
		if (cnt == 0)
		{
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
			return;
		}

		adjuster.adjust(data, false);
		// data now holds the adjusted rows; the model's row count and the double-click lookup both
		// use this array.
		data = (RespRUTape[]) adjuster.getArray();

		RUTapeTableModel tableModel = new RUTapeTableModel();

		// With frozenRows 0, changeIcon returns false for every non-negative row, so the model
		// reports no row for an icon change.
		tableModel.setFrozenRows(0);
		
		reportTable.mouseListener = new SelectListener();
		
		reportTable.setDataSource(tableModel);

		reportTable.setFrozenColumns(adjuster.frozenColumns);


		// Set up the cell renderers so numbers look like numbers etc.
		reportTable.setCellRenderer(MutableLong.class,
				TableCellRenderers.number );

		if(grr.reportSubtype == 115)
			reportTable.setRowIcon(10, true);	// Identifier is SAN_RU_TPC Tape, therefore use icon.
		else
			reportTable.setRowIcon(10, false);	
		// The model is registered as the icon changer, so the table consults its changeIcon for
		// each row.
		reportTable.iconChanger = tableModel;

		// Hide any columns that need to be hidden.
		int hiddenColumns[] = adjuster.getHiddenColumns();
		// A null result means no columns are hidden; otherwise each listed index is hidden in
		// turn.
		if (hiddenColumns != null)
		{
			for(int i = 0; i < hiddenColumns.length; i++)
			{
				reportTable.setColumnHidden(hiddenColumns[i], true);
			}
		}
		add(reportTable, BorderLayout.CENTER);
		
		if (ddi != null)
			ddi.addRowCount(adjuster);
		
	}

	/*
	 * Table model that also tells the table which rows get a changed icon.
	 */
	@SuppressWarnings("deprecation")
	private class RUTapeTableModel extends TJCTableData implements AskForRowIconInterface
	{
		private int frozenRows;

		public RUTapeTableModel()
		{
			columnNames = adjuster.colNames;
			rowCount = data.length;
			commonAdjuster = adjuster;
		}

		public Object getTableDataItem(int row, int col) 
		{
			// The view column goes through translateColumn before the adjuster fetches the cell.
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}
		//-- ask for icon change
		public boolean changeIcon(int rowNum) {
			// Returns true only for rows with an index below frozenRows; for example with
			// frozenRows 2, rows 0 and 1 return true and row 2 returns false.
			if(rowNum < frozenRows)
				return true;
			
			return false;
		}
		public void setFrozenRows(int f)
		{
			frozenRows = f;
		}

	}

	private class SelectListener extends TJCTableMouseAdapter
	{
		@Override
		public void doubleClick(int row, int col)
		{
			// Only subtype 115 reacts to double-clicks; the row's tpc_server_id drives the
			// explode, and the new report gets a fixed translated title rather than one taken from
			// the row.
			if (grr.reportSubtype == 115)
			{
				RespRUTape info = (RespRUTape) data[row];
				GuiReportReq newGrr = grr.explode(info.tpc_server_id);			
				ddi.addReport(grr, newGrr, MessageLog.getMessageNoID("STG7747L") );
			}
		}
	}
}
