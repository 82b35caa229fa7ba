package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

public class CIMOMMgmtModifyCIMOMsHandler extends CIMOMMgmtRequestHandler {

    /**
     * Changes the stored CIMOM only if the test passes or testing is off.
     */
    protected void processCIMOMRequest(DeviceRequest request, Response response, ICIMOMMgmtService cimomProxy) throws TPCRemoteException {
        String method = "processCIMOMRequest";
        logEnter(method, request, response);

        // Expect only a single CIMOM object as parameter
        CIMOM cimom = ((CIMOMMgmtUpdateCIMOMReq) request.requestData).getCimom();

        // If the testBeforeUpdate parameter is set, then test the CIMOM before
        // performing the modify.        
        if (((CIMOMMgmtUpdateCIMOMReq) request.requestData).testBeforeUpdate()) {
            logMessage(method, "Testing CIMOM before modifying ", cimom);
            // Cleared so that on the tested path only testCIMOM decides the status.
            cimom.setStatus(null); // clear status so that it will be set by the test
            if (testCIMOM(cimom, response, cimomProxy)) {
                logMessage(method, "CIMOM Test PASSED, modifying CIMOM ", cimom);
                cimom.setStatus(CIMOMConnectionStatus.SUCCESS);
                cimomProxy.modifyCIMOMs(new CIMOM[] { cimom });
            }
            else {
                logMessage(method, "CIMOM Test Failed, NOT modifying CIMOM ", cimom);
            }
        }
        else {
            logMessage(method, "Modifying CIMOM without pre-test ", cimom);
            // Untested changes are saved as UNKNOWN, discarding the caller's status.
            cimom.setStatus(CIMOMConnectionStatus.UNKNOWN);
            cimomProxy.modifyCIMOMs(new CIMOM[] { cimom });
        }
        
        logExit(method);
    }
}
