/*
 * Deletes NAPIs by cluster IP address, taking either one NAPI or a NAPI array as request data and
 * making a single deleteNAPIs call in both cases. Request data of any other type, including null,
 * leads to no call and no error on the Response.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

/*
 * Handler for remove NAPI requests. Request: NAPI object, or an Array of
 * NAPI objects
 * 
 */
public class NAPIMgmtRemoveNAPIsHandler extends
		NAPIMgmtRequestHandler {

	@Override
	protected void processNAPIRequest(DeviceRequest dr,
			Response response, INAPIMgmtService cliProxy)
			throws TPCRemoteException {

		final String method = "processCLIRequest";
		logEnter(method, dr, response);

		Object data = dr.requestData;
		if (data instanceof NAPI) {
			// remove single CLI
			NAPI cli = (NAPI) data;
			logMessage(method, "Removing CLI ", cli);
			cliProxy.deleteNAPIs(new String[] { cli.getClusterIpAddress() });
		} else if (data instanceof NAPI[]) {
			// remove array of CLIs
			NAPI[] clis = (NAPI[]) data;
			// cliNames[i] holds the address of clis[i]; an empty array still produces a
			// deleteNAPIs call with no names.
			String[] cliNames = new String[clis.length];
			for (int i = 0; i < clis.length; i++) {
				cliNames [i] = clis[i].getClusterIpAddress();
				logMessage(method, "Removing CLI ", clis[i]);
			}
			cliProxy.deleteNAPIs(cliNames);
		}

		logExit(method);
	}
}
