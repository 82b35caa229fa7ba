/*
 * Answers any request with a response built with code 0 that carries back the request's payload.
 * It also prints one line to standard output and reads nothing else.
 */
package com.ibm.tpc.server.guireq.optimizer;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThrowAway;

public class GetAnalysisHandler implements RequestHandler, ThrowAway {
  /**
   * response returned at the end of the handle() method
   */
  private Response response;

  public Response handle(Request request, Transceiver transceiver) {
    response = Response.getResponse((short) 0, request.requestData);
    System.out.println("Get Analysis Handler called");
    return response;
  }

}
