/*
 * Shows the port connections report as a panel holding a table. The constructor sends the report
 * request and builds the adjuster. The response callback takes the records and runs them through
 * the adjuster; if there are any, it binds an inner model that reads each cell from the adjuster,
 * and otherwise it shows the no-data message. A mouse listener lets clicks on label rows sort the
 * table and keeps those rows from being selected.
 */
package com.ibm.tpc.gui.fabric.reports;

import com.ibm.tpc.server.guireq.fabric.reports.RespPortConnections;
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
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Create the displayable table view for port connections information.
 */
public class PortConnectionsTable extends JPanel implements GuiRequestor {
	private TJCTable table = new TJCTable();
	
	PortConnectionsModel PortConnectionsModel;
	
	private GuiReportReq grr;
	private ReportingDDI ddi;
	private RespPortConnections[] data;
	private PortConnectionsAdjuster adjuster;
	
	private TJCTableMouseAdapter myMouseListener = new SelectListener();

	public PortConnectionsTable(GuiReportReq grr, ReportingDDI ddi) {
		this.grr = grr;
		this.ddi = ddi;

		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);

		setLayout(new BorderLayout());

		adjuster = new PortConnectionsAdjuster(grr);
	}
	
	public void handleResponse(short rc, Response resp) {

		// Return codes up to 4 count as success; anything higher drops the data and ends in the
		// no-data message.
		if (rc <= 4) {
			data = ((RespPortConnections[]) resp.responseData);
		}
		else {
			data = null;
		}

		int cnt = 0;
		if (data != null)
			cnt = data.length;

		if (cnt == 0) {
			Component comp = ReportingDDI.getNoDataMessage(grr);
			add(comp, BorderLayout.CENTER);

			return;
		}

		// Adjusting must come before the model is built, since the model's row count and cells
		// read the adjuster's state.
		adjuster.adjust(data, false);

		data = (RespPortConnections[]) adjuster.getArray();

		table.mouseListener = myMouseListener;
		PortConnectionsModel = new PortConnectionsModel();
		table.setDataSource(PortConnectionsModel);

		table.setCellRenderer(MutableLong.class,
				TableCellRenderers.space);
		table.setCellRenderer(MutableInteger.class,
				TableCellRenderers.number);

		// Both values come from the adjuster's constructor, which gives 0 columns and, for subtype
		// 104, 0 rows.
		table.setFrozenColumns(adjuster.frozenColumns);
		table.setFrozenRows(adjuster.frozenRows);

		ddi.addRowCount(adjuster);

		add(table, BorderLayout.CENTER);
	}
	
	private class PortConnectionsModel extends TJCTableData
			implements AskForRowIconInterface {
		PortConnectionsModel() {
			columnNames = adjuster.colNames;
			// Label rows are added above the records; with frozenLabels 0 for subtype 104, 5
			// records give 5 table rows.
			rowCount = data.length + adjuster.frozenLabels;
			commonAdjuster = adjuster;
		}

		public boolean changeIcon(int rowNumber) {

			if (rowNumber < adjuster.frozenRows)
				return true;

			return false;
		}

		public Object getTableDataItem(int row, int column) {

			// The view column is first mapped through the adjuster, and then the populator reads
			// the record field for that model column.
			return adjuster.getCellData(row, adjuster.translateColumn(column));

		}

	}

	public TJCTableMouseInterface getShowsPopup() {
		return myMouseListener;
	}

	public class SelectListener extends TJCTableMouseAdapter {
		/**
		 * A click on a label row sorts by the clicked column. Only rows below
		 * the label rows may be selected.
		 */
		public boolean select(int viewRow, int viewCol) {

			// If the table is already sorted on this column with direction 0, the click sorts with
			// direction 1; any other click on a label row sorts with direction 0.
			if (viewRow < adjuster.frozenLabels && viewCol >= 0) {
				int dir = 0;
				if (table.getSortColumn() == viewCol &&
						table.getSortDirection() == 0) {
					dir = 1;
				}
				table.sortByColumn(viewCol, dir);
			}

			if (viewRow < adjuster.frozenLabels)
				return false;
			else
				return true;
		}

		/**
		 * Double click an item. No action is taken.
		 */
		public void doubleClick(int dataRow, int dataCol) {

			// Converts the view row into a record index by removing label rows. A negative result
			// is a label row, and index 0 is the totals row when the adjuster reports one.
			dataRow -= adjuster.frozenLabels;

			if (dataRow < 0 || (adjuster.hasTotalsRow() && dataRow == 0))
				return; // no action for these

		}
	}
}
