/*
 * Tests one CIMOM connection and returns its status as the response data. Unlike the
 * CIMOMMgmtRequestHandler subclasses, it does not attach a refreshed CIMOM list.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

/**
 * Tests the connection to a CIMOM and returns the resulting connection status.
 */
public class CIMOMMgmtTestCIMOMsHandler extends GuiDeviceRequestHndlr {

	protected void processRequest(DeviceRequest request, Response response) throws TPCRemoteException {
		
		String method = "processRequest";
		logEnter(method,request);
		logMessage(method,"Testing CIMOM ",request.requestData);
		// A non-CIMOM payload throws ClassCastException here, and getCimomProxy throws
		// RuntimeException when no proxy is bound.
		response.responseData = CIMOMMgmtRequestHandler.getCimomProxy(request).testCIMOMConnection(new CIMOM[] { (CIMOM) request.requestData})[0];
		logExit(method,response.responseData);
	}

}
