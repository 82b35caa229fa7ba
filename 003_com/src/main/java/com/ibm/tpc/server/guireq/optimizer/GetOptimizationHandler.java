/*
 * Answers any request with a response built with code 0 and no payload. It prints one line to
 * standard output and does not read the request.
 */
package com.ibm.tpc.server.guireq.optimizer;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThrowAway;

public class GetOptimizationHandler implements RequestHandler, ThrowAway {
  /**
   * response returned at the end of the handle() method
   */
  private Response response;

  public Response handle(Request request, Transceiver transceiver) {
    response = Response.getResponse((short) 0, null);
    System.out.println("Get Optimization Handler called");

    return response;
  }

}
