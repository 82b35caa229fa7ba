/*
 * Serves log configuration requests. A TraceConfigRequest reads or sets the trace filter level
 * here, and any other request goes to LogConfigHandler, which fills the same response. The
 * response starts at status 12, and only a successful GET or SET sets it to 0.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.LogConfigHandler;
import com.syrerio.itsrm.logging.TraceConfigRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.logging.TraceLoggerFactory;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

public class ServerLogConfigHandler implements RequestHandler
{
	public Response handle( Request request, Transceiver transceiver )
	{
		if ( TraceLogger.enableTrace ) TraceLogger.entry(ServerLogConfigHandler.class.getName(), "handle", "request, transceiver" );
	    Response response = new Response((short) 12, null);
	    // The cast below is reached only when the payload is a TraceConfigRequest; all other
	    // requests fall through to LogConfigHandler.
	    if (RequestChecker.isDesiredType(TraceConfigRequest.class, request, response)) {
	      TraceConfigRequest traceConfigRequest = (TraceConfigRequest)request.requestData;
	      switch (traceConfigRequest.getAction())
	      {
	        case GET:
	          response.responseData = TraceLoggerFactory.getTraceFilterLevel().levelString();
	          response.status = 0;
	          break;
	        case SET:
	          // A rejected level keeps status 12 and attaches the GEN2013E message.
	          if (TraceLoggerFactory.setTraceFilterLevel(traceConfigRequest.getLevel())) {
	            response.status = 0;
	          } else {
	            response.status = 12;
	            response.errorMessage = MessageLog.getMessage( "GEN2013E" );
	          }
	          break;
	        // Any other action returns status 12 with no data or message.
	        default:
	          break;
	      }
	    } else {
	      LogConfigHandler.handle(request, response);
	    }
	    if ( TraceLogger.enableTrace ) TraceLogger.exit(ServerLogConfigHandler.class.getName(), "handle", response );
	    return response;
	}
	
}
