/*
 * Deletes a stored optimization analysis definition and the data that hangs off it. handle first
 * checks that the request carries an OptimizeAutomationSchedule, then takes a lock keyed by a
 * resource type picked from the job type and by the schedule ID. It removes recommendation rows
 * for analysis runs that have no execution schedule, the policy and task input rows, the schedule
 * row with any alert, and the resource attribute rows, and tells the scheduler the job is gone.
 * The lock and connection are released in finally, and failures come back as status 12.
 */
package com.ibm.tpc.server.guireq.optimizer;

import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.syrerio.itsrm.TStorm.common.OptimizeAutomationSchedule;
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
 * This handler is called when a user deletes an optimization analysis definition.
 *
 */
public class OptimizationDeleteHndlr implements RequestHandler,
		ThrowAway {

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.server.RequestHandler#handle(com.syrerio.itsrm.request.Request, com.syrerio.itsrm.request.Transceiver)
	 */
	@Override
	public Response handle(Request request, Transceiver transceiver) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(OptimizationDeleteHndlr.class.getName(), "handle", "request, transceiver");
		}
		// The response starts at status 0 with no data; each failure path below sets status 12.
		Response response = Response.getResponse((short) 0, null);
		// A request of the wrong type returns before a connection is taken, so nothing needs
		// releasing.
		if (!RequestChecker.isDesiredType(OptimizeAutomationSchedule.class, request, response)) {
			response.status = 12;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(OptimizationDeleteHndlr.class.getName(), "handle", response);
			}
			return response;
		}
		if (TraceLogger.enableAudit) {
			TraceLogger.entry(OptimizationDeleteHndlr.class.getName(), "handle", request.userName);
		}

		// This connection is handed back in the finally block on every later path, including the
		// early return after a refused lock.
		Connection dbc = Server.getConnection();

		OptimizeAutomationSchedule schedule = (OptimizeAutomationSchedule) request.requestData;
		int scheduleID = schedule.getScheduleID();
		String type = "Optimization Analysis";
		short jobType = schedule.jobType;
		String resourceType = null;
		// Map the job type to the lock resource type
		switch (schedule.jobType) {
		// For any job type other than these five, resourceType stays null and is passed to
		// LockManager unchanged.
		case 258:
			resourceType = "u";
			break;
		case 263:
			resourceType = "x";
			break;
		case 264:
			resourceType = "y";
			break;
		case 268:
			resourceType = "z";
			break;
		case 269:
			resourceType = "p";
			break;
		}
		// The lock resource name is the schedule ID in decimal, so ID 57 gives "57".
		String resourceName = Integer.toString(scheduleID);

		boolean gotLock = false;
		try {
			boolean haveRecsToDelete = false;
			// If the lock is refused, nothing is deleted and the else branch answers with message
			// STS1081E.
			gotLock = LockManager.lock((short) 0, resourceType, resourceName, (byte) 1, false);
			if (gotLock) {
				RepositoryAccess accessor = new RepositoryAccess(dbc);
				List<Integer> jobRunNumbersWithExecutionSched = OptimizationDataHelper.retrieveAnalysisRunNumbersWithExecutionSchedules(scheduleID);
				List<Integer> analysisRunNumbers = OptimizationDataHelper.retrieveAnalysisJobRunNumbers(scheduleID);
				StringBuffer whereRecommendIdIn = new StringBuffer(" where recommend_id in (");
				for (int analysisRunNum : analysisRunNumbers) {
					// Runs that still have an execution schedule keep their recommendations; only
					// the other runs' IDs are collected.
					if (!jobRunNumbersWithExecutionSched.contains(analysisRunNum)) {
						Set<Integer> recIds = OptimizationRecommendUtil.getRecommendIds(false, analysisRunNum);
						if (!recIds.isEmpty()) {
							haveRecsToDelete = true;
							// Each ID is followed by a comma, so IDs 4 and 9 build " where
							// recommend_id in (4,9," before trimming.
							for (int recId : recIds) {
								whereRecommendIdIn.append(recId);
								whereRecommendIdIn.append(",");
							}
						}
					}
				}
				if (haveRecsToDelete) {
				    // This is reached only when at least one ID was appended, so the list is never
				    // empty; dropping the last comma and closing gives " where recommend_id in
				    // (4,9) ".
				    whereRecommendIdIn.deleteCharAt(whereRecommendIdIn.length() - 1);
				    whereRecommendIdIn.append(") ");
				    
					// The same IN clause is applied to all four recommendation tables.
					accessor.delete("t_plan_recommend",whereRecommendIdIn.toString(),true);
					accessor.delete("t_plan_recommend_step",whereRecommendIdIn.toString(),true);
					accessor.delete("t_plan_recommend_step_param",whereRecommendIdIn.toString(),true);
					accessor.delete("t_plan_optimization_recommend",whereRecommendIdIn.toString(),true);
				}
				
				//Delete rows in each of these tables with the schedule id for this analysis:
				String whereClause = " WHERE schedule_id = " + Integer.toString(scheduleID);
				accessor.delete("t_plan_optimization_policy",whereClause,true);
				accessor.delete("t_plan_optimization_task_input",whereClause,true);
				
				
				
				TSchedule scheduleAccessor = new TSchedule(dbc);
				ScheduleHeader row = new ScheduleHeader();
				row.ID = scheduleID;
				// The header is read before the row is deleted so that its alert ID is still
				// available.
				scheduleAccessor.retrieve(row, type);
				// Delete alert associated with this schedule if any.
				if (row.alertID > 0) {
					Alerter.deleteAlert(dbc, row.alertID, false);
				}
				row = null;
				// The schedule row is deleted and committed before the scheduler is told to drop
				// the job; the attribute rows follow with their own commit.
				scheduleAccessor.deleteByID(scheduleID, type, true);
				scheduleAccessor.commit();
				// Tell the scheduler that there is a stand alone schedule (job) to delete.
				ScheduleQueue.routine.addDelete(scheduleID);
				TResAttr attrAccessor = new TResAttr(dbc);
				attrAccessor.deleteByAttribute(scheduleID, jobType);
				attrAccessor.commit();
				if (TraceLogger.enableAudit) {
					TraceLogger.auditMessage(OptimizationDeleteHndlr.class.getName(), "handle()", "\n Username="
							+ request.userName + " Delete.  " + "Definition type=" + resourceType + ".  Name='"
							+ scheduleID + "'");
				}
			} else {
				// Returning here still runs finally, which returns the connection but skips unLock
				// because gotLock is false.
				response.status = 12;
				response.errorMessage = MessageLog.getMessage("STS1081E");
				return response;
			}
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(OptimizationDeleteHndlr.class.getName(), "handle", e);
			}
			// Both exception kinds are answered the same way: status 12 and error text set by
			// Server.setResponseError.
			response.status = 12;
			Server.setResponseError(response, e);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(OptimizationDeleteHndlr.class.getName(), "handle", e);
			}
			response.status = 12;
			Server.setResponseError(response, e);
		} finally {
			// Runs on every path; it unlocks only when this request got the lock.
			if (gotLock) LockManager.unLock((short) 0, resourceType, resourceName);
			Server.returnConnection(dbc);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(OptimizationDeleteHndlr.class.getName(), "handle", response);
		}
		return response;
	}

}
