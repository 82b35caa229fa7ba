package com.syrerio.itsrm.TStorm.agent;

import com.syrerio.itsrm.TStorm.backend.LANManagerDiscovery;
import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.AgentRequestHandler;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;

/**
  This class is responsible for finding other Windows computers on the network.  If
  something goes wrong while trying to find computers, exception information is sent
  back on the response.
  
*/
public class DiscoveryHandler implements AgentRequestHandler {

  /**
    This routine is called when the agent receives the request type we are registered for.
    
    @param request object with information relevant to the request.  Our request code
      does not require any data with the request.
    @param response object the response code and any request data is returned with.  The
      request data is the packed list of found computers.  The error message will
      be null if there is no error.
    @param connection stream where the requesting server is connected
  */
  public void handle(Request request, Response response, Socket connection) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DiscoveryHandler.class.getName(), "handle", "request, response, connection");

    // Discovery depends on native Windows calls, so other platforms answer with an error message
    // and leave the response status untouched.
    if (!Agent.isWindows) {
      // We must be running on a Windows box for this to work.

      response.errorMessage = MessageLog.getMessage("STA0157E", null);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DiscoveryHandler.class.getName(), "handle");
      return;
    }

    // make sure we have the necessary native code loaded
    StormLoader.load();
    
    // The native library has to be loaded before LANManagerDiscovery is called, and this path
    // loads it on every request; StormLoader makes repeat calls cheap.
    try {
      // the request is the easy part...find computers, pack data and send
      response.responseData = FoundComputer.pack(LANManagerDiscovery.findComputers());
      // Status is set to 0 only after packing succeeds. On a LocalizableException the status stays
      // as it came in, and only the error message is filled.
      response.status = 0;
    } catch (LocalizableException e) {
      // something went wrong, send back the error message
      if (TraceLogger.enableTrace)
        TraceLogger.exception(DiscoveryHandler.class.getName(), "handle", e);
      response.errorMessage = e.getMessage();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DiscoveryHandler.class.getName(), "handle");
  }

}
