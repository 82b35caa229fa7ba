/*
 * Handles an add-CIMOM request. It takes the one CIMOM carried in the request's update data, can
 * run the inherited connection test on it, and then passes it to the service's addCIMOMs as a
 * one-element array. The stored status shows how the add happened: SUCCESS after a passed test, or
 * UNKNOWN when no test was asked for. A failed test adds nothing, and reporting that outcome is
 * left to testCIMOM and the response.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

public class CIMOMMgmtAddCIMOMsHandler extends CIMOMMgmtRequestHandler {

    protected void processCIMOMRequest(DeviceRequest request, Response response, ICIMOMMgmtService cimomProxy) throws TPCRemoteException {
        String method = "processCIMOMRequest";
        logEnter(method, request, response);

        // Expect only a single CIMOM as parameter.
        CIMOM cimom = ((CIMOMMgmtUpdateCIMOMReq) request.requestData).getCimom();

        // If the testBeforeUpdate parameter is set, then test the CIMOM before
        // performing the add.
        if (((CIMOMMgmtUpdateCIMOMReq) request.requestData).testBeforeUpdate()) {
            logMessage(method, "Testing CIMOM before adding ", cimom);
            cimom.setStatus(null); // clear status so that it will be set by the
            // test
            if (testCIMOM(cimom, response, cimomProxy)) {
                logMessage(method, "CIMOM Test PASSED, adding CIMOM ", cimom);
                // This replaces whatever status the test set, so a CIMOM added after a passed test
                // is stored with SUCCESS.
                cimom.setStatus(CIMOMConnectionStatus.SUCCESS);
                cimomProxy.addCIMOMs(new CIMOM[] { cimom });
            }
            else {
                logMessage(method, "CIMOM Test Failed, NOT adding CIMOM ", cimom);
            }
        }
        else {
            logMessage(method, "Adding CIMOM without pre-test ", cimom);
            cimom.setStatus(CIMOMConnectionStatus.UNKNOWN);
            cimomProxy.addCIMOMs(new CIMOM[] { cimom });
        }
        logExit(method);
    }
}
