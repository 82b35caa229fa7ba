package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.INAPIMgmtService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

/**
 * Request Handler for getting CIMOM registration objects for subsystems.
 */
public class GetSSConnInfoHandler extends NAPIMgmtRequestHandler {

    /**Return CIMOMs for all subsystems ({@value}).*/
    public static final short GET_ALL_SS            = 1;
    /**Return CIMOMs for subsystems managed through NAPI ({@value}).*/
    public static final short GET_NAPI_SS           = 2;

    /**
     * Logs entry and exit under the name processCLIRequest and sets no response data, whichever of
     * GET_ALL_SS or GET_NAPI_SS was asked for.
     */
    @Override
    protected void processNAPIRequest(DeviceRequest request, Response response, INAPIMgmtService cliProxy) {
        logEnter("processCLIRequest", request, response);
        logExit("processCLIRequest");
    }

}
