package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.net.Socket;

/**
 * Handler to return the actual agent home directory.
 */
class GetAgentHomeHandler
    implements AgentRequestHandler
{

    /** Home directory for the agent. */
    private String home;

    /**
     * Constructor.
     */
    public GetAgentHomeHandler()
    {
        // The home directory is captured once at construction, and every request gets that same
        // value back.
        home = Agent.homeDirectory;
    }

    /**
     * Handler implementation.
     * @param request Request object.
     * @param response Response object.
     * @param connection Client connection.
     */
    public void handle(Request request, Response response, Socket connection)
    {
        response.status = 0;
        response.responseData = home;
    }
}
