/*
 * Takes the Properties carried in the request data and hands it to the ErrorInject singleton as
 * the new error-injection status. The response starts with status 0. Any failure, including
 * request data that is not a Properties, is recorded on that response through
 * Server.setResponseError rather than thrown.
 */
package com.ibm.tpc.server.guireq.unittest;

import com.ibm.tpc.server.guireq.common.ErrorInject;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;

import java.util.Properties;

/**
 * The purpose of this class is to persist the error injection state for the
 * owning server.
 */
public class ErrorInjectPersistRequestHandler implements RequestHandler, ThreadSafe
{
	public ErrorInjectPersistRequestHandler()
	{
	}
		/**
		 * @see com.syrerio.itsrm.server.RequestHandler#handle(com.syrerio.itsrm.request.Request,
		 *      com.syrerio.itsrm.request.Transceiver)
		 */
		public Response handle(Request request, Transceiver transceiver) {
			// The response is created before the try so the catch has an object to mark with the
			// error.
			Response response = Response.getResponse((short) 0, null);

			try {
				Properties eiProperties = (java.util.Properties)request.requestData;
				ErrorInject.getInstance().setStatus(eiProperties);
			} catch (Exception ex) {
				Server.setResponseError(response, ex);
			}

			return response;
		}
}
