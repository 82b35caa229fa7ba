/*
 * Returns the embedded CIM user names for the NAPI sent as request data. The proxy comes from
 * NAPIMgmtRequestHandler.getNAPIProxy, and the names are stored in responseData as a String array.
 * Any exception propagates to deviceAPI, which reports it on the Response, and the finally block
 * records the exit trace on both paths.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

import java.util.Arrays;

public class NAPIMgmtGetSVC5CIMUsersHndlr extends GuiDeviceRequestHndlr {

	@Override
	protected void processRequest(DeviceRequest dr, Response response)
			throws TPCRemoteException 
	{
		final String method = "processRequest";
        logEnter(method, dr, response);
        
        try {
        	NAPI napi = (NAPI) dr.requestData;
        	INAPIMgmtService napiProxy = NAPIMgmtRequestHandler.getNAPIProxy(dr);
        	String[] users = napiProxy.getSVC5CIMUsers(napi);
        	logMessage(method, "Embedded CIM users: " + Arrays.asList(users));
        	response.responseData = users;
        } finally {
        	logExit(method);
        }
	}
}
