/*
 * Handles a sample request by confirming its type, then checking a database connection out of
 * Server and returning it straight away. The answer is the response created with code 0, unless
 * the type check or the connection fails.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.server.guireq.SampleReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;

import java.sql.Connection;

/**
 * 1-phase sample request handler.
 */

public class Sample1PhaseHndlr implements RequestHandler, ThreadSafe {

    /**
     * Handles a sample request by checking out and returning a database connection.
     */

    public Response handle(Request request, Transceiver transceiver) {
    	
		if (TraceLogger.enableTrace) {TraceLogger.entry(Sample1PhaseHndlr.class.getName(), "handle", "request, transceiver");}

		Response response = Response.getResponse((short) 0, null);
		
		// A request of another type ends here, with the response as isDesiredType left it.
		if (!RequestChecker.isDesiredType(SampleReq.class, request, response)) {
			if (TraceLogger.enableTrace) {TraceLogger.exit(Sample1PhaseHndlr.class.getName(), "handle", response);}
			return response;
		}

		SampleReq requestData = (SampleReq)request.requestData;
		
		Connection dbc = Server.getConnection();
		// When no connection is available, the response carries error GEN0050E; nothing needs
		// returning on this path.
		if (dbc == null) {
			Server.setResponseError(response, "GEN0050E");
			if (TraceLogger.enableTrace) {TraceLogger.exit(Sample1PhaseHndlr.class.getName(), "handle", response);}
			return response;
		}

		// The connection is handed back before responding, so the success path leaves nothing
		// checked out.
		Server.returnConnection(dbc);
		
		if (TraceLogger.enableTrace) {TraceLogger.exit(Sample1PhaseHndlr.class.getName(), "handle", response);}
		return response;
    }
   
}
