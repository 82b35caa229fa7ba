/*
 * Tests the connection to one slave server by passing it to the slave server manager with the
 * third argument false, where the modify handler passes true; the manager writes its result into
 * the response.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.rollup.SlaveServerMgmt;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

/**
 * Handler for testing the slave server connection.
 */
public class SlaveMgmtTestSlaveServerHandler extends GuiDeviceRequestHndlr {
    /**
     * Call SlaveServerMgmt to test the connection.
     */
    @Override
    protected void processRequest(
        DeviceRequest request,
        Response response) throws TPCRemoteException {
        TPCServer tpcServer = (TPCServer) request.requestData;
        try {
            SlaveServerMgmt.checkServer(tpcServer, response, false);
        } catch (TPCRemoteException ex) {
            // Status 12 marks the failure for the client, and the original exception is rethrown
            // unchanged.
            response.status = 12;
            throw ex;
        }
    }
}
