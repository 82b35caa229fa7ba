/*
 * Shows the logical unit WWN report as a table panel: the constructor sends the report request and
 * handleResponse builds the table once the reply arrives. The reply array is run through the WWN
 * adjuster, whose column names, cell data and frozen row and column counts drive the table model,
 * the renderers and the selection listener. Double-clicking any row below the frozen rows opens
 * the logical unit detail view for that row; there is no group explode path here.
 */
package com.syrerio.itsrm.San.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.San.common.Lun;
import com.syrerio.itsrm.San.common.LunWWNAdjuster;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.NameList;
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

import javax.swing.JPanel;

public class LunWWNTable extends JPanel implements GuiRequestor

{
	private TJCTable lunWWNTable = new TJCTable();
	
	private GuiReportReq grr;
	private Lun[] lunArray;
	private LunWWNAdjuster adjuster;
	private ReportingDDI ddi;

	public LunWWNTable(GuiReportReq grr, ReportingDDI ddi)
	{
		this.grr = grr;
		this.ddi = ddi;
				
		Request request = new GuiReportRequest(grr);
		
		GuiClient.doRequest(this, request);

		adjuster = new LunWWNAdjuster(grr);

	}
	
	@Override
	public void handleResponse(short status, Response response) {
		
		setLayout(new BorderLayout());
		// Only statuses of 4 or below carry data; otherwise lunArray is not assigned and the empty
		// check shows the no-data message.
		if (status <= 4)
		{
			lunArray = (Lun[]) response.responseData;		
		}

		//
		// Check to see if there is any data. If no data, return with a
		// message that no data is to be had.
		//
		int cnt = 0;
		if (lunArray != null)
			cnt = lunArray.length;
		if (cnt == 0)
		{
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
			return;
		}
		
		adjuster.adjust(lunArray, false);
		// lunArray is replaced by the adjusted array, which the model sizes itself from and
		// doubleClick indexes with dataRow.
		lunArray = (Lun[]) adjuster.getArray();

		// The model constructor reads adjuster.colNames and lunArray.length, so it has to be
		// created after the adjust step; only the table holds a reference to it.
		lunWWNTable.setDataSource(new LunWWNTableModel());
		lunWWNTable.setFrozenColumns(adjuster.frozenColumns);
		lunWWNTable.mouseListener = new SelectionListener();
		// A positive firstColumn is applied only while the column layout is not customized.
		if (adjuster.firstColumn > 0 && !adjuster.columnsAreCustomized())
			lunWWNTable.setAsFirstColumn(adjuster.firstColumn);
		
		// Set up the cell renderers so numbers look like numbers etc.
		lunWWNTable.setCellRenderer(MutableInteger.class,
				TableCellRenderers.number );
		lunWWNTable.setCellRenderer(MutableLong.class,
				TableCellRenderers.space );
		lunWWNTable.setCellRenderer(java.util.Date.class,
				TableCellRenderers.date );

		lunWWNTable.setRowIcon(10, true);	// Identifier is Logical Unit, therefore use icon.
		
		// Freeze the leading rows, set the background color of the first
		// row yellow and let the cells of this row use the multirow
		// label renderer.
		if(adjuster.frozenRows > 0)
		{
			lunWWNTable.setFrozenRows(adjuster.frozenRows);
			
			lunWWNTable.setRowBackground(0,Color.yellow);
			
			CellStyleModel style = lunWWNTable.getCellStyle(-1, 0);
			style.setCellRenderer(lunWWNTable.getMultiRowLabelRenderer(777,777));
		}
		
		
		// The table is added before the row count is reported; the no-data path returns earlier
		// and reports no count at all.
		add(lunWWNTable, BorderLayout.CENTER);
		
		if (ddi != null)
			ddi.addRowCount(adjuster);
		
	}

	private class LunWWNTableModel extends TJCTableData
	{
		LunWWNTableModel() 
		{
			columnNames = adjuster.colNames;
			rowCount = lunArray.length;
			commonAdjuster = adjuster;
		}
		public Object getTableDataItem(int row, int col)
		{
			// translateColumn converts the view column to the adjuster's column index before the
			// cell lookup.
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}

	}
	
	public class SelectionListener extends TJCTableMouseAdapter
	{
		@Override
		public boolean select(int viewRow, int viewCol)
		{
			// Leading frozen rows are refused for selection; rows at index frozenRows and beyond
			// can be selected.
			return viewRow >= adjuster.frozenRows;
		}

		@Override
		public void doubleClick(int dataRow, int dataCol)
		{
			// Double-clicks on frozen rows are ignored; any other row builds a subsystem NameList
			// from the LUN's disk array id, alias and OS type and opens a LogicalUnitDDI for it.
			if (dataRow >= adjuster.frozenRows)
			{
				Lun lun = lunArray[dataRow];
				NameList subsystem = new NameList();
				subsystem.nlID = lun.lunDaID;
				subsystem.nlName = lun.lunDaAlias;
				subsystem.nlID2 = lun.lunOSType;
				new LogicalUnitDDI(null, lun.lunID, subsystem, lun.lunName);
			}
		}
	}

}
