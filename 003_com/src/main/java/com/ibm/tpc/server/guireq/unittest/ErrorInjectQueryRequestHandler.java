package com.ibm.tpc.server.guireq.unittest;

import com.ibm.tpc.server.guireq.common.ErrorInject;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;

/**
 * The purpose of this class is to query the error injection state for the owning
 * server.
 */
public class ErrorInjectQueryRequestHandler implements RequestHandler, ThreadSafe
{
	/**
	 * Holds no state, so sharing it across threads touches only the ErrorInject singleton.
	 */
	public ErrorInjectQueryRequestHandler()
	{
	}
	/**
	 * @see com.syrerio.itsrm.server.RequestHandler#handle(com.syrerio.itsrm.request.Request,
	 *      com.syrerio.itsrm.request.Transceiver)
	 */
	public Response handle(Request request, Transceiver transceiver)
	{
		Response response = Response.getResponse((short) 0, null);
		try {
			// Returns the singleton's current status; any exception becomes an error response with
			// status set by Server.
			response.responseData = ErrorInject.getInstance().getStatus();
		} catch (Exception ex) {
			Server.setResponseError(response, ex);
		}
		return response;
	}
}
