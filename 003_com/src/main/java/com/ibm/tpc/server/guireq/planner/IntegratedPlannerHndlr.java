/*
 * Serves planner requests from the GUI on the server. handle looks at the type of the request
 * data. A SerializationRead checks or takes the shared planner lock. A Metadata gets workload
 * profiles and fabric-to-host/subsystem links from the database. An IntegratedPlannerInvoker
 * either saves or retrieves a plan definition under a LockManager lock, or drives the remote
 * planner service. For planning, transformModel turns the GUI graph model into PlannerData. The
 * service calls then add storage, host-path and zoning advice, the prune helpers drop volumes and
 * subsystems that lost their mapping, and empty pool display names are filled from the database.
 * Planning failures come back as a message ID and inserts on the invoker, not as a failed status.
 */
package com.ibm.tpc.server.guireq.planner;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.gui.planner.BackendChecking.Checking;
import com.ibm.tpc.gui.planner.BackendChecking.PlannerSerializer;
import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.gui.planner.common.PlannerInputBLOB;
import com.ibm.tpc.gui.planner.Metadata;
import com.ibm.tpc.gui.planner.SerializationRead;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.infrastructure.database.objects.Session;
import com.ibm.tpc.planner.api.IPlannerService;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_AdviseZoningArgs;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Cluster;
import com.ibm.tpc.planner.data.spec.Planner_Volume2DAPair;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.server.guireq.topology.views.ViewerEntityPopulator;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TPlanInputs;
import com.syrerio.itsrm.repository.TPlanOutput;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.lang.reflect.UndeclaredThrowableException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Per-request state (requestData, response, dbc, jobType, jobTypeLabel) is kept in instance fields
 * that handle sets and save, retrieve and the helpers read. One instance must therefore serve only
 * one request at a time.
 */
public class IntegratedPlannerHndlr implements RequestHandler, ThrowAway {

	private GuiSavedReportReq savedReport;
	private NameList deleteReport;
	/**
	 * Both are set by handle on every retrieve/save request. jobType is the LockManager resource
	 * family and appears in the audit text. jobTypeLabel is passed to the t_schedule accessors and
	 * the race check.
	 */
	private String jobType;
	private String jobTypeLabel;
	private short resourceAttribute;
	public static final String PLANNER_JOB_TYPE = "PLANNER";
	public static final String PLANNER_JOB_TYPE_LABEL = "Planner";
	
	/**
	 * Has no WHERE clause, so every workload profile row is read and becomes one
	 * name-to-description entry in Metadata.wrkldProfile.
	 */
	public static final String SELECT_WRKLOAD_PROFILE =
		"SELECT " + 
			"\tWRKLD.NAME, " + 
			"\tWRKLD.DESCRIPTION " + 
		"FROM " + 
			"\tT_PMM_WORKLOAD_PROFILE_CMP WRKLD ";
		
	/**
	 * Each half yields one row per fabric link that is seen through a switch of that fabric with
	 * DETECTABLE = 1. The first half gives host links and the second gives subsystem links. The
	 * literal TYPE column ('host:' or 'subsystem:') tells populateMetadata which graph entity to
	 * build. DISPLAY_NAME falls back from a non-blank display name to NAME, then SAN_WWN, then the
	 * fabric WWN. UNION drops rows that are exact duplicates.
	 */
	public static final String SELECT_FABRICS_FROM_ENTITY =	
		"SELECT "  + 
		"\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
		"\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
		"\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
		"\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
		"\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
		"\t\tEND DISPLAY_NAME, " +
		"\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
		"\t\tT_RES_FABRIC.NAME NAME, " +
		"\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
		"\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
		"\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
		"\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
		"\t\t\tELSE PARENT.FABRIC_WWN " +
		"\t\tEND PARENT_DISPLAY_NAME, " +
		"\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
		"\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		"\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		"\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
		"\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
		"\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 , 'host:' TYPE, H2F.PREFIX_ID, H2F.HOST_ID ENTITY_ID " +
		"FROM T_RES_FABRIC left outer join T_RES_FABRIC PARENT on T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN, " +
		"T_VIEW_VHOST2FABRIC H2F, T_VIEW_SWITCH2FABRIC S2F, T_VIEW_VSWITCH2HOST S2H " +
		"WHERE H2F.FABRIC_ID = T_RES_FABRIC.FABRIC_ID AND H2F.FABRIC_ID = S2F.FABRIC_ID AND S2F.SWITCH_ID = S2H.SWITCH_ID AND S2H.HOST_ID = H2F.HOST_ID AND S2H.DETECTABLE = 1 " +
		"UNION " +
		"SELECT " +
		"\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
		"\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
		"\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
		"\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
		"\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
		"\t\tEND DISPLAY_NAME, " +
		"\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
		"\t\tT_RES_FABRIC.NAME NAME, " +
		"\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
		"\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
		"\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
		"\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
		"\t\t\tELSE PARENT.FABRIC_WWN " +
		"\t\tEND PARENT_DISPLAY_NAME, " +
		"\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
		"\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		"\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		"\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
		"\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
		"\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 , 'subsystem:' TYPE, SS2F.PREFIX_ID, SS2F.SUBSYSTEM_ID ENTITY_ID " +
		"FROM T_RES_FABRIC left outer join T_RES_FABRIC PARENT on T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN, " +
		"T_VIEW_VSUBSYSTEM2FABRIC SS2F, T_VIEW_SWITCH2FABRIC S2F, T_VIEW_VSWITCH2SUBSYSTEM S2SS " +
		"WHERE SS2F.FABRIC_ID = T_RES_FABRIC.FABRIC_ID AND SS2F.FABRIC_ID = S2F.FABRIC_ID AND S2F.SWITCH_ID = S2SS.SWITCH_ID AND S2SS.SUBSYSTEM_ID = SS2F.SUBSYSTEM_ID AND S2SS.DETECTABLE = 1";

