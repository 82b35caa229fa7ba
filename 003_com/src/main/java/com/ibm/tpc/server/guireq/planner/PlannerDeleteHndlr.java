/*
 * Deletes one planner run named by a NameList's nlID. It locks that ID, removes the schedule row
 * and commits, queues a delete with the scheduler, then removes the planner inputs in a second
 * commit. Errors go into the response through Server.setResponseError. The finally block unlocks
 * and returns the connection whether or not the work succeeded.
 */
package com.ibm.tpc.server.guireq.planner;

import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TPlanInputs;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

/**
 * Handler for deleting planners from the database.
 *
 */
public class PlannerDeleteHndlr implements RequestHandler, ThrowAway {

  public Response handle(Request request, Transceiver transceiver) {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(PlannerDeleteHndlr.class.getName(), "handle", 
                                     "request, transceiver");
    }

    Response response = Response.getResponse((short) 0, null);

    // Make sure this request is for this response
    if (!RequestChecker.isDesiredType(NameList.class, request, response)) {

      if (TraceLogger.enableTrace) {
        TraceLogger.exit(PlannerDeleteHndlr.class.getName(), "handle", response);
      }
      return response;
    }

    // With auditing on, the requesting user is recorded through the trace entry call.
    if (TraceLogger.enableAudit) {
      TraceLogger.entry(PlannerDeleteHndlr.class.getName(), "handle", request.userName);
    }

    // Narrow the class for later access
    NameList nameList = (NameList) request.requestData;

    // Get a connection
    Connection dbc = Server.getConnection();

    // Set these for logging and locking
    String jobType = GuiPlannerJobListHndlr.PLANNER_JOB_TYPE;
    String jobTypeLabel = GuiPlannerJobListHndlr.PLANNER_JOB_TYPE_LABEL;

    // Lock the resource before the delete
    String rid = Integer.toString(nameList.nlID);
    // The lock call sits inside try, so the unlock in finally runs even if locking throws.
    try {
      LockManager.lock((short) 0, jobTypeLabel, rid, (byte) 1, true);

      // Delete the schedule and its planner inputs
      TSchedule accessor = new TSchedule(dbc);
      accessor.deleteByID(nameList.nlID, jobType, true);
      accessor.commit();
      // Queued after the schedule commit, so the scheduler hears of the delete only once that row
      // is gone.
      ScheduleQueue.routine.addDelete(nameList.nlID);

      // This is a separate commit: if deleting the inputs fails, the schedule deletion above is
      // already committed and stays, and only the error is returned.
      TPlanInputs accessor2 = new TPlanInputs(dbc);
      accessor2.deleteByID(nameList.nlID);
      accessor2.commit();
    } catch (GeneralException exc) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(PlannerDeleteHndlr.class.getName(), "handle", exc);
      }
      Server.setResponseError(response, exc);
    } finally {
      // Unlock the resource
    	LockManager.unLock((short) 0, jobTypeLabel, rid);

      // Remember to free the connection
      Server.returnConnection(dbc);
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(PlannerDeleteHndlr.class.getName(), "handle", response);
    }
    return response;
  }
}
