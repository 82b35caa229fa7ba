/*
 * Handles its request by overriding processVMWareRequest with an empty body, so neither the
 * request, the response nor the proxy is touched here.
 */
package com.ibm.tpc.server.guireq.vmware;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.vmmgr.api.IVMManagerService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

public class VMWareMgmtGetVMWaresHandler extends VMWareMgmtRequestHandler {

	@Override
	protected void processVMWareRequest(DeviceRequest req, Response rsp, IVMManagerService vmwareProxy) throws TPCRemoteException {
    }
}
