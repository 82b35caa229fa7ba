package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.rollup.SlaveServerMgmt;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;

/**
 * SlaveMgmtGetSlaveServersHandler
 * 
 * Handles requests to retrieve TPC Slave Servers from the DB.
 *
 */
public class SlaveMgmtGetSlaveServersHandler extends GuiDeviceRequestHndlr {

	/**
	 * Return the slave servers
	 */
	@Override
	protected void processRequest(DeviceRequest request, Response response) throws TPCRemoteException {

		// subType from the request is passed through as the selection for the slave servers
		// returned.
		response.responseData = SlaveServerMgmt.getAllSlaveServers(request.subType);
		response.status = 0;
	}
}
