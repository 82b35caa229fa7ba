/*
 * Handles a GUI request that creates an optimization report schedule from an OptimizerInvoker
 * payload. handle takes a connection and switches on the payload's type. Only type 1 runs
 * handleSave; every other type, and a non-OptimizerInvoker payload, is only traced. handleSave
 * acts only when the ID is 0. It allocates an ID and commits a schedule row, then looks up the
 * referenced analysis job. It encodes the source and target pools as strings with getEntities,
 * stores them with the performance inputs, and adds the schedule to the queue. If the job is
 * missing, or a GeneralException occurs after the commit, the schedule is removed through
 * CreateAnalysisHandler.handleDelete.
 */
package com.ibm.tpc.server.guireq.optimizer;

import com.ibm.tpc.gui.optimizer.OptimizerInvoker;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputPool;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TOptimizerInputs;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.SchHistoryJobNode;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CreateOptimizationHandler implements RequestHandler, ThrowAway {
  /**
   * class name used for tracing
   */

  private String className = CreateOptimizationHandler.class.getName();
  

  /**
   * job type for this handler.
   */
  public static final String OPT_REPORT_JOB_TYPE = "OPT_REPORT";
  public static final String OPT_REPORT_JOB_TYPE_LABEL = OPT_REPORT_JOB_TYPE;

  /**
   * response returned at the end of the handle() method
   */
  private Response response;

  /**
   * request data information for the optimization report
   */
  private OptimizerInvoker requestData;

  /**
   * DB connection to use for new DB transactions.
   */
  private Connection dbc;

  /**
   * Checked in handle's finally block. When it is non-null, the lock under OPT_REPORT is released
   * and the field is reset to null.
   */
  private String resourceName = null;

  /**
   * Passed as the second argument of insertSave for every saved report.
   */
  public static int OPTIMIZER_OPT_REPORT_JOB_ID = 1; 

  
  /**
   * Save optimization report definition.
   * <br>
   * @throws GeneralException, SQLException
   */
  private void handleSave() throws GeneralException, SQLException {
    String methodName = "save";
    if (TraceLogger.enableTrace)
      TraceLogger.entry(className, methodName, "");
    String checkerWarning = null; // race condition warning
    // Only ID 0 creates anything. Any other ID, negative ones included, is only traced, and the
    // response is left unchanged.
    if (requestData.ID == 0) {
      requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
      TSchedule parentAccessor = new TSchedule(dbc);
      
      // Called with requestData before the insert, so what it sets on the object is stored in the
      // schedule row.
      ScheduleQueue.routine.getHighRunNumber(requestData);
      parentAccessor.insert(requestData, OPT_REPORT_JOB_TYPE_LABEL);
      // The schedule row is committed here, before the inputs are written, so later failures
      // remove it with an explicit delete through handleDelete.
      parentAccessor.commit();
      parentAccessor = null;
      try {
        TOptimizerInputs inputAccessor = new TOptimizerInputs(dbc);
        
        HashMap sourcePool = requestData.optimizationReportInputs.sourceSubsystemIDS;
        HashMap targetPool = requestData.optimizationReportInputs.targetSubsystemIDS;
        OptimizerJobListHandlr oj = new OptimizerJobListHandlr(dbc);
        // Finds the analysis job by analysis schedule ID and job number. A null result means no
        // such job was found.
        SchHistoryJobNode schNode = oj.getJobs(requestData.optimizationReportInputs.analysisScheduleID, requestData.optimizationReportInputs.analysisJobNumber);
        // If the analysis job is not found the committed schedule row is removed and the
        // response reports an error.
        if(schNode == null) {
          response.status = 12;
          response.errorMessage = "Analysis job not found";
          NameList nl = new NameList();
          nl.nlID = requestData.ID ;
          CreateAnalysisHandler cah = new CreateAnalysisHandler();
          cah.setDbc(dbc);
          cah.handleDelete(nl);
          // The error is returned rather than thrown. handle therefore still sets responseData,
          // and the queue never receives the schedule.
          return;
        }
        // The analysis job ID is replaced by the found job's number before the inputs are stored.
        requestData.optimizationReportInputs.analysisJobID = schNode.jobNumber;
        String sourceEntities = getEntities(sourcePool);
        String targetEntities = getEntities(targetPool);
        // The end-of-life flag is stored as an int: 1 when endOfLife is true, 0 otherwise.
        int eolEntity = 1;
        if(requestData.optimizationReportInputs.endOfLife) {
          eolEntity = 1;
        } else {
          eolEntity = 0;
        }
        // The start and end dates are stored as the millisecond values from getTimeInMillis,
        // together with the threshold and data type from perfInputs.
        inputAccessor.insertSave(requestData.ID, OPTIMIZER_OPT_REPORT_JOB_ID, requestData.optimizationReportInputs.analysisScheduleID, requestData.optimizationReportInputs.analysisJobID, sourceEntities, targetEntities, eolEntity, requestData.perfInputs.startDate.getTimeInMillis(), requestData.perfInputs.endDate.getTimeInMillis(),
          requestData.perfInputs.threshold,requestData.perfInputs.dataType);
        
        inputAccessor.commit();
        inputAccessor = null;
        
        
        // Enabled and job type 199 are set on the object after the schedule row was inserted, so
        // only the queue entry made by addCreate sees these values from this code.
        requestData.enabled = true;
        requestData.jobType = 199;
        ScheduleQueue.routine.addCreate(requestData);
        if (checkerWarning != null) { 
          response.status = 4;
          response.errorMessage = checkerWarning;
        }
      } catch (GeneralException se) {
        // A GeneralException after the schedule commit deletes that schedule, then is rethrown, so
        // handle reports status 12 with its message.
        NameList nl = new NameList();
        nl.nlID = requestData.ID ;
        CreateAnalysisHandler cah = new CreateAnalysisHandler();
        cah.setDbc(dbc);
        cah.handleDelete(nl);
        
        throw se;
      }

    } else { // ID != 0
      if (TraceLogger.enableTrace)
        TraceLogger.entry(className, "handle", "ID is not Zero");
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(className, methodName, "");
  }

  /**
   * Builds one string from a map of subsystem ID to pool list, in the map's iteration order. For
   * example, key "5" with pools (10,2),(11,3) and key "7" with pool (4,1) give
   * "5(10:2;11:3),7(4:1)". An empty map returns null, and keys whose list is null add nothing.
   */
  private String getEntities(HashMap entities) {
    //get the set of Source sub system ids
    Set sourcesubsystemSet = entities.keySet();
    Iterator iter = sourcesubsystemSet.iterator();
    String optimizationEntities = null;
    while(iter.hasNext()) {
      String ssid = iter.next().toString();
      // The list is looked up with the key's string form.
      List poolList = (List) entities.get(ssid);
      if(poolList != null) {
        Iterator poolIterator = poolList.iterator();
        String entityStr = ssid + "(";
        while(poolIterator.hasNext()) {
          StorageOptimizerInputPool iopoolId = (StorageOptimizerInputPool) poolIterator.next();
          // Pools are written as poolId:ioGroupId and separated by semicolons, with none after the
          // last one.
          if(poolIterator.hasNext()) {
            entityStr = (entityStr + iopoolId.getPoolId()) + ":" + iopoolId.getIoGroupId() + ";";
          } else {
            entityStr = (entityStr + iopoolId.getPoolId()) + ":" + iopoolId.getIoGroupId();
          }
          
        }
        // A comma follows a group only when more keys remain in the iterator.
        if(iter.hasNext()) {
          entityStr = entityStr + ")" + ",";
        } else {
          entityStr = entityStr + ")" ;
        }
        if(optimizationEntities != null) {
          optimizationEntities = optimizationEntities + entityStr;
        } else {
          optimizationEntities = entityStr;
        }
      }
    }
    
    
    return optimizationEntities;
  }
  /**
   * service request to give info on the request.
   * 
   * @param request
   * @param transceiver the communicator of the request
   * @return the response to the GUI server
   */
  public Response handle(Request request, Transceiver transceiver) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(className, "handle", "request, transceiver");
    // response to the GUI Server, which is returned at the end
    response = Response.getResponse((short) 0, request.requestData);
    try {
      dbc = Server.getConnection();
      // A payload of any other type is only traced. The response keeps its initial state and gets
      // no responseData.
      if (request.requestData instanceof OptimizerInvoker) {
        requestData = (OptimizerInvoker) request.requestData;
        switch (requestData.type) {
         
          case 1:
            handleSave();
            break;
          default:
            if (TraceLogger.enableTrace)
              TraceLogger
                .entry(className, "handle", "OptimizerInvoker Instance Not Found");
            break;
          
        }
        // Sends back the invoker that handleSave changed, with the new ID and the analysis job ID,
        // including when the job was not found.
        response.responseData = requestData;
      } else {
        if (TraceLogger.enableTrace)
          TraceLogger.entry(className, "handle", "OptimizerInvoker Instance Not Found");
      }
    } catch (GeneralException e) {
      // The status check guards only the trace call. The status becomes 12 in every case.
      if (response.status <= 4)
        if (TraceLogger.enableTrace)
          TraceLogger.entry(className, "handle", e.toString());
      response.status = 12;
      response.errorMessage = e.getMessage();
      if (TraceLogger.enableTrace)
        TraceLogger.exception(className, "handle", e);
    } catch (SQLException e) {
      if (response.status <= 4)
        if (TraceLogger.enableTrace)
          TraceLogger.entry(className, "handle", e.toString());
      e.printStackTrace();
      response.status = 12;
      response.errorMessage = e.getMessage();
      if (TraceLogger.enableTrace)
        TraceLogger.exception(className, "handle", e);
    } catch(Throwable t) {
      // Any other Throwable also sets status 12, but it sets no error message.
      response.status=12;
      if (TraceLogger.enableTrace)
        TraceLogger.exception(className, "handle", t);      
      
    } // catch
    finally {
      // The connection is returned whether dispatch succeeded or failed.
      if (resourceName != null) {
        LockManager.unLock((short) 0, OPT_REPORT_JOB_TYPE, resourceName);
        resourceName = null;
      }
      Server.returnConnection(dbc);
    }
    return response;
  } // handle

  

  
}
