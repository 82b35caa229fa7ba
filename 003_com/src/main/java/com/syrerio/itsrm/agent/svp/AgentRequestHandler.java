package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.net.Socket;

/**
 * There are multiple handlers for agent requests. Each one has a handle method
 * with these arguments.
*/






public interface AgentRequestHandler {
	
	
	
	
	/**
	 * Implementations report results by filling in the response, since nothing is returned.
	 */
	void handle(Request request, Response response, Socket connection);	
}
