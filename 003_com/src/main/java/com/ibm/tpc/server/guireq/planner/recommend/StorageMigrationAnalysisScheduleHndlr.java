package com.ibm.tpc.server.guireq.planner.recommend;

import com.ibm.tpc.ServiceUtils;
import com.syrerio.itsrm.TStorm.common.StorageMigrationAnalysisSchedule;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * StorageMigrationAnalysisScheduleHndlr handles requests to save or retrieve a
 * schedule for a Storage Migration Analysis job.
 */
public class StorageMigrationAnalysisScheduleHndlr implements
		RequestHandler, ThrowAway {
	// Static data members
	private static final String className = StorageMigrationAnalysisScheduleHndlr.class.getName();
	// SQL returns 0 items if the query doesn't find the row
	private static final String SQL_GET_JOBID_FOR_SCHEDULEID = "SELECT JOB_RUN_NUMBER FROM T_RUN_JOBS "
			+ "WHERE SCHEDULE_ID = ?";
	// MAX_RETRY_COUNT - maximum number of retries before giving up.
	// For 1/second that's one minute.
	private static final int MAX_RETRY_COUNT = 60;

	// Base Instance data members
	private Response response;

	// Additional Instance data members
	private StorageMigrationAnalysisSchedule requestData;
	private String jobType;
	private String jobTypeLabel;
	private Connection dbc;

	// ==============================
	// methods
	// ===========================

	/**
	 * Handle a request to save or retrieve a schedule.
	 *
	 * @param request
	 *            the request
	 * @param transceiver
	 *            the communications protocol
	 *
	 * @return response as response
	 */
	public Response handle(Request request, Transceiver transceiver) {
		String methodName = "handle";

		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "request, transceiver");

		// The response starts with status 0; failures below raise it to 12 unless a status above 4
		// is already set.
		response = Response.getResponse((short) 0,
				request.requestData);

		if (!RequestChecker.isDesiredType(StorageMigrationAnalysisSchedule.class, request,
				response)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, "handle", response);
			return response; // invalid request
		}

		requestData = (StorageMigrationAnalysisSchedule) request.requestData;

		boolean forRetrieve = requestData.isRetrieve();
		requestData.jobType = 257;
		requestData.computerID = ServiceUtils.getDeviceServerId();

		dbc = Server.getConnection(); // get a database connection

		jobType = "StorageMigrationAnalysisJob";
		jobTypeLabel = "StorageMigrationAnalysisJob";

		int scheduleID = requestData.getID();
		String resourceName = null;
		if (scheduleID > 0) {
			resourceName = Integer.toString(scheduleID);
			// lock the object being updated
			byte lockType = 1;
			// Save takes lock type 1 and retrieve takes lock type 2. New schedules (ID 0 or less)
			// are not locked because no resource name exists yet.
			if (forRetrieve)
				lockType = 2;
			LockManager.lock((short) 0, jobType, resourceName,
					lockType, true);
		}

		try {
			if (forRetrieve) {
				retrieve();
			} else {
				save();
				// save() may give a new schedule its ID, so the ID is read again; afterwards the
				// request carries the job run number instead of the schedule ID.
				scheduleID = requestData.getID();
				int jobID = retrieveJobId(scheduleID, dbc);
				requestData.setID(jobID);
			}
		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			if (response.status <= 4)
				response.status = 12;
			response.errorMessage = e.getMessage();
		} finally {
			if (resourceName != null) {
				LockManager.unLock((short) 0, jobType,
						resourceName);
			}
			Server.returnConnection(dbc);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, response);
		return response;
	}

	/**
	 * Handle a request to retrieve a schedule.
	 */
	private void retrieve() {
		// Retrieving is not implemented; nothing is loaded.
	}

	/**
	 * Handle a request to save a schedule.
	 */
	private void save() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "save", "");

		boolean rowExists = true;
		int scheduleID = requestData.getID();
		if (scheduleID <= 0) {
			scheduleID = RepositoryAccess.getIdentifier(
					1, 1,
					dbc);
			requestData.setID(scheduleID);
			rowExists = false;
		}

		RaceConditionChecker checker = new RaceConditionChecker(dbc,
				"t_schedule", TSchedule.ID_COLUMN_NAME, requestData,
				jobTypeLabel);
		checker.check();
		// The checker decides the final value: a row deleted in the meantime is inserted again
		// instead of edited.
		rowExists = !checker.wasDeleted;
		checker = null; // done with it now

		if (rowExists) {
			ScheduleQueue.routine.addEdit(requestData);
		} else {
			TSchedule parentAccessor = new TSchedule(dbc);

			// The high run number must be set before the insert, and the queue is rebuilt only
			// after the inserted rows are committed.
			ScheduleQueue.routine.getHighRunNumber(requestData);
			requestData.scheduleType = 1;
			requestData.setName(jobType + " " + scheduleID);
			requestData.setDescription(jobTypeLabel);

			parentAccessor.insert(requestData, jobTypeLabel);
			parentAccessor.commit();
			parentAccessor = null;

			TResAttr accessor = new TResAttr(dbc);

			// Attribute rows are grouped under this schedule and job type 257: one SVC row of type
			// 117, then servers (1) and volumes (210).
			accessor.prepInsert(scheduleID, (short) 257);

			// now save the entities
			accessor.insert(requestData.getSvcID(), (short) 117,
					false);

			for (int serverID : requestData.getServerIds()) {
				accessor.insert(serverID, (short) 1, false);
			}
			for (int volumeID : requestData.getVolIDs()) {
				accessor.insert(volumeID, (short) 210, false);
			}

			accessor.commit();
			accessor.closeInsert();
			accessor = null;

			ScheduleQueue.routine.addCreate(requestData);
			ScheduleQueue.routine.rebuild();
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "save");
	}

	/**
	 * Retrieve the job id of the schedule
	 * 
	 *
	 * @param scheduleID
	 *            the ID of the schedule (ID in the database's schedule table)
	 * @param dbc
	 *            the database connection
	 *
	 * @return job ID. Not found/error = -scheduleID.
	 * @throws SQLException
	 * @throws InterruptedException
	 */
	public int retrieveJobId(int scheduleID, Connection dbc)
			throws SQLException, InterruptedException {
		String methodName = "retrieveJobId";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "scheduleID, dbc");
			TraceLogger.traceMessage(1, className, methodName, "ScheduleID is: "
					+ scheduleID);
		}

		// Safe result is -scheduleID (protects from error for false job IDs)
		if (scheduleID <= 0) {
			// An ID of zero or less is returned unchanged without querying the database.
			return scheduleID;
		}

		PreparedStatement stmt = dbc
				.prepareStatement(SQL_GET_JOBID_FOR_SCHEDULEID);
		ResultSet rs = null;
		// If no positive job number appears, -scheduleID is returned, so a caller can tell it from
		// a real job ID.
		int result = -scheduleID;
		int retryCount = 1;
		try {
			stmt.setInt(1, scheduleID);

			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1, className, methodName,
						"Trying to get the job ID (#" + retryCount + ").");
			// The job row may not exist yet after the save, so the query is repeated once a second
			// up to MAX_RETRY_COUNT times, about 60 seconds, while handle() still holds the lock.
			do {
				// Sleep for 1 sec if this isn't the first try
				if (retryCount > 1) {
					// Only show a trace message every 10th try
					if (((retryCount % 10) == 0) && TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, methodName,
								"Did not get the job ID. Trying again (#"
										+ retryCount + ").");
					}
					Thread.currentThread().sleep(1000); // sleep 1 sec
				}
				rs = stmt.executeQuery();
				// If there is any job, get the first one in the return set
				if (rs.next()) {
					result = rs.getInt("JOB_RUN_NUMBER");
				}
				retryCount++;
			} while (result <= 0 && retryCount <= MAX_RETRY_COUNT);
		} finally {
			try {
				stmt.close();
			} catch (Exception e) {
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, result);
		}
		return result;
	}
}
