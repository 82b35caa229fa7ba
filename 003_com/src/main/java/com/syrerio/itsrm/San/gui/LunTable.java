/*
 * Shows a report of logical units as a table panel: the constructor sends the report request, and
 * the panel is filled only when handleResponse receives the reply. The reply array is passed
 * through the adjuster, which then supplies column names, cell values and frozen row and column
 * counts. The inner model and the mouse listener read from that same adjuster and adjusted array.
 * Double-clicking a row below the frozen rows opens either an exploded group report or a logical
 * unit detail view, and cleanUp drops the references and disposes the table.
 */
package com.syrerio.itsrm.San.gui;

import com.klg.jclass.table.CellStyleModel;
import com.syrerio.itsrm.San.common.Lun;
import com.syrerio.itsrm.San.common.LunAdjuster;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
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

public class LunTable extends JPanel implements GuiRequestor
{
	private TJCTable lunTable = new TJCTable();

	private GuiReportReq grr;
	private Lun[] lunArray;

	private LunTableModel lunTableData;

	private LunAdjuster adjuster;
	private ReportingDDI ddi;

	public LunTable(GuiReportReq grr, ReportingDDI ddi)
	{
		this.grr = grr;
		this.ddi = ddi;
				
		Request request = new GuiReportRequest(grr);
		
		// The panel stays empty until handleResponse runs with the reply; its layout and contents
		// are all set there.
		GuiClient.doRequest(this, request);

		adjuster = new LunAdjuster(grr);
		
	}

	@Override
	public void handleResponse(short status, Response response) {
		
		setLayout(new BorderLayout());
		
		// Statuses up to 4 count as success; a higher status leaves lunArray as it was, null on a
		// first reply, so the no-data message below is shown.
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
		// From here on lunArray is the adjusted array, so the model's row count and the
		// double-click lookups both index the same rows the adjuster supplies, leading frozen rows
		// included.
		lunArray = (Lun[]) adjuster.getArray();
		
		// The model reads colNames and lunArray.length in its constructor, so it must be built
		// after the adjust step above.
		lunTableData = new LunTableModel();
		lunTable.setDataSource(lunTableData);
		lunTable.setFrozenColumns(adjuster.frozenColumns);
		lunTable.mouseListener = new SelectionListener();
		// The adjuster's first column is moved to the front only when it is positive and the user
		// has not customized the columns.
		if (adjuster.firstColumn > 0 && !adjuster.columnsAreCustomized())
			lunTable.setAsFirstColumn(adjuster.firstColumn);
		
		// Set up the cell renderers so numbers look like numbers etc.
		lunTable.setCellRenderer(MutableInteger.class,
			TableCellRenderers.number );
		lunTable.setCellRenderer(MutableLong.class,
			TableCellRenderers.space );
		lunTable.setCellRenderer(java.util.Date.class,
			TableCellRenderers.date );

		lunTable.setRowIcon(10, true);	// Identifier is Logical Unit, therefore use icon.

		// Freeze the leading rows, set the background color of the first
		// row yellow and let the cells of this row use the multirow
		// label renderer.
		if(adjuster.frozenRows > 0)
		{
			lunTable.setFrozenRows(adjuster.frozenRows);
			
			lunTable.setRowBackground(0,Color.yellow);
			
			CellStyleModel style = lunTable.getCellStyle(-1, 0);
			style.setCellRenderer(lunTable.getMultiRowLabelRenderer(777,777));
		}
		
		if (ddi != null)
			ddi.addRowCount(adjuster);
		
		add(lunTable, BorderLayout.CENTER);
		
	}

	// Some cleanup routines
	public void cleanUp()
	{
		// After this the listener and the model can no longer be used, since both dereference
		// adjuster and lunArray.
		lunArray = null;
		adjuster = null;
		if (lunTable != null)
		{
			lunTable.nullReferences();
			lunTable.dispose();
		}
		lunTableData = null;
		lunTable = null;
	}

	private class LunTableModel extends TJCTableData
	{
		LunTableModel() 
		{
			columnNames = adjuster.colNames;
			rowCount = lunArray.length;
			commonAdjuster = adjuster;
		}
		public Object getTableDataItem(int row, int col)
		{
			// The view column is mapped through translateColumn before the adjuster looks up the
			// cell, so the adjuster's column order, not the view order, picks the field.
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}
	}
	
	public class SelectionListener extends TJCTableMouseAdapter
	{
		@Override
		public boolean select(int viewRow, int viewCol)
		{
			// Rows above adjuster.frozenRows cannot be selected; with frozenRows 1, view row 0 is
			// refused and row 1 is accepted.
			return viewRow >= adjuster.frozenRows;
		}
		
		@Override
		public void doubleClick(int dataRow, int dataCol)
		{
			// No click on the fake rows.
			if (dataRow >= adjuster.frozenRows)
			{
				// For subtype 146 a row stands for a group: the report is exploded on its groupId
				// and added under the dot-joined creator and group name. Other subtypes open a
				// detail view for the single logical unit.
				if (grr.reportSubtype == 146)
				{
					Lun row = lunArray[dataRow];
					GuiReportReq newGrr = grr.explode(row.groupId);
					ddi.addReport(grr, newGrr, Util.getDotName(row.groupCreator, row.getGroupName()));
				}
				else
				{
					Lun lun = lunArray[dataRow];
					// The subsystem is described by the LUN's disk array id, alias and OS type,
					// which the detail view receives together with the LUN id and name.
					NameList subsystem = new NameList();
					subsystem.nlID = lun.lunDaID;
					subsystem.nlName = lun.lunDaAlias;
					subsystem.nlID2 = lun.lunOSType;
					new LogicalUnitDDI(null, lun.lunID, subsystem, lun.lunName);
				}	
			}

		}
	}

}
