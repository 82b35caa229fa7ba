package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.agent.req.KillJobReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;
import java.util.Iterator;

/**
 * A class that handles requests to kill a running job.
 */

class KillJobHandler implements AgentRequestHandler {

  /* The class of request data this handler accepts. */

  private static Class requestDataClass;

  /* Initialize fields used to check request data. */

  static {
    KillJobReq object = new KillJobReq();
    requestDataClass = object.getClass();
  }

  /**
   * Handle a kill job request.
   * @param request the request
   * @param response the response, which has been partially filled in
   * @param connection the connection over which the request was received
   */

  public void handle (Request request, Response response, Socket connection) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(KillJobHandler.class.getName(), "handle", "request, response, connection");
    if (!RequestChecker.isDesiredType(requestDataClass, request, response)) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(KillJobHandler.class.getName(), "handle");
      return;
    }
    if (!AuthChecker.check(request, response, connection)) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(KillJobHandler.class.getName(), "handle");
      return;
    }
    KillJobReq requestData = (KillJobReq) request.requestData;

    // See if the job is running.

    StartedJob job = null;
    // A jobType of 0 means "not found"; this relies on running jobs always having a nonzero
    // jobType.
    byte jobType = 0;
    // The search holds the runningJobs lock, but the kill below happens after it is released, so
    // the job may end in between.
    synchronized (Agent.runningJobs) {
      Iterator iterator = Agent.runningJobs.iterator();
      // The loop stops on the first match, leaving job pointing at it; a job matches on both run
      // number and job name.
      while ((jobType == 0) && iterator.hasNext()) {
        job = (StartedJob) iterator.next();
        JobRun jobRun = job.jobRun;
        if ((jobRun.runNumber == requestData.runNumber)
            && requestData.jobName.equals(jobRun.jobName))
          jobType = jobRun.jobType;
      }
    }
    if (jobType == 0) {
      response.status = 4;
      Object[] args = { requestData.jobName, new Integer(requestData.runNumber) };
      response.errorMessage = MessageLog.getMessage("AGT0054W", args);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(KillJobHandler.class.getName(), "handle");
      return;
    }

    // Kill this job, defaulting to signal 15.

    int signal = requestData.signal;
    // A signal of 0 in the request means "not specified", so 15 is used instead.
    if (signal == 0)
      signal = 15;
    try {
      // A false result means the signal could not be delivered (status 4); a LocalizableException
      // becomes status 12 with its own message.
      if (!Agent.kill(job, signal)) {
        response.status = 4;
        Object[] args = { new Integer(signal), new Integer(job.pid) };
        response.errorMessage = MessageLog.getMessage("AGT0053W", args);
        if (TraceLogger.enableTrace)
          TraceLogger.exit(KillJobHandler.class.getName(), "handle");
        return;
      }
    } catch (LocalizableException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(KillJobHandler.class.getName(), "handle", e);
      response.status = 12;
      response.errorMessage = e.getMessage();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(KillJobHandler.class.getName(), "handle");
      return;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(KillJobHandler.class.getName(), "handle");
  }

}
