/*
 * Deletes a script and its schedule for a request carrying a NameList whose ID names the script.
 * Under a lock on that ID it removes any alert tied to the script's schedule, then the script data
 * and the schedule row, and commits. It then tells the schedule queue to drop the ID.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.TScript;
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

import java.sql.Connection;

public class ScriptDeleteHndlr implements RequestHandler, ThrowAway {

	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ScriptDeleteHndlr.class.getName(), "handle", "request, transceiver");
		
		Response response = Response.getResponse((short) 0, null);
		if (RequestChecker.isDesiredType(NameList.class, request, response)) {
			NameList requestData = (NameList) request.requestData;
			Connection dbc = Server.getConnection();
			// Without a connection the status is 12 and nothing is locked or deleted.
			if (dbc == null)
				response.status = 12;
			else {
				String type = GuiScriptHndlr.SCRIPT_JOB_TYPE_LABEL;
				String resourceType = "SCRIPT";
				String resourceName = Integer.toString(requestData.nlID);
				try {
					LockManager.lock((short) 0, resourceType, resourceName, (byte) 1, true);
					TSchedule scheduleAccessor = new TSchedule(dbc);

					// Remove the alert attached to the script's schedule, if any
					ScheduleHeader row = new ScheduleHeader();
					row.ID = requestData.nlID;
					// The header is read before deleteByID so its alertID is still there; an ID of
					// 0 or less means there is no alert.
					scheduleAccessor.retrieve(row, type);
					if (row.alertID > 0)
						Alerter.deleteAlert(dbc, row.alertID, false);

					// Delete the script data
					TScript scriptAccessor = new TScript(dbc);
					scriptAccessor.delete(requestData.nlID);
					
					scheduleAccessor.deleteByID(requestData.nlID, type, true);
					// The alert, script and schedule deletes all use the same connection, so this
					// one commit covers them.
					scheduleAccessor.commit();
				} catch (GeneralException e) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(ScriptDeleteHndlr.class.getName(), "handle", e);
					Server.setResponseError(response, e);
				} finally {
					LockManager.unLock((short) 0, resourceType, resourceName);
					Server.returnConnection(dbc);
				}
				// Runs after the finally block even when a GeneralException was reported, so the
				// queue drops the ID whether or not the database delete succeeded.
				ScheduleQueue.routine.addDelete(requestData.nlID);
			}
		}
		Response traceResult = response;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ScriptDeleteHndlr.class.getName(), "handle", traceResult);
		return traceResult;
	}
}
