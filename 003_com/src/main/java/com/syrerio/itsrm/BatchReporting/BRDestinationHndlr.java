/*
 * Answers any request with the server's default batch report location and reads neither the
 * request nor the transceiver.
 */
package com.syrerio.itsrm.BatchReporting;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.RequestHandler;

public class BRDestinationHndlr implements RequestHandler {


	public Response handle(final Request request, final Transceiver transceiver){
		String reportPath = NativeAgentUtility.getServerDefaultBatchReportLocation();
		
		// Built with status 0 and no data, then given the path as its payload.
		Response response = Response.getResponse((short) 0, null);
		response.responseData = reportPath;
		return response;
	}
}
