/*
 * Removes the slave servers sent by the GUI. When the deletion reports status 0, it answers with
 * the list of all slave servers, read back afterwards.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.rollup.SlaveServerMgmt;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

/**
 * Handler for removing slave servers.
 */

public class SlaveMgmtRemSlaveServerHandler extends GuiDeviceRequestHndlr {

    @Override
    protected void processRequest(
        DeviceRequest request,
        Response response) throws TPCRemoteException {

        String method = "processRequest";
        logEnter(method, request, response);

        TPCServer[] tpcServers = (TPCServer[]) request.requestData;
        int status = SlaveServerMgmt.deleteServer(tpcServers, response);
        // A nonzero status leaves the response untouched here, so the client gets whatever the
        // delete call put into it.
        if (status == 0) {
            response.responseData = SlaveServerMgmt.getAllSlaveServers();
        }

        logExit(method);
    }
}
