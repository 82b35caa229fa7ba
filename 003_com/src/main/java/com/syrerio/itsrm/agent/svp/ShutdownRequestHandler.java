package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;

import java.net.Socket;

/**
* Handles a request entitling its sender to shut down the agent.
*/
public interface ShutdownRequestHandler extends AgentRequestHandler {
   /**
   * Handles a request to shut down the agent.
   *
   * @param request Inbound request message object. The <code>requestData</code>
   * field of the object is assumed (and checked) to be <code>StateChangeReq</code>.
   *
   * @param response Outbound response message object to work with.
   *
   * @param transceiver Transceiver connected to manager to pass the response
   * on to, if the implementation of this method does so.
   *
   * @param connection Inbound connection. Can be null.
   *
   * @return Whether the response has already been sent, so that the caller
   * must not transmit it itself.
   */
   boolean handleShutdown(Request request, Response response,
      Transceiver transceiver, Socket connection);
}
// End of class ShutdownRequestHandler
