/*
 * Checks each host passed in the request, which must carry an array of NativeComputer entries. For
 * each entry a fresh SRAClient is built with the default timeout and handed, with the entry, to
 * one shared NativeAgentHostValidator, then disconnected if connected. The reply is always status
 * 0 and carries the request's own array.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.ThreadSafe;

/**
 * Determine the status of the native agent on each passed in host.
 *
 */
public class NativeAgentValidationHndlr implements RequestHandler, ThreadSafe {
	public Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(NativeAgentValidationHndlr.class.getName(), "handle", "request, comm");
		Response agentResponse = Response.getResponse((short) 0, null);

		/*
		 * Create the response and set the return status
		 */
		agentResponse.status = 0;
		// The request's array object itself becomes the response data, so any changes validateHost
		// makes to the entries are what the caller gets back.
		agentResponse.responseData = (NativeComputer[]) request.requestData;
		agentResponse.errorMessage = null;

		NativeAgentHostValidator validator = new NativeAgentHostValidator();
		NativeComputer[] nativeComputerList = (NativeComputer[]) agentResponse.responseData;
		for (int i = 0; i < nativeComputerList.length; i++) {
			SRAClient sraClient = new SRAClient(nativeComputerList[i], NativeAgentUtility.getDefaultTimeout(),
					(short) 2);
			validator.validateHost(sraClient, nativeComputerList[i]);
			// A new client is made per host, so each one is closed here before the next host is
			// tried.
			if (sraClient.isConnected())
				sraClient.disconnect();
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(NativeAgentValidationHndlr.class.getName(), "handle", agentResponse);
		return agentResponse;
	}
}
