/*
 * Serves one planner request: handle checks that the payload is an IntegratedPlannerInvoker, takes
 * a pooled connection, then either reads the planner run (when the payload reports empty) or saves
 * it. The payload, response and connection are kept in fields that handle sets before it calls
 * retrieve or save, so those two work only inside a handle call. A run with a positive ID is
 * locked while the work runs and unlocked in the finally block, which also returns the connection.
 * A new run gets its ID inside save, after the lock decision, so it is never locked.
 */
package com.ibm.tpc.server.guireq.planner;

import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TPlanOutput;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

public class GuiPlannerJobListHndlr implements RequestHandler, ThrowAway {
  // These are for logging and locking
  private String                 jobType;
  private String                 jobTypeLabel;
  private short                  resourceAttribute;
  
  public static final String     PLANNER_JOB_TYPE = "PLANNER";
  /**
   * Resolved once from the message catalog when the class loads; the delete handler reads both
   * constants as well.
   */
  public static final String     PLANNER_JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0933L");
  
  private IntegratedPlannerInvoker requestData;
  private Response               response;
  private Connection             dbc;

  /**
   * Read planner.
   */
  private void retrieve() throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(GuiPlannerJobListHndlr.class.getName(), "retrieve", "");
    }

    TSchedule accessor = new TSchedule(dbc);
    // The payload itself is passed in, and handle then returns that same object as the response
    // data.
    accessor.retrieve(requestData, jobTypeLabel);
    accessor.closeSelect();  // Release resources
    accessor = null;

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(GuiPlannerJobListHndlr.class.getName(), "retrieve");
    }
  }
  
  /**
   * Update planner run.
   */
  private void save() throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(GuiPlannerJobListHndlr.class.getName(), "save", "");
    }

    boolean existing = false;
    // An ID of zero or less marks a run not yet stored; a positive ID means the stored rows are
    // replaced by deleting them and inserting afresh.
    if (requestData.ID <= 0) {
      // New planner run, allocate an identifier
      requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
      existing = false;
    } else {
      existing = true;
    }
    TSchedule accessor = new TSchedule(dbc);
    if (existing) {
      accessor.deleteByID(requestData.ID, jobTypeLabel);
    }
    // Called before the insert so any run number it places on the payload is part of the row
    // written.
    ScheduleQueue.routine.getHighRunNumber(requestData);
    
    accessor.insert(requestData, jobTypeLabel);
    accessor.commit();
    accessor = null;
    // Output rows are touched only when advice is present; for an existing run with null advice
    // the earlier outputs are left as they were.
    if (requestData.advise != null) {
      TPlanOutput outputAccess = new TPlanOutput(dbc);
      if (existing) {
        outputAccess.deleteByID(requestData.ID);
      }
      outputAccess.insert(requestData, requestData.advise);
      outputAccess.commit();
      outputAccess = null;
    }

    // The queue is told only after the commits, as an edit for a replaced run or a create for a
    // new one.
    if (existing) {
      ScheduleQueue.routine.addEdit(requestData);
    } else {
      ScheduleQueue.routine.addCreate(requestData);
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(GuiPlannerJobListHndlr.class.getName(), "save");
    }
  }

  public Response handle(Request request, Transceiver transceiver) {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(GuiPlannerJobListHndlr.class.getName(), "handle", 
                                     "request, transceiver");
    }

    response = Response.getResponse((short) 0, null);

    // Make sure this request is for this response
    if (!RequestChecker.isDesiredType(IntegratedPlannerInvoker.class, request, response)) {

      if (TraceLogger.enableTrace) {
        TraceLogger.exit(GuiPlannerJobListHndlr.class.getName(), "handle", response);
      }
      return response;
    }

    // Narrow the class for later access
    requestData = (IntegratedPlannerInvoker) request.requestData;
    // An empty payload is a read request; anything else is saved.
    boolean isRetrieve = requestData.isEmpty();
    String rid = null;

    // Get a connection
    dbc = Server.getConnection();
    
    // Set these for logging and locking
    jobType = PLANNER_JOB_TYPE;
    jobTypeLabel = GuiPlannerJobListHndlr.PLANNER_JOB_TYPE_LABEL;
    
    // New runs keep rid null, which also makes the finally block skip the unlock.
    if(requestData.ID <=0){
    	rid = null;
    }else{
    	rid = Integer.toString(requestData.ID);
	      // Lock the existing planner run; the mode depends on whether it is read or rewritten
	      byte mode = isRetrieve ? (byte) 2 : (byte) 1;
	      LockManager.lock((short) 0, jobType, rid, mode, true);
    }

    try {
      if (isRetrieve) {
        retrieve();
      } else {
        save();
      }
      response.responseData = requestData;

    } catch (GeneralException exc) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(GuiPlannerJobListHndlr.class.getName(), "handle", exc);
      }
      // A status of 4 or below is raised to 12, while a higher one is kept; for example 0 becomes
      // 12 and 8 stays 8.
      if (response.status <= 4) {
        response.status = 12;
      }    
      response.errorMessage = exc.getMessage();
    } finally {
      // Unlock the resource
      if (rid != null) {
    	  LockManager.unLock((short) 0, jobType, rid);
      }

      // Remember to free the connection
      Server.returnConnection(dbc);
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(GuiPlannerJobListHndlr.class.getName(), "handle", response);
    }

    return response;
  }
}
