/*
 * Serves a GUI request that either reads or stores an optimization automation schedule definition,
 * carried as an OptimizeAutomationSchedule payload. handle checks the payload type, stamps job
 * type 259, takes a database connection and, for an existing ID, a lock on that ID, and then runs
 * retrieve or save. Its finally block releases the lock and the connection on every path after
 * they are taken. retrieve loads a task input value and the schedule row into the request object.
 * save replaces or inserts the schedule row, adds subsystem attribute rows for new definitions and
 * tells the schedule queue. handle sets the fields that retrieve and save read, so those two only
 * work when called from it.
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
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

public class AutomationScheduleHndlr implements RequestHandler, ThrowAway {
  /**
   * class name used for tracing
   */
  private static final String className = AutomationScheduleHndlr.class.getName();

  /**
   * job type for this handler.
   */
  public static final String OPTIMIZATION_AUTOMATION_JOB_TYPE = "OPT_AUTOMATION";
  /**
   * The label has the same text as the job type, but the two are used in different places: jobType
   * goes to the lock manager and the audit text, and the label goes to TSchedule and the race
   * checker.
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
   * Set in handle before retrieve or save runs; both helpers read these fields.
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

    // A payload of any other type gets back the response built above, without a connection or a
    // lock being taken.
    if (!RequestChecker.isDesiredType(OptimizeAutomationSchedule.class, request, response)) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(className, "handle", response);
      return response;
    }
    requestData = (OptimizeAutomationSchedule) request.requestData;

    // Read once here, because the same flag chooses both the lock type and whether retrieve or
    // save runs.
    boolean forRetrieve = requestData.isRetrieve();

    // Code 259 is written into the request object itself, so save stores it with the schedule and
    // uses it as the key for the resource attribute rows.
    requestData.jobType = 259;

    dbc = Server.getConnection();
    // DB transaction and handling
    jobType = OPTIMIZATION_AUTOMATION_JOB_TYPE;
    jobTypeLabel = OPTIMIZATION_AUTOMATION_JOB_TYPE_LABEL;
    // An ID of zero or less means a definition with no row yet. It gets no lock, and the finally
    // block skips the unlock. For example, ID 42 locks the resource "42", while ID 0 locks
    // nothing.
    String resourceName = (requestData.ID <= 0) ? null : Integer.toString(requestData.ID);
    // only existing definitions are locked: 2 for retrieve, 1 for modify
    if (resourceName != null) {
      byte lockType = (forRetrieve) ? (byte) 2 : (byte) 1;
      LockManager.lock((short) 0, jobType, resourceName, lockType, true);
    }
    // The lock and the connection are taken before the try, so the finally releases them whether
    // retrieve or save succeeds or throws.
    try {
      if (forRetrieve)
        retrieve();
      else
        save();
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(className, methodName, e);
      // Status 4 is the race-condition warning that save can set. Any status up to 4 becomes error
      // 12, and a higher status that is already set stays as it is.
      if (response.status <= 4)
        response.status = 12;
      // The exception text replaces any warning text that save stored earlier.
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
    //set the analysis run job number
    TPlanOptimizationTaskInput inputs = new TPlanOptimizationTaskInput(dbc);
    // Reads the analysis run job number that is stored as a task input for this schedule ID. The
    // key is the enum constant's getValue(), and the result is narrowed to int.
    int anRunJobNumber = (int)inputs.getValueByID(requestData.ID, OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.ANALYSIS_RUN_JOB_NUMBER.getValue());
    requestData.setAnalysisRunJobNumber(anRunJobNumber);
    // Closes this accessor's select before the schedule accessor queries on the same connection.
    inputs.closeSelect();
    inputs = null;
    
    
    if (requestData != null) {
      TSchedule parentAccessor = new TSchedule(dbc);
      // Gives requestData and the label to the schedule accessor, which fills the object from the
      // stored definition.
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

    // Stays null for a new definition. For an existing one it takes the race checker's message,
    // which is reported as status 4 once the save succeeds.
    String checkerWarning = null;
    boolean rowExists = true;
    // A new definition gets a freshly allocated ID, and rowExists is false, so no delete runs and
    // the attribute rows are written.
    if (requestData.ID <= 0) {
      // allocate a new id
      requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
      rowExists = false;
    } else {
      // this is an existing definition
      RaceConditionChecker checker =
        new RaceConditionChecker(dbc, "t_schedule", TSchedule.ID_COLUMN_NAME, requestData, jobTypeLabel);
      // If wasDeleted is true, the row was removed by someone else. The save then takes the create
      // path: no delete, attribute rows written, and addCreate called, while the ID is kept.
      checker.check();
      checkerWarning = checker.message;
      rowExists = !checker.wasDeleted;
      checker = null;
    }

    TSchedule parentAccessor = new TSchedule(dbc);
    if (rowExists) {
      // An update is a delete followed by an insert under the same ID, and both are committed by
      // the commit below.
      parentAccessor.deleteByID(requestData.ID, jobTypeLabel);
    }
    // Called with requestData before the insert, so whatever it sets on the object becomes part of
    // the stored row.
    ScheduleQueue.routine.getHighRunNumber(requestData);
    parentAccessor.insert(requestData, jobTypeLabel);
    parentAccessor.commit();
    parentAccessor = null;

    // Each input subsystem ID gets one attribute row with code 117 and false, keyed by the new ID
    // and job type 259. The queue is then told about the creation and rebuilt.
    if (!rowExists) {
      TResAttr tResAttrAccessor = new TResAttr(dbc);
      tResAttrAccessor.prepInsert(requestData.ID, requestData.jobType);
      for(int ssID : requestData.getInputSubsystemIDs()) {
        tResAttrAccessor.insert(ssID, (short) 117, false);
      }
      tResAttrAccessor.commit();
      ScheduleQueue.routine.addCreate(requestData);
      ScheduleQueue.routine.rebuild();
    } else {
      // An existing definition keeps its attribute rows and only sends an edit to the queue.
      ScheduleQueue.routine.addEdit(requestData);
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
    // Runs only after every write succeeded. An exception skips this, and handle sets status 12
    // instead.
    if (checkerWarning != null) {
      response.status = 4;
      response.errorMessage = checkerWarning;
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(className, "save");
  } // save()

  
} // class
