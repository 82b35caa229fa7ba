/*
 * Updates one stored NAPI from a NAPIMgmtUpdateNAPIReq. With a pre-test, the modify happens only
 * if the primary test succeeds and any secondary NAPI also reports SUCCESS. Otherwise nothing is
 * saved, and a GUI8369E or GUI8224E error naming the subsystem is set on the Response. Without a
 * pre-test, the NAPI is saved with its status set to UNKNOWN.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;

public class NAPIMgmtModifyNAPIsHandler extends NAPIMgmtRequestHandler {

	@Override
	protected void processNAPIRequest(DeviceRequest dr, Response response, INAPIMgmtService napiProxy) throws TPCRemoteException {
        
		final String method = "processNAPIRequest";
    	logEnter(method, dr, response);
    	
		NAPI napi = ((NAPIMgmtUpdateNAPIReq) dr.requestData).getNAPI();
    	if (((NAPIMgmtUpdateNAPIReq) dr.requestData).testBeforeUpdate()) {
    		logMessage(method, "Testing NAPI before modifying ", napi);
    		
    		// The test goes through SubsystemTestConnectionHandler rather than the proxy passed
    		// in.
    		SSConnectionInfoStatus status = SubsystemTestConnectionHandler.dispatchNAPITestConnection(napi);
    		if(status == SSConnectionInfoStatus.SUCCESS){
    			// Example: a primary result of SUCCESS with a secondary status of AUTHFAILED skips
    			// the modify, and the error shows the secondary's status, not the primary's.
    			if(napi.getSecondaryNapi()!=null && !napi.getSecondaryNapi().getStatus().equals(SSConnectionInfoStatus.SUCCESS))
    			{
    				logMessage(method, "NAPI Test Failed, NOT modifying NAPI ", napi);
    				
    				String secondaryNapiIP = napi.getSecondaryNapi().getNapiIP();
    				// The secondary's address falls back to the console IP from the proxy. If that
    				// is also null, the error cannot name an address and uses GUI8224E with a
    				// plain message instead.
    				if( secondaryNapiIP == null)
    					secondaryNapiIP = napiProxy.getIFSConsoleIP(napi);
    				if( secondaryNapiIP == null)
    					Server.setResponseError(response, "GUI8224E", "Console IP for subsystem " + getBestDisplayName(napi) + " can not be retrieved");
    				else
    					Server.setResponseError(response, "GUI8369E", new Object[] { getBestDisplayName(napi),NAPIConnectionMessage.getLocalizedStatus(napi.getSecondaryNapi().getStatus(), secondaryNapiIP)});
    			}
    			else
    			{
    				logMessage(method, "NAPI Test PASSED, modifying NAPI ", napi);
        			napiProxy.modifyNAPIs(new NAPI[] { napi });
    			}
    		}
    		else 
    		{
    			logMessage(method, "NAPI Test Failed, NOT modifying NAPI ", napi);
    			Server.setResponseError(response, "GUI8369E", new Object[] { getBestDisplayName(napi),NAPIConnectionMessage.getLocalizedStatus(status, napi.getNapiIP())});
    		}
    	} else {
    		logMessage(method, "Modifying NAPI without pre-test ", napi);
    		// No test backs the new values, so the stored status is set to UNKNOWN before saving.
    		napi.setStatus(SSConnectionInfoStatus.UNKNOWN);
    		napiProxy.modifyNAPIs(new NAPI[] { napi });
    	}
    	logExit(method);
        
	}
}
