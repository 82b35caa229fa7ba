/*
 * Handles LOG_CONFIG agent requests by passing the request and response straight to
 * LogConfigHandler.handle; the connection is not used.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.logging.LogConfigHandler;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.net.Socket;

/**
 * This handles all LOG_CONFIG requests.
 */

public class AgentLogConfigHandler implements AgentRequestHandler {
	public void handle(Request request, Response response, Socket connection) {
		LogConfigHandler.handle(request, response);
	}

}
