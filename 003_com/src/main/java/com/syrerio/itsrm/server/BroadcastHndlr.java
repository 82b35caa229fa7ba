package com.syrerio.itsrm.server;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

/**
 * The class which issues the broadcast of location to all agents.
 * 
 *
 */
public class BroadcastHndlr implements RequestHandler, ThreadSafe {
    /**
     * Attempt to broadcast the back end's location to all agents.
     * 
     * @param request A Request whose requestData is ignored.
     * @param comm The Transceiver which is not used by this class.
     * @return A Response object. If Server.broadcastLocation reports 
     * errors, the response error is set with their count.
     */
    public Response handle(Request request, Transceiver comm) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BroadcastHndlr.class.getName(), "handle", 
                "request, comm");
        }
        Response response = Response.getResponse((short) 0, null);
        // The argument true is passed as given; a nonzero return is the number of agents that
        // failed.
        int agentErrors = Server.broadcastLocation(true);
        // If there are any agent errors, report their count.
        if (agentErrors != 0) {
            Server.setResponseError(response, "SRV0077E", 
                String.valueOf(agentErrors));
        } 
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BroadcastHndlr.class.getName(), "handle", 
                response);
        }
        return response;
    }
}
