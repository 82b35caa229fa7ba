package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.DbFilesAdjuster;
import com.syrerio.itsrm.Db.server.guireq.RespDbFile;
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
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * This class builds a table display of database file data
 */
public class DbFilesTable extends JPanel implements GuiRequestor {
	
	TJCTable table = new TJCTable();
	RespDbFile[] dataArray;
	GuiReportReq grr;
	ReportingDDI ddi;
	//
	// The adjuster converts the server objects into arrays for the table
	//
	DbFilesAdjuster adjuster; 
	TJCTableMouseInterface myMouseListener = new selectListener();
	
	public DbFilesTable(GuiReportReq grr, ReportingDDI ddi) {
		this.grr = grr;
		this.ddi = ddi;
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request);
		adjuster = new DbFilesAdjuster(grr);
	}
	
	/**
	 * The server has returned a response
	 */
	public void handleResponse(short status, Response response) {
		setLayout(new BorderLayout());
		if (status <= 4) {
			dataArray = (RespDbFile[]) response.responseData;
		} else {
			dataArray = null;   
		}
		// An empty or failed response shows the no-data message instead of a table.
		if (dataArray != null) {
			int nRows = dataArray.length;
			adjuster.adjust(dataArray, false);
			DbModel dbModel = new DbModel();
			table.setDataSource(dbModel);
	        //
	        // Assign an icon based on the filesystem ID
	        //
			table.setRowIcon(10, true);
			table.mouseListener = myMouseListener;
	        table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
	        //
	        // The model decides which rows get the changed icon
	        //
			table.iconChanger = dbModel;
			// ddi is used without a null check here, unlike in the device table.
			ddi.addRowCount(adjuster);
			this.add(table, BorderLayout.CENTER);
		} else {
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
		}
	}
	
	private class DbModel extends TJCTableData implements AskForRowIconInterface  {
		public DbModel() {
			columnNames = adjuster.getLabels();
			// No header offset here: table rows map directly to dataArray indexes.
			rowCount = dataArray.length;
			commonAdjuster = adjuster;
		}
		
		@Override
		public Object getTableDataItem(int row, int col) {
			return adjuster.getCellData(row, col);	
		}
		
		//
		// The icon marks files without a filesystem
		//
		@Override
		public boolean changeIcon(int rowNum) {
			// A filesystem ID of -1 marks a file with no filesystem.
			return adjuster.tableArray[rowNum].filesystemID == -1 ? true:false;
		}
	}

	public class selectListener extends TJCTableMouseAdapter {

		/**
		 * Respond to a single-click by allowing a selection
		 */ 
		@Override
		public boolean select(int viewRow, int viewCol) {
			// All rows are selectable
			return true;
		}

		/**
		 * Respond to a double-click by showing the filesystem data
		 */
        @Override
		public void doubleClick(int dataRow, int dataCol) {
			// The table row is used as the index with no offset, matching this model's row count.
			RespDbFile node = dataArray[dataRow];
			//
			// We can get filesystem data related to files
			//
			if (node.filesystemID > 0) {
				String name = MessageLog.getMessageNoID("STG3135T");
				String nameDetail = " " + node.name;
				String message = MessageLog.getMessageNoID("DBG0340L", nameDetail);
                Integer key = new Integer(node.filesystemID);
                Object [] data = {ddi, grr, key};
                ddi.addObject(grr, "com.syrerio.itsrm.Db.gui.DbFilesystemData", data, name, message);
			}
		}

	}

}
