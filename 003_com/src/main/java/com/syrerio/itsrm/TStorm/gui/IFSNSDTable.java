/*
 * Shows the NSDs of one file system in a table. The constructor sends an asynchronous request for
 * that file system's NSD rows. On a status of 4 or less, handleResponse stores the rows, passes
 * them to the adjuster, and then installs an inner model that reads column names and cells from
 * that adjuster.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.IFSNSDAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class IFSNSDTable extends TJCTable implements GuiRequestor {
    private ArrayList<HashMap<Object, Object>> nsds;
    private IFSNSDAdjuster adjuster;
    
    public IFSNSDTable(int fsID) {
        Request request = new Request();
        GuiRequest.IFSNSDInfoForFS(request, fsID);    
        GuiClient.doRequest(this, request);
        adjuster = new IFSNSDAdjuster();
    }
    
    public void handleResponse(short status, Response response) {
        if (status <= 4) {
            nsds = (ArrayList<HashMap<Object, Object>>) response.responseData;
            // The rows go through the adjuster before the model is built, because the model takes
            // its columns and cells from the adjuster.
            adjuster.adjust(nsds, false);
            setDataSource(new IFSNSDTableModel());
        }
    }
    
    private class IFSNSDTableModel extends TJCTableData {
        protected IFSNSDTableModel() {
            // The row count comes from the list stored by handleResponse, so this model is only
            // valid once nsds has been set.
            rowCount = nsds.size();
            columnNames = adjuster.colNames;
            commonAdjuster = adjuster;
        }

        public Object getTableDataItem(int row, int col) {
            return adjuster.getCellData(row, col);
        }
    } // end IFSNSDTableModel   
}
