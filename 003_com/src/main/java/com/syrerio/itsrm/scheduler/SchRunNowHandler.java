package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.io.Serializable;

/**
 *
 * SchRunNowHandler takes an interval-schedule ID and
 * runs the schedule immediately.
 *
 */

public class SchRunNowHandler implements RequestHandler, ThrowAway {

/**
 * Constructor.
 */
  public SchRunNowHandler() {
  }
/**
 * Called by Server object.  This method takes a request containing a NameList with
 * the interval ID, checks that the schedule exists and has a place to run, and
 * submits it to the schedule queue.
 *
 * @param request A request from the NW.
 * @param transceiver The communication between the server and the client.
 * @return Server response object, with an error or success status.
 *
 * @see com.syrerio.itsrm.server.RequestHandler#handle
 */
  public Response handle(Request request, Transceiver transceiver) {
    Response response = Response.getResponse((short) 0, null);
    NameList nl = null;
    SchIntervalNode intervalPtr = null;
    // On a wrong request type, RequestChecker fills in the response error, and the response is
    // returned without any scheduling.
    if (RequestChecker.isDesiredType(NameList.class, request, response)) {
      nl = (NameList)request.requestData;
      intervalPtr = ScheduleBuild.getSchInterval(nl.nlID);
      if (intervalPtr == null) {
        Server.setResponseError(response, "SRV0403E"); // not found
      }
      else if (SchCommon.intervalRoutine.checkNoPlaceToRun(nl.nlID)) {
        Server.setResponseError(response, "SRV0402W"); // no place to run the job
      }
      else {
        // Runs immediately, apart from the regular timing; nl.ra is passed as the job's run
        // arguments.
        ScheduleQueue.routine.run(nl.nlID, (Serializable)nl.ra);
      }
    }
    return response;
  }
}
