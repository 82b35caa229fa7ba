/*
 * Deletes a stored SRA migration job named by the ID in a NameList request. It first locks the
 * job, using the resource type and the lock type (1) that the save handler uses. It then reads the
 * schedule row to find the job's alert, deletes that alert, the job's attribute rows and the
 * schedule row, and commits. The lock and the pooled connection are released in the finally block.
 * The scheduler is then told to drop the job, whether or not the repository delete succeeded.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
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

/**
 * Handler for deleting SRA migration jobs.
 * 
 */
public class GuiSraMigrationDeleteHndlr implements RequestHandler, ThrowAway {
	/**
	 * Processes a request to delete a SRA migration job.
	 * 
	 * @param request the request
	 * @param transceiver object to allow sending multiple responses to the request
	 * @return the response
	 */
	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GuiSraMigrationDeleteHndlr.class.getName(), "handle", "request, transceiver");

		// The response starts with status 0, and only a failed check or an exception changes it.
		Response response = Response.getResponse((short) 0, null);

		if (RequestChecker.isDesiredType(NameList.class, request, response)) {
			Connection dbc = Server.getConnection();

			// Without a connection, nothing has been locked yet, so this path returns status 12
			// with no unlock.
			if (dbc == null) {
				response.errorMessage = MessageLog.getMessageNoID("GEN0050E");
				response.status = 12;
			} else {
				NameList requestData = (NameList) request.requestData;

				String type = GuiSraMigrationHndlr.JOB_TYPE_LABEL;
				String resourceType = GuiSraMigrationHndlr.JOB_TYPE;
				// The decimal ID, for example 17 gives "17", forms the lock key, so a save of the
				// same job by the other handler waits on this lock.
				String resourceName = Integer.toString(requestData.nlID);
				
				try {
					LockManager.lock((short) 0, resourceType, resourceName, (byte) 1, true);

					// Delete repository definition
					TSchedule scheduleAccessor = new TSchedule(dbc);
					
					ScheduleHeader row = new ScheduleHeader();
					row.ID = requestData.nlID;
					// The header is read before any delete because it is the only source of the
					// job's alertID.
					scheduleAccessor.retrieve(row, type);
					
					// Delete the alert belonging to the job
					if (row.alertID > 0)
						Alerter.deleteAlert(dbc, row.alertID, false);
					row = null;
					
					// delete options/computers
					RepositoryAccess accessor = new RepositoryAccess(dbc);
					// For ID 17 this gives " WHERE attribute_id = 17".
					String whereClause = " WHERE attribute_id = " + Integer.toString(requestData.nlID);
					accessor.delete("t_res_attribute", whereClause, false);						

					// delete the definition
					scheduleAccessor.deleteByID(requestData.nlID, type, true);

					// The commit comes only after all three deletes; an exception skips it.
					scheduleAccessor.commit();
				} catch (GeneralException e) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(GuiSraMigrationDeleteHndlr.class.getName(), "handle", e);

					Server.setResponseError(response, e);
				} finally {
					LockManager.unLock((short) 0, resourceType, resourceName);
					
					// Return our connection to the pool
					Server.returnConnection(dbc);
				}
				
				// tell the Scheduler to delete the job
				ScheduleQueue.routine.addDelete(requestData.nlID);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(GuiSraMigrationDeleteHndlr.class.getName(), "handle", response);

		return response;
	}
}
