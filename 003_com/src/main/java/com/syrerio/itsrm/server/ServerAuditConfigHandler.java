/*
 * Answers a request with a response that starts at status 12 with no data, then lets
 * AuditConfigHandler fill it in. Trace entry and exit are logged only when tracing is enabled.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.logging.AuditConfigHandler;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

public class ServerAuditConfigHandler implements RequestHandler
{
	public Response handle( Request request, Transceiver transceiver )
	{
		if ( TraceLogger.enableTrace ) TraceLogger.entry(ServerAuditConfigHandler.class.getName(), "handle", "request, transceiver" );
		// The status stays 12 unless AuditConfigHandler.handle changes it.
		Response response = new Response( (short) 12, null );
		AuditConfigHandler.handle( request, response );
		if ( TraceLogger.enableTrace ) TraceLogger.exit(ServerAuditConfigHandler.class.getName(), "handle", response );
		return response;
	}
	
}
