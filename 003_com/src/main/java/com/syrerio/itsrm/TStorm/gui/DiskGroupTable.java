/*
 * Requests the disk group report from the server when constructed, passing itself as the
 * requestor, and builds its contents in handleResponse once the reply arrives. The reply either
 * becomes a no-data message or a TJCTable. That table's model, its double-click listener and this
 * panel all share one DiskGroupAdjuster and the data array it produces. Double-clicking a group
 * row on subtype 146 opens a drill-down report for that group.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.DiskGroupAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespDiskGroup;
import com.syrerio.itsrm.common.MutableInteger;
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
 * table for disk group report
 *
 */

public class DiskGroupTable extends JPanel implements GuiRequestor
	{
	private GuiReportReq grr;
	private ReportingDDI ddi;
	private TJCTable reportTable = new TJCTable();
	private RespDiskGroup[] data = null;
	private DiskGroupAdjuster adjuster;
	public DiskGroupTable(GuiReportReq grr, ReportingDDI ddi)
	{
		this.grr = grr;
		this.ddi = ddi;
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);
		adjuster = new DiskGroupAdjuster(grr);		
		}

	
	public  void  handleResponse(short status, Response response)
	{
		setLayout(new BorderLayout());
		// A status of 4 or below counts as success; any other status leaves data as it was, which
		// is null on a first reply, so the no-data message is shown.
		if (status <= 4 )
		{
			data = (RespDiskGroup[]) response.responseData;
		}
		int cnt = 0;
		if (data != null)
			cnt = data.length;		
		if (cnt == 0)
		{
			add(ReportingDDI.getNoDataMessage(grr),BorderLayout.CENTER);
			return;
		}
		
		adjuster.adjust(data, false);
		// data is replaced with the adjuster's output, so the array the double-click handler
		// indexes is the same one the table shows.
		data = (RespDiskGroup[]) adjuster.getArray();
		DiskGroupTableModel tableModel = new DiskGroupTableModel();
		tableModel.setFrozenRows(0);
		reportTable.mouseListener = new SelectListener();
		reportTable.setDataSource(tableModel);
		reportTable.setFrozenColumns(adjuster.frozenColumns);
		reportTable.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		// Drill-down is enabled only for report subtype 146, the same case that SelectListener
		// handles.
		reportTable.setRowIcon(10, isDrillDownEnabled());
		reportTable.iconChanger = tableModel;
		
		
		
		// A null array means no columns are hidden.
		int[] hiddenColumns = adjuster.getHiddenColumns();
		if (hiddenColumns != null)
		{
			for (int i = 0; i < hiddenColumns.length; i++)
				reportTable.setColumnHidden(hiddenColumns[i], true);
		}
		
		add(reportTable,BorderLayout.CENTER);
		
		// ddi is optional here; the row count is reported only when one was supplied.
		if (ddi != null)
			ddi.addRowCount(adjuster);

	}
	
	
	private class DiskGroupTableModel extends TJCTableData implements AskForRowIconInterface
	{
		private int frozenRows;
		public DiskGroupTableModel()
		{
			columnNames = adjuster.colNames;
			rowCount = data.length;
			commonAdjuster = adjuster;
			}

		public Object getTableDataItem(int row, int col)
		{
			// The view column is first mapped through translateColumn, and the adjuster then
			// supplies the cell from its own copy of the data.
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}
		
		public boolean changeIcon(int rowNum)
		{
		// Because handleResponse sets frozenRows to 0, every row number of zero or more gets
		// false.
		if (rowNum < frozenRows)
			return true;
		else 
			return false;
		
		}
		
		public void setFrozenRows(int f)
		{
			frozenRows = f;
		}

	}
	
	private class SelectListener extends TJCTableMouseAdapter
	{
		public void	doubleClick(int dataRow, int dataColumn)
		{
			//if user clicks on totals row do nothing
			if ((dataRow < 0) ||
				(adjuster.hasTotalsRow() && (dataRow < adjuster.getTotalRows())))
				return;
			// Only subtype 146 drills down: it explodes the request for the clicked group's id and
			// labels the new report with the dotted creator and group name.
			switch(grr.reportSubtype)
			{
				case 146:
					GuiReportReq newGrr = grr.explode(data[dataRow].id);
					ddi.addReport(grr, newGrr, 
									Util.getDotName(data[dataRow].groupCreator, data[dataRow].getGroupName()));
					break;
			}
		}
	}
	
	private boolean isDrillDownEnabled()
	{
		boolean isEnabled = false;
		switch(this.grr.reportSubtype)
		{
			case 146:
				isEnabled = true;
				break;
		}
		return isEnabled;
	}
	
}