	/**
	 * Bound with one pool ID. populateStoragePoolNames runs it only for pools that have no display
	 * name yet.
	 */
	public static final String SELECT_POOL_DISPLAY_NAME =
		"SELECT " + 
			"\tPOOL.POOL_ID, " + 
			"\tPOOL.DISPLAY_NAME "  + 
			"FROM " +
			"\tT_RES_STORAGE_POOL POOL " + 
			"WHERE " +
			"\tPOOL.POOL_ID = ?";

	
	public static final String SELECT_DATAPATHS_FROM_FABRIC =
		"SELECT DISTINCT " +
			"\tDATAPATH.DATA_PATH_ID, " +
			"\tDATAPATH.INITIATOR_PORT_ID,  " + 
			"\tINIT_PORT.NAME INIT_WWN, " + 
			"\tDATAPATH.TARGET_PORT_ID, " +
			"\tTGT_PORT.NAME TGT_WWN," +
			"\tVOLUME.SVID," +
			"\tVOLUME.DISPLAY_NAME " +
		"FROM " +
			"\tT_RES_DATA_PATH DATAPATH, " + 
			"\tT_VIEW_PORT2PORT PORT2PORT, " + 
			"\tT_VIEW_VSWITCH2PORT SWITCH2PORT," +
			"\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC," +
			"\tT_RES_FABRIC FABRIC, " + 
			"\tT_RES_PORT INIT_PORT," +
			"\tT_RES_PORT TGT_PORT, " + 
			"\tT_RES_STORAGE_VOLUME VOLUME " + 
		"WHERE " +
		"\tFABRIC.FABRIC_ID =  ? and " +
		"\tFABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID and " +
		"\tSWITCH2FABRIC.PREFIX_ID = SWITCH2PORT.PREFIX_ID and " +
		"\tSWITCH2FABRIC.SWITCH_ID = SWITCH2PORT.SWITCH_ID and " +
		"\tSWITCH2PORT.PORT_ID = PORT2PORT.PORT_ID1 and " +
		"  PORT2PORT.DETECTABLE = 1 AND " +
		"\t(PORT2PORT.PORT_ID2 = DATAPATH.INITIATOR_PORT_ID or " +
		"\tPORT2PORT.PORT_ID2 = DATAPATH.TARGET_PORT_ID) and " +
		"\tINIT_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " +
		"\tTGT_PORT.PORT_ID = DATAPATH.TARGET_PORT_ID";

	/**
	 * Returns the names of active zone sets for one fabric WWN. isFabricHasActiveZoneSet keeps
	 * only the name from the last row read.
	 */
	public static final String SELECT_ACTIVE_ZONESET_BY_FABRIC_WWN =
		"SELECT " +
			"\tZSET_NAME FROM " +
			"\tT_RES_ZSET " + 
		"WHERE " + 
			"\tFABRIC_WWN = ? AND ACTIVE = 1";
	
	/**
	 * Replaced by retrieve with the copy loaded from t_plan_inputs, so code after retrieve sees
	 * the stored object, or null when nothing was found.
	 */
	private IntegratedPlannerInvoker requestData;

	/**
	 * Built at the start of handle. save may also write status 4 and a warning into it before
	 * handle returns it.
	 */
	private Response response;

	/**
	 * Shared with save, retrieve and the helpers. Each branch of handle borrows it from Server and
	 * returns it in its own finally block.
	 */
	private Connection dbc;

