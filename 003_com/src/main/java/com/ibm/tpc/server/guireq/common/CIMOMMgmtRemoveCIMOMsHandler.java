/*
 * Removes CIMOMs through the management service proxy handed in by the superclass's
 * processRequest. The request data may be a single CIMOM or a CIMOM array, and each CIMOM is
 * identified to deleteCIMOMs by its service URL.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

public class CIMOMMgmtRemoveCIMOMsHandler extends CIMOMMgmtRequestHandler {
    
    protected void processCIMOMRequest(DeviceRequest request, Response response, ICIMOMMgmtService cimomProxy) throws TPCRemoteException {
    	String method = "processCIMOMRequest";
    	logEnter(method,request,response);
    	Object data = request.requestData;
	 	if (data instanceof CIMOM) {
	 		CIMOM cimom = (CIMOM) data;
	 		logMessage(method, "Removing CIMOM ", cimom);
	 		// deleteCIMOMs takes an array, so a single CIMOM is wrapped in a one-element array.
	 		cimomProxy.deleteCIMOMs(new String[] { cimom.getServiceUrl() });
	 	} else if (data instanceof CIMOM[]) {
	 		CIMOM[] cimoms = (CIMOM[]) data;
	 		String[] cimomNames = new String[cimoms.length];
	 		for (int i = 0; i < cimoms.length; i++) {
	 			cimomNames[i] = cimoms[i].getServiceUrl();
	 			logMessage(method, "Removing CIMOM ", cimoms[i]);
	 		}
	 		// All URLs, kept in the input order, go to the proxy in one call after the loop.
	 		cimomProxy.deleteCIMOMs(cimomNames);
	 	}
	 	logExit(method);
    }

}
