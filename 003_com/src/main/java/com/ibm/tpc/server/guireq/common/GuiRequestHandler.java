package com.ibm.tpc.server.guireq.common;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;

import java.io.Serializable;

/**
* An abstract class to handle request
* 
*/
public abstract class GuiRequestHandler implements RequestHandler, ThreadSafe {

	/**
	 * Handle a request.
	 * 
	 * @param request request object
	 * @param transceiver  transceiver object for this request
	 */
	public Response handle(Request request, Transceiver transceiver)
	{
		// Starts as status 0 with no data; an exception replaces this with an error.
		Response response = Response.getResponse((short) 0, null);

		try
		{
			response.responseData = processRequest(request.requestData);
			// One-shot injection, as in the device handler: disabled before acting.
			if (ErrorInject.getInstance().isEnabled()) {
			    ErrorInject.getInstance().setEnabled(false);
			    if (ErrorInject.getInstance().doError()) {
			        Server.setResponseError(response, "Injected Error");
			    } else if (ErrorInject.getInstance().doWarning()) {
			        Server.setResponseWarning(response, "Inject Warning");
			    } else if (ErrorInject.getInstance().doStall()) {
			        // About 35 minutes of one-second sleeps with interrupts ignored.
			        for (int ss = 2100; ss > 0; ss--) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception t) {}
                    }
			    }
			}
		}
		catch (Exception e)
		{
			// Any exception, including runtime ones, becomes a response error; the caller never
			// sees it thrown.
			Server.setResponseError(response, e);
		}
    
		return response;
	}
	
	/**
	 * Processes the request data and returns the response data. This method must be
	 * thread safe and it will be called in threads of multi-threading environment.
	 * 
	 * @param requestData request data
	 * @return response data
	 * @throws GuiRequestHandlerException 
	 */
	protected abstract Serializable processRequest(Serializable requestData) throws GuiRequestHandlerException;
}
