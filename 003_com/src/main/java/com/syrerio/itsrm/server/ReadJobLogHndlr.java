/*
 * Answers a job-log request by creating an empty response (code 0, no data) and letting a new
 * JobLogFileReader fill it from the request. The transceiver is not used, and entry and exit are
 * traced only when TraceLogger.enableTrace is set.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.JobLogFileReader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

/**
 * Routine to return the contents of a job log file to the client.
 */
public class ReadJobLogHndlr implements RequestHandler, ThrowAway {

    public ReadJobLogHndlr() {
    }

    public Response handle(Request request, Transceiver transceiver) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(m_className, "handle", "request, transceiver");
            
        Response response = Response.getResponse((short) 0, null);
        
        JobLogFileReader jlfr = new JobLogFileReader();
        // The handler catches nothing, so any result or error reaches the client only through what
        // the reader writes into this response.
        jlfr.handle(request, response);
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(m_className, "handle", response);
        return response;
    }

    private static final String m_className = ReadJobLogHndlr.class.getName();
	
}
