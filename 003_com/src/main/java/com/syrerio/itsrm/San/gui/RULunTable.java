package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.San.common.RULun;
import com.syrerio.itsrm.San.common.RULunAdjuster;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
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

import javax.swing.JPanel;

/**
 * Resource-utilization LUN report whose rows only drill down when the report subtype is 115.
 */
public class RULunTable extends JPanel implements GuiRequestor
{
	private GuiReportReq grr;
	private ReportingDDI ddi;
	
	private TJCTable reportTable = new TJCTable();

	private Object[] data = null;
	private RULunAdjuster adjuster;

	public RULunTable(GuiReportReq grr, ReportingDDI ddi)
	{
		this.grr = grr;
		this.ddi = ddi;
				
		Request request = new GuiReportRequest(grr);
		
		GuiClient.doRequest(this, request);

		adjuster = new RULunAdjuster(grr);
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleResponse(short status, Response response) {
		
		setLayout(new BorderLayout());
		
		// Any status above 4 leaves data null, so the no-data message is shown.
		if (status <= 4)
		{
			data = (RULun[]) response.responseData;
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
		// Use the adjusted array so that the listener's row index r matches the displayed row.
		data = (RULun[]) adjuster.getArray();

		RULunTableModel tableModel = new RULunTableModel();
		
		// With zero frozen rows, changeIcon returns false for every row.
		tableModel.setFrozenRows(0);
		
		reportTable.mouseListener = new SelectListener();
		
		reportTable.setDataSource(tableModel);

		reportTable.setFrozenColumns(adjuster.frozenColumns);

		// Set up the cell renderers so numbers look like numbers etc.
		reportTable.setCellRenderer(MutableLong.class,
				TableCellRenderers.space );
		reportTable.setCellRenderer(MutableInteger.class,
				TableCellRenderers.number );

		// Only subtype 115 rows can be expanded, so only they show the expandable row icon.
		if(grr.reportSubtype == 115)
			reportTable.setRowIcon(10, true);	// Identifier is SAN_RU_TPC Lun, therefore use icon.
		else
			reportTable.setRowIcon(10, false);	

		// The table asks this model per row whether to change the icon.
		reportTable.iconChanger = tableModel;

		// Hide any columns that need to be hidden.
		int hiddenColumns[] = adjuster.getHiddenColumns();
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
	private class RULunTableModel extends TJCTableData
	implements AskForRowIconInterface
	{
		private int frozenRows;

		public RULunTableModel()
		{
			columnNames = adjuster.colNames;
			rowCount = data.length;
			commonAdjuster = adjuster;
		}

		public Object getTableDataItem(int row, int col) 
		{
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}
		
		//-- ask for icon change
		public boolean changeIcon(int rowNum) {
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
		public void doubleClick(int r, int c)
		{
			// Do expand only on the TPC Version
			if(grr.reportSubtype == 115)
			{
				// Row r is used directly as an index into data, since no frozen rows are set in
				// this table.
				RULun info = (RULun) data[r];
				GuiReportReq newGrr = grr.explode(info.tpc_server_id);
				
				ddi.addReport(grr,newGrr,info.display_tpc_server_id);
			}	
		}
	}
}
