/*
 * Builds a must-complete storage GUI device request with sub-type 200 that carries one subsystem
 * connection object as its request data.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.napi.NAPI;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;

public class NAPIMgmtTestConnectionRequest extends DeviceRequest
{
	private static final long serialVersionUID = 1L;

	public NAPIMgmtTestConnectionRequest(NAPI cli)
	{
		typeCode = RequestCode.STORM_GUI;
		serviceName = RequestCode.serviceNames[typeCode];
		deviceManager = DeviceRequest.DR_PM;
		subType = 200;
		flags = Request.MUST_COMPLETE;
		requestData = cli;
	}
}
