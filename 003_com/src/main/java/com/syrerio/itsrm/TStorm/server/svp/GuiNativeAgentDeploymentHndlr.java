/*
 * Serves GUI requests to read or save a native agent deployment definition. handle() treats empty
 * request data as a retrieve and anything else as a save. For a definition that already has an ID
 * it locks that ID for the whole call, and it releases the lock and the pooled connection in
 * finally. retrieve() fills the request data with the schedule row, its computer list and its
 * alert. save() checks for concurrent change, replaces the alert and schedule rows, then stores
 * the computers, drops removed ones, saves the name lists and queues a create or edit with the
 * scheduler. The fields jobTypeLabel, requestData, response and dbc are set by handle() before
 * retrieve, save and the entry methods read them.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.NativeAgentDeploy;
import com.syrerio.itsrm.TStorm.common.NativeAgentIntervalSpecifiedDeploy;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.common.NativeProbeIntervalSpecifiedSchedParms;
import com.syrerio.itsrm.TStorm.common.NativeProbeSchedParms;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TNativeAgentDeploySchedule;
import com.syrerio.itsrm.repository.TNativeAgentScheduleParms;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * handle() overwrites the per-request fields on every call, so their values between calls belong
 * only to the request being handled.
 */
public class GuiNativeAgentDeploymentHndlr implements RequestHandler, ThrowAway {

	private String jobType;
	private String jobTypeLabel;
	/**
	 * The same number 181 is also used as the resource type in createTablesMap, in the
	 * NativeAgentDeploy built by save and in each new computer's nlInfo; changing one without the
	 * others makes them disagree.
	 */
	private short resourceAttribute = 181;	
	public final static String NATIVE_AGENT_DEPLOYMENT_JOB_TYPE = "NATIVE_AGENT_DEPLOYMENT";
	/**
	 * Passed as the job type label to TSchedule retrieve, insert and delete, to the race condition
	 * checker and to the name list saver.
	 */
	public final static String NATIVE_AGENT_DEPLOYMENT_JOB_LABEL = MessageLog.getMessageNoID("STS0193L");
	/** The incoming request data. */
	private NativeAgentDeploy requestData;
	private Response response;
	private Connection dbc;

