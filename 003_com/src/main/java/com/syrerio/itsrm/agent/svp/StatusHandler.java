package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.agent.req.AgtStatusResp;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.io.Serializable;
import java.net.Socket;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Generates the agent info response.
 */

public class StatusHandler implements AgentRequestHandler {

  /**
   * The class of the request data expected by this handler.
   */
  private static Class requestDataClass;

  /**
   * Initialize the data field with an instance of the class for
   * agent info requests.
   */
  static {
    // Only the runtime class of an AgentRequestData instance is kept; RequestChecker compares
    // incoming request data against it.
    AgentRequestData dummy = new AgentRequestData();
    requestDataClass = dummy.getClass();
  }


  /**
   * Adds a reporter request's data to the status snapshot, but only when that data is a
   * StartedJob. Any other request data is skipped silently.
   */
  private void addJob(Request request, AgtStatusResp responseData) {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(StatusHandler.class.getName(),
                   "addJob", "request, responseData");

    Serializable rd = request.requestData;
    if (!(rd instanceof StartedJob)) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(StatusHandler.class.getName(), "addJob");
      return;
    }

    StartedJob requestData = (StartedJob)rd;
    // A StartedJob with no jobRun of its own takes the reporter's current jobRun before it is
    // reported. This writes into the queued request's object, not into a copy.
    if (requestData.jobRun == null)
      requestData.jobRun = Agent.reporter.jobRun;
    responseData.jobs.add(requestData);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(StatusHandler.class.getName(), "addJob");
  }


  public void handle(Request request, Response response, Socket connection) {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(StatusHandler.class.getName(), "handle",
                   "request, response, connection");

    // This handler is only for status requests.
    if (!RequestChecker.isDesiredType(requestDataClass, request, response)) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(StatusHandler.class.getName(), "handle");
      return;
    }

    // Check the authentication of the request.
    boolean brief = request.subType == 4;
    // Subtype 4 marks a brief request. It is still authenticated, but no status data is built for
    // it.
    boolean ok = AuthChecker.check(request, response, connection, brief);

    // Only generate the response if it is a full status request and
    // the authentication was successful.
    if (!brief && ok) {

      AgtStatusResp responseData = new AgtStatusResp();

      responseData.upSince = Agent.started;
      Date now = new Date();
      // Uptime is derived from the start time, e.g. started at 1000 ms and now 61000 ms gives an
      // upTime of 60000 ms.
      responseData.upTime = now.getTime() - responseData.upSince;
      responseData.vmSize = Runtime.getRuntime().totalMemory();
      responseData.manufacturer = Agent.hardwareID.manufacturer;
      responseData.hostName     = Agent.hardwareID.hostName;
      responseData.osType       = Agent.hardwareID.osType;
      responseData.cpuArchitecture = Agent.hardwareID.cpuArchitecture;

      // A set is used so a job seen both as running and as queued in the reporter appears only
      // once, as far as the StartedJob equality allows.
      responseData.jobs = new HashSet();
      // Make a snapshot of the set of running jobs.
      synchronized (Agent.runningJobs) {
        // Iterating while holding the runningJobs lock keeps other threads from changing the set
        // mid-copy.
        Iterator iterator = Agent.runningJobs.iterator();
        while (iterator.hasNext())
          responseData.jobs.add(iterator.next());
      }

      // make a snapshot of the reporter's active job requests.
      synchronized (Agent.reporter) {
        // The outgoing queue and oldRequest are read under the reporter lock so both reflect the
        // same moment.
        Iterator iterator = Agent.reporter.outgoing.iterator();
        while (iterator.hasNext()) {
          Request rq = (Request)iterator.next();
          addJob(rq, responseData);
        }
        Request rq = Agent.reporter.oldRequest;
        if (rq != null)
          addJob(rq, responseData);
      } // end synch

      // Put the response object in the response.
      response.responseData = responseData;
    } // end if

    if (TraceLogger.enableTrace)
      TraceLogger.exit(StatusHandler.class.getName(), "handle");
  }

} // end class StatusHandler
