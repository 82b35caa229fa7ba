/*
 * Handles a device server request whose data is a TPCServerInfo, passing it by its getType value
 * to register, unregister or refresh on the manager obtained from Server. The response starts with
 * status 0. An unknown type, any other request data or any exception sets status 12, clears
 * responseData and fills an error message.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

public class DeviceServerRegHndlr implements RequestHandler, ThrowAway {

	/**
	 * This method handles device server registration requests.
	 * 
	 * @param request
	 *            the specific registration request
	 * @param transceiver
	 *            the transceiver
	 */
	public Response handle(Request request, Transceiver transceiver) {

		String methodName = "handle()";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(DeviceServerRegHndlr.class.getName(), methodName,
					"request, transceiver");
		}

		// Starts as success; each failure branch below overwrites the status with 12.
		Response response = Response.getResponse((short) 0, null);
		
		try {

			if (request.requestData instanceof TPCServerInfo) {

				TPCServerInfo devServerInfo = (TPCServerInfo) request.requestData;
				DeviceServerManager devServMgr = Server
						.getDeviceServerManager();
				response.status = 0;

				if (devServerInfo.getType() == TPCServerInfo.REGISTER) {
					devServMgr.registerDeviceServer(devServerInfo);

				} else if (devServerInfo.getType() == TPCServerInfo.UNREGISTER) {

					devServMgr.unRegisterDeviceServer(devServerInfo);

				} else if (devServerInfo.getType() == TPCServerInfo.REFRESH) {

					devServMgr.refresh();
				} else {
					// The type matched none of the three actions; the message argument is
					// request.subType, boxed as an Integer.
					response.status = 12;
					Object[] args = { new Integer(request.subType) };
					response.errorMessage = MessageLog.getMessage(
							"STS0093E", args);
					response.responseData = null;

					String msg = "Invalid sub-type " + request.subType + " passed from" + "the installer.";
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1,
								DeviceServerRegHndlr.class.getName(),
								methodName, msg);
					}
				}
			} else {
				// The request data is not a TPCServerInfo, so the manager is never touched.
				response.status = 12;
				response.errorMessage = MessageLog
						.getMessage("GEN0316E");
				response.responseData = null;

				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(1,
							DeviceServerRegHndlr.class.getName(), methodName,
							"Invalide data object.");
				}
			}
		} catch (Exception e) {

			if (TraceLogger.enableTrace) {
				TraceLogger.exception(DeviceServerRegHndlr.class.getName(),
						methodName, e);
			}
			Server.setResponseError(response, e);
			// These run after setResponseError, so status 12 and null data hold whatever that call
			// set.
			response.status = 12;
			response.responseData = null;
		}

		// The exit is traced without the enableTrace check that guards the entry trace.
		TraceLogger.exit(DeviceServerRegHndlr.class.getName(), methodName,
			"request, transceiver");

		return response;
	}
}
