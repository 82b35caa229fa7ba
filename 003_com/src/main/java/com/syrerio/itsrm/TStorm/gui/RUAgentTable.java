/*
 * Requests a rollup report grouped by agent as soon as it is built. When the response arrives, it
 * either shows the no-data message or passes the rows through an RUAgentAdjuster and shows them in
 * a table with frozen columns, hidden columns and renderers chosen by the adjuster. The field data
 * is shared by the table model, for its row count, and by SelectListener, which indexes it by row
 * to build drill-down requests for two report subtypes.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.RUAgentAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUAgent;
import com.syrerio.itsrm.common.MutableInteger;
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

/**
 * Table panel for RU reports by agent
 */
public class RUAgentTable extends JPanel implements GuiRequestor{
	private GuiReportReq grr;  //report request sent to server
	private ReportingDDI ddi;
	private TJCTable reportTable = new TJCTable();
	/**
	 * Stays null after an error status; after adjusting it holds the array that the adjuster
	 * returns.
	 */
	private Object[] data = null;//list of RUAgent objects
	private RUAgentAdjuster adjuster;	

	/**
	 * table panel
	 * @param grr the report request
	 */
	public RUAgentTable(GuiReportReq grr, ReportingDDI ddi) {
		this.grr = grr;
		this.ddi = ddi;
		
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);

		adjuster = new RUAgentAdjuster(grr);
	}


	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, com.syrerio.itsrm.request.Response)
	 */
	public void handleResponse(short status, Response response) {

		this.setLayout(new BorderLayout());
		
		// status codes above 4 are errors
		if (status <= 4) {			
			data = (RespRUAgent[]) response.responseData;			
		} 		
		
		int cnt = 0;
		if (data != null) {
			cnt = data.length;
		}
		// Null data and an empty array both end here, and the early return skips all table setup.
		if (cnt == 0) {
			this.add(ReportingDDI.getNoDataMessage(grr), java.awt.BorderLayout.CENTER);
			return;
		}
				
		adjuster.adjust(data, false);
		// Row indexes in the model and in doubleClick then refer to the adjuster's array.
		data = (RespRUAgent[])adjuster.getArray();
						
		RUAgentTableModel tableModel = new RUAgentTableModel();
		// With zero frozen rows, changeIcon returns false for every row.
		tableModel.setFrozenRows(0);
		reportTable.mouseListener = new SelectListener();
		reportTable.setDataSource(tableModel);
		
		reportTable.setFrozenColumns(adjuster.frozenColumns);
		reportTable.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		// Subtype 124 sets the row icon with false; all other subtypes use true.
		if (grr.reportSubtype != 124) {
			reportTable.setRowIcon(10, true);
		} else {
			reportTable.setRowIcon(10, false);
		}
		reportTable.iconChanger = tableModel;
		
		// A null result means no column is hidden.
		int[] hiddenColumns = adjuster.getHiddenColumns();
		if (hiddenColumns != null) {
			for (int i = 0; i < hiddenColumns.length; i++) {
				reportTable.setColumnHidden(hiddenColumns[i], true);
			}
		}	
		
		this.add(reportTable, java.awt.BorderLayout.CENTER);	
		
			// ddi is checked for null only here; doubleClick uses it without a check.
			if (ddi != null) {
				ddi.addRowCount(adjuster);
			}		
	}

	
	
	private class RUAgentTableModel extends TJCTableData implements AskForRowIconInterface {
      private int frozenRows;

		public RUAgentTableModel() {
			columnNames = adjuster.colNames;
			rowCount = data.length;
			commonAdjuster = adjuster;
		}

		public Object getTableDataItem(int row, int col) {
			return adjuster.getCellData(row, adjuster.translateColumn(col));
		}
		
		/**
		 * True only for rows whose index is below frozenRows, for example rows 0 and 1 when
		 * frozenRows is 2.
		 */
		public boolean changeIcon(int rowNum) {
          if (rowNum < frozenRows) {
          	return true;
          }
          return false;
      }

      public void setFrozenRows(int f) {
          frozenRows = f;
      }
		
	}//class
	
	private class SelectListener extends TJCTableMouseAdapter{
		@Override
		public void doubleClick(int r, int c) { //alter report request for selected object, request new report
			// Subtype 125 drills down by the row's os_type under a fixed message title, and
			// subtype 115 by its tpc_server_id under its display server name. Double-click does
			// nothing in any other subtype.
			if (grr.reportSubtype == 125) {
				GuiReportReq newGrr = grr.explode(((RespRUAgent) data[r]).os_type);
				ddi.addReport(grr, newGrr, MessageLog.getMessageNoID("STG5548L"));				
			}else if (grr.reportSubtype == 115){
				GuiReportReq newGrr = grr.explode(((RespRUAgent) data[r]).tpc_server_id);
				ddi.addReport(grr, newGrr, ((RespRUAgent) data[r]).display_tpc_server_name);
			}

		}
	}
	
}