	/**
	 * The SerializationRead and Metadata checks form one if/else-if chain. The
	 * IntegratedPlannerInvoker check is a separate if that is tested after them. A request type
	 * that matches no branch gets status 0 with null response data.
	 */
	public Response handle(Request request, Transceiver transceiver) {
		String method = "handle";
		if(TraceLogger.enableTrace)
			TraceLogger.entry(IntegratedPlannerHndlr.class.getName(), method, "request, transceiver");
		
		// Starts every request at status 0 with no data. Each branch then puts its own object into
		// responseData.
		response = Response.getResponse((short) 0, null);
		
		 // lockRequest and sr are the same object as the request data, so the reply is the GUI's
		 // own object with the lock fields filled in.
		 if (request.requestData instanceof SerializationRead) {
			SerializationRead lockRequest = (SerializationRead) request.requestData;
			response.responseData = (SerializationRead) request.requestData;
			SerializationRead sr = (SerializationRead) request.requestData;
			System.out.println("Got from GUI --> " + sr);
			try {
			// If checkLock returns a session, another holder owns the lock, and the reply carries
			// that holder's user ID and last-modified time. Otherwise getLock is called with sid
			// -1 and the caller's userID, and the returned session ID is sent back.
			if(sr.type.equals("CHECK_SET_LOCK")) {
				
				Session session= PlannerSerializer.checkLock();
				if(session != null) {
				session.getSessionId();
				sr.timeVal = session.getLastModified();
				sr.userID = session.getUserId();
				}else {
					String creator = lockRequest.userID;
					int sid = -1;
					sid = PlannerSerializer.getLock(sid, creator);
					sr.sessionID = sid;
				}
				
			}else if(sr.type.equals("FORCE_RELEASE")) {
				// Calls forceReleaseLock with no owner check in this method. CHECK_LOCK and any
				// unknown type return sr unchanged.
				PlannerSerializer.forceReleaseLock();
			} else if(sr.type.equals("CHECK_LOCK")) {
			}
			}catch(Exception e) {
				
			}
			 // Runs even when a lock call throws, so the GUI always gets its object back with
			 // whatever fields were set before the failure.
			 response.responseData = sr;
		} else if(request.requestData instanceof Metadata ) {
			try {
				response.responseData = (Metadata) request.requestData;
				Metadata meta = (Metadata) request.requestData;
				// The incoming Metadata is only used to pick this branch. A new Metadata is filled
				// and returned in its place.
				meta = new Metadata();
				response.responseData = meta;
				dbc = Server.getConnection();
				// Both helpers use the caller's connection and do not return it. The finally block
				// below returns it once for both.
				populateWorkloadProfiles(dbc,meta);
				populateMetadata(dbc,meta);

			} finally {
				Server.returnConnection(dbc);
			}
			
			 
		}
		if (request.requestData instanceof IntegratedPlannerInvoker) {
			this.requestData = (IntegratedPlannerInvoker) request.requestData;

			// Cleared before any work, so a reused invoker never carries an earlier error message
			// back to the GUI.
			requestData.errorMsgID = null;
			requestData.errorInsert = null;
			int reqType = requestData.getType();

			// 0 = retrieve, 1 = save
			if (reqType == 0 || reqType == 1) {
				String resourceName = null;
				requestData.isEmpty();

				dbc = Server.getConnection();

				resourceAttribute = requestData.jobType;
				jobType = PLANNER_JOB_TYPE;
				jobTypeLabel = PLANNER_JOB_TYPE_LABEL;

				// An ID of 0 or less means a new, unsaved definition. No lock is taken and
				// resourceName stays null, which tells the finally block to skip unLock.
				if (requestData.ID <= 0) {
					resourceName = null;
				} else {
					resourceName = Integer.toString(requestData.ID);

					byte lockType;

					// retrieve asks for lock type 2 and save for type 1. The lock key is jobType
					// plus the decimal ID, for example ID 42 locks "PLANNER" / "42".
					if (reqType == 0) {
						 lockType = 2;
					} else {
						 lockType = 1;
					}

					LockManager.lock((short) 0, jobType,
							resourceName, lockType, true);
				}

				try {
					if (reqType == 0) {
						retrieve();
					} else if (reqType == 1) {
						save();
					}

					// After retrieve this may be the loaded invoker or null. After save it is the
					// same invoker with its ID and type updated.
					response.responseData = requestData;
				} catch (GeneralException e) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(IntegratedPlannerHndlr.class
								.getName(), method, e);

					// Raises the status to 12 unless it is already higher. A status-4 race warning
					// written by save becomes 12 if a later step throws.
					if (response.status <= 4) {
						response.status = 12;
					}

					response.errorMessage = e.getMessage();
				} finally {
					// Unlocks only when a lock was taken above. The connection is returned in
					// every case.
					if (resourceName != null) {
						LockManager.unLock((short) 0, jobType,
								resourceName);
					}

					Server.returnConnection(dbc);
				}
			} else if (reqType == 6 || reqType ==7 || reqType == 2 || reqType == 5) {
				try {
				
					DeviceRequest drequest = new DeviceRequest();
				
					// initDeviceServerComm fills drequest with the device server host and port.
					// The service is then bound there under the name "PlannerService".
					DeviceRequestHndlr.initDeviceServerComm(drequest);
				
					IPlannerService plannerService = (IPlannerService) ServiceRegistry.bind(drequest.deviceServerHost, drequest.deviceServerPort, "PlannerService", IPlannerService.class);
					PlannerData plan = null;
					String rc = null;
					if (reqType ==7)
					{
						// Type 7 closes the service session of the invoker's creator and session
						// ID. Type 6 below calls close2 with no arguments.
						plannerService.close(requestData.creator, requestData.getSessionId());
					}
					else if (reqType ==6)
					{
						plannerService.close2();
					}						
					else if (reqType == 5) {
						//reqType ==5, Mapconfig
						plan = new PlannerData();
						plan = transformModel(requestData.plannerInputs.plannerInputModel, plan);

						requestData.storage.mapConfig = true;
						// Each Checking call returns null when it passes, or a string that becomes
						// the message insert. The "PLNMSG_...;insert#" form is what the catch
						// block below parses.
						rc = Checking.confMonitorCheckPass(plan);
						if (rc != null)
						{
							throw new Exception("PLNMSG_PlanFailNoStoragePool;"+rc+"#");
						}
							
						// The performance check is skipped only when the profile name is exactly
						// "PERF_PROF6_NAME".
						if (!requestData.storage.perfProfileName.equals("PERF_PROF6_NAME"))
						{
							rc = Checking.perfMonitorCheckPass(plan);
							if (rc != null)
							{
								throw new Exception("PLNMSG_PlanFailNoPerfData;"+rc+"#");	
							}
						}
						plan = plannerService.mapConfig(plan, requestData.storage,0);
						try{
							dbc = Server.getConnection();
							populateStoragePoolNames(dbc, plan);
						} catch (Exception e){
							// Rethrown so the outer catch turns a database failure into a message
							// ID like any other planning failure.
							throw e;
						} finally {
							Server.returnConnection(dbc);
						}

						requestData.advise = plan;
						requestData.hasAdvise = true;
						response.responseData = requestData;
					}
					else
					{
						
						// planning

						plan = requestData.advise;
						if(plan == null)
							plan = new PlannerData();
						
						plan = transformModel(requestData.plannerInputs.plannerInputModel, plan);
						
						// Storage
						if(requestData.storage != null && requestData.storage.useCapacityPlanner == true){
							// Without a preceding map config, both checks run before the capacity
							// planner. Volumes are pruned before subsystems because subsystem
							// pruning counts associated volumes, so subsystems emptied by the
							// volume pass are removed in the same request.
							if (!requestData.storage.mapConfig)
							{
							rc = Checking.confMonitorCheckPass(plan);
							if (rc != null)
							{
								throw new Exception("PLNMSG_PlanFailNoStoragePool;"+rc+"#");
							}
							
							if (!requestData.storage.perfProfileName.equals("PERF_PROF6_NAME"))
							{
								rc = Checking.perfMonitorCheckPass(plan);
								if (rc != null)
								{
									throw new Exception("PLNMSG_PlanFailNoPerfData;"+rc+"#");									
								}
							}
							plan = plannerService.combinedStoragePlanner(plan,requestData.storage);
							plan = pruneStorageVolumesAfterPlan(plan);
							plan = pruneStorageSubsystemsAfterPlan(plan);
							
							}else{
								//Do this only if the mapconfig has been base on results..
								SyncMapConfigResults.doIt(requestData.plannerInputs.plannerInputModel, plan, 1);
								
								plan = plannerService.combinedStoragePlanner(plan,requestData.storage);
								plan = pruneStorageVolumesAfterPlan(plan);
								plan = pruneStorageSubsystemsAfterPlan(plan);
							}
							
							try{
								dbc = Server.getConnection();
								populateStoragePoolNames(dbc, plan);
							} catch (Exception e){
								throw e;
							} finally {
								Server.returnConnection(dbc);
							}
							// Reset so the next planning request runs the checks again unless
							// another map config comes first.
							requestData.storage.mapConfig = false;
						}
						// Storage End

						// Host
						boolean useMultiPath;
						Planner_Policy PlanPolicy;
						Integer fabricId = null;
						String fabricWWN = null;
						GraphModel model = requestData.plannerInputs.plannerInputModel;
						
						boolean useHostPlanner = false;
						// Path planning adds a type-1 policy built from the GUI multipath options.
						// The mode is the GUI option plus 2, so option 0 gives mode 2. The
						// preferred path count is set only when the GUI sent one.
						if(requestData.multipath != null && requestData.multipath.usePathPlanner){
							PlanPolicy = new Planner_Policy(1);	
							useMultiPath = requestData.multipath.useMultipaths;
							PlanPolicy.setMultiPath(useMultiPath);
							PlanPolicy.setMultiPathMode(requestData.multipath.multipathOption + 2);
							PlanPolicy.setRedPath(requestData.multipath.fullyRedundantPaths);
							Integer numOfPaths = requestData.multipath.numberOfPaths;
							if(numOfPaths!=null)
							PlanPolicy.setPrefPaths(numOfPaths);
							plan.add(PlanPolicy);
							plan = plannerService.adviseHostPlan(plan, requestData.storage);
							// Records that host advice already exists, so zoning below does not
							// call adviseHostPlan a second time.
							useHostPlanner = true;
						}
							//FabricZoningPlanner
						if(requestData.security != null && requestData.security.useSecurity) {
							// Zoning needs host path advice. Without the path planner,
							// adviseHostPlan runs with a minimal policy: multipath off, redundancy
							// off and one preferred path. The mode is copied only when multipath
							// settings exist.
							if(!useHostPlanner){
								PlanPolicy = new Planner_Policy(1);
								PlanPolicy.setMultiPath(false);
								if(requestData.multipath != null)
								PlanPolicy.setMultiPathMode(requestData.multipath.multipathOption + 2);
								PlanPolicy.setRedPath(false);
								PlanPolicy.setPrefPaths(1);
								plan.add(PlanPolicy);
								plan = plannerService.adviseHostPlan(plan, requestData.storage);
							}								
							// check: is there a McData fabric with an active zone set
							boolean useActiveZoneSet = requestData.security.useActiveZoneSet;
							// When the existing active zone set is not kept, planning fails if any
							// fabric on the plan's data paths passes isMcDataWWN and already has
							// an active zone set. That fabric's WWN becomes the message insert.
							if(useActiveZoneSet == false)
								{
									rc = isMcDataFabricHasZoneSet(plan);
									if (rc != null)//there is mc data fabric which has previously active zone set
									{
										throw new Exception("PLNMSG_PlanFailMcDataFabricActiveZoneSet;"+rc+"#");
									}
							}
								
							String zoneAliasPrefix = requestData.security.zoneAliasPrefix;
							Planner_Policy guidancePolicy = null;	
							// Guidance values 0 to 3 give a policy of the same number. Any other
							// value leaves guidancePolicy null, and it is passed on as null in the
							// zoning arguments.
							switch(requestData.security.zoneGuidance) {
								case 0:		
									guidancePolicy = new Planner_Policy(0);
									break;
								case 1:
									guidancePolicy = new Planner_Policy(1);
									break;
								case 2:
									guidancePolicy = new Planner_Policy(2);
									break;
								case 3:
									guidancePolicy = new Planner_Policy(3);
									break;
							}

							// Only the limits the GUI set become validation policies. For example,
							// maxNumZones 10 with noDifferentHbaVendors gives [Policy 54 with
							// "10", Policy 51].
							Vector valPolicies = new Vector();
							Integer maxZones = requestData.security.maxNumZones;
							if (maxZones != null) {
								// maximum number of zones
								Planner_Policy policy = new Planner_Policy(54);
								policy.setParameters(new String[] { maxZones.toString() });
								valPolicies.add(policy);
							}
							Integer maxZonesMembers = requestData.security.maxNumZoneMembers;
							if (maxZonesMembers != null) {
								// maximum number of zone members
								Planner_Policy policy = new Planner_Policy(53);
								policy.setParameters(new String[] { maxZonesMembers.toString() });
								valPolicies.add(policy);
							}
							if (requestData.security.noDifferentHbaVendors) {
								Planner_Policy policy = new Planner_Policy(51);
								valPolicies.add(policy);
							}
							if (requestData.security.noDifferentControllerTypes) {
								Planner_Policy policy = new Planner_Policy(52);
								valPolicies.add(policy);
							}

							// toArray with a typed array of the right size makes the cast valid.
							// The array is empty when no limit was set.
							Planner_Policy[] validationPolicy = (Planner_Policy[]) valPolicies.toArray(new Planner_Policy[valPolicies.size()]);
							Planner_AdviseZoningArgs args = new Planner_AdviseZoningArgs(
									guidancePolicy, validationPolicy, fabricWWN,
									useActiveZoneSet,zoneAliasPrefix);
							
							// The arguments must be attached to the plan before adviseZoning,
							// which takes only the plan.
							plan.setAdviseZoningArgs(args);
							plan = plannerService.adviseZoning(plan);
						}
						
						requestData.advise = plan;
						requestData.hasAdvise = true;
						response.responseData = requestData;						
					}
				} catch (Exception e) {
					// A planning failure is reported to the GUI as a message ID and inserts on the
					// invoker, with status 0 and the advise cleared. The status-12 path is used
					// only when requestData is not an IntegratedPlannerInvoker.
					if (requestData instanceof IntegratedPlannerInvoker) {
						String errorMsgID = null;
						String[] errorInsert = null;
						String tempMsg = null;
						// For an UndeclaredThrowableException the text is taken from its cause,
						// which holds the real message.
						if (e instanceof UndeclaredThrowableException) {
							UndeclaredThrowableException tempE = (UndeclaredThrowableException) e;
							tempMsg = tempE.getCause().getMessage();
						} else {
							tempMsg = e.getMessage();
						}
						if (tempMsg == null) {
							e.printStackTrace();
							errorMsgID = "PLNMSG_PlanFailUnknownError";
						} else {
							// Keeps the text from "PLNMSG" up to the first "#". If no "#" follows,
							// the end becomes length-1, which drops the last character. For
							// example, "java.lang.Exception: PLNMSG_PlanFailNoPerfData;v1;v2#"
							// gives ID "PLNMSG_PlanFailNoPerfData" and inserts ["v1", "v2"]. Text
							// with no ";" becomes the ID alone.
							int startIndex = tempMsg.indexOf("PLNMSG");
							if (startIndex != -1) {
								int endIndex = tempMsg.indexOf("#", startIndex);
								if (endIndex < startIndex)
									endIndex = tempMsg.length() - 1;
								String errorMsg = tempMsg.substring(startIndex, endIndex); //stripe out the wrapping part of the exception
								int index = errorMsg.indexOf(";");
								if(index!=-1){
									errorMsgID = errorMsg.substring(0,index);
									String insertStr = errorMsg.substring(index+1);
									if(insertStr != null || insertStr!= "")
										errorInsert = insertStr.split(";");
								} else {
									errorMsgID = errorMsg;
								}
							} else if ((tempMsg.indexOf(java.net.ConnectException.class.getName())) >= 0) {
								errorMsgID = "GUI8223E";
							} else {
								e.printStackTrace();
								errorMsgID = "PLNMSG_PlanFailUnknownError";
							}
						}
						requestData.errorMsgID = errorMsgID;
						requestData.errorInsert = errorInsert;
						requestData.hasAdvise = false;
						requestData.advise = null;
						// Status stays 0 on a planning failure. The GUI tells failure from success
						// by errorMsgID and hasAdvise.
						response.status = 0;
					} else {
						e.printStackTrace();
						response.errorMessage = e.getMessage();
						response.status = 12;
					}
					response.responseData = requestData;
					if (TraceLogger.enableTrace)
						TraceLogger.exception(IntegratedPlannerHndlr.class
								.getName(), "advise", e);
				}
			}
		} 
		Response traceResult = response;
		if(TraceLogger.enableTrace)TraceLogger.exit(IntegratedPlannerHndlr.class.getName(), method, traceResult);
		return traceResult;
	}
	
	/**
	 * Collects the distinct fabric WWNs from the first fabric entry of each data path. It then
	 * returns the first WWN that passes isMcDataWWN and has an active zone set, or null when none
	 * does or the plan has no data paths.
	 */
	private String isMcDataFabricHasZoneSet (PlannerData plan) {
		Vector fabricVector = new Vector();
		Planner_DataPath[] paths = plan.getAllDataPaths();
		for(int i=0; i < paths.length; i++){
			Planner_DataPath path = paths[i];
			String fabricWWN = paths[i].getFabricWWN().firstElement().toString();
			if(!fabricVector.contains(fabricWWN)){			
				fabricVector.add(fabricWWN);
			}				
		}
		for (int i=0; i < fabricVector.size(); i++) {
			String fabricWWN = (String) fabricVector.get(i);
			if (FabricDbAccess.isMcDataWWN(fabricWWN)) {				
				String zSetName = this.isFabricHasActiveZoneSet(fabricWWN);
				if (zSetName != null) {
					return fabricWWN;
				}
			}		
		}
		return null;
	}
	/**
	 * Borrows its own connection for each call and returns it in finally. The result is the last
	 * active zone set name, or null when there is no row or the query fails before any row is
	 * read.
	 */
	private String isFabricHasActiveZoneSet(String fabricWWN) {
		String method = "isFabricHasZoneSet";

		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		String name = null;
		Connection conn = Server.getConnection();
		
		try {			
				stmt = conn.prepareStatement(SELECT_ACTIVE_ZONESET_BY_FABRIC_WWN);	
								
				stmt.setString(1, fabricWWN);
				resultSet = stmt.executeQuery();
				
				while(resultSet.next()) {
					name = (String) resultSet.getObject("ZSET_NAME");				
				}
			} catch(SQLException e) {
				if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
				return name;
			} finally {
				try {
					if (resultSet != null) resultSet.close();
				} catch(SQLException e) {
					if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
				}
				try {
					if (stmt != null) stmt.close();
				} catch(SQLException e) {
					if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
				}
				Server.returnConnection(conn);
			}
			return name;
	}
	
	/*Cleanup for unlinked Subsystems (not linked to a volume)*/
	private PlannerData pruneStorageSubsystemsAfterPlan(PlannerData plan) {
		Planner_Subsystem[] pSubsys = plan.getAllSubsystems();//get all Subsystems
		for (int i = 0; i < pSubsys.length; i++) {//search all Subsystems
			Planner_StorageVolume[] pSubsysVol = plan.getAssociatedVolumes(pSubsys[i]);//get associated Volumes
			if (pSubsysVol.length == 0)	{
				plan.getData().remove(pSubsys[i]);
			}
		}
		return plan;
	}
	
	private PlannerData pruneStorageVolumesAfterPlan(PlannerData plan){
		
		Vector volumes = new Vector();
		// Taken before any removal, so pass 1 sees every volume the planner returned.
		Planner_StorageVolume[] oldVolumes = plan.getAllStorageVolumes();
		//Lunnode -> Volume2Cluster.getVolume in Data/relationship
		
		//1st, find all volumes with state 0 and remove them with their relationships
		for (int i = 0; i < oldVolumes.length; i++) {
			if (oldVolumes[i].getState() == 0)	{//unmapped
				removeLunNode(plan, oldVolumes[i]);
			}
		}
		
		//2. remove the relationships of volumes that are no longer in the plan
		
		Planner_StorageVolume[] newVolumes = plan.getAllStorageVolumes();
		// Vector.contains compares with equals. Any Volume2Subsystem whose volume is no longer in
		// the plan is cleared through removeLunNode, along with its other links.
		for (int i = 0; i < newVolumes.length; i++){
			volumes.add(newVolumes[i]);
		}
		
		
		Planner_Volume2Subsystem[] arrs = plan.getAllVolume2Subsystems();
		for (int j = 0; j < arrs.length; j++) {
			if (!volumes.contains(arrs[j].getVolume())) {//check vol to see if it is still available otherwise remove it
				removeLunNode(plan, arrs[j].getVolume());
			}
		}
		return plan;
	}
	
	//remove associated relationships of this volume
	private void removeLunNode( PlannerData plan, Planner_StorageVolume vol){
		boolean found = false;
		Planner_Volume2Cluster[] arr = plan.getAllVolume2Clusters();
		int index;
		for (index =0; index < arr.length; index++){
			if (arr[index].getVolume() == vol) {
				found = true;
				break;
			}
		}
		if (found) {
			plan.getData().remove(arr[index]);
		}
		Planner_Volume2DAPair[] arrd = plan.getAllVolume2DAPairs();
		if (arrd.length > 0) {
			found = false;
			for (index = 0; index < arrd.length; index++) {
				if (arrd[index].getVolume() == vol) {
					found = true;
					break;
				}
			}
			if (found) {
				plan.getData().remove(arrd[index]);
			}
		}
		found = false;
		Planner_Volume2Subsystem[] arrs = plan.getAllVolume2Subsystems();
		for (index = 0; index < arrs.length; index++) {
			if (arrs[index].getVolume() == vol){
				found = true;
				break;
			}
		}
		if (found){
			plan.getData().remove(arrs[index]);
		}
		found = false;
		Planner_Volume2Pool[] arrp = plan.getAllVolume2Pools();
		for (index = 0; index < arrp.length; index++){
			if (arrp[index].getVolume() == vol) {
				found = true;
				break;
			}
		}
		if (found){
			plan.getData().remove(arrp[index]);
		}
		plan.getData().remove(vol);
	}

	/**
	 * Uses the caller's connection and leaves it open. Hashtable.put throws NullPointerException
	 * for a NULL NAME or DESCRIPTION, and only SQLException is caught here.
	 */
	private void populateWorkloadProfiles(Connection dbc,Metadata meta) {
		String method="handle";
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		Hashtable wrkldProfile = new Hashtable();
		try {
			   
			stmt = dbc.prepareStatement(SELECT_WRKLOAD_PROFILE);
			resultSet = stmt.executeQuery();
			while( resultSet.next() )
			{
				String nameKey = (String) resultSet.getObject("NAME");
				String description = (String) resultSet.getObject("DESCRIPTION");
				
				wrkldProfile.put(nameKey, description);
			}
			// Assigned only after every row is read. On an SQLException the Metadata keeps its
			// default value for wrkldProfile.
			meta.wrkldProfile = wrkldProfile;
			} catch (SQLException e) {	
			if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
		} finally {
			
			try {
				if (resultSet != null) resultSet.close();
			} catch(SQLException e) {
				if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
			}
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException e) {
				if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
			}
		}
	}
	
	/**
	 * Each query row adds a fabric keyed "fabric:<FABRIC_ID>", an entity keyed PREFIX_ID followed
	 * by ENTITY_ID, and a link between them. For example, FABRIC_ID 7 and entity key K give link
	 * key "fabric2server:7,K". A fabric on several rows is built and put once per row.
	 */
	private GraphModel populateMetadata(Connection dbc,Metadata meta){
		String method = "handle";
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		GraphModel model = new GraphModel(new GraphModel.ID("fabricInfo",new GraphEntity.ID(GraphFabric.TYPE,"fabricInfo")));
		try {
			
			stmt = dbc.prepareStatement(SELECT_FABRICS_FROM_ENTITY);
			resultSet = stmt.executeQuery();
			while( resultSet.next() )
			{
				Integer fabricId = (Integer) resultSet.getObject("FABRIC_ID");
				String type = (String) resultSet.getObject("TYPE");
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer entityId = (Integer) resultSet.getObject("ENTITY_ID");

				ViewerEntityPopulator populator = new ViewerEntityPopulator();
				String fabricKey = "fabric:" + fabricId;
				GraphFabric gFabric = new GraphFabric(fabricKey);
				populator.populateFabric(resultSet, gFabric);
				model.put(gFabric);
				
				String entityKey = prefixId + entityId;
				
				// Only the exact TYPE "subsystem:" builds a subsystem. Every other row, in
				// practice the 'host:' half of the query, builds a computer.
				if ("subsystem:".equals(type)) {
					GraphSubsystem gSubsystem = new GraphSubsystem(entityKey);
					model.put(gSubsystem);
					GraphFabric2Subsystem f2s = new GraphFabric2Subsystem("fabric2server:" + fabricId + ',' + entityKey);
					f2s.setFabricID(gFabric);
					f2s.setSubsystemID(gSubsystem);
					model.put(f2s);
				} else {
					GraphComputer gHost = new GraphComputer(entityKey);
					model.put(gHost);
					GraphFabric2Computer f2c = new GraphFabric2Computer("fabric2server:" + fabricId + ',' + entityKey);
					f2c.setFabricID(gFabric);
					f2c.setComputerID(gHost);
					model.put(f2c);
				}
				
			}
			// Set only when the whole result set was read. The returned model is not used by
			// handle, which relies on this field.
			meta.fabric2entity = model;
			
		} catch (SQLException e) {	
			if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
		} finally {			
			try {
				if (resultSet != null) resultSet.close();
			} catch(SQLException e) {
				if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
			}
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException e) {
				if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
			}
		}
		return model;
	}
	
	/**
	 * Queries only pools whose display name is null. The previous statement and result set are
	 * closed before each new prepare, and the last row read sets the name. On an SQLException the
	 * plan is returned with the names found so far.
	 */
	private PlannerData populateStoragePoolNames(Connection dbc,PlannerData plan){
		String method = "handle";
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try {
			
			Planner_StoragePool[] poolArr = plan.getAllStoragePools();
			for(int i=0;i<poolArr.length;i++){
				Planner_StoragePool pool = poolArr[i];
				if(pool.getDisplayName()==null){
					if (resultSet != null) resultSet.close();
					if (stmt != null) stmt.close();
					stmt = dbc.prepareStatement(SELECT_POOL_DISPLAY_NAME);
					stmt.setInt(1, pool.getId());
					resultSet = stmt.executeQuery();
					while( resultSet.next() )
					{
						Integer poolId = (Integer) resultSet.getObject("POOL_ID");
						String displayName = (String) resultSet.getObject("DISPLAY_NAME");
	
						pool.setDisplayName(displayName);
					}
				}
			}
			
			return plan;
		} catch (SQLException e) {	
			if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
		} finally {			
			try {
				if (resultSet != null) resultSet.close();
			} catch(SQLException e) {
				if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
			}
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException e) {
				if(TraceLogger.enableTrace)TraceLogger.exception(IntegratedPlannerHndlr.class.getName(), method, e);
			}
		}
		return plan;
	}
	
	/**
	 * Hosts and subsystems are taken only when their entity IDs start with "server:" or
	 * "subsystem:", and the number after the first colon becomes the planner ID, so "server:15"
	 * gives host 15. Pools and volumes are reached only through subsystem-to-pool and
	 * pool-to-volume links. Their IDs are parsed after the first colon with no prefix check, so a
	 * non-numeric ID throws NumberFormatException. Each object and relation is added only when the
	 * plan lacks it, so calling this on an earlier advise adds no duplicates.
	 */
	private PlannerData transformModel(GraphModel model, PlannerData plan)
	{
		Enumeration enumeration  =  model.enumerate(GraphComputer.TYPE);
		while(enumeration.hasMoreElements()) {
			GraphComputer comp = (GraphComputer) enumeration.nextElement();
			String ID1 =  (String)comp.getEntityID().getID();
			if (ID1.startsWith("server:")){
				Planner_Host host = new Planner_Host(Integer.parseInt(ID1.substring(ID1.indexOf(':') + 1)));
				host.setName(comp.getDisplayName());
				Planner_Host temp = plan.getHost(host.getHostID());
				if ( temp == null) { //MUST add Host
					plan.add(host);
				} 
			}
		}
		
		enumeration  =  model.enumerate(GraphSubsystem.TYPE);
		while(enumeration.hasMoreElements()) {
			GraphSubsystem gSubsystem = (GraphSubsystem) enumeration.nextElement();
			String ID1 =  (String)gSubsystem.getEntityID().getID();
			if (ID1.startsWith("subsystem:")){
				int subid = Integer.parseInt(ID1.substring(ID1.indexOf(':') + 1));
				Planner_Subsystem subsystem = new Planner_Subsystem(subid);
				// The planner name is built as type-model-serial, while the GUI display name is
				// kept separately.
				subsystem.setName(gSubsystem.getType() + "-" +  gSubsystem.getModel() + "-" +  gSubsystem.getSerialNumber());
				subsystem.setType(gSubsystem.getType());
				subsystem.setId(subid);
				subsystem.setDisplayName(gSubsystem.getDisplayName());
				Planner_Subsystem tempSys = plan.getSubsystem(subid);
				if ( tempSys == null) { //MUST add Subsystem
					plan.add(subsystem);
				}
				Enumeration enum2 = model.associator(GraphSubsystem2Pool.TYPE, gSubsystem.getEntityID());
				while(enum2.hasMoreElements()) {
					GraphPool gPool = (GraphPool) enum2.nextElement();
					ID1 =  (String)gPool.getEntityID().getID();
					int poolIntId =  Integer.parseInt(ID1.substring(ID1.indexOf(':') + 1));
					Planner_StoragePool pool = new Planner_StoragePool(poolIntId);
					pool.setDisplayName(gPool.getDisplayName());
					Planner_StoragePool tempPool = plan.getPool(poolIntId);
					if (tempPool == null){ //MUST add Pool
						plan.add(pool);
					}
					Planner_Pool2Subsystem pool2subsystem = new Planner_Pool2Subsystem(pool, subsystem);
					Planner_Pool2Subsystem tempp2s = plan.getPool2Subsystem(pool2subsystem);
					if(tempp2s == null){
						plan.add(pool2subsystem);
					}
					Enumeration enum3 = model.associator(GraphPool2Volume.TYPE, gPool.getEntityID());
					while(enum3.hasMoreElements()) {
						GraphVolume gVolume = (GraphVolume) enum3.nextElement();
						ID1 =  (String)gVolume.getEntityID().getID();
						int volumeIntId =  Integer.parseInt(ID1.substring(ID1.indexOf(':') + 1));
						Planner_StorageVolume volume = new Planner_StorageVolume(volumeIntId);
						volume.setName(gVolume.getDisplayName());
						Planner_StorageVolume tempVol = plan.getVolume(volumeIntId);
						if (tempVol == null){ //MUST add Volume
							plan.add(volume);
						}						
						Planner_Volume2Subsystem volume2subsystem = new Planner_Volume2Subsystem(volume, subsystem);
						Planner_Volume2Subsystem tempv2s = plan.getVolume2Subsystem(volume2subsystem);
						if (tempv2s == null){ //MUST add Volume2Subsystem Rel
							plan.add(volume2subsystem);
						}
						Planner_Volume2Pool volume2pool = new Planner_Volume2Pool(volume, pool);
						Planner_Volume2Pool tempv2p = plan.getVolume2Pool(volume2pool);
						if ( tempv2p == null){ //MUST add Volume2Pool Rel
							plan.add(volume2pool);
						}
					}
				}
			}

		}
		return plan;
	}

	/**
	 * Writes the definition in this order: the t_schedule row, the plan output (only when advise
	 * exists), then the plan inputs, each committed separately, and finally the schedule queue. A
	 * failure part way through leaves the earlier tables committed.
	 */
	private void save() throws GeneralException {
		String method = "save";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(IntegratedPlannerHndlr.class.getName(), method, "");
		String checkerWarning = null;
		
		Session session= PlannerSerializer.checkLock();
		int sessionID = -1;
		if(session !=null)
		sessionID = session.getSessionId();
		new IntegratedPlannerInvoker((short) 165, sessionID);
		// Type is set to 0 before the rows are written, so both the stored invoker and the one
		// returned to the GUI carry the retrieve type.
		requestData.type = 0;

		boolean rowExists = true;
		// A new definition gets its ID from RepositoryAccess before anything is written. An
		// existing one is race-checked against t_schedule. If the row was deleted in the meantime,
		// the save becomes an insert and its warning becomes status 4 below.
		if (requestData.ID <= 0) { // new
			requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
			rowExists = false;
		} else {
			// do a race condition check
			RaceConditionChecker checker = new RaceConditionChecker(dbc,
					"t_schedule", TSchedule.ID_COLUMN_NAME, this.requestData,
					jobTypeLabel);
			checker.check();
			checkerWarning = checker.message;
			rowExists = !checker.wasDeleted;
			checker = null;
		}

		// Save info into the t_schedule table
		TSchedule parentAccessor = new TSchedule(dbc);

		// An existing row is replaced by a delete followed by an insert under the same ID, which
		// is done the same way for every table.
		if (rowExists) {
			parentAccessor.deleteByID(requestData.ID, jobTypeLabel);
		}
		// Runs before insert, so the new t_schedule row is written with whatever run number this
		// call sets on the invoker.
		ScheduleQueue.routine.getHighRunNumber(requestData);
		parentAccessor.insert(requestData, jobTypeLabel);

		parentAccessor.commit();
		parentAccessor = null;

		// Save the advise into the t_plan_output table
		if (this.requestData.advise != null) {
			TPlanOutput outputAccessor = new TPlanOutput(dbc);
			if (rowExists) {
				outputAccessor.deleteByID(requestData.ID);
			}
			outputAccessor.insert(requestData, this.requestData.advise);
			outputAccessor.commit();
			outputAccessor = null;
		}

		// Save the inputs into the t_plan_inputs table
		TPlanInputs inputAccessor = new TPlanInputs(dbc);
		if (rowExists) {
			inputAccessor.deleteByID(requestData.ID);
		}
		inputAccessor.insert(requestData, new PlannerInputBLOB(this.requestData));
		inputAccessor.commit();
		inputAccessor = null;

		// If all is OK then update the report scheduler
		if (rowExists) { // add to edit queue
			ScheduleQueue.routine.addEdit(this.requestData);
		} else { // add to create queue
			ScheduleQueue.routine.addCreate(this.requestData);
		}
		if (TraceLogger.enableAudit) {
			String action = "";
			if (rowExists) {
				action = "Modify";
			} else {
				action = "Create";
			}
			TraceLogger.auditMessage(IntegratedPlannerHndlr.class.getName(), "save()", "\n Username="
					+ requestData.creator + " " + action
					+ ". Definition type=" + jobType + ".  Name='"
					+ requestData.getName() + "'");
		}

		// Set the response status and error message
		if (checkerWarning != null) {
			this.response.status = 4;
			this.response.errorMessage = checkerWarning;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(IntegratedPlannerHndlr.class.getName(), method);
	}

	// Retrieve the definition
	private void retrieve() throws GeneralException {

		String method = "retrieve";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(IntegratedPlannerHndlr.class.getName(), method, "");

		// Get the invoker data from inputs table
		TPlanInputs inputAccessor = new TPlanInputs(dbc);
		this.requestData = (IntegratedPlannerInvoker) inputAccessor
				.getByID(this.requestData.ID);
		inputAccessor.closeSelect();
		inputAccessor = null;

		if (this.requestData != null) {
			// Get the parent record from t_schedule
			TSchedule parentAccessor = new TSchedule(dbc);
			parentAccessor.retrieve(this.requestData, jobTypeLabel);
			parentAccessor.closeSelect();
			parentAccessor = null;
		} else if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(1,
					IntegratedPlannerHndlr.class.getName(), method, "requestData is null");
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(IntegratedPlannerHndlr.class.getName(), method);
	}

}
