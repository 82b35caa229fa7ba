package com.ibm.tpc.gui.fabric.reports;

import com.ibm.tpc.server.guireq.fabric.reports.RespFabricAssets;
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
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * This is the panel that contains the fabric assets report's table.
 */
public class FabricAssetsTable extends JPanel implements GuiRequestor {
	private TJCTable table = new TJCTable();
	FabricAssetsModel FabricAssetsModel;
	
	private GuiReportReq grr;
	private ReportingDDI ddi;
	private RespFabricAssets[] data;
	private FabricAssetsAdjuster adjuster;

	public FabricAssetsTable(GuiReportReq grr, ReportingDDI ddi) {
		this.grr = grr;
		this.ddi = ddi;

		// The report request goes out before the adjuster is built, so handleResponse may depend
		// on adjuster being set by then.
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this,request);

		setLayout(new BorderLayout());
				
		adjuster = new FabricAssetsAdjuster(grr);
	}
	
	/**
	 * Handle the response from the report request.
	 * @param status The status of the response.
	 * @param r The response.
	 */
	public void handleResponse(short status, Response r) {

		// Status codes up to 4 are taken as success; anything higher is treated as no data.
		if (status <= 4) {
			data = (RespFabricAssets[]) r.responseData;
		} else {
			data = null;
		}
		int cnt = data != null ? data.length : 0;

		// Empty or failed results show the no-data message and skip building the table.
		if (cnt == 0) {
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
			return;
		}

		adjuster.adjust(data, false);
		// The table reads the adjuster's copy of the rows so the model and the populator see the
		// same array.
		data = (RespFabricAssets[]) adjuster.getArray();

		// must be set before model.
		table.mouseListener = myMouseListener;
		
		FabricAssetsModel = new FabricAssetsModel();
		table.setDataSource(FabricAssetsModel);

		table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
		table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		
		table.setFrozenColumns(adjuster.frozenColumns);
		table.setFrozenRows(adjuster.frozenRows);

		int hiddenColumns[] = adjuster.getHiddenColumns();
		if (hiddenColumns != null) {
			for (int i=0; i<hiddenColumns.length; i++) {
				table.setColumnHidden(hiddenColumns[i], true);
			}
		}

		ddi.addRowCount(adjuster);

		// Add the table to the panel
		add(table, BorderLayout.CENTER);
	}

	/**
	 * This is the model/presentation manager for the table data.  It extends TJCTableData
	 * and retrieves data from the "adjuster" object (report-specific presentation manager).
	 *
	 * Frozen rows are those that appear highlighted with a different background color from
	 * the table data.  Frozen rows can serve either a row labeling purpose or a totals row
	 * purpose.
	 */
	private class FabricAssetsModel extends TJCTableData  implements AskForRowIconInterface {
		FabricAssetsModel() {

			columnNames = adjuster.colNames;

			// Label rows, if any, sit above the data rows, so the count adds frozenLabels.
			rowCount = data.length + adjuster.frozenLabels;

			// TABLE PRINT
			this.commonAdjuster = adjuster;
		}

		public boolean changeIcon(int rowNum){
			if (rowNum < adjuster.frozenRows)
			   return true;
			return false;
			}

		public Object getTableDataItem(int row, int col) {
			// The view column is mapped through the adjuster so customised or reordered columns
			// still fetch the right field.
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		} // getTableDataItem
	} // end of FabricAssetsModel (model object)

	/**
	 * Mouse listener for the table, handed out through getShowsPopup().
	 */
	private TJCTableMouseAdapter myMouseListener = new SelectListener();

	/**
	 * Retrieve the mouse listener.
	 */
	public TJCTableMouseInterface getShowsPopup() {
		return myMouseListener;
	} // getShowsPopup
	
	/**
	 * Mouse listener for the table.
	 */
	public class SelectListener extends TJCTableMouseAdapter {
		/**
		 * Event handler for table click events.
		 */
		public boolean select(int viewRow, int viewCol) {	
			
			// Clicks on label rows sort by that column; a second click on the same column while
			// ascending switches to descending.
			if (viewRow < adjuster.frozenLabels) {
				// just the label/total rows were clicked, so they should just trigger a sort by column
				if (viewCol >= 0) {
					int sortDirection = 0;
					if (table.getSortColumn() == viewCol && table.getSortDirection() == 0) {
						sortDirection = 1;
					}					
					table.sortByColumn(viewCol, sortDirection);
				} 
			} // viewRow < adjuster.frozenLabels
			
			// Returning false keeps label-row clicks from being treated as row selection.
			return (viewRow < adjuster.frozenLabels) ? false : true;
		} // select

		public void doubleClick(int dataRow, int dataCol) {
			// Converts the view row to a data row by removing the label rows; label and totals
			// rows are ignored.
			dataRow -= adjuster.frozenLabels;
			
			if (dataRow < 0 || (adjuster.hasTotalsRow() && dataRow == 0)) {
				return;} // dataRow < 0
			return;
		} // doubleClick
	} // class SelectListener
	
	
} // FabricAssetsTable
