/*
 * Tests the connections of storage subsystems named by an array of keys. It binds to the disk
 * manager service on the device server named in the request and returns that service's status
 * array as the response data.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

public class StorageSubsysTestCnnctHandler extends GuiDeviceRequestHndlr {

    @Override
    protected void processRequest(
        DeviceRequest request,
        Response response) throws TPCRemoteException {
        String method = "processRequest";
        logEnter(method, request);
        logMessage(method, "Testing StorageSubsystem ", request.requestData);

        SSConnectionInfoStatus[] mStorageSSCnnctStat = null;
        String[] ssKeys = (String[]) request.requestData;

        // Host and port are read from the request, so they must be filled in before this handler
        // runs. A new binding is made for each request.
        IDiskManagerService proxy = (IDiskManagerService) ServiceRegistry.bind(
            request.deviceServerHost,
            request.deviceServerPort,
            "DiskManagerService",
            IDiskManagerService.class);
        mStorageSSCnnctStat = proxy.testStorageSubsystems(ssKeys);

        response.responseData = mStorageSSCnnctStat;

        logExit(method, response.responseData);
    }
}
