package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.StateChangeReq;
import com.syrerio.itsrm.request.Transceiver;

/**
 * Handles requests to change the state of the server and it's various components.
 * 
 */

public class StateChangeHndlr implements RequestHandler, ThreadSafe {

	/**
	 * Determines the type of request and processes it accordingly.
	 */

	public Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StateChangeHndlr.class.getName(), "handle",
					"request, comm");

		Response result = Response.getResponse((short) 0, null);

		if (!RequestChecker.isDesiredType(StateChangeReq.class, request,
				result)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(StateChangeHndlr.class.getName(), "handle",
						result);
			return result;
		}

		StateChangeReq data = (StateChangeReq) request.requestData;

		// Codes rejected by RequestCode.isValid are never used to index serviceNames.
		if (!RequestCode.isValid(data.serviceProvider)) {
			Server.setResponseError(result, "SRV0034E", String
					.valueOf(data.serviceProvider));
			if (TraceLogger.enableTrace)
				TraceLogger.exit(StateChangeHndlr.class.getName(), "handle",
						result);
			return result;
		}

		String serviceName = RequestCode.serviceNames[data.serviceProvider];
		Service service = Server.serviceMgr.getService(serviceName);

		if (service == null)
			Server.setResponseError(result, "SRV0035E", serviceName);

		else {
			// Provider 1 shuts the server down with newState. For other providers, newState 4
			// starts the service and any other value is passed to stopService as the stop option.
			boolean success;

			// service provider 1 is the server itself
			if (data.serviceProvider == 1)
				success = shutdownServer(data.newState);

			else if (data.newState == 4)
				success = Server.serviceMgr.startService(service);

			else{
				success = Server.serviceMgr.stopService(service,data.newState);
			}

			if (!success)
				Server.setResponseError(result, "SRV0036E", serviceName);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StateChangeHndlr.class.getName(), "handle", result);

		return result;
	}

	/**
	 * This method changes the state of the server process. Changing the state to stopped causes the Server object to exit.
	 * 
     * @param newState
     *            The new state to be set for the server.
	 */

	protected static boolean shutdownServer(byte newState) {
		return shutdownServer(newState, null);
	}

	/**
	 * This method changes the state of the server process. Changing the state to stopped causes the Server object to exit.
	 * 
     * @param newState
     *            The new state to be set for the server.
     * @param throwable
     *            The optional exception/error that indicates why this method is being invoked.
	 */

	protected static boolean shutdownServer(byte newState, Throwable throwable) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(StateChangeHndlr.class.getName(),
					"shutdownServer", "newState");

		// Locks Server.class so concurrent calls agree on terminate. A newState of 0 leaves
		// terminate at 0, so a later request can still take effect. The interrupt lets
		// Server.thread notice the new terminate value.
		synchronized (Server.class) {
			// only the first shutdown request takes effect
			if (Server.terminate == 0) {
				Server.fatalError = throwable;
				Server.terminate = newState;
				Server.thread.interrupt();
			}
		}

		// Always true, even when an earlier request had already set terminate.
		boolean result = true;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(StateChangeHndlr.class.getName(),
					"shutdownServer", result);

		return result;
	}

}
