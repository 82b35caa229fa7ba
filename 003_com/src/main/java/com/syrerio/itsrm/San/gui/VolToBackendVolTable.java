/*
 * Shows volume-to-backend-volume rows as a table in this panel. The DDI constructor stores the
 * report request and DDI, sends the request, and creates the adjuster. handleResponse either shows
 * a no-data message or adjusts the rows and builds the table. Building the table means setting the
 * model, frozen columns and rows, a renderer for MutableLong cells and the adjuster's hidden
 * columns. It then reports the row count when a DDI is present. The model counts frozen rows in
 * addition to data rows and flags only those rows for icon changes.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.San.common.VDiskToVolume;
import com.syrerio.itsrm.San.common.VolToBackendVolAdjuster;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.AskForRowIconInterface;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class VolToBackendVolTable extends JPanel implements GuiRequestor
{
	//ctor for DDI:
	public VolToBackendVolTable( GuiReportReq grr, ReportingDDI ddi )
	{
		this.grr = grr;
		this.ddi = ddi;
		Request request = new GuiReportRequest( grr );
		GuiClient.doRequest( this, request );
		adjuster = new VolToBackendVolAdjuster( grr );
	}

	public VolToBackendVolTable( String devName, String hostName, String volGroup, String vol )
	{
	}

	
	public void handleResponse( short status, Response resp )
	{
		// The layout is set here, before any component is added in either branch.
		setLayout(new java.awt.BorderLayout());

		// On a status above 4, data keeps its earlier value, which is null on the first reply.
		if ( status <= 4 )
			data = (VDiskToVolume[])resp.responseData;

		int cnt = 0;

		if (data != null) cnt = data.length;

		switch (cnt)
		{
			case 0:
				java.awt.Component comp = null;
                comp = ReportingDDI.getNoDataMessage(grr);

				add(comp, java.awt.BorderLayout.CENTER);
				break;

			default:
				adjuster.adjust(data, false);
				// Replaced by the adjusted array; the model's row count is derived from its
				// length.
				data = (Object[])adjuster.getArray();
				volumeTable.setDataSource(new VolsToBackEndVolsTableModel());

				// Frozen columns are set without a check, unlike frozen rows below.
				volumeTable.setFrozenColumns(adjuster.frozenColumns);

				volumeTable.setCellRenderer(MutableLong.class,
				TableCellRenderers.space);

				if (adjuster.frozenRows > 0)
					volumeTable.setFrozenRows(adjuster.frozenRows);

				// A null array means no columns are hidden; otherwise each listed index is hidden.
				int[] i1 = adjuster.getHiddenColumns();
				if (i1 != null)
				{
					for (int j = 0; j < i1.length; j++)
					{
						volumeTable.setColumnHidden(i1[j], true);
					}
				}

				add(volumeTable, java.awt.BorderLayout.CENTER);

				if (ddi != null)
					ddi.addRowCount(adjuster);

		}
	}

	
	private class VolsToBackEndVolsTableModel extends TJCTableData implements AskForRowIconInterface
	{
		//constructor 1:
		public VolsToBackEndVolsTableModel()
		{
			columnNames = adjuster.colNames;
			// Frozen rows are counted on top of data rows: 10 rows with 2 frozen give 12 table
			// rows.
			rowCount = data.length + adjuster.frozenRows;
			commonAdjuster = adjuster;
		}

		
		public Object getTableDataItem( int row, int col )
		{
			return adjuster.getCellData( row, adjuster.translateColumn(col) );
		}

		
		public boolean changeIcon( int rowNum )
		{
			// only frozen rows change the icon
			if( rowNum >= adjuster.frozenRows ) return false;
			return true;
		}
	}

	
	//Name Declaration:
	private GuiReportReq grr;
	private ReportingDDI ddi;
	private TJCTable volumeTable  = new TJCTable();
	private Object[] data = null;
	private VolToBackendVolAdjuster adjuster;
}
