package com.syrerio.itsrm.server;

import com.ibm.tpc.common.dbaccess.HostAgentPingDbAccess;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.AgentStateReq;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class handles an agent state change request.
 *
 * @see com.syrerio.itsrm.server.RequestHandler
 * @see com.syrerio.itsrm.server.ThreadSafe
 */
public class AgentStateHndlr implements RequestHandler, ThreadSafe {
    /**
     * Handles an <code>AgentStateReq</code> request.
     *
     * @param request
     *      The request to be handled.
     * @param comm
     *      Used to send a response back to the caller.
     * @return
     *      The response to be sent back to the caller.
     */
    public Response handle(Request request, Transceiver comm) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AgentStateHndlr.class.getName(), "handle", "request, comm"); //$NON-NLS-1$  //$NON-NLS-2$

        // Create the default response
        Response response = Response.getResponse((short) 0, null);

        // Non-zero comm types skip the type check because their payload is only a state byte read
        // below rather than an AgentStateReq.
        if ((request.sCommType != 0)
                || RequestChecker.isDesiredType(AgentStateReq.class, request, response)) {
            // Get the request data
            AgentStateReq data = null;

            if (request.sCommType == 0) {
                data = (AgentStateReq) request.requestData;
            } else {
                // Other transports send only the state; build the state request here
                response = Response.getResponse((short) 0, null);
                data = new AgentStateReq();

                if (comm != null) {
                    InputStream inputStream = ((SocketTransceiver) comm).getInputStream();
                    try {
                        // Only one byte is read; at end of stream read returns -1, which the cast
                        // turns into state -1.
                        data.state = (byte) inputStream.read();
                    } catch (IOException ioe) {
                        System.out.println(ioe);
                        MessageLog.logMessage("JSS0084E", ioe); //$NON-NLS-1$
                    }
                }

                // Without a request object carrying a computer ID, the agent is found by GUID and
                // install location; no match leaves the ID null and no state is changed.
                AgentManager.AgentAddress agent = Server.agentMgr.getComputerID(request.strGUID, request.strInstallLoc);
                if (agent != null) {
                    data.computerID = new ComputerID(agent.computerID);
                } else {
                    data.computerID = null;
                }
            }

            // A null computer ID still returns the default status-0 response, with only a trace
            // message recorded.
            if (data.computerID != null) {
                // Hand off the state change request
                Server.agentMgr.setState(data.computerID.computerID, data.state, response);

                /* Update host status */
                HostAgentPingDbAccess.updateHostStatus(data.computerID.computerID, 1);

                response.responseData = GuiHndlr.getAgentStateForGui(data.computerID.computerID);
            } else {
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(1, getClass().getName(),
                            "handle", "Could not change state for agent with GUID " + request.strGUID + " and install location " + request.strInstallLoc); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }

        Response traceResult = response;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AgentStateHndlr.class.getName(), "handle", traceResult); //$NON-NLS-1$

        return traceResult;
    }
}
