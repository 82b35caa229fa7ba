/*
 * Handles a client request to delete one optimization execution schedule, named by the integer in
 * the request, together with the planning data tied to it. The handler locks the schedule's
 * resource name and deletes its alert. It then removes task input rows, execution recommendations
 * and orphaned recommendation rows. Next it deletes the schedule itself, tells the scheduler
 * queue, drops its attribute rows and reservations, and commits. A GeneralException or
 * SQLException sets status 12 with the error. Once the connection is obtained, the finally block
 * always returns it, and it releases the lock only if the lock was taken.
 */
package com.ibm.tpc.server.guireq.optimizer;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.planner.recommend.StoragePlanStepParamType;
import com.ibm.tpc.planner.util.ReservationManager;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * Deletes a user automation definition. <p>
 * <p>
 */
public class AutomationDeleteHndlr implements RequestHandler, ThrowAway {

    /***************************************************************************
     * Processes the request. <p>
     * <p>
     *
     * @param     rqst        Request object sent by the requester
     * @param     trx         Transceiver object for doing I/O
     * @return    Response object for sending back to client
     */
    public Response handle(Request rqst, Transceiver trx) {
        // Becomes true only when some execution run yields recommendation ids; it guards the
        // IN-list deletes so an empty 'in ()' clause is never sent.
        boolean haveExecutionRecs = false;  // precondition
        
        if (TraceLogger.enableTrace) TraceLogger.entry(AutomationDeleteHndlr.class.getName(), "handle", "request, transceiver");

        // Status 0 means success; every failure path below sets 12.
        Response rspns = Response.getResponse((short) 0, null);

        // A request whose data is not an Integer is rejected before a connection or lock is taken,
        // so nothing needs releasing.
        if (!RequestChecker.isDesiredType(Integer.class, rqst, rspns)) {
            rspns.status = 12;
            if (TraceLogger.enableTrace) TraceLogger.exit(AutomationDeleteHndlr.class.getName(), "handle", rspns);
            return rspns;
        }

        int scheduleID = ((Integer) rqst.requestData).intValue();

        if (TraceLogger.enableAudit) TraceLogger.entry(AutomationDeleteHndlr.class.getName(),
                "handle", rqst.userName);
        
        Connection dbc = Server.getConnection();

        // The type selects the schedule kind for both retrieve and deleteByID; the resource type
        // and schedule id together name the lock.
        String type = "Optimization Execution";
        String resourceType = "v";
        String resourceName = Integer.toString(scheduleID);
        boolean gotLock = false;
        try {

            //
            // Lock the background task so it can't be deleted, started or
            // modified if it already exists.
            //
            gotLock = LockManager.lock((short) 0, resourceType, resourceName, (byte) 1, false);
            // The early return still passes through the finally block, which returns the
            // connection and unlocks only a lock this request got.
            if (!gotLock) {
                rspns.status = 12;
                rspns.errorMessage = MessageLog.getMessage("STS1083E");
                return rspns;
            }
            //
            // Get header info so you can delete any alerts that exist
            //
            TSchedule scheduleAccessor = new TSchedule(dbc);
            ScheduleHeader row = new ScheduleHeader();
            row.ID = scheduleID;
            // Fills row, including alertID, for this schedule id and type.
            scheduleAccessor.retrieve(row, type);
            
            
            // Only a positive alert id leads to an alert delete.
            if (row.alertID > 0)
                Alerter.deleteAlert(dbc, row.alertID, false);
            row=null; // garbage collect
            
            
            //
            // clean up the Background Task data
            //
            // need to make sure we are not deleting anything still in use
            
            // first find analysis rec ids we're about to delete (complete recommend_id sets)
            Set<Integer> recommendsToClean = OptimizationDataHelper.getOrphanedAnalysisRecIds(scheduleID);
                    
                        
            // t_plan_optimization_task_input
            RepositoryAccess accessor = new RepositoryAccess(dbc);
            // Built from the int schedule id, so the clause holds only digits after the fixed
            // text.
            String whereClause = " WHERE schedule_id = " + Integer.toString(scheduleID);
            accessor.delete("t_plan_optimization_task_input",whereClause,true);
            
            // t_plan_recommend_execution
            // - this is rec ids from different sets (ie, different job run numbers for execution subsytems).
            StringBuffer whereRecommendIdIn = 
                new StringBuffer(" where recommend_id in (");
            
            // Every execution job run adds its recommendation ids to one IN list; for example,
            // runs giving {5} and {7, 9} build ' where recommend_id in (5,7,9,' in set order
            // before trimming.
            List<Integer> executionRunNumbers = 
                 OptimizationDataHelper.retrieveExecutionJobRunNumbers(scheduleID);
            
            for(int executionRunNum : executionRunNumbers) {
                Set<Integer> recIds = 
                    OptimizationRecommendUtil.getRecommendIds(true, executionRunNum);
                if (!recIds.isEmpty()) {
                    haveExecutionRecs = true;
                    for(int recId: recIds) {
                        whereRecommendIdIn.append(recId);
                        whereRecommendIdIn.append(",");
                    }
                }  
            }


            if (haveExecutionRecs) {
                // Drops the trailing comma and closes the list, giving ' where recommend_id in
                // (5,7,9) ' in the example.
                whereRecommendIdIn.deleteCharAt((whereRecommendIdIn.length()-1)); // rid last comma
                whereRecommendIdIn.append(") ");
                
                accessor.delete("t_plan_recommend_execution",
                        whereRecommendIdIn.toString(),true); 
                
                // t_plan_recommend_step_param      
                // clean recommendation for execution for subsystem sync rate
                whereRecommendIdIn.append(" and parameter_type = " + 
                    StoragePlanStepParamType.SUBSYSTEM_SYNC_RATE.getId() );
                // The same buffer has been extended with a parameter_type filter, so only
                // subsystem sync-rate step parameters of those recommendations go. This must
                // follow the execution delete because the buffer is changed in place.
                accessor.delete("t_plan_recommend_step_param",
                       whereRecommendIdIn.toString(),true);
            }

            // Find orphaned recommendation headers and delete them.
            List<Integer> analysisRecsToClean = 
                OptimizationDataHelper.getOrphanedRecommendations(scheduleID);
            // Same IN-list pattern for the orphaned headers; one clause clears all three tables,
            // and an empty list skips all three.
            if(!analysisRecsToClean.isEmpty()) {
                StringBuffer whereAnalysisRecommendIdIn = 
                    new StringBuffer(" where recommend_id in (");
                for (int i=0;i<analysisRecsToClean.size();i++) {
                    whereAnalysisRecommendIdIn.append(Integer.toString(analysisRecsToClean.get(i)));
                    whereAnalysisRecommendIdIn.append(",");
                }
                whereAnalysisRecommendIdIn.deleteCharAt((whereAnalysisRecommendIdIn.length()-1));
                whereAnalysisRecommendIdIn.append(") ");
                
                // t_plan_recommend
                accessor.delete("t_plan_recommend",
                    whereAnalysisRecommendIdIn.toString(),true);
                
                // t_plan_recommend_step
                accessor.delete("t_plan_recommend_step",
                    whereAnalysisRecommendIdIn.toString(),true);
                
                // t_plan_recommend_step_param 
                accessor.delete("t_plan_recommend_step_param",
                        whereAnalysisRecommendIdIn.toString(),true);
           
            }
            // t_plan_optimization_recommend
             if (!recommendsToClean.isEmpty()) {
                // Deletes the optimization-recommend rows for the id set gathered before any of
                // these deletes began.
                StringBuffer whereRecIdIn = 
                     new StringBuffer(" where recommend_id in (");
                 for(int recId: recommendsToClean) {
                     whereRecIdIn.append(recId);
                     whereRecIdIn.append(",");
                 }
                 whereRecIdIn.deleteCharAt((whereRecIdIn.length()-1));
                 whereRecIdIn.append(") ");
                
                 accessor.delete("t_plan_optimization_recommend",
                        whereRecIdIn.toString(),true);
             }
            
            //
            // delete the Background Task definition            
            //
            scheduleAccessor.deleteByID(scheduleID, type, true);
            // The schedule delete is committed before the scheduler is told; then the attribute
            // rows with code 259 for this schedule are removed and committed.
            scheduleAccessor.commit();
            // sync the scheduler 
            ScheduleQueue.routine.addDelete(scheduleID);

            TResAttr attrAccessor = new TResAttr(dbc);
            attrAccessor.deleteByAttribute(scheduleID,
                (short) 259);
            
            attrAccessor.commit();
            //
            // delete any simulation resources associated with this 
            // Background Task
            //
            
            DBConnection dbConn = DBConnection.getDBConnection(dbc);
            // Reservations are removed through a DBConnection wrapped around the same connection,
            // and the commit that follows covers this work.
            ReservationManager.deleteAllReservationsForTask(dbConn, scheduleID); 
            
            dbc.commit();
            if (TraceLogger.enableAudit) TraceLogger.auditMessage(
                    AutomationDeleteHndlr.class.getName(), "handle()",
                        "\n Username=" + rqst.userName +
                        " Delete.  " +
                        "Definition type=" + resourceType +
                        ".  Name='" + scheduleID + "'");
        } catch (GeneralException exp) {
            // Only these two exception types are caught; each sets status 12 and copies the error
            // into the response.
            if (TraceLogger.enableTrace) TraceLogger.exception(AutomationDeleteHndlr.class.getName(), "handle", exp);
            rspns.status = 12;
            Server.setResponseError(rspns, exp);
        } catch (SQLException exp) {
            if (TraceLogger.enableTrace) TraceLogger.exception(AutomationDeleteHndlr.class.getName(), "handle", exp);
            rspns.status = 12;
            Server.setResponseError(rspns, exp);
        } finally {
            // unlock the definition
            if (gotLock) LockManager.unLock((short) 0, resourceType, resourceName);
            // Returned on every path past the type check, including when an exception not caught
            // above propagates.
            Server.returnConnection(dbc);
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(AutomationDeleteHndlr.class.getName(), "handle", rspns);
        return rspns;
    }
}
