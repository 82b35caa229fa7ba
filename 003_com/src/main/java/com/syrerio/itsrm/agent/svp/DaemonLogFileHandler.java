/*
 * Answers requests by passing each request and response to a DaemonLogFileReader, which fills in
 * the response. The reader is built once in the constructor from Agent.logFileDirectory and reused
 * for every request, so the directory set at construction is the one read.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.backend.DaemonLogFileReader;
import com.syrerio.itsrm.backend.LogFileReader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.net.Socket;

/**
 * Handler to return file data for repeated read as the agent runs.
 */
class DaemonLogFileHandler
    implements AgentRequestHandler
{
    private LogFileReader logReader;

    /**
     * Constructor.
     */
    public DaemonLogFileHandler()
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(DaemonLogFileHandler.class.getName(), "DaemonLogFileHandler", "");
        }
        // Agent.logFileDirectory is read only here, so a later change to it does not affect an
        // existing handler.
        logReader = new DaemonLogFileReader(Agent.logFileDirectory);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(DaemonLogFileHandler.class.getName(), "DaemonLogFileHandler");
        }
    }

    /**
     * Handler implementation.
     * @param request Request object.
     * @param response Response object.
     * @param connection Client connection.
     */
    public void handle(Request request, Response response, Socket connection)
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(DaemonLogFileHandler.class.getName(), "handle",
                "request, response, connection");
        }
        // Only request and response are passed on; the socket is not used here.
        logReader.handle(request, response);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(DaemonLogFileHandler.class.getName(), "handle");
        }
    }
}
