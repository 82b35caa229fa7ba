/*
 * Answers a get-CIMOMs request by logging entry and exit only. It reads nothing from the request,
 * writes nothing to the response and never calls the service proxy.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

public class CIMOMMgmtGetCIMOMsHandler extends CIMOMMgmtRequestHandler {

    protected void processCIMOMRequest(DeviceRequest request, Response response, ICIMOMMgmtService cimomProxy) {
        String method = "processCIMOMRequest";
        logEnter(method, request, response);
        logExit(method);
    }
}
