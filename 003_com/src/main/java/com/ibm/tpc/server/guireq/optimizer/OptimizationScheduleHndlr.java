package com.ibm.tpc.server.guireq.optimizer;

import com.syrerio.itsrm.TStorm.common.OptimizationSchedule;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.svp.GuiProbeHndlr;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

/**
 * Handles requests to 1) save optimization analysis definitions and 2) retrieve optimization analysis definitions.
 */
public class OptimizationScheduleHndlr implements RequestHandler, ThrowAway {
	/**
	 * Used as the trace source name for every trace call in handle.
	 */
	private static final String className = OptimizationScheduleHndlr.class.getName();

	/** Used to lock the optimization analysis definition row */
	public static final String OPTIMIZATION_ANALYSIS_JOB_TYPE = "OPT_ANALYSIS";
	public static final String OPTIMIZATION_ANALYSIS_JOB_TYPE_LABEL = "OPT_ANALYSIS";

	/**
	 * Per-request state is kept in fields for retrieve and save to use, so one instance must serve
	 * one request at a time.
	 */
	private Response response;
	private OptimizationSchedule requestData;
	private String jobType;
	private String jobTypeLabel;
	private Connection dbc;

	@Override
	public Response handle(Request request, Transceiver transceiver) {
		final String methodName = "handle";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "request, transceiver");
		}
		// Initialize the response to the passed in request.
		response = Response.getResponse((short) 0, request.requestData);
		// check that the requestData is an instance of OptimizationSchedule.class
		boolean isRequestOk = RequestChecker.isDesiredType(OptimizationSchedule.class, request, response);
		if (!isRequestOk) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(className, "handle", response);
			}
			return response;
		}
		// go ahead and cast the requestData to the proper type
		requestData = (OptimizationSchedule) request.requestData;
		boolean forRetrieve = requestData.isRetrieve();
		// The connection is taken before locking so the finally block can always return it.
		dbc = Server.getConnection();
		jobType = OPTIMIZATION_ANALYSIS_JOB_TYPE;
		jobTypeLabel = OPTIMIZATION_ANALYSIS_JOB_TYPE_LABEL;
		// lock an existing definition row for both retrieve and save
		String resourceName;
		// An ID of zero or less means a new definition, so there is no existing row to lock and
		// resourceName stays null to skip the unlock.
		if (requestData.ID <= 0) {
			resourceName = null;
		} else {
			resourceName = Integer.toString(requestData.ID);
			// Retrieve locks with mode 2 and save with mode 1; the final true lets the call wait
			// for the lock.
			byte lockType = (forRetrieve) ? (byte) 2 : (byte) 1;
			LockManager.lock((short) 0, jobType, resourceName, lockType, true);
		}
		try {
			if (forRetrieve) {
				retrieve();
			} else {
				save();
			}
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			// A failure status set earlier that is higher than 4 is kept; anything at 4 or below
			// becomes 12.
			if (response.status <= 4) {
				response.status = 12;
			}
			response.errorMessage = e.getMessage();
		} finally {
			if (resourceName != null) {
				LockManager.unLock((short) 0, jobType, resourceName);
			}
			Server.returnConnection(dbc);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, response);
		}
		return response;
	}

	/**
	 * Retrieve does nothing; the response already carries the request data.
	 */
	private void retrieve() {
	}
	
	/**
	 * Save the optimization analysis definition.
	 */
	private void save() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiProbeHndlr.class.getName(), "save", "");
		}
		String checkerWarning = null;
		boolean rowExists = true;
		if (requestData.ID <= 0) {
			// A new definition gets its ID here, before insert, so the attribute rows and
			// scheduler calls below can use it.
			requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
			rowExists = false; // created a new ID
		} else {
			// Race condition check
			RaceConditionChecker checker = new RaceConditionChecker(dbc, "t_schedule",
					TSchedule.ID_COLUMN_NAME, requestData, jobTypeLabel);
			// Checks the stored row against the submitted data; its message is only a warning, but
			// a deleted row stops the save.
			checker.check();
			checkerWarning = checker.message;
			rowExists = !checker.wasDeleted;
			checker = null;
			if (!rowExists) { // was deleted, so can't save
				response.status = 12;
				response.errorMessage = MessageLog.getMessage("SRV0095E", new Object[] { jobTypeLabel,
						requestData.creator + "." + requestData.getName() });
				return;
			}
		}
		
		OptimizationSchedule optSched = requestData;
		// If not Run Schedule now, save the schedule.
		if (!optSched.isRunExistingScheduleNow()) {
			TSchedule parentAccessor = new TSchedule(dbc);
			// An update is done as delete then insert of the schedule row under the same ID.
			if (rowExists) {
				parentAccessor.deleteByID(requestData.ID, jobTypeLabel);
			}
			// Fills in the run number on the request data before the row is inserted.
			ScheduleQueue.routine.getHighRunNumber(requestData);
			parentAccessor.insert(requestData, jobTypeLabel);
			parentAccessor.commit();
			parentAccessor = null;

			// Attribute rows are written only for a new definition, so the subsystem selection of
			// an existing definition is not rewritten here.
			if (!rowExists) {
				// Add t_resource_attr rows for the new attributes.
				TResAttr tResAttrAccessor = new TResAttr(dbc);
				tResAttrAccessor.prepInsert(requestData.ID, optSched.jobType);
				// Now save the TResAttr rows for each Subsystem Id selected for use by the optimization analysis
				for (int ssID : optSched.getInputSubsystemIDs()) {
					// Each selected subsystem ID is stored as an attribute of type 117 on the new
					// schedule.
					tResAttrAccessor.insert(ssID, (short) 117, false);
				}
				tResAttrAccessor.commit();

				// Tell the scheduler there is a schedule to create.
				ScheduleQueue.routine.addCreate(requestData);
				// Tell scheduler to rebuild the queue of schedules.
				ScheduleQueue.routine.rebuild();
			} else {
				// Tell the scheduler there is a schedule to modify.
				ScheduleQueue.routine.addEdit(requestData);
			}
		} else {
			// If Run Schedule now, send a FORCE request to the scheduler.
			Request req = new Request();
			req.typeCode = RequestCode.SCHED;
			req.serviceName = RequestCode.serviceNames[req.typeCode];
			req.subType = 3;
			// identify the schedule to run by its ID and job type
			NameList nameList = new NameList();
			nameList.nlID = optSched.ID;
			nameList.nlInfo = requestData.jobType;
			req.requestData = nameList;
			VMTransceiver vmTransceiver = new VMTransceiver();
			// Any reply to the force request is not checked, so a failed run leaves the response
			// status unchanged.
			vmTransceiver.transmitRequest(req, nameList); // ignore a return
			vmTransceiver.close();
		}
	}
}
