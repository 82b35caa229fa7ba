/*
 * Sends one wrapped agent request to each listed agent ID and returns a per-agent summary. After a
 * type check, the inner request goes to AgentStateHndlr when it carries an AgentStateReq, or to
 * GuiToAgentHndlr otherwise. Each call reuses the same request object, with only its target
 * computer ID changed. Error messages are then gathered by index, a state byte is read for each
 * agent from Server.agentMgr, and both arrays go back in one reply.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

public class AgentCommandHndlr implements RequestHandler, ThreadSafe {

    public Response handle(Request request, Transceiver comm) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(com.syrerio.itsrm.server.AgentCommandHndlr.class.getName(), "handle", "request, comm");
        }
        Response response = Response.getResponse((short) 0, null);

        // If the wrapped data is not an AgentCommandReq, this returns without contacting any
        // agent.
        if (!RequestChecker.isDesiredType(com.syrerio.itsrm.server.req.AgentCommandReq.class, request, response)) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(com.syrerio.itsrm.server.AgentCommandHndlr.class.getName(), "handle", response);
            }
            return response;
        }

        com.syrerio.itsrm.server.req.AgentCommandReq agentCommandReq = (com.syrerio.itsrm.server.req.AgentCommandReq) request.requestData;
        Request agentRequest = agentCommandReq.acrRequest;
        int[] agentIDs = agentCommandReq.acrAgentIDs;
        Response agentResponse = response;
        // Slot j belongs to agentIDs[j] and stays null when that agent's handler returns status 0.
        String msg[] = new String[agentIDs.length];
        if (agentRequest.requestData instanceof com.syrerio.itsrm.server.req.AgentStateReq) {
            com.syrerio.itsrm.server.req.AgentStateReq agentStateReq = (com.syrerio.itsrm.server.req.AgentStateReq) agentRequest.requestData;
            AgentStateHndlr agentStateHndlr = new AgentStateHndlr();
            // A single ComputerID is attached once, and only its field is rewritten per pass, so
            // each handle call sees the current agent ID.
            com.syrerio.itsrm.server.req.ComputerID computerID = new com.syrerio.itsrm.server.req.ComputerID(0);
            agentStateReq.computerID = computerID;
            for (int j = 0; j < agentIDs.length; j++) {
                computerID.computerID = agentIDs[j];
                agentResponse = agentStateHndlr.handle(agentRequest, null);
                if (agentResponse.status != 0)
                    msg[j] = agentResponse.errorMessage;
            }
        } else {
            // Any payload other than AgentStateReq is treated as a GuiToAgentReq, whose computerID
            // is overwritten per agent in the loop below.
            com.syrerio.itsrm.server.req.GuiToAgentReq guiToAgentReq = (com.syrerio.itsrm.server.req.GuiToAgentReq) agentRequest.requestData;
            GuiToAgentHndlr guiToAgentHndlr = new GuiToAgentHndlr();
            for (int j = 0; j < agentIDs.length; j++) {
                guiToAgentReq.computerID = agentIDs[j];
                agentResponse = guiToAgentHndlr.handle(agentRequest, null);
                if (agentResponse.status != 0)
                    msg[j] = agentResponse.errorMessage;
            }
        }
        byte[] state = new byte[agentIDs.length];
        for (int j = 0; j < agentIDs.length; j++) {
            com.syrerio.itsrm.server.AgentManager.AgentAddress agentAddress = com.syrerio.itsrm.server.Server.agentMgr.getAgent(agentIDs[j]);
            if (agentAddress == null) {
                state[j] = 77;
            } else {
                state[j] = agentAddress.state;

                // Agent state 1 is refined: consecutive errors take precedence over a required
                // upgrade, so state 1 with consecutiveErrors 2 and upgradeRequired 1 gives 4.
                if (agentAddress.state == 1) {
                    if (agentAddress.consecutiveErrors > 0) {
                        state[j] = 4;

                    } else if (agentAddress.upgradeRequired > 0) {
                        state[j] = 5;
                    }
                }
            }
        }

        // The last per-agent response is reused as the reply; with an empty ID list the response
        // created at the start of this method is used instead.
        Object[] responseObj = new Object[2];
        responseObj[0] = state;
        responseObj[1] = msg;
        // Status is forced to 0, so individual agent failures show up only in the msg array.
        agentResponse.status = 0;
        agentResponse.responseData = responseObj;
        agentResponse.errorMessage = null;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(com.syrerio.itsrm.server.AgentCommandHndlr.class.getName(), "handle", agentResponse);
        return agentResponse;
    }
}
