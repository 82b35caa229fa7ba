/*
 * Fills a table with the pools of one file system. The constructor sends the request and creates
 * the adjuster. handleResponse stores the returned list, lets the adjuster prepare it, and
 * installs a model. That model takes its row count from the list, its column names from
 * IFSPoolsAdjuster.colNames and every cell from the adjuster.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.IFSPoolsAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class IFSPoolsTable extends TJCTable implements GuiRequestor {
	private ArrayList<HashMap<Object, Object>> pools;
	private IFSPoolsAdjuster adjuster;

	public IFSPoolsTable(int fsID) {
		Request request = new Request();
		GuiRequest.IFSPoolInfoForFS(request, fsID);
		GuiClient.doRequest(this, request);
		adjuster = new IFSPoolsAdjuster();
	}

	@SuppressWarnings("unchecked")
	public void handleResponse(short status, Response response) {
		if (status <= 4) {
			pools = (ArrayList<HashMap<Object, Object>>) response.responseData;
			adjuster.adjust(pools, false);
			setDataSource(new IFSPoolsTableModel());
		}
	}

	// table model of the pool list
	private class IFSPoolsTableModel extends TJCTableData {

		/**
		 * The model reads pools from the outer table, so it can only be built after handleResponse
		 * has assigned the list.
		 */
		protected IFSPoolsTableModel() {
			rowCount = pools.size();
			columnNames = IFSPoolsAdjuster.colNames;
			commonAdjuster = adjuster;
		}

		public Object getTableDataItem(int row, int col) {
			return adjuster.getCellData(row, col);
		}
	}
}
