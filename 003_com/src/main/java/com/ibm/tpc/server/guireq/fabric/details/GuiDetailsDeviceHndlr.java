/*
 * Handles a fabric details device request by binding to the fabric manager service on the device
 * server and storing the switch's sensor and event data in the request object, which is also
 * handed back as the response data.
 */
package com.ibm.tpc.server.guireq.fabric.details;

import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

public class GuiDetailsDeviceHndlr extends DeviceRequestHndlr {

	@Override
	public int deviceAPI(DeviceRequest request, Response response) {

		GuiDetailsReq gdr = (GuiDetailsReq)request.requestData;
		// The response shares the request object, so the sensorsEvents set below reaches the
		// caller without further copying.
		response.responseData = request.requestData;
		DeviceRequest dr = new DeviceRequest();
		initDeviceServerComm(dr);
		System.out.println("FabricManagerService  "+dr.deviceServerHost+"  "+dr.deviceServerPort);
		// If binding yields null, the probe is skipped and sensorsEvents keeps its prior value,
		// yet 0 is still returned.
		IFabricManagerService iAMS = (IFabricManagerService)ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService", IFabricManagerService.class);

		// probe the switch for sensor/event data
		if (iAMS != null) {
			try {
				gdr.sensorsEvents = iAMS.probeSwitchSensorAndEventData(gdr.switchId);
			} catch (Throwable t) {
				if (TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), "deviceAPI", t);
				throw new TPCRuntimeException(new TPCKeyedInsertsMessage("SRV085599E", ""));
			}
		}
		return 0;
	}

}
