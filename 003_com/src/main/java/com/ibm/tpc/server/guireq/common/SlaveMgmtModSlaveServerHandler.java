package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.gui.tpcserver.TPCServerConnectionStatus;
import com.ibm.tpc.gui.tpcserver.TPCServerUpdateServerReq;
import com.ibm.tpc.rollup.SlaveServerMgmt;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

/**
 * Handler for modifying the slave server.
 */
public class SlaveMgmtModSlaveServerHandler extends GuiDeviceRequestHndlr {

    /**
     * Updates a slave server. When testBeforeUpdate is set, the stored record is put back unless
     * the check reports SUCCESS.
     */
    @Override
    protected void processRequest(
        DeviceRequest request,
        Response response) throws TPCRemoteException {
        String method = "processRequest";
        logEnter(method, request, response);

        TPCServerUpdateServerReq serverReq = (TPCServerUpdateServerReq) request.requestData;
        TPCServer tpcServer = serverReq.getServer();
        try {
            // Set before the check because checkServer writes its outcome into responseData, and
            // the comparison below reads that outcome.
            response.responseData = tpcServer;
            // If test connection is specified then execute the connection
            // related tasks.
            if (serverReq.testBeforeUpdate()) {
                // Try to connect to the server.
                TPCServer origServer = SlaveServerMgmt.getSlaveServerInfo(tpcServer.getServerID())[0];
                // The stored record is read before the check so it can be written back if the
                // check fails.
                SlaveServerMgmt.checkServer(tpcServer, response, true);
                // If the connection was not successful restore the original
                // server in the DB, otherwise store the updated server.
                if (response.responseData != TPCServerConnectionStatus.SUCCESS) {
                    SlaveServerMgmt.updateServer(origServer); // put the original server back
                    // A connection status other than SUCCESS is left in responseData with status
                    // unchanged. Any other object there is treated as an unexpected error and
                    // thrown.
                    if (!(response.responseData instanceof TPCServerConnectionStatus)) {
                        // Unexpected error occurred.
                        response.status = 12;
                        String[] inserts = new String[1];
                        inserts[0] = tpcServer.getHost();
                        TPCMessage msg = new TPCMessage("SRV081700E", inserts); //$NON-NLS-1$
                        throw new TPCRemoteException(msg);
                    }
                } else {
                    SlaveServerMgmt.updateServer(tpcServer);
                }
            }
            // If no connection test is specified then just update the
            // server.
            else {
                // Without a test the connection state is not known, so it is reset to UNKNOWN
                // before storing.
                tpcServer.setStatus(TPCServerConnectionStatus.UNKNOWN);
                response.status = SlaveServerMgmt.updateServer(tpcServer);
                if (response.status == 0) {
                    response.responseData = tpcServer;
                } else {
                    response.responseData = null;
                }
            }
        } catch (TPCRemoteException ex) {
            // The SRV081700E exception thrown inside the try is also caught here and thrown again
            // wrapped, with the same message.
            response.status = 12;
            String[] inserts = new String[1];
            inserts[0] = tpcServer.getHost();
            TPCMessage msg = new TPCMessage("SRV081700E", inserts); //$NON-NLS-1$
            throw new TPCRemoteException(msg, ex);
        }
    }
}