	/**
	 * Retrieves the deployment schedule, its computers and its alert for the ID in the request data.
	 */
	private void retrieve() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiNativeAgentDeploymentHndlr.class.getName(), "retrieve", "");
		}
		// Every accessor here writes into requestData in place, so the response carries the same
		// object that came in.
		TSchedule parentAccessor = new TSchedule(dbc);
		parentAccessor.retrieve(requestData, jobTypeLabel);
		parentAccessor = null;

		int ID = requestData.ID;
		TNativeAgentDeploySchedule tNAInstallationAccessor = new TNativeAgentDeploySchedule(dbc);

		// The computers come back as a NameList chain linked through nlNext, one node per
		// computer.
		requestData.NLNativeAgentDeployData = tNAInstallationAccessor.getNativeAgentDeploySchedule(ID);
		tNAInstallationAccessor = null;

		TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
		// The select has to be prepared before getByID and closed afterwards; the alert is looked
		// up by the schedule ID because save stores it under that same ID.
		alertAccessor.prepSelectByID(false, false);
		requestData.pbAlert = alertAccessor.getByID(requestData.ID);
		alertAccessor.closeSelect();

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiNativeAgentDeploymentHndlr.class.getName(), "retrieve");
		}
	}

	/**
	 * Maps a resource type to its table name and ID column name.
	 */
	private void fillMap(Map map, short resourceType, String tableName, String idColumnName) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiNativeAgentDeploymentHndlr.class.getName(), "fillMap", "map, resourceType, tableName, idColumnName");
		}
		// The key is the resource type wrapped in a MutableInteger, and the value is a two-element
		// array holding the table name and then the ID column name.
		MutableInteger key = new MutableInteger(resourceType);
		String[] value = {tableName, idColumnName};
		map.put(key, value);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiNativeAgentDeploymentHndlr.class.getName(), "fillMap");
		}
	}

	/** Builds the table map used by the name list saver. */
	private Map createTablesMap() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiNativeAgentDeploymentHndlr.class.getName(), "createTablesMap", "");
		}
		Map map = new HashMap();
		// The map holds only this one entry, for the deployment schedule table.
		fillMap(map, (short) 181, "t_native_agent_deploy_schedule",
		"native_agent_deploy_id");
		Map traceResult = map;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiNativeAgentDeploymentHndlr.class.getName(), "createTablesMap", traceResult);
		}
		return traceResult;
	}


	private void save() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiNativeAgentDeploymentHndlr.class.getName(), "save", "");
		}

		String checkerWarning = null;
		// The stored computer list is loaded into this object only when an existing row is found;
		// for a new or deleted definition it is passed on as constructed and serves as the old
		// definition.
		NativeAgentDeploy currentDefinition = new NativeAgentDeploy((short) 181);
		boolean rowExists;

		// An ID of zero or less marks a new definition, which gets a fresh identifier and a run
		// number reset to 0.
		if (requestData.ID <= 0) {
			// when inserting, the ID is not yet set
			requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
			rowExists = false;
			requestData.highRunNumber = 0;
		} else {
			// if no exception, then initial check passed
			RaceConditionChecker checker = new RaceConditionChecker(
			dbc, "t_schedule", TSchedule.ID_COLUMN_NAME,
			requestData, jobTypeLabel);
			// The check throws on a failed check. Otherwise it may leave a warning message and
			// report that the row was deleted meanwhile. In that case the save proceeds as an
			// insert under the same ID.
			checker.check();
			checkerWarning = checker.message;
			rowExists = !checker.wasDeleted;
			checker = null;

			// Get the current definition so it can be compared to the updated version.
			// This uses the object ID of the definition stored in the database.
			if (rowExists) {
				int ID = requestData.ID;
				TNativeAgentDeploySchedule tNADeploymentAccessor = new TNativeAgentDeploySchedule(dbc);
				currentDefinition.NLNativeAgentDeployData = tNADeploymentAccessor.getNativeAgentDeploySchedule(ID);
				tNADeploymentAccessor.closeSelect();
				tNADeploymentAccessor = null;
			}
		}

		// The alert shares the schedule's ID, which is why retrieve can fetch it with
		// getByID(requestData.ID).
		requestData.alertID = requestData.ID;

		// replace the alert definition
		TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
		// The old alert is deleted before the insert so that only one alert row exists for this
		// ID.
		if (rowExists) {
			alertAccessor.deleteByID(requestData.ID);
		}
		alertAccessor.insert(requestData, requestData.pbAlert);
		alertAccessor = null;

		TSchedule parentAccessor = new TSchedule(dbc);
		if (rowExists) {
			parentAccessor.deleteByID(requestData.ID, jobTypeLabel);
		}

		// Called after the old schedule row is removed and before the insert, so the inserted row
		// carries the high run number now held in requestData.
		ScheduleQueue.routine.getHighRunNumber(requestData);

		// insert with new high run sequence
		parentAccessor.insert(requestData, this.jobTypeLabel);
		parentAccessor = null;

		// This must run before the delete and the name list save, because it gives each new
		// computer its nlID; the later ID comparison and save then see the final IDs.
		UpdateNADeployEntries( );

		// remove the computers that are no longer in the definition
		DeleteNADeployEntries( currentDefinition.NLNativeAgentDeployData,  requestData.NLNativeAgentDeployData);

		// Both arrays hold one list each, the new definition and the old one, in the order the
		// saver expects.
		NameList[] newDef = {requestData.NLNativeAgentDeployData};
		NameList[] oldDef = {currentDefinition.NLNativeAgentDeployData};

		NameListSaver nlSaver = new NameListSaver(dbc, response);

		nlSaver.save(requestData, jobTypeLabel,  resourceAttribute, requestData.ID, newDef, oldDef, createTablesMap(), rowExists);

		// The scheduler queue is told of an edit for an existing row and of a create otherwise.
		if (rowExists) {
			ScheduleQueue.routine.addEdit(requestData);
		} else {
			ScheduleQueue.routine.addCreate(requestData);
		}

		// create an audit message which indicates the creation or modification was successful
		if (TraceLogger.enableAudit) {
			String action;
			if (rowExists) {
				action = "Modify";
			} else {
				action = "Create";
			}
			TraceLogger.auditMessage(GuiNativeAgentDeploymentHndlr.class.getName(), "save()", "\n Username=" + requestData.creator + " " +
			action + ". Definition type=" + jobType + ".  Name='" + requestData.getName() + "'");
		}

		// When checkerWarning is set, the response status is overridden.
		if (checkerWarning != null) {
			// The save itself succeeded, but the response reports status 4 with the checker's
			// warning; handle() lifts this to 12 if a later exception occurs.
			response.status = 4;
			response.errorMessage = checkerWarning;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiNativeAgentDeploymentHndlr.class.getName(), "save");
		}
	}

	/**
	 * Walks the computer chain and pairs each computer with a probe parameter entry by position.
	 * index advances only when an entry is used. For example, with two interval entries and three
	 * computers, the third computer reuses the second entry. In the plain case it gets the default
	 * probe schedule, or an empty one if fetching the default throws. A null entry stops index, so
	 * every later computer falls back the same way.
	 */
	public void UpdateNADeployEntries() throws GeneralException {
		short resourceType = 181;
		TNativeAgentDeploySchedule accessor = new TNativeAgentDeploySchedule(dbc);
		TNativeAgentScheduleParms schAccessor = new TNativeAgentScheduleParms(dbc);
		NativeComputer nativeComputer;
		NameList nLNativeComputer;
		nLNativeComputer = requestData.NLNativeAgentDeployData;				
		List<NativeProbeSchedParms> nativeProbeParmList = null;
		List<NativeProbeIntervalSpecifiedSchedParms> nativeProbeIntervalSpecifiedParmList = null;
		boolean intervalSpecified = false;
		NativeAgentIntervalSpecifiedDeploy naisDeploy = null;
		
		if(requestData instanceof NativeAgentIntervalSpecifiedDeploy){
			naisDeploy = (NativeAgentIntervalSpecifiedDeploy)requestData;
			intervalSpecified = true;
			nativeProbeIntervalSpecifiedParmList = naisDeploy.getNProbeIntervalSpecifiedSchedParmList();
		}else {
			nativeProbeParmList = requestData.nProbeSchedParmList;
		}
		
		
		NativeProbeSchedParms nativeProbeParm = null;
		// Starts as an empty object so an interval request with no parameter list still has a row
		// to insert for each new computer.
		NativeProbeIntervalSpecifiedSchedParms nativeProbeIntervalSpecified = new NativeProbeIntervalSpecifiedSchedParms();
		int index = 0;
		while (nLNativeComputer != null) {
			nativeComputer = (NativeComputer) nLNativeComputer.obj;
			if(intervalSpecified){
				// Every computer gets the same deployment time window from the request.
				nativeComputer.setDeploymentTWStartHour(naisDeploy.getDeploymentTWStartHour());
				nativeComputer.setDeploymentTWStartMinute(naisDeploy.getDeploymentTWStartMinute());
				nativeComputer.setDeploymentTWEndHour(naisDeploy.getDeploymentTWEndHour());
				nativeComputer.setDeploymentTWEndMinute(naisDeploy.getDeploymentTWEndMinute());
				if(nativeProbeIntervalSpecifiedParmList != null && index < nativeProbeIntervalSpecifiedParmList.size() && nativeProbeIntervalSpecifiedParmList.get(index) != null){
					nativeProbeIntervalSpecified = nativeProbeIntervalSpecifiedParmList.get(index);
					index++;
				}
			}else{
				if(nativeProbeParmList != null && index < nativeProbeParmList.size() && nativeProbeParmList.get(index) != null){
					nativeProbeParm = nativeProbeParmList.get(index);
					index++;
				} else {					
					try {
						nativeProbeParm = ProbeResultsHndlr.getDefaultProbeSchedule(dbc);
					} catch (Exception e) {
						nativeProbeParm = new NativeProbeSchedParms();
					}
				}				
							
			}
			
			// A schedule ID of -1 marks a computer not yet stored. It gets a new identifier, its
			// node is tagged with that ID, the schedule ID and the resource type, and one probe
			// parameter row is inserted for it. Stored computers are only updated, and no
			// parameter row is written for them.
			if (nativeComputer.getNAInstallScheduleID( ) == -1) {
				int iNAInstallScheduleID;				
				iNAInstallScheduleID =  RepositoryAccess.getIdentifier(1, 1, dbc);
				nLNativeComputer.nlID = iNAInstallScheduleID;
				nLNativeComputer.nlID2 = requestData.ID;
				nLNativeComputer.nlInfo = resourceType;
				nativeComputer.setScheduleID(requestData.ID);
				nativeComputer.setNAInstallScheduleID(iNAInstallScheduleID);
				accessor.insert(nativeComputer);
				
				if(intervalSpecified){
					nativeProbeIntervalSpecified.setNAgentDeployID(iNAInstallScheduleID);
					nativeProbeIntervalSpecified.setJobType((short)16); //NativeAgentDeployment
					schAccessor.insert(nativeProbeIntervalSpecified);
				}else{
					nativeProbeParm.setNAgentDeployID(iNAInstallScheduleID);
					nativeProbeParm.setJobType((short)16); //NativeAgentDeployment
					schAccessor.insert(nativeProbeParm);
				}
			} else {				
				accessor.update(nativeComputer);
			}

			nLNativeComputer = nLNativeComputer.nlNext;
		}

		// Both accessors are committed before their insert and update statements are closed.
		accessor.commit();
		schAccessor.commit();
		accessor.closeInsert();
		schAccessor.closeInsert();
		accessor.closeUpdate();
		schAccessor.closeUpdate();
	}

	/**
	 * For each old node it scans the whole new list for the same nlID and deletes the old entry
	 * only when none matches. For example, old IDs 5 and 7 against new IDs 7 and 12 delete only 5.
	 * New entries are never deleted here.
	 */
	public void DeleteNADeployEntries(NameList oldDef, NameList newDef) throws GeneralException {
		NameList nLNewObj, nLOldObj;
		boolean bIDDeleted;
		TNativeAgentDeploySchedule accessor = new TNativeAgentDeploySchedule(dbc);
		NameList newDefSave = newDef;

		nLOldObj = oldDef;

		while (nLOldObj != null) {
			bIDDeleted = true;
			nLNewObj = newDefSave;
			while (nLNewObj != null) {
				if (nLNewObj.nlID == nLOldObj.nlID) {
					// the same ID is existing
					bIDDeleted = false;
					break;
				}
				nLNewObj = nLNewObj.nlNext;
			}
			if (bIDDeleted) {
				// the old ID is deleted
				accessor.deleteByNAInstallID(nLOldObj.nlID);
			}
			nLOldObj = nLOldObj.nlNext;
		}
		accessor.commit();
		accessor.closeDelete();
	}


	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiNativeAgentDeploymentHndlr.class.getName(), "handle", "request, transceiver");
		}
		// The response starts at status 0; later steps may raise it to 4 or 12.
		response = Response.getResponse((short) 0, null);
		
		// The interval-specified subtype skips the generic type check. Other data must pass
		// isDesiredType, which fills the response when it fails, and the response is then returned
		// without any database work.
		if (!NativeAgentIntervalSpecifiedDeploy.class.isInstance(request.requestData)) {
			if (!RequestChecker.isDesiredType(NativeAgentDeploy.class, request, response)) {
				Response traceResult = response;
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(GuiNativeAgentDeploymentHndlr.class.getName(), "handle", traceResult);
				}
				return traceResult;
			}
		}

		if (NativeAgentIntervalSpecifiedDeploy.class.isInstance(request.requestData)) {
			this.requestData = (NativeAgentIntervalSpecifiedDeploy) request.requestData;
		} else {
			this.requestData = (NativeAgentDeploy) request.requestData;	
		}
		
		// Empty request data selects a retrieve; any content selects a save.
		boolean forRetrieve = requestData.isEmpty();
		dbc = Server.getConnection();
		jobType = NATIVE_AGENT_DEPLOYMENT_JOB_TYPE;
		jobTypeLabel = NATIVE_AGENT_DEPLOYMENT_JOB_LABEL;
		String resourceName;
		// A new definition has no ID yet, so nothing is locked, and finally skips the unlock when
		// resourceName is null.
		if (requestData.ID <= 0) {
			resourceName = null;
		} else {
			resourceName = Integer.toString(requestData.ID);
			byte lockType;
			if (forRetrieve) {
				lockType = 2;
			} else {
				lockType = 1;
			}
			// Lock type 2 is requested for a retrieve and 1 for a save.
			LockManager.lock((short) 0, jobType, resourceName, lockType, true);
		}

		try {
			if (forRetrieve) {
				retrieve();
			} else {
				save();
			}
			// Returns the request data, now holding any IDs assigned during the save.
			response.responseData = requestData;
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(GuiNativeAgentDeploymentHndlr.class.getName(), "handle", e);
			}
			// A status of 4 or lower, including a checker warning, is raised to 12, while a higher
			// status already set is kept.
			if (response.status <= 4) {
				response.status = 12;
			}
			response.errorMessage = e.getMessage();
		} finally {
			// release the lock and the connection
			if (resourceName != null) {
				LockManager.unLock((short) 0, jobType, resourceName);
			}
			Server.returnConnection(dbc);
		}
		Response traceResult = response;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiNativeAgentDeploymentHndlr.class.getName(), "handle", traceResult);
		}
		return traceResult;
	}

}
