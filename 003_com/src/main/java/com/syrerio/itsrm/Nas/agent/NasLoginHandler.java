/*
 * Handles a NAS login request on a Windows agent by trying an administrative CIFS login to the
 * named server with the request's user name and password. On success the status is set to 0 and
 * the session is logged out right away, so the handler only checks the credentials and leaves no
 * connection open. On failure the exception's message becomes the error text.
 */
package com.syrerio.itsrm.Nas.agent;

import com.syrerio.itsrm.TStorm.agent.StormLoader;
import com.syrerio.itsrm.TStorm.common.NasFilerAdmin;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.AgentRequestHandler;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;

/**
 * Handle NAS Login request.
 * 
 */
public class NasLoginHandler implements AgentRequestHandler {
	/**
	 * Login to a NAS component.
	 */
	public void handle(Request request, Response response, Socket connection) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(NasLoginHandler.class.getName(), "handle", 
					"request, response, connection");
		}

		// Non-Windows agents reject the request before its type is checked.
		if (!Agent.isWindows) { 
			response.errorMessage = MessageLog.getMessage("NAA0023E");

			if (TraceLogger.enableTrace) { 
				TraceLogger.exit(NasLoginHandler.class.getName(), "handle");
			}
			
			return;
		}
		
    	if (!RequestChecker.isDesiredType(NasFilerAdmin.class, request, response)) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(NasLoginHandler.class.getName(), "handle");
			}
			
    		return;
    	}
    	
    	NasFilerAdmin nfa = (NasFilerAdmin) request.requestData;

    	// Load StorM functions
    	StormLoader.load();
    	
    	MutableBoolean alreadyLoggedIn = new MutableBoolean();
    	try {
    		// Try administrative login to server.
    		NasUtil.cifsLogIn(Agent.domain, nfa.nfaNetworkName, nfa.nfaUserName, 
    				nfa.nfaPassword, alreadyLoggedIn);
    		response.status = 0;
    	} 
    	catch (LocalizableException ex) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(NasLoginHandler.class.getName(), "handle", ex);
			}
			
    		// If cifsLogIn set alreadyLoggedIn before failing, the failure is reported with status
    		// 4, and the error message is still set.
    		if (alreadyLoggedIn.value) {
    			response.status = 4;
    		}
           	response.errorMessage = ex.getMessage();
    	}
    	// Logout runs only after this handler's own successful login, so the status 4 path leaves
    	// the existing connection in place.
    	if (response.status == 0) {
    		NasUtil.cifsLogOut(nfa.nfaNetworkName);
    	}
    	
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(NasLoginHandler.class.getName(), "handle");
		}
	}
}
