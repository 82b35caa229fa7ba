/*
 * Answers a request whose payload is a NameList array by asking the server's agent manager for the
 * matching RXA-based native agents and returning that list as the response data. The payload type
 * is checked first, and a wrong type returns the response as RequestChecker left it. A null or
 * empty result is sent back as null response data, so callers get a single value meaning nothing
 * matched.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.util.ArrayList;

public class NativeAgentExportHndlr implements RequestHandler, ThrowAway {

	/**
	 * The payload and the response are kept in fields, and each call to handle sets them before
	 * reading them.
	 */
	private NameList[] requestData;
	private Response response;

	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				NativeAgentExportHndlr.class.getName(),
				"handle",
				"request, transceiver");
		// Check request class           
		response = Response.getResponse((short) 0, null);
		if (!RequestChecker
			.isDesiredType(NameList[].class, request, response)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(
					NativeAgentAuthenticationHndlr.class.getName(),
					"handle",
					response);
			return response;
		}

		requestData = (NameList[]) request.requestData;
		ArrayList mNativeAgentAddrList =
			Server.agentMgr.getRXABasedNativeAgent(requestData);

		// The size check makes an empty list come back as null, the same as a null result.
		if (mNativeAgentAddrList != null && mNativeAgentAddrList.size() > 0) {
			response.responseData = mNativeAgentAddrList;
		} else {
			response.responseData = null;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(
				NativeAgentExportHndlr.class.getName(),
				"handle",
				response);
		return response;
	}
}
