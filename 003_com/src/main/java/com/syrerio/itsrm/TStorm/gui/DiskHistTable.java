/*
 * Shows the recorded history of a single disk as a table, and the table is the component itself.
 * The constructor sends a disk history request for diskID and creates an adjuster for the given OS
 * type. A reply with status 4 or below installs the model and the date, space and number
 * renderers. Any other status leaves the table without a data source.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.DiskHistAdjuster;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.util.Date;

/**
 * table for disk history
 *
 */

public class DiskHistTable extends TJCTable implements GuiRequestor
	{
	private DiskHistory[] history;
	private DiskHistAdjuster adjuster;
	
	public DiskHistTable(int diskID, short osType)
	{
		Request request = new Request();
		GuiRequest.diskHistory(request, diskID);
		GuiClient.doRequest(this, request); 
		adjuster = new DiskHistAdjuster(osType);		
	}

	public void  handleResponse(short status, Response response)
	{
		if (status <= 4 )
		{
			history  = (DiskHistory[]) response.responseData;
			if (history == null)
				history = new DiskHistory[0];
			// The adjuster must hold the history before the model is built, because every cell is
			// read back through it.
			adjuster.adjust(history, false);
			setDataSource(new HistTableModel());
			setCellRenderer(Date.class, TableCellRenderers.date);
			setCellRenderer(MutableLong.class, TableCellRenderers.space);
			setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		}	
	}
	private class HistTableModel extends TJCTableData
	{
		protected HistTableModel()
		{
			// Row count comes from the raw history length; a null responseData yields an empty history.
			rowCount = history.length;
			// Column names are static on DiskHistAdjuster, so they are the same whatever osType
			// was given.
			columnNames = DiskHistAdjuster.colNames;
			commonAdjuster = adjuster;
		}
		
		public Object getTableDataItem(int row, int col)
		{
			// The column index goes to the adjuster unchanged; unlike the disk group table, no
			// column translation is done.
			return adjuster.getCellData(row, col);
		}
	}
}
