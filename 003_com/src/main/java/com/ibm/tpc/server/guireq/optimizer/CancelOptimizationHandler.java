/*
 * Reads or stores an automation schedule definition for an OptimizeAutomationSchedule payload,
 * following the same lock, connection and save flow as AutomationScheduleHndlr. It stamps job type
 * 260 instead of 259. retrieve reads the automation run job number rather than the analysis run
 * job number, and save writes no resource attribute rows. handle sets the per-request fields,
 * takes a lock only for an existing ID, and releases the lock and the connection in its finally
 * block. Trace and audit entries are written under AutomationScheduleHndlr's class name.
 */
package com.ibm.tpc.server.guireq.optimizer;

import com.ibm.tpc.optimization.OptimizationConstants;
import com.syrerio.itsrm.TStorm.common.OptimizeAutomationSchedule;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TPlanOptimizationTaskInput;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

public class CancelOptimizationHandler implements RequestHandler, ThrowAway {
  /**
   * class name used for tracing
   */
  private static final String className = AutomationScheduleHndlr.class.getName();

  /**
   * job type for this handler.
   */
  public static final String OPTIMIZATION_AUTOMATION_JOB_TYPE = "OPT_AUTOMATION";
  /**
   * The label has the same text as the job type. jobType is used for locking and audit, and the
   * label is used for the schedule table and the race checker.
   */
  public static final String OPTIMIZATION_AUTOMATION_JOB_TYPE_LABEL = OPTIMIZATION_AUTOMATION_JOB_TYPE;
  


  /**
   * response returned at the end of the handle() method
   */
  private Response response;

  /**
   * request data information for the optimization automation request
   */
  private OptimizeAutomationSchedule requestData;
  /**
   * Filled by handle before retrieve or save reads them.
   */
  private String jobType;
  private String jobTypeLabel;

  /**
   * DB connection to use for new DB transactions.
   */
  private Connection dbc;

  /**
   * service request to give info on the request.
   *
   * @param request
   * @param transceiver the communicator of the request
   * @return the response to the GUI server
   */
  public Response handle(Request request, Transceiver transceiver) {

    String methodName = "handle";

    if (TraceLogger.enableTrace)
      TraceLogger.entry(className, methodName, "request, transceiver");

    // response to the GUI Server, which is returned at the end
    response = Response.getResponse((short) 0, request.requestData);

    // A payload of the wrong type returns the initial response before any connection or lock is
    // taken.
    if (!RequestChecker.isDesiredType(OptimizeAutomationSchedule.class, request, response)) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(className, "handle", response);
      return response;
    }
    requestData = (OptimizeAutomationSchedule) request.requestData;

    boolean forRetrieve = requestData.isRetrieve();

    // Code 260 is set on the request object, so the schedule row stored by save carries it.
    requestData.jobType = 260;

    dbc = Server.getConnection();
    // DB transaction and handling
    jobType = OPTIMIZATION_AUTOMATION_JOB_TYPE;
    jobTypeLabel = OPTIMIZATION_AUTOMATION_JOB_TYPE_LABEL;
    // An ID of zero or less is a new definition. It is left unlocked, and the finally block skips
    // the unlock.
    String resourceName = (requestData.ID <= 0) ? null : Integer.toString(requestData.ID);
    // only existing definitions are locked: 2 for retrieve, 1 for modify
    if (resourceName != null) {
      byte lockType = (forRetrieve) ? (byte) 2 : (byte) 1;
      LockManager.lock((short) 0, jobType, resourceName, lockType, true);
    }
    // Because the lock and connection are acquired before this try, the finally block always
    // releases them once they are held.
    try {
      if (forRetrieve)
        retrieve();
      else
        save();
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(className, methodName, e);
      // A warning status of 4 or less is raised to error 12, and the exception's message becomes
      // the error text.
      if (response.status <= 4)
        response.status = 12;
      response.errorMessage = e.getMessage();
    } finally {
      if (resourceName != null)
        LockManager.unLock((short) 0, jobType, resourceName);
      Server.returnConnection(dbc);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(className, methodName, response);
    return response;
  } // handle()

  /**
   * retrieve the definition.
   *
   * @throws GeneralException
   */
  private void retrieve() throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(className, "retrieve", "");
    //set the automation run job number
    TPlanOptimizationTaskInput inputs = new TPlanOptimizationTaskInput(dbc);
    // The task input key here is the position of AUTOMATION_RUN_JOB_NUMBER in its enum, cast to
    // short. The value read is narrowed to int.
    int autoRunJobNumber = (int)inputs.getValueByID(requestData.ID, (short) OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.AUTOMATION_RUN_JOB_NUMBER.ordinal());
    requestData.setAutomationRunJobNumber(autoRunJobNumber);
    // Closes the select before the schedule accessor uses the same connection.
    inputs.closeSelect();
    inputs = null;
    
    
    if (requestData != null) {
      TSchedule parentAccessor = new TSchedule(dbc);
      // The schedule accessor fills requestData from the row stored under this ID and label.
      parentAccessor.retrieve(requestData, jobTypeLabel);
      parentAccessor.closeSelect();
      parentAccessor = null;
    } else
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(
          1,
          className,
          "retrieve",
          "requestData is null");

    if (TraceLogger.enableTrace)
      TraceLogger.exit(className, "retrieve");
  } // retrieve()

  /**
   * save the definition
   *
   * @throws GeneralException
   */
  private void save() throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(className, "save", "");

    String checkerWarning = null;
    boolean rowExists = true;
    // A non-positive ID gets a newly allocated identifier, and the definition is treated as a
    // creation.
    if (requestData.ID <= 0) {
      // allocate a new id
      requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
      rowExists = false;
    } else {
      // this is an existing definition
      RaceConditionChecker checker =
        new RaceConditionChecker(dbc, "t_schedule", TSchedule.ID_COLUMN_NAME, requestData, jobTypeLabel);
      // wasDeleted set to true makes the save insert the row as a new creation under the same ID,
      // and the checker's message is kept as a warning.
      checker.check();
      checkerWarning = checker.message;
      rowExists = !checker.wasDeleted;
      checker = null;
    }

    TSchedule parentAccessor = new TSchedule(dbc);
    if (rowExists) {
      // An update deletes the old row so the insert can reuse the ID, and one commit covers both
      // steps.
      parentAccessor.deleteByID(requestData.ID, jobTypeLabel);
    }
    // Runs before the insert, so changes it makes to requestData are stored.
    ScheduleQueue.routine.getHighRunNumber(requestData);
    parentAccessor.insert(requestData, jobTypeLabel);
    parentAccessor.commit();
    parentAccessor = null;

    // A creation is added to the queue and the queue is rebuilt; an edit is only added.
    if (rowExists) {
      ScheduleQueue.routine.addEdit(requestData);
    } else {
      ScheduleQueue.routine.addCreate(requestData);
      ScheduleQueue.routine.rebuild();
    }

    // audit trace
    if (TraceLogger.enableAudit) {
      String action;

      if (rowExists)
        action = "Modify";
      else
        action = "Create";

      TraceLogger.auditMessage(
          className,
          "save()",
          "\n" + " Username=" + requestData.creator + " " + action + ". Definition type=" + jobType + ".  Name='" + requestData.getName() + "'");
    }
    // The race warning is reported as status 4 only when the whole save has succeeded.
    if (checkerWarning != null) {
      response.status = 4;
      response.errorMessage = checkerWarning;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(className, "save");
  } // save()

  
} // class
