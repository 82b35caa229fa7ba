package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.planner.VolNameAndCapacity;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.volume.VolumeAdvisor;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.syrerio.sanmgmt.logging.ILogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_Component;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode2Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.Iterator;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_ReplicationSession;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorDBConfiguration;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.planner.thinprovisioning.SVCThinProvisioningArgs;
import com.ibm.tpc.optimizer.framework.entity.Port;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.optimizer.framework.entity.Mdisk;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorPerformance;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfileDBHelper;
import java.util.Comparator;
import com.ibm.tpc.optimizer.framework.entity.RaidType;
import com.ibm.tpc.optimizer.framework.model.SystemStats;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import java.text.NumberFormat;
import java.util.Arrays;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;

public class SVCAdvisor {
	private static final boolean USE_SCORE_BASED_PERFORMANCE_MODEL = true;
	/**
	 * Added to VDisk counts elsewhere; the value stands as given.
	 */
	private static final int DELTA_VDISKNUM = 100000;
	/**
	 * Per-I/O-group limits; not final, so they can be changed at run time.
	 */
	private static int MAX_VDISKS_PER_IOGROUP = 2048;
	private static int MAX_COMPRESSED_VDISKS_PER_IOGROUP = 200;

	public StoragePlannerInputs inputs = null;

	// Use user specified names instead of letting the hint engine decide on the volname
	protected boolean useSpecifiedVolumeNames = false;
	protected List<VolNameAndCapacity> userDefinedVolumesAttrs = null;
	private boolean ignoreColocation = false;
	private HashSet<Long> colocationInfo[];

	protected short summationLevel = 3;

	protected int svcSubsystemIDs[];
	protected double size;
	protected double epsilon = 1e-6d;
	protected int number;

	private ThinProvisioningProfile tpProfile = null;
	private int rsize = 100;

	protected Planner_WorkloadProfile pwpd = null;
	// name prefix that user may give along with vol requests
	private String userDefinedVolumeLabelPrefix = null;

	// Database of object store entities
	protected OptimizerEntityMap iDb = null;

	// added HashMap to get subsystems associated with back end
	@Deprecated
	private HashMap<Long, ArrayList<Long>> backendSubsystems = null;

	// Data collected for front end subsystems only
	@Deprecated
	private HashMap<Long, EntityStats> originalOrigStats = null;
	@Deprecated
	private HashMap<Long, HashMap<Long, EntityStats>> originalOrigMdgStats = null;
	@Deprecated
	private HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>> originalOrigWpds = null;

	// Data collected for front end and back end subsystems
	@Deprecated
	private HashMap<Long, EntityStats> originalStats = null;
	@Deprecated
	private HashMap<Long, HashMap<Long, EntityStats>> originalMdgStats = null;
	@Deprecated
	private HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>> originalWpds = null;

	@Deprecated
	private HashMap<Long, EntityStats> newStats = null;
	@Deprecated
	private HashMap<Long, HashMap<Long, EntityStats>> newMdgStats = null;

	/**
	 * Keyed by pool object, with the rejection reason as the value.
	 */
	private HashMap<StoragePool,String> unacceptableMDGMap; // key is the object, value is the explanation for rejecting
	// the MDG

	// MDGs that are not suitable for use as defined by the user.
	// Map key is MDG objid and value is not used
	private HashMap<Long, Boolean> unacceptableMDGs;

	// MDGs that are not allowed to be used as defined by the user
	// using criteria like even selected explicitly the MDG should not
	// be used by the planner.
	// Map key is MDG objid and value is explanation text as string
	private HashMap<Long, String> userSpecifiedUnacceptableMDGs;

	// IO groups and SVCs rejected for planning
	private HashMap<Long, Boolean> unacceptableIogrps;

	protected HashMap<Long, String> unacceptableExplanations;
	protected HashMap<Long, String> acceptableExplanations;

	private VolumeAdvisor.AdjustedVolSizeMap adjustedVolSizeMap = new VolumeAdvisor.AdjustedVolSizeMap();

	// cache for allocatableSpace to improve performance
	private HashMap<Long, Double> allocatableSpaceCache = new HashMap<Long, Double>();

	boolean usePerfScoreModelCriterion = false;
	HashMap<Long, Double> poolsPerfScores = new HashMap<Long, Double>();

	// mapping of each mdiskgroup to its backend subsystem IDs (pool ---> subsystem)
	private HashMap<Long, Set<Long>> mdiskgroupsBackendSubsystems = null;

	/**
	 * Mirror pools must have a backend score of at least this value to be accepted.
	 */
	private int minMirrorPoolAcceptableBeScore = 4 ;//constant required the MirrorPool BE Score should
	// be more than or equal to compare with
	private ArrayList<SVCAllocationPlan> originalPlans = null;

	// Plans generated by the planner
	protected ArrayList<SVCAllocationPlan> plans = null;
	private ArrayList<StorageVolume> usableVols;
	private ArrayList<StorageVolume> assignVols;

	protected boolean haveCorrectConfig = false;

	// Is performance data available for subsystem
	@Deprecated
	protected HashMap<PerformanceDataCacheObject, Boolean> havePerformanceDataForSubsystems;

	@Deprecated
	private boolean haveRunModels = false;

	private HashMap<Integer, Boolean> haveModelForSVC;

	private boolean _mirrorTargetPlanning = false; // Indicates result of planning for the mirror target volume
	private boolean _workingOnExistingStorage = false; // Indicates if working on existing storage
	protected boolean _explanationsAreGood = false; // Indicates if explanations are ok for this planning session

	private String savedExplanation ="";

	/**
	 * true selects the size-based logic for choosing the node within an I/O group in space-only
	 * planning.
	 */
	public boolean _spaceOnlyIogroupNodeDecideBySizeLogic = true; // use old (false) or new (true) logic in SO planner to decide node within an iogroup
	public boolean _spaceOnlyUtilizationLogic = true; // false: space only planner utilizing svc calculated iorate because none exists; true: space only planner utilizing percentage of the total allocatable space
	@Deprecated
	public boolean _fastPerformanceResults = false;
	protected boolean runConfigMap = true;

	private HashMap<Long, Long> pool2Rpm = new HashMap<Long, Long>();// mapping of mdiskgroup id to their rpm value

	/* Accepted and requested I/O rates, indexed by the api level bucket id
	 */
	protected HashMap<Long, Double> acceptedIorates = new HashMap<Long, Double>();
	protected HashMap<Long, Double> iorates = new HashMap<Long, Double>();

	//LOGGING
	private static final String className = SVCAdvisor.class.getName();

	protected static ILogger traceLogger = null;
	protected static ILogger msgLogger = null;
	private static String logFileName = null;

	static {
		traceLogger = com.syrerio.sanmgmt.logging.LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
		msgLogger = com.syrerio.sanmgmt.logging.LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
		msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
		logFileName = com.syrerio.sanmgmt.logging.LogManagerFactory.getLogFileName(msgLogger);
		msgLogging = true;
	}

	protected JobInfo jobLoggerInfo = null;
	protected boolean logFilteringInJobLog = true;

	public static final String undetectableSS = "Could not find any SVC with the given IDs. The SVCs may be undetectable.";

	/**
	 * Compile-time constant false, so any code guarded by it is never run.
	 */
	private static final boolean deepLogging = false;
	private static final short ERROR_POLICY = 4;
	private static final short ERROR_DATABASE = 5;

	private boolean volumeSizeAdjusted = false;

	/**
	 * The constructor allocates maps that init does not reset, such as the pool space claims and
	 * original plans, so they persist across init calls.
	 */
	public SVCAdvisor(){
		String methodName = "SVCAdvisor";
		if(traceLogger !=null && traceLogger.isLogging())
			traceLogger.entry(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ENTRY, className, methodName);

		iDb = new OptimizerEntityMap();

		backendSubsystems = new HashMap<Long, ArrayList<Long>>();

		originalStats = new HashMap<Long, EntityStats>();

		originalMdgStats = new HashMap<Long, HashMap<Long, EntityStats>>();

		originalWpds = new HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>>();

		originalOrigStats = new HashMap<Long, EntityStats>();

		originalOrigMdgStats = new HashMap<Long, HashMap<Long, EntityStats>>();

		originalOrigWpds = new HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>>();

		newStats = new HashMap<Long, EntityStats>();

		newMdgStats = new HashMap<Long, HashMap<Long, EntityStats>>();

		havePerformanceDataForSubsystems = new HashMap<PerformanceDataCacheObject, Boolean>();

		haveModelForSVC = new HashMap<Integer, Boolean>();

		originalPlans = new ArrayList<SVCAllocationPlan>();
		// These fields are declared below the constructor; Java still initialises them in
		// declaration order before this body runs.
		claimPoolSpace = new HashMap<Long, Double>();
		freePoolSpace = new HashMap<Long, Double>();
		userSpecifiedUnacceptableMDGs = new HashMap<Long, String>();

		if(traceLogger !=null && traceLogger.isLogging())
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * Returns the configured SVC IDs not marked unacceptable; an empty set when no IDs are set.
	 * unacceptableSVCs must already be allocated by init, or this throws.
	 */
	public Set<Integer> getAcceptableSVCIDs(){
		HashSet<Integer> acceptableSVCs = new HashSet<Integer>();
		if(svcSubsystemIDs != null && svcSubsystemIDs.length > 0){
			for(int ssID: svcSubsystemIDs){
				Long ssID_long = new Long(ssID);
				if(!unacceptableSVCs.containsKey(ssID_long)){
					acceptableSVCs.add(ssID);
				}
			}
		}

		return acceptableSVCs;
	}

	public void setJobLogger(JobInfo ji) {
		jobLoggerInfo = ji;
	}

	public void setLogFilteringInJobLog(boolean logfiltering) {
		logFilteringInJobLog = logfiltering;
	}

	// This name is to be passed in only by SAGE when invoking the planner. This is put at the
	// beginning of each error message to make it possible to identify which error is associated
	// with which volume name. (Should only be used for error log files used in SAGE and NOT for
	// the regular SAN Advisor error log files)

	protected String currentSAGEVolumeName = null;

	public void setCurrentSAGEVolumeName(String volName){
		this.currentSAGEVolumeName = volName;
	}

	Map<Integer, String> svcIDtoNameMapForLogging = null;

	public void setSVCIDtoNameMapForLogging(Map<Integer,String> svcIDtoNameMapForLogging) {
		this.svcIDtoNameMapForLogging = svcIDtoNameMapForLogging;
	}

	public void retrieveConfigurationAndPerformance(List<Integer> svcIds, Calendar startTime, Calendar endTime) throws InvalidParameterException, PlannerException {
		retrieveConfigurationAndPerformance(svcIds, startTime, endTime, 0, true);
	}

	/**
	 * startTime, endTime and collectPerf are not used; this behaves like retrieveConfiguration.
	 */
	public void retrieveConfigurationAndPerformance(List<Integer> svcIds, Calendar startTime, Calendar endTime, int sageUsage, boolean collectPerf) throws InvalidParameterException, PlannerException {
		// svcIds must be non-null and free of null elements, since each is unboxed.
		svcSubsystemIDs = new int[svcIds.size()];
		for(int i = 0; i<svcSubsystemIDs.length;i++){
			svcSubsystemIDs[i] = svcIds.get(i).intValue();
		}

		// init must precede createConfigurationMap so the rejection maps and plan list start empty
		// for the new subsystem set.
		init();
		createConfigurationMap(sageUsage);
	}

	public void retrieveConfiguration(List<Integer> svcIds, int sageUsage) throws InvalidParameterException, PlannerException {
		svcSubsystemIDs = new int[svcIds.size()];
		for(int i = 0; i<svcSubsystemIDs.length;i++){
			svcSubsystemIDs[i] = svcIds.get(i).intValue();
		}

		init();
		createConfigurationMap(sageUsage);
	}

	public void init(DBConnection conn) throws SQLException {
		init();
	}

	/**
	 * Resets all per-session state so one advisor can be reused across planning runs;
	 * haveCorrectConfig starts false until mapConfig succeeds.
	 */
	protected void init(){
		String methodName = "init";
		if(traceLogger !=null && traceLogger.isLogging())
			traceLogger.entry(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ENTRY, className, methodName);

		// Allocate the data structures during initialization
		unacceptableMDGs=new HashMap<Long, Boolean>();
		userSpecifiedUnacceptableMDGs = new HashMap<Long, String>();
		unacceptableMDGMap=new HashMap<StoragePool, String>();
		unacceptableIogrps=new HashMap<Long, Boolean>();
		unacceptableSVCs=new HashMap<Long, Boolean>();

		usableVols=new ArrayList<>();
		assignVols=new ArrayList<>();

		unacceptableExplanations=new HashMap<Long, String>();
		acceptableExplanations=new HashMap<Long, String>();

		plans=new ArrayList<SVCAllocationPlan>();
		// Until proven otherwise, assume that we do not have correct configuration
		// to run planner on
		haveCorrectConfig=false;
		savedExplanation="";

		adjustedVolSizeMap=new VolumeAdvisor.AdjustedVolSizeMap();

		ignoreColocation = false;
		// Two colocation sets, indexes 0 and 1, are always allocated so callers can index either
		// without a null check.
		colocationInfo = new HashSet[2];
		colocationInfo[0] = new HashSet<>();
		colocationInfo[1] = new HashSet<>();

		// Cleared so the pool-to-backend mapping is rebuilt for the new configuration rather than
		// reused.
		mdiskgroupsBackendSubsystems = null;

		poolsPerfScores.clear();

		if(traceLogger !=null && traceLogger.isLogging())
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * Convenience overload with no connection and sageUsage 0, so init() runs directly.
	 */
	public PlannerData mapConfig(PlannerData plannerData, StoragePlannerInputs inputs, int combinedPlanner) throws InvalidParameterException, InsufficientSpaceException, PlannerException {
		return mapConfig(plannerData, inputs, combinedPlanner, null, 0);
	}

	public PlannerData mapConfig(PlannerData plannerData, StoragePlannerInputs inputs, int combinedPlanner, DBConnection conn, int sageUsage) throws InvalidParameterException, InsufficientSpaceException, PlannerException {
		String methodName = "mapConfig";
		if(traceLogger !=null && traceLogger.isLogging())
			traceLogger.entry(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ENTRY, className, methodName);

		// When runConfigMap is false, the state from the previous init and configuration map is
		// kept and reused rather than rebuilt.
		if(runConfigMap){
			if(conn == null){
				init();
			}else{
				try{
				// An SQLException from init(conn) is ignored; init(conn) only calls init(), so the
				// reset still happens before it could throw.
				init(conn);
				}catch(java.sql.SQLException se){}
			}
		}

		planIn=plannerData;

		this.inputs = inputs;

		PlannerData planOut = null;
		try{
			//process inputs
			processInputs(combinedPlanner);

			if(runConfigMap){
				createConfigurationMap(sageUsage);
			}

			if(!_mirrorTargetPlanning && !useSpecifiedVolumeNames){
				String namePrefix = userDefinedVolumeLabelPrefix;
				if (namePrefix!=null && namePrefix.length() > 0) {
					// The SVC 6 branch also accepts spaces and dots but forbids a leading dot or
					// space; both branches reject a leading "vdisk", dash or digit.
					if (srgComposedOnlyFromSVC6()) { //SVC 6 allows a longer prefix with spaces and dots, but restricts the starting characters
						// Do error checking here itself
						if (namePrefix.startsWith("vdisk")
								|| namePrefix.startsWith("-")
								|| namePrefix.substring(0, 1).matches("\\d")
								|| !namePrefix.matches("[\\s.a-z0-9A-Z_-]*")
								|| namePrefix.startsWith(".")
								|| namePrefix.startsWith(" ")
								) {
							if(traceLogger != null && traceLogger.isLogging()){
								traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR, className, methodName,"Incorrect name prefix. You can use letters A to Z, a to z, numbers 0 to 9, the dash - , underscore _, space and dot. It can be between one and 63 characters in length. "
										+ "However, it cannot start with a number, dash,space , dot or the word vdisk since this prefix is reserved for SVC assignment only");
							}
							cleanUp();
							throw new InvalidParameterException(2, "Incorrect name prefix. You can use letters A to Z, a to z, numbers 0 to 9, the dash - , underscore _, space and dot. It can be between one and 63 characters in length. "
									+ "However, it cannot start with a number, dash,space , dot or the word vdisk since this prefix is reserved for SVC assignment only");
						}
					} else {
						// Do error checking here itself
						if (namePrefix.startsWith("vdisk")
								|| namePrefix.startsWith("-")
								|| namePrefix.substring(0, 1).matches("\\d")
								|| !namePrefix.matches("[a-z0-9A-Z_-]*")) {
							if(traceLogger != null && traceLogger.isLogging()){
								traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR, className, methodName, "Incorrect name prefix. You can use letters A to Z, a to z, numbers 0 to 9, the dash - and the underscore _. It can be between one and 15 characters in length. "
										+ "However, it cannot start with a number, dash, or the word vdisk since this prefix is reserved for SVC assignment only");
							}
							cleanUp();
							throw new InvalidParameterException(2, "Incorrect name prefix. You can use letters A to Z, a to z, numbers 0 to 9, the dash - and the underscore _. It can be between one and 15 characters in length. "
									+ "However, it cannot start with a number, dash, or the word vdisk since this prefix is reserved for SVC assignment only");
						}
					}
				}

			}

			//initialize output as input data
			planOut = planIn;

			// Only combinedPlanner 0 filters, checks feasibility and builds recommended MDGs here;
			// any other value just marks the configuration as usable so a later advise call can
			// proceed.
			if(combinedPlanner==0){//do what test config map does
				filterConfigurationMap(false,inputs.useCapacityPlanner,combinedPlanner);

				prepUnassignedVols();
				prepSelectedVdisks(inputs.useCapacityPlanner);

				notEnoughSpaceFilter();
				_explanationsAreGood = true;

				checkPlanFeasibility(combinedPlanner, sageUsage);

				planOut = createOutputPlannerDataGetRecommendedMdgs();
			}else{//do what preparation does
				haveCorrectConfig = true;
			}

		}
		catch (Exception e) {
			if(traceLogger != null && traceLogger.isLogging()){
				traceLogger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR, className, methodName, e);
			}
		}

		if(traceLogger != null && traceLogger.isLogging()){
			traceLogger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, className, methodName);
		}

		return planOut;
	}

	/**
	 * Convenience overload with sageUsage 0.
	 */
	public PlannerData advise(PlannerData plannerData, StoragePlannerInputs inputs) throws InsufficientSpaceException, InvalidParameterException, PlannerException {
		return advise(plannerData, inputs, 0);
	}

	public PlannerData advise(PlannerData plannerData, StoragePlannerInputs inputs, int sageUsage) throws InsufficientSpaceException, InvalidParameterException, PlannerException {
		String methodName = "advise";
		if(traceLogger !=null && traceLogger.isLogging())
			traceLogger.entry(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ENTRY, className, methodName);

		_explanationsAreGood = false;

		// advise requires haveCorrectConfig, which only mapConfig sets, unless mirror-target
		// planning is in progress.
		if(!_mirrorTargetPlanning && !haveCorrectConfig){
			if(traceLogger !=null && traceLogger.isLogging())
				traceLogger.text(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR, className, methodName, "Seems like "+methodName+" was called without calling mapConfig. Each invocation of "+methodName+" requires an invocation of mapConfig");
			cleanUp();
			throw new PlannerException("PLNMSG_SubsystemsRejected", new String[] {logFileName}, null);
		}

		planIn=plannerData;

		this.inputs = inputs;

		PlannerData planOut=null;

		// Now do the planning exercise

		if (_mirrorTargetPlanning) {
			// Mirror-target planning reprocesses inputs as the combined planner (1) because
			// mapConfig may not have run for this pass.
			processInputs(1);
		}

		filterConfigurationMap(true,inputs.useCapacityPlanner,1,sageUsage);
		prepareForPlanning(inputs.useCapacityPlanner);
		// Filter out any "large" volumes per mdiskgrp that are not able to fit anywhere.
		if(inputs.planningTaskType.equals(1) ||
				inputs.planningTaskType.equals(2)){
			notEnoughSpaceFilter();
		}

		if(!_mirrorTargetPlanning){
		}

		// Task type 4 skips the feasibility check.
		if(!inputs.planningTaskType.equals(4)){
			checkPlanFeasibility(1, sageUsage);
		}

		if (inputs.useCapacityPlanner) {
			collectScorePerfData();
			runPerfScoreSpaceOnlyAlgo();
		}


		processAssignOnlyVolumes();

		//initialize output as input
		planOut = planIn;

		// For mirror-target planning or task type 2 with session type 2, haveCorrectConfig stays
		// true so the next advise call can run without another mapConfig.
		if (_mirrorTargetPlanning || (inputs.planningTaskType.equals(2) && inputs.resiliencyPlannerInput.getSessionType().equals(2))) {
			// keep the current configuration valid for the next invocation
		} else {
			// Each advise otherwise consumes the configuration; a second advise without mapConfig
			// fails the check at the top of this method.
			haveCorrectConfig = false;
		}

		if (plans != null) {
			planOut = createOutputPlannerDataAdviseWithoutPruning();
			planOut = pruneSVCPlannerData(planOut);
		}

		// Explanations are marked good only after a non-mirror pass; a mirror-target pass leaves
		// them flagged as not reusable.
		if (_mirrorTargetPlanning==false) {
			_explanationsAreGood = true;
		} else {
			_explanationsAreGood = false;
		}

		return planOut;
	}


	public PlannerData advise(PlannerData plannerData, StoragePlannerInputs inputs, WorkloadProfileData inputWpd) throws InsufficientSpaceException, InvalidParameterException, PlannerException, Exception{
		return advise(plannerData,inputs,inputWpd,0);
	}

	public PlannerData advise(PlannerData plannerData, StoragePlannerInputs inputs, WorkloadProfileData inputWpd, int sageUsage) throws InsufficientSpaceException, InvalidParameterException, PlannerException, Exception{
		String methodName = "advise";
		if(traceLogger !=null && traceLogger.isLogging())
			traceLogger.entry(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ENTRY, className, methodName);

		// The profile is held in a field only for the duration of the nested advise call and
		// cleared afterwards; if that call throws, the field keeps the value.
		volWpdToUse = inputWpd;
		PlannerData planOut = advise(plannerData, inputs, sageUsage);
		volWpdToUse = null;

		return planOut;
	}

	private WorkloadProfileData volWpdToUse = null;

	private HashMap<Long, Double> claimPoolSpace;

	private HashMap<Long, Double> freePoolSpace;

	private HashMap<Integer, String> msgHWNLM0515WsysIdMap = new HashMap<>();

    public PlannerData getRecommendedVdiskMirrors(PlannerData plannerData,
                                                  StoragePlannerInputs sinputs,
                                                  Planner_Mdiskgroup[] candidates) throws InvalidParameterException, InsufficientSpaceException, PlannerException {
        String methodName = "getRecommendedVdiskMirrors";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className,
                              methodName);

        //this indicates if the results were deterministic
        //and number of volumes, mdisks etc were expected or something like
        //svc reached its extent limit and hence we did our best
        this._explanationsAreGood = false;

        // mapConfig must have run before each call; it sets this flag.
        if (!this.haveCorrectConfig) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR,
                                 className,
                                 methodName,
                                 "Seems like " + methodName + " was called without calling mapConfig. Each invocation of " + methodName
                                     + " requires an invocation of mapConfig");

            cleanUp();
            throw new InvalidParameterException(1, "Seems like " + methodName + " was called without calling mapConfig. Each invocation of " + methodName
                + " requires an invocation of mapConfig");
        }

        Planner_SVCVdisk[] vdisks = plannerData.getAllSVCVdisks();
        // An empty or missing vdisk list is rejected before anything is planned.
        if (vdisks == null || vdisks.length == 0) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO,
                                 className,
                                 methodName,
                                 "Input contained no vdisks to be used as mirroring source.");

            cleanUp();
            throw new InvalidParameterException(1, "Input contained no vdisks to be used as mirroring source.");
        }
        for (int i = 0; i < vdisks.length; i++) {
            // must provide this for the data mapping in the mirror target planning step
            this.inputs = sinputs;

            Planner_SVCVdisk pvdisk = vdisks[i];
            // Vdisks with input role 1 or 2 are not used as sources.
            if (pvdisk.getInputRole() == 2 || pvdisk.getInputRole() == 1) {
                continue; // ignore mirror vdisks
            }
            // A fresh planning input per source vdisk, holding only its SVC, iogroup, node and
            // candidate mdiskgroups.
            PlannerData pd = new PlannerData();

            Planner_Mdiskgroup[] pmdgs = plannerData.getAssociatedMdiskgroups(pvdisk);
            // A source vdisk must sit in exactly one mdiskgroup.
            if (pmdgs == null || pmdgs.length != 1) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Invalid mdiskgroup data in input.");

                cleanUp();
                throw new InvalidParameterException(1, "Invalid mdiskgroup data in input.");
            }
            Planner_Mdiskgroup pmdg = pmdgs[0];

            Planner_SVC psvc = plannerData.getAssociatedSVC(pmdg);
            if (psvc == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Invalid SVC data in input.");

                cleanUp();
                throw new InvalidParameterException(1, "Invalid SVC data in input.");
            }
            pd.add(psvc);
            // The SVC must also exist in the configuration map built by mapConfig.
            SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(new Long(psvc.getId()));
            if (svc == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Could not find SVC: " + psvc.getId() + " in configuration map. Maybe its not detectable");

                cleanUp();
                throw new InvalidParameterException(1, "Could not find SVC: " + psvc.getId()
                    + " in configuration map. Maybe its not detectable");
            }

            IOGroup inputIogroup = null;
            Planner_SVCNode[] pnodes = plannerData.getAssociatedSVCNodes(pvdisk);
            Planner_SVCNode pnode = null;
            Planner_Iogroup pigrp = null;
            // Without a preferred node in the input, the node is looked up in the configuration by
            // finding the node that holds this vdisk. The node, its iogroup and their links are
            // then added to plannerData, so the returned data also carries them.
            if (pnodes == null || pnodes.length == 0) {
                //this can either happen if planner did not have to distribute
                //or if input had configuration which had preferred nodes
                //but the i/p planner data object does not have this set
                //we got to fix this. cant tell the user that his input is incorrect
                //so lets find it from configuration and fill it in input
                //and find its iogroup

                //get svc
                //get iogroup
                //check which ionodes on that iogroup have the vdisk
                //use that ionodes iogroup
                Vector<Integer> igrps = svc.getIoGroupVec();
                if (igrps != null) { //it will never be null but still
                    boolean found = false;
                    for (int j = 0; j < igrps.size(); j++) {
                        IOGroup igrp = (IOGroup) this.iDb.getEntityObject(new Long(igrps.get(j).longValue()));
                        SVCNode[] nodes = igrp.getNodes();
                        if (nodes == null || nodes.length != 2)
                            continue; //wont happen, but still

                        // Only the two nodes of an iogroup are searched; iogroups without exactly
                        // two nodes were skipped above.
                        for (int k = 0; k < 2; k++) {
                            ArrayList<StorageVolume> vd = nodes[k].getVdisks();
                            for (int l = 0; l < vd.size(); l++) {
                                if (vd.get(l).getEntityId() == pvdisk.getId()) { //yes, use this one
                                    inputIogroup = igrp; //in case we have to add this iogroup as part of input data

                                    // An existing planner node with the same id is reused, so
                                    // plannerData never gets a second entry for it.
                                    Planner_SVCNode[] n2 = plannerData.getAllSVCNodes();
                                    boolean exists = false;
                                    for (int x = 0; x < n2.length; x++) {
                                        if (n2[x].getId() == nodes[k].getEntityId()) {
                                            exists = true;
                                            pnode = n2[x];
                                            break;
                                        }
                                    }
                                    if (!exists) {
                                        pnode = this.getPlannerData(null,
                                                                    nodes[k]);
                                        plannerData.add(pnode);
                                    }
                                    plannerData.add(new Planner_SVCVdisk2SVCNode(pvdisk,
                                                                                 pnode));

                                    // The iogroup is reused the same way. A new one also gets its
                                    // SVC link and its node link.
                                    Planner_Iogroup[] pigrps = plannerData.getAllIogroups();
                                    exists = false;
                                    for (int x = 0; x < pigrps.length; x++) {
                                        if (pigrps[x].getId() == igrp.getEntityId()) {
                                            exists = true;
                                            pigrp = pigrps[x];
                                            break;
                                        }
                                    }
                                    if (!exists) {
                                        pigrp = this.getPlannerData(null,
                                                                    igrp);
                                        plannerData.add(pigrp);
                                        plannerData.add(new Planner_Iogroup2SVC(pigrp,
                                                                                psvc));
                                        plannerData.add(new Planner_SVCNode2Iogroup(pnode,
                                                                                    pigrp));
                                    }
                                    else {
                                        // The node-to-iogroup link is added only when the node has
                                        // none, so an existing link is not duplicated.
                                        Planner_Iogroup i2 = plannerData.getAssociatedIogroup(pnode);
                                        if (i2 == null) {
                                            plannerData.add(new Planner_SVCNode2Iogroup(pnode,
                                                                                        pigrp));
                                        }
                                    }
                                    found = true;
                                }
                                // The search stops at the first node that holds the vdisk.
                                if (found)
                                    break;
                            }
                            if (found)
                                break;
                        }
                        if (found)
                            break;
                    }
                }
            }
            else {
                // With preferred nodes given, the first one and its iogroup are used.
                pnode = pnodes[0];
                pigrp = plannerData.getAssociatedIogroup(pnode);
                inputIogroup = (IOGroup) this.iDb.getEntityObject(new Long(pigrp.getId()));
            }
            // Both a node and an iogroup must be resolved by one of the two paths above, otherwise
            // the input is rejected.
            if (pnode == null || pigrp == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Invalid iogroup and preferred node data in input.");

                cleanUp();
                throw new InvalidParameterException(1, "Invalid iogroup and preferred node data in input.");
            }
            // planning a mirror for an existing vdisk
            size = pvdisk.getSize() / 1048576L;
            // The iogroup of the source must support vdisk mirroring, otherwise the whole request
            // fails.
            if (!this.isVdiskMirroringSupported4Iogroup(inputIogroup,
                                                        svc,
                                                        true)) {
                String message = "IOgroup: " + pigrp.getName() + " of vdisk: " + pvdisk.getName()
                    + " can not be used for mirroring.  (Maybe mirroring memory is not configured or doesnt have enough size)";
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     message);
                cleanUp();
                throw new InvalidParameterException(1, message);
            }
            pd.add(pigrp);
            pd.add(new Planner_Iogroup2SVC(pigrp,
                                           psvc));
            pd.add(pnode);
            pd.add(new Planner_SVCNode2Iogroup(pnode,
                                               pigrp));

            boolean zeroEntries4SVC = true;
            // Candidates are filtered to the source SVC, excluding the source mdiskgroup.
            // Candidates missing from the map are only logged and skipped.
            if (candidates != null) { //there is input SRG

                // candidates on the same SVC, other than the source mdiskgroup, are passed to planning
                for (int c = 0; c < candidates.length; c++) {
                    StoragePool mdg = (StoragePool) this.iDb.getEntityObject(new Long(candidates[c].getId()));
                    if (mdg == null) {
                        if (traceLogger != null && traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_INFO,
                                             className,
                                             methodName,
                                             "Could not find Mdiskgroup: " + candidates[c].getDisplayName()
                                                 + " in database. Maybe candidate SRG contained elements not in original planning.");
                    }
                    else {
                        if (mdg.getStorageController().getEntityId() == psvc.getId()) {
                            if (mdg.getEntityId() != pmdg.getId()) {
                                zeroEntries4SVC = false;
                                pd.add(candidates[c]);
                                pd.add(new Planner_Mdiskgroup2SVC(candidates[c],
                                                                  psvc));
                            }
                        }
                    }
                }
            }
            // When no candidate survived the filter, every pool of the SVC except the source one
            // becomes a candidate. An empty result here is an error.
            if (zeroEntries4SVC) { //zero entries for psvc
                //get mdisks from the SVC
                //there was no usable input SRG, so lets compute it using whole configuration
                //and hence add all the Mdgs of the svc as candidates except for the one
                //that has the source
                boolean zeroCandidates = true;
                SVCCluster mySvc = (SVCCluster) this.iDb.getEntityObject(new Long(psvc.getId()));
                if (mySvc == null) {
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_INFO,
                                         className,
                                         methodName,
                                         "Invalid SVC data in input.");
                    cleanUp();
                    throw new InvalidParameterException(1, "Invalid SVC data in input.");
                }
                Iterator<StoragePool> iter = mySvc.getStoragePools().iterator();
                while (iter.hasNext()) {
                    StoragePool myMdg = iter.next();
                    if (myMdg.getEntityId() == pmdg.getId()) {
                        continue; //skip the mdiskgroup where this vdisk is
                    }
                    Planner_Mdiskgroup candidate = this.getPlannerData(null,
                                                                       myMdg);
                    pd.add(candidate);
                    pd.add(new Planner_Mdiskgroup2SVC(candidate,
                                                      psvc));
                    zeroCandidates = false;
                }
                if (zeroCandidates) {
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_INFO,
                                         className,
                                         methodName,
                                         "No valid candidate mdiskgroup exists in the input. Valid candidate is one which is on the same SVC as source, but a different mdiskgroup than the source.");
                    cleanUp();
                    throw new InvalidParameterException(1, "No valid candidate mdiskgroup exists in the input. Valid candidate is one which is on the same SVC as source, but a different mdiskgroup than the source.");
                }
            }
            //no udv needed for finding the exact size
            StoragePlannerInputs svci = (StoragePlannerInputs) sinputs.clone();
            // No division of capacity, so the single volume carries the whole source size.
            svci.divideCapacity = new Integer(0);
            // Exactly one volume is requested, so the planning output below is expected to hold a
            // single vdisk, which is taken as the mirror copy.
            svci.hiEndNumVol = new Integer(1);
            svci.lowEndNumVol = svci.hiEndNumVol;
            // Capacity asked of the planner is the source size divided by 1073741824. For example,
            // 1073741824 gives 1.0, so the copy matches the source exactly.
            svci.capacity = new Double(((double) pvdisk.getSize() * 1.0) / 1073741824D);
            // workloadAttributes are available as part of sinputs
            svci.useUnassignedVol = false;
            svci.RAIDLevel = inputs.RAIDLevel;
            // The loop index makes the label prefix differ for each source vdisk.
            svci.userDefinedVolumeLabelPrefix = "Mirror4V" + i;
            svci.planningTaskType = 1;
            svci.useCapacityPlanner = true;
            svci.userDefinedVolumesAttrs = null;
            this._mirrorTargetPlanning = true;
            // The state of the source vdisk decides whether planning works on existing storage.
            // Both flags are set just before advise and are reset only after the loop ends
            // normally.
            this._workingOnExistingStorage = pvdisk.getState() != 2;

            PlannerData pdOut = this.advise(pd,
                                            svci);

            Planner_SVCVdisk[] vdisks2 = pdOut.getAllSVCVdisks();
            if (vdisks2 == null || vdisks2.length != 1) { //only sanity check
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Only sanity check. Should never happen. During mirror target planning, vdisks planned were incorrect");
            }
            Planner_SVCVdisk mirrorVdisk = vdisks2[0];
            mirrorVdisk.setMirrored(true);
            mirrorVdisk.setName(vdisks[i].getName() + "-copy");
            // shift the id of the planned copy until it no longer matches an input vdisk id
            boolean idCollides = true;
            // Each collision moves the copy's id down by the number of input vdisks, and the scan
            // restarts until no input vdisk has that id. For example, with inputs 5, 6 and 7, a
            // copy planned as 6 becomes 3. Only input vdisks are checked, not copies added in
            // earlier iterations.
            while (idCollides) {
                idCollides = false;
                for (int k = 0; k < vdisks.length; k++) {
                    if (mirrorVdisk.getId() == vdisks[k].getId()) {
                        idCollides = true;
                        mirrorVdisk.setId(mirrorVdisk.getId() - vdisks.length);
                        break;
                    }
                }

            }
            Planner_Mdiskgroup[] mdgs2 = pdOut.getAssociatedMdiskgroups(mirrorVdisk);
            if (mdgs2 == null || mdgs2.length > 1) { //only sanity check
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Only sanity check. Should never happen. During mirror target planning, mdiskgroups planned were incorrect");
            }
            // The first planned mdiskgroup is the copy's target.
            Planner_Mdiskgroup mirrorMdg = mdgs2[0];
            Planner_SVC mirrorSvc = pdOut.getAssociatedSVC(mirrorMdg);
            // The target mdiskgroup and its SVC link are added only if plannerData does not
            // already hold an mdiskgroup with that id.
            Planner_Mdiskgroup[] currentMdgs = plannerData.getAllMdiskgroups();
            boolean exists = false;
            if (currentMdgs != null) {
                for (int j = 0; j < currentMdgs.length; j++) {
                    if (currentMdgs[j].getId() == mirrorMdg.getId()) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists) {
                plannerData.add(mirrorMdg);
                plannerData.add(new Planner_Mdiskgroup2SVC(mirrorMdg,
                                                           mirrorSvc));
            }
            plannerData.add(new Planner_SVCVdisk2Mdiskgroup(mirrorVdisk,
                                                            mirrorMdg));
            plannerData.add(mirrorVdisk);
            // Pairs the source with its copy; sync rate and write priority come from the
            // resiliency inputs.
            Planner_SVCVdiskSynchronized vdiskSync = new Planner_SVCVdiskSynchronized(vdisks[i],
                                                                                      mirrorVdisk);
            vdiskSync.setCopyType(2);
            vdiskSync.setSyncRate(inputs.resiliencyPlannerInput.getSyncRate());
            vdiskSync.setVdiskMirrorWritePriority(inputs.resiliencyPlannerInput.getVdiskMirrorWritePriority());
            plannerData.add(vdiskSync);
            // Advice is accepted once per source vdisk, before the next one is planned.
            this.acceptAdvice();
        }
        // Runs once, after all copies are in plannerData.
        PlannerData planOut = this.createOutputPlannerDataVdiskMirror(plannerData);

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO,
                             className,
                             methodName,
                             "PLANNERDATA RETURNED BY GetRecommendedVdiskMirros: \n" + this.printPlannerData(planOut));

        this._mirrorTargetPlanning = false;
        this._workingOnExistingStorage = false;
        // Cleared so that the next call must run mapConfig again.
        this.haveCorrectConfig = false;
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,
                             className,
                             methodName);

        return planOut;
    }

    /**
     * Prunes and annotates the given object in place and returns that same object. Mdiskgroups
     * without vdisks go first, then SVCs left without mdiskgroups.
     */
    private PlannerData createOutputPlannerDataVdiskMirror(PlannerData plannerData) {

        //remove all mdgs that no vdisk is placed on
        String methodName = "createOutputPlannerDataVdiskMirror";
        PlannerData planOut = plannerData;
        Planner_Mdiskgroup[] currentMdgs = planOut.getAllMdiskgroups();
        if (currentMdgs != null) {
            for (int j = 0; j < currentMdgs.length; j++) {
                // Fetched again on each pass because earlier passes may have removed entries.
                Planner_SVCVdisk2Mdiskgroup[] vdisk2mdgs = planOut.getAllSVCVdisk2Mdiskgroups();
                boolean shouldStay = false;
                for (int k = 0; k < vdisk2mdgs.length; k++) {
                    if (vdisk2mdgs[k].getMdiskgroup().getId() == currentMdgs[j].getId()) {
                        shouldStay = true;
                        break;
                    }
                }
                if (!shouldStay) {
                    //now since this is going to go out, drop svc2mdg also
                    Planner_Mdiskgroup2SVC[] mdg2svcs = planOut.getAllMdiskgroup2SVCs();
                    // Only the first link of the pruned mdiskgroup to an SVC is removed.
                    for (int k = 0; k < mdg2svcs.length; k++) {
                        if (mdg2svcs[k].getMdg().getId() == currentMdgs[j].getId()) {
                            planOut.getData().remove(mdg2svcs[k]);
                            break;
                        }
                    }
                    planOut.getData().remove(currentMdgs[j]);
                }
            }
        }
        // fill in display names and drop svcs that have no mdiskgroups left
        Planner_SVC[] psvcs = planOut.getAllSVCs();
        if (psvcs != null) {
            for (int i = 0; i < psvcs.length; i++) {
                Planner_SVC psvc = psvcs[i];
                SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(new Long(psvc.getId()));
                // An SVC not found in the map gets a null display name.
                psvc.setDisplayName(svc != null ? svc.getDisplayName() : null);

                Planner_Mdiskgroup[] mdgs = planOut.getAssociatedMdiskgroups(psvc);
                if (mdgs == null || mdgs.length == 0) {
                    planOut.getData().remove(psvc);
                }
            }
        }

        Planner_SVCVdisk[] vdisks = plannerData.getAllSVCVdisks();
        // if vdisk represents vdisk in external controller, frame external key to return 
        // return the external key
        for (int i = 0; i < vdisks.length; i++) {
            // For vdisks in state 0 or 1, the external key is framed from the vdisk name and its
            // controller name. Such a vdisk must be present in the map.
            if (vdisks[i].getState() == 0 || vdisks[i].getState() == 1) {
                StorageVolume vdiskIn = (StorageVolume) this.iDb.getEntityObject(new Long(vdisks[i].getId()));
                String dmID = ExternalKeyConverter.frameKeyStorageVolume(vdiskIn.getName(),
                                                                         vdiskIn.getNameFormat(),
                                                                         vdiskIn.getStoragePool().getStorageController().getName(),
                                                                         vdiskIn.getStoragePool().getStorageController().getNameFormat());
                vdisks[i].setIdStr(dmID);
            }
        }

        return planOut;
    }

    /**
     * Rebuilds the SVC part of planIn from the configuration, keeping only acceptable SVCs and
     * pools.
     */
    protected PlannerData createOutputPlannerDataGetRecommendedMdgs() throws InsufficientSpaceException {

        String methodName = "createOutputPlannerDataGetRecommendedMdgs";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className,
                              methodName);

        PlannerData planOut = this.planIn;

        // remove all svc and it's children constructed previously 
        Planner_Component[][] savedPlannerComponents = planOut.cleanSVCPlannerData();

        for (int i = 0; i < this.svcSubsystemIDs.length; i++) {
            SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(new Long(this.svcSubsystemIDs[i]));
            // Unacceptable SVCs are left out together with all their pools.
            if (isUnacceptable(svc)) continue;

            Planner_SVC psvc = this.getPlannerData(savedPlannerComponents[0],
                                                   svc);
            psvc.setDisplayName(svc.getDisplayName());
            boolean toAdd = false;
            List<StoragePool> mdgs = svc.getStoragePools();
            for (int j = 0; j < mdgs.size(); j++) {
                StoragePool sp = mdgs.get(j);
                if (isUnacceptable(sp)) continue;

                //send every acceptable MDG
                Planner_Mdiskgroup pmdg = this.getPlannerData(savedPlannerComponents[1],
                                                              sp);
                planOut.add(pmdg);
                Planner_Mdiskgroup2SVC pmdg2svc = new Planner_Mdiskgroup2SVC(pmdg,
                                                                             psvc);
                planOut.add(pmdg2svc);
                toAdd = true;
            }

            // An SVC is added only when at least one of its pools was acceptable.
            if (toAdd) {
                planOut.add(psvc);
            }

        }

        // if vdisk represents vdisk in external controller, frame external key to return 
        // return the external key 
        Planner_SVCVdisk[] vdisks = planOut.getAllSVCVdisks();
        for (int i = 0; i < vdisks.length; i++) {
            // Same external key framing as in the mirror output, for vdisks in state 0 or 1.
            if (vdisks[i].getState() == 0 || vdisks[i].getState() == 1) {
                StorageVolume vdiskIn = (StorageVolume) this.iDb.getEntityObject(new Long(vdisks[i].getId()));
                String dmID = ExternalKeyConverter.frameKeyStorageVolume(vdiskIn.getName(),
                                                                         vdiskIn.getNameFormat(),
                                                                         vdiskIn.getStoragePool().getStorageController().getName(),
                                                                         vdiskIn.getStoragePool().getStorageController().getNameFormat());
                vdisks[i].setIdStr(dmID);
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,
                             className,
                             methodName);
        return planOut;
    }

    /**
     * Builds the output by adding to the input planner data, not to a copy, so planIn is changed
     * too. Every SVC, mdiskgroup, IO group, node and vdisk already in the input is recorded by id
     * in alreadyIn, so each plan adds only components and links not yet present. Throws
     * PlannerException when a mirror copy has no primary vdisk created in this run.
     */
    private PlannerData createOutputPlannerDataAdviseWithoutPruning()
            throws PlannerException {
        final String methodName = "createOutputPlannerDataAdviseWithoutPruning";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // The output planner data we'll return, built on the input planner data.
        PlannerData planOut = planIn;

        // First, fill out a big hash map so we don't put two copies of
        // anything in the output
        HashMap<Long, Planner_Component> alreadyIn = new HashMap<Long, Planner_Component>();

        // A flag to determine whether we should display a potential name
        // message in the planner display
        boolean hasNewVol = false;

        Planner_SVC[] psvcs = planIn.getAllSVCs();
        for (int i = 0; i < psvcs.length; i++) {
            alreadyIn.put(new Long(psvcs[i].getId()), psvcs[i]);
        }
        Planner_Mdiskgroup[] pmdgs = planIn.getAllMdiskgroups();
        for (int i = 0; i < pmdgs.length; i++) {
            alreadyIn.put(new Long(pmdgs[i].getId()), pmdgs[i]);

            // Mdiskgroups known to the infrastructure map are rebuilt from the current
            // StoragePool, so the output reflects its data rather than the stale input entry.
            StoragePool sp = (StoragePool) iDb.getEntityObject(new Long(pmdgs[i].getId()));
            if (sp != null) {
                pmdgs[i] = getPlannerData(pmdgs, sp);
            }
        }
        Planner_Iogroup[] pigrps = planIn.getAllIogroups();
        for (int i = 0; i < pigrps.length; i++) {
            alreadyIn.put(new Long(pigrps[i].getId()), pigrps[i]);
        }
        Planner_SVCNode[] pnodes = planIn.getAllSVCNodes();
        for (int i = 0; i < pnodes.length; i++) {
            alreadyIn.put(new Long(pnodes[i].getId()), pnodes[i]);
        }
        Planner_SVCVdisk[] pvdisks = planIn.getAllSVCVdisks();
        for (int i = 0; i < pvdisks.length; i++) {
            alreadyIn.put(new Long(pvdisks[i].getId()), pvdisks[i]);
        }

        // Loop over the plans and add objects as needed.
        for (int i = 0; i < plans.size(); i++) {

            SVCAllocationPlan plan = plans.get(i);

            // For mirror targets only the last plan is handled
            if (_mirrorTargetPlanning) {
                plan = plans.get(plans.size() - 1);
                i = plans.size();
            }

            StoragePool mdg = plan.getMdiskgroup();

            Double min = plan.getMin();
            Planner_Mdiskgroup pmdg = null;

            // Get the SVC and set its display name
            Planner_SVC psvc = (Planner_SVC) alreadyIn.get(new Long(plan
                    .getSvc().getEntityId()));
            psvc.setDisplayName(plan.getSvc().getDisplayName());

            // Get the mdiskgroup and the link
            if (!alreadyIn.containsKey(new Long(mdg.getEntityId()))) {
                pmdg = getPlannerData(null, plan.getMdiskgroup());
                planOut.add(pmdg);

                Planner_Mdiskgroup2SVC mdg2svc = new Planner_Mdiskgroup2SVC(pmdg, psvc);
                planOut.add(mdg2svc);
                alreadyIn.put(new Long(pmdg.getId()), pmdg);
            } else {
                pmdg = (Planner_Mdiskgroup) alreadyIn.get(new Long(mdg
                        .getEntityId()));
            }
            // The pool key is derived from the mdiskgroup's instance id and controller name and
            // name format, and is stored on the planner mdiskgroup as its DMID.
            String poolIDString = ExternalKeyConverter.frameKeyStoragePool(
                    mdg.getTpcInstanceId(), mdg.getStorageController()
                            .getName(), mdg.getStorageController()
                            .getNameFormat());
            if (pmdg != null) {
                pmdg.poolDMID = poolIDString;// DMID of the storage pool
                pmdg.setMin(min);
            }

            // Get the IOGroup and the link
            IOGroup igrp = plan.getIoGroup();
            SVCNode node = plan.getPreferredNode();

            Planner_Iogroup pigrp = null;
            Planner_SVCNode pnode = null;

            if (!alreadyIn.containsKey(new Long(igrp.getEntityId()))) {
                pigrp = getPlannerData(null, plan.getIoGroup());
                planOut.add(pigrp);

                Planner_Iogroup2SVC igrp2svc = new Planner_Iogroup2SVC(pigrp,
                        psvc);
                planOut.add(igrp2svc);

                // Add the nodes in the IO group
                SVCNode[] nodes = plan.getIoGroup().getNodes();
                if (nodes != null) {
                    for (int j = 0; j < nodes.length; j++) {
                        Planner_SVCNode tmpPnode = getPlannerData(null, nodes[j]);
                        // The preferred node's planner object is picked out while the IO group's
                        // nodes are added, so the vdisk-to-node link can point at it. If the IO
                        // group was already present, the node is looked up in alreadyIn instead
                        // and may be null there.
                        if (nodes[j].getEntityId() == node.getEntityId()) {
                            pnode = tmpPnode;
                        }
                        planOut.add(tmpPnode);
                        Planner_SVCNode2Iogroup node2iogrp = new Planner_SVCNode2Iogroup(tmpPnode, pigrp);
                        planOut.add(node2iogrp);
                        alreadyIn.put(new Long(nodes[j].getEntityId()), tmpPnode);
                    }
                }

                alreadyIn.put(new Long(igrp.getEntityId()), pigrp);
            } else {
                pigrp = (Planner_Iogroup) alreadyIn.get(new Long(igrp
                        .getEntityId()));
                pnode = (Planner_SVCNode) alreadyIn.get(new Long(node
                        .getEntityId()));
            }

            // Get the vdisk - if an entry exists, just set the name. 
            Planner_SVCVdisk pvdisk = null;
            if (plan.getExistingUnassigned() != null) {
            	
            	// An existing unassigned volume is added if missing, and marked as used
                if (!alreadyIn.containsKey(new Long(plan.getExistingUnassigned().getEntityId()))) {
                    pvdisk = getPlannerData(null, plan.getExistingUnassigned());
                    pvdisk.setName(plan.getExistingUnassigned().getElementName());
                    // The volume size from the plan is in MB and the output size is in bytes,
                    // hence * 1024 * 1024; 10 MB becomes 10485760. The volume's own size is used
                    // when positive, otherwise the plan's requested size.
                    pvdisk.setSize(plan.getExistingUnassigned().getSize() > 0 ? plan.getExistingUnassigned().getSize() * 1024 * 1024 : (long) (plan.getVolumeSize() * 1024 * 1024));
                    // State 1 marks an existing volume that is now used; new volumes below get
                    // state 2. Pruning drops vdisks still at state 0.
                    pvdisk.setState(1);
                    planOut.add(pvdisk);

                    Planner_SVCVdisk2Mdiskgroup vdisk2mdg = new Planner_SVCVdisk2Mdiskgroup(pvdisk, pmdg);
                    planOut.add(vdisk2mdg);
                }
                else {
                    pvdisk = (Planner_SVCVdisk) alreadyIn.get(new Long(plan.getExistingUnassigned().getEntityId()));
                    pvdisk.setName(plan.getExistingUnassigned().getElementName());
                    // A size already present on the vdisk is kept; it is only filled in when
                    // missing or non-positive.
                    if (pvdisk.getSize() <= 0)
                    	pvdisk.setSize(plan.getExistingUnassigned().getSize() > 0 ? plan.getExistingUnassigned().getSize() * 1024 * 1024 : (long) (plan.getVolumeSize() * 1024 * 1024));
                    pvdisk.setState(1);
                }

                // Link the vdisk to the preferred node
                Planner_SVCVdisk2SVCNode vdisk2node = new Planner_SVCVdisk2SVCNode(pvdisk, pnode);
                planOut.add(vdisk2node);                                
            }
        
            // ...if not, make a fake one, so later on if we advise for more
            // vdisks, they're different. Then add the link between the vdisk,
            // IO group, and mdiskgroup. Oh, and don't forget to set the name.
            else {
                // Each new vdisk gets a distinct negative id, -(i + originalPlans.size() + 1), so
                // it cannot collide with positive ids of existing components. With 3 original
                // plans, plan 0 gets -4 and plan 2 gets -6; the mirror lookup below recomputes the
                // same formula, so the two must stay in step.
                Planner_SVCVdisk newVdisk = new Planner_SVCVdisk(-1 * (i
                        + originalPlans.size() + 1));
                newVdisk.setName(plan.getName());
                newVdisk.setSize((long) (plan.getVolumeSize() * 1024 * 1024));
                newVdisk.setState(2);
                
                // Set the compression flag
                if (inputs.compressVolumes) {
                   newVdisk.setCompressed();
                } else {
                   newVdisk.setNotCompressed();
                }
                
                hasNewVol = true;
                
                if( plan.getTpArgs() != null ){
                    newVdisk.setThinProvisioned( plan.getTpArgs().getRSizePercent(),
                                                plan.getTpArgs().getGrainsize(),
                                                plan.getTpArgs().getAutoexpand(),
                                                plan.getTpArgs().getWarningPercent() );
                }
                
                planOut.add(newVdisk);

                // Add the reservation to the mdiskgroup...
                updateNewReservationForMdiskgroup(pmdg, plan);

                Planner_SVCVdisk2Mdiskgroup vdisk2mdg = new Planner_SVCVdisk2Mdiskgroup(newVdisk, pmdg);
                planOut.add(vdisk2mdg);

                // Add the relationship between the vdisk and the iogroup IF NOT
                // MIRROR TARGET
                if (!plan.isMirrorTarget()) {
                    Planner_SVCVdisk2SVCNode vdisk2node = new Planner_SVCVdisk2SVCNode(newVdisk, pnode);
                    planOut.add(vdisk2node);
                }

                // Now if it's a vdisk and mirror plan AND this is a mirror
                // target, link the two together by finding the vdisk in the
                // output. If the primary vdisk doesn't exist we can't link it!
                if (planningBothVdiskAndMirror() && plan.isMirrorTarget()
                        && plan.getVdiskNumber() >= 100000) {

                    // Set a flag showing that this vdisk is a mirror target
                    newVdisk.setMirrored(true);

                    // Now find the related vdisk and make the link
                    Planner_SVCVdisk primaryVdisk = null;
                    // A mirror target's vdisk number is its primary's number plus 100000; only
                    // earlier plans are searched, so the primary's plan must come before its
                    // mirror in the list. Example: target 100007 pairs with the plan numbered 7,
                    // found under id -(j + originalPlans.size() + 1).
                    for (int j = i - 1; j >= 0; j--) {
                        if (plans.get(j).getVdiskNumber() == plan
                                .getVdiskNumber() - 100000) {
                            primaryVdisk = planOut
                                    .getSVCVdisk(-1
                                            * (j + originalPlans.size() + 1));
                            break;
                        }
                    }

                    // If the primary vdisk wasn't created with this, it can't
                    // be associated.
                    if (primaryVdisk == null) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(
                                    IRecordType.TYPE_ERROR,
                                    className,
                                    methodName,
                                    "The VDisk mirror copy "
                                            + newVdisk.getName()
                                            + " was generated without a corresponding primary VDisk.");
                        }
                        // A mirror copy without a primary created in this same output cannot be
                        // paired, so planning stops here.
                        throw new PlannerException("HWN021503E", null, null);
                    }

                    // Right. Now - we need something to link up the vdisk pair
                    Planner_SVCVdiskSynchronized vdiskSync = new Planner_SVCVdiskSynchronized(
                            primaryVdisk, newVdisk);
                    vdiskSync.setCopyType(2);
                    vdiskSync.setSyncRate(inputs.resiliencyPlannerInput.getSyncRate());
                    vdiskSync.setVdiskMirrorWritePriority(inputs.resiliencyPlannerInput.getVdiskMirrorWritePriority());
                    planOut.add(vdiskSync);
                }
            }
        }

        // Add the replication session when planning vdisks and mirrors together
        if (planningBothVdiskAndMirror()) {
            // Without a session id a new session is made with id -1, and a default name is used
            // when none is given; with an id, it is parsed as an int, so a non-numeric id throws
            // NumberFormatException. Only the new session gets state 1.
            if (inputs.resiliencyPlannerInput.getSessionID() == null) {
                Planner_ReplicationSession session = new Planner_ReplicationSession();
                session.setID(-1);
                session.setType(2);
                // Use a default session name if none was given
                if (inputs.resiliencyPlannerInput.getSessionName() != null) {
                    session.setName(inputs.resiliencyPlannerInput
                            .getSessionName());
                } else {
                    session.setName("SVC_VDISK_MIRROR_SESSION");
                }
                session.setState(1);
                session.setDriver(1);
                planOut.add(session);
            } else {
                Planner_ReplicationSession session = new Planner_ReplicationSession();
                session.setID(Integer.parseInt(inputs.resiliencyPlannerInput
                        .getSessionID()));
                session.setType(2);
                session.setName(inputs.resiliencyPlannerInput.getSessionName());
                session.setDriver(1);
                // Add this object to the plan
                planOut.add(session);
            }
        }
        
        // If volume size has been adjusted due to the pool capacity, a message should be displayed in the GUI.
        if (volumeSizeAdjusted) {
            PlannerDataUtil.addMessage(planOut, "INFO", "PLNMSG_VolumeSizeAdjusted", null);
        }
        
        // Names of newly created vdisks are only proposals, so the GUI is told they may change.
        if (hasNewVol) {
            // Add a general message saying the volume names are only potential
            PlannerDataUtil.addMessage(planOut,
                    "INFO",
                    "PLNMSG_VolumeNameIsPotential", null);
        }
        return planOut;
    }

    /**
     * Adds the plan's real and virtual volume sizes, in MB, to the reservation the mdiskgroup will
     * create.
     */
    private void updateNewReservationForMdiskgroup(Planner_Mdiskgroup pmdg,
            SVCAllocationPlan plan) {
        pmdg.getReservationToCreate().addMBToPhysicalSpace(
            plan.getVolumeRealSize());
        pmdg.getReservationToCreate().addMBToVirtualSpace(
            plan.getVolumeVirtualSize());
    }

    /**
     * Prunes all the unnecessary {@link PlannerData} entities from the input
     * {@link PlannerData}. This includes unused SVC, IO Group, Vdisk and Mdisk
     * Group entities, as well as all storage volumes, storage pools and
     * subsystems.
     * 
     * @param pd
     *            - the input {@link PlannerData} object.
     * @return the pruned {@link PlannerData} object.
     */
    public PlannerData pruneSVCPlannerData(PlannerData pd) {
        final String methodName = "pruneSVCPlannerData";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        PlannerData planOut = pd;

        // remove unused vdisks that were not part of the initial input, with their links
        Planner_SVCVdisk[] currentVdisks = planOut.getAllSVCVdisks();
        if (currentVdisks != null) {
            for (int j = 0; j < currentVdisks.length; j++) {
                Planner_SVCVdisk pvdisk = currentVdisks[j];
                // Only unused vdisks (state 0) are dropped, and not those with input role 2; their
                // mdiskgroup and node links are removed first so no link points at a missing
                // vdisk.
                if ((pvdisk.getState() == 0)
                        && (pvdisk.getInputRole() != 2)) {
                    Planner_SVCVdisk2Mdiskgroup[] vdisk2mdgs = planOut.getAllSVCVdisk2Mdiskgroups();
                    for (int k = 0; k < vdisk2mdgs.length; k++) {
                        if (vdisk2mdgs[k].getVdisk().getId() == currentVdisks[j].getId()) {
                            planOut.getData().remove(vdisk2mdgs[k]);
                        }
                    }
                    Planner_SVCVdisk2SVCNode[] vdisk2nodes = planOut.getAllSVCVdisk2SVCNodes();
                    for (int k = 0; k < vdisk2nodes.length; k++) {
                        if (vdisk2nodes[k].getVdisk().getId() == currentVdisks[j].getId()) {
                            planOut.getData().remove(vdisk2nodes[k]);
                        }
                    }
                    planOut.getData().remove(pvdisk);
                }
            }
        }

        // check if the mdiskgroup should be included or not and remove if
        // necessary
        Planner_Mdiskgroup[] currentMdgs = planOut.getAllMdiskgroups();
        if (currentMdgs != null) {
            for (int j = 0; j < currentMdgs.length; j++) {
                // The link list is fetched again for each mdiskgroup because earlier removals
                // change it.
                Planner_SVCVdisk2Mdiskgroup[] vdisk2mdgs = planOut.getAllSVCVdisk2Mdiskgroups();
                boolean shouldStay = false;
                for (int k = 0; k < vdisk2mdgs.length; k++) {
                    if (vdisk2mdgs[k].getMdiskgroup().getId() == currentMdgs[j].getId()) {
                        shouldStay = true;
                        break;
                    }
                }
                if (!shouldStay) {
                    Planner_Mdiskgroup2SVC[] mdg2svc = planOut.getAllMdiskgroup2SVCs();
                    for (int k = 0; k < mdg2svc.length; k++) {
                        if (mdg2svc[k].getMdg().getId() == currentMdgs[j].getId()) {
                            planOut.getData().remove(mdg2svc[k]);
                            // Only the first mdiskgroup-to-SVC link is removed, so each mdiskgroup
                            // is assumed to belong to one SVC.
                            break;
                        }
                    }
                    planOut.getData().remove(currentMdgs[j]);
                }
            }
        }

        // check if the svc should not be used anymore and remove it
        Planner_SVC[] currentSvcs = planOut.getAllSVCs();
        if (currentSvcs != null) {
            for (int j = 0; j < currentSvcs.length; j++) {
                Planner_Mdiskgroup[] mdgs = planOut.getAssociatedMdiskgroups(currentSvcs[j]);
                // An SVC with no remaining mdiskgroup is removed together with its IO groups,
                // their nodes and all the links between them.
                if (mdgs == null || mdgs.length == 0) {
                    Planner_Iogroup[] iogrps = planOut.getAssociatedIogroups(currentSvcs[j]);
                    if (iogrps != null) {
                        Planner_Iogroup2SVC[] iogrp2svc = planOut.getAllIogroup2SVCs();
                        for (int k = 0; k < iogrp2svc.length; k++) {
                            if (iogrp2svc[k].getSvc().getId() == currentSvcs[j].getId()) {
                                planOut.getData().remove(iogrp2svc[k]);
                            }
                        }
                        for (int k = 0; k < iogrps.length; k++) {
                            Planner_SVCNode[] nodes = planOut.getAssociatedSVCNodes(iogrps[k]);
                            if (nodes != null) {
                                Planner_SVCNode2Iogroup[] node2iogrp = planOut.getAllSVCNodes2Iogroups();
                                for (int i = 0; i < node2iogrp.length; i++) {
                                    if (node2iogrp[i].getIogrp().getId() == iogrps[k].getId()) {
                                        planOut.getData().remove(node2iogrp[i]);
                                    }
                                }
                                for (int l = 0; l < nodes.length; l++) {
                                    planOut.getData().remove(nodes[l]);
                                }
                            }
                            planOut.getData().remove(iogrps[k]);
                        }
                    }
                    planOut.getData().remove(currentSvcs[j]);
                }
            }
        }

        // remove unnecessary objects (SSs, pools, vols)
        Planner_StorageVolume[] currentVolumes = planOut.getAllStorageVolumes();
        if (currentVolumes != null) {
            for (int j = 0; j < currentVolumes.length; j++) {
                Planner_StorageVolume pvol = currentVolumes[j];
                Planner_Volume2Pool[] volume2pools = planOut.getAllVolume2Pools();
                if (volume2pools != null) {
                    for (int k = 0; k < volume2pools.length; k++) {
                        if (volume2pools[k].getVolume().getId() == currentVolumes[j].getId()) {
                            planOut.getData().remove(volume2pools[k]);
                        }
                    }
                }
                Planner_Volume2Subsystem[] volume2subsystems = planOut.getAllVolume2Subsystems();
                if (volume2subsystems != null) {
                    for (int k = 0; k < volume2subsystems.length; k++) {
                        if (volume2subsystems[k].getVolume().getId() == currentVolumes[j].getId()) {
                            planOut.getData().remove(volume2subsystems[k]);
                        }
                    }
                }
                planOut.getData().remove(pvol);
            }
        }
        Planner_StoragePool[] currentPools = planOut.getAllStoragePools();
        if (currentPools != null) {
            for (int j = 0; j < currentPools.length; j++) {
                Planner_Pool2Subsystem[] pool2SS = planOut.getAllPool2Subsystems();
                if (pool2SS != null) {
                    for (int k = 0; k < pool2SS.length; k++) {
                        if (pool2SS[k].getPool().getId() == currentPools[j].getId()) {
                            planOut.getData().remove(pool2SS[k]);
                            // Only the first pool-to-subsystem link is removed for each pool.
                            break;
                        }
                    }
                }
                planOut.getData().remove(currentPools[j]);
            }
        }
        Planner_Subsystem[] currentSSs = planOut.getAllSubsystems();
        if (currentSSs != null) {
            for (int j = 0; j < currentSSs.length; j++) {
                planOut.getData().remove(currentSSs[j]);
            }
        }

        return planOut;
    }

    private Planner_Mdiskgroup[] getSourceCandidateMDGs(PlannerData pd) {
        Planner_Mdiskgroup[] mdgs = pd.getAllMdiskgroups();
        return mdgs;
    }
  /**
   * Enables message logging when true.
   */
  protected static boolean msgLogging = false;

  protected void processInputs(int callType) throws InvalidParameterException, PlannerException {
    final String methodName = "processInputs";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    if (planIn == null) {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Input PlannerData to SVC Planner is null");
      }
      // cleanUp is called before every exception thrown from this method, so no input error leaves
      // state behind.
      cleanUp();
      throw new InvalidParameterException(1,
          "PlannerData is null");
    }

    if (inputs == null) {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Input StoragePlannerInputs to SVC Planner is null");
      }
      cleanUp();
      throw new InvalidParameterException(2,
          "Input StoragePlannerInputs to SVC Planner is null");
    }

    // Collect data for this plan
    useSpecifiedVolumeNames =
        PlannerDataUtil.useSpecifiedVolumeNames(inputs.userDefinedVolumesAttrs);

    // This planner handles only virtualized storage; a null or false flag is rejected at the end
    // of the method.
    if (inputs.virtualizedStorage != null && inputs.virtualizedStorage) {
      /**
       * Validate the 'inputs.resiliencyPlannerInput'
       */
      if ((callType != 0)
          && (inputs.planningTaskType.equals(3)
              || inputs.planningTaskType.equals(2))
          && (inputs.resiliencyPlannerInput == null
              || inputs.resiliencyPlannerInput.getSessionType() == null)) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
              "Incorrect Inputs: ResiliencyPlannerInput or its SessionType is null");
        }
        cleanUp();
        throw new InvalidParameterException(2,
            "Incorrect Inputs: ResiliencyPlannerInput or its SessionType is null");
      }
      // This check reads the session type without a null test; it relies on the check above, which
      // already rejects a null input or session type for task types 2 and 3.
      if ((callType != 0)
          && inputs.planningTaskType.equals(3)
          && !inputs.resiliencyPlannerInput.getSessionType().equals(2)) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
              "Incorrect Inputs: While provisioning resiliency with virtual storage using SVCAdvisor, resiliency session type should be for vdisk-mirroring");
        }
        cleanUp();
        throw new InvalidParameterException(2,
            "Incorrect Inputs: While provisioning resiliency with virtual storage using SVCAdvisor, resiliency session type should be for vdisk-mirroring");
      }
      // Sync rate is checked only for session type 2 on task types 2 and 3, and must be between 0
      // and 100 inclusive.
      if ((callType != 0)
          && (inputs.planningTaskType.equals(3)
              || inputs.planningTaskType.equals(2))
          && inputs.resiliencyPlannerInput.getSessionType().equals(2)
          && (inputs.resiliencyPlannerInput.getSyncRate() == null
              || inputs.resiliencyPlannerInput.getSyncRate() < 0
              || inputs.resiliencyPlannerInput.getSyncRate() > 100)) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
              "Incorrect ResiliencyPlannerInput.Syncrate input: Syncrate should be non-null, short between 0 and 100");
        }
        cleanUp();
        throw new InvalidParameterException(2,
            "Incorrect ResiliencyPlannerInput.Syncrate input: Syncrate should be non-null, short between 0 and 100");
      }
      if (!inputs.planningTaskType.equals(3)) {
        if (inputs.divideCapacity == null
            || inputs.divideCapacity.intValue() != 0) {
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                "Incorrect volume inputs: divideCapacity should be 0");
          }
          cleanUp();
          throw new InvalidParameterException(2,
              "Incorrect volume inputs: divideCapacity should be 0");
        }
        // The low and high volume counts must be equal and positive, since a single volume count
        // is planned; with planning task type 3 this check is skipped, so a later division by
        // hiEndNumVol then relies on the caller.
        if (!(inputs.lowEndNumVol.equals(inputs.hiEndNumVol))
            || inputs.lowEndNumVol.intValue() <= 0) {
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                "Incorrect volume inputs: lowEndNumVal and hiEndNumVol need to positive non-zero integers and equal");
          }
          cleanUp();
          throw new InvalidParameterException(2,
              "Incorrect volume inputs: lowEndNumVal and hiEndNumVol need to positive non-zero integers and equal");
        }
      }

      Planner_SVC[] svcs = planIn.getAllSVCs();

      // At least one SVC must be in the input; their ids become the candidate list used by the
      // rest of planning.
      if (svcs != null && svcs.length != 0) {

        svcSubsystemIDs = new int[svcs.length];

        for (int i = 0; i < svcs.length; i++) {
          svcSubsystemIDs[i] = svcs[i].getId();
        }

        Planner_StorageVolume[] volumes = planIn.getAllStorageVolumes();
        if (volumes != null && volumes.length > 0) {
          // Make sure none of the volumes was selected.
          int ignoreVolumes = 0;
          for (int i = 0; i < volumes.length; i++) {
            // Only volumes whose input role is 1 are ignored; any volume with another role means
            // one was selected, and virtual disks must be created from scratch.
            if (volumes[i].getInputRole() == 1) {
              ignoreVolumes++;
            }
          } // for
          if (ignoreVolumes != volumes.length) {
            // At least one volume was selected in the plan, but virtual disks need to be created
            // from scratch.
            String reason = "Volumes were selected in a plan for virtual disks and cannot be processed";
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, reason);
            }
            cleanUp();
            if (msgLogging) {
              msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0103E");
            }
            throw new PlannerException("PLNMSG_VolumesNotValidForVirtualDiskPlan", null,
                null);
          }
        }

        if (!useSpecifiedVolumeNames) {
          // Calculate the size of the volumes. Capacity in GB * 1024
          size = inputs.capacity * 1024.0 / inputs.hiEndNumVol.intValue();
        }
        number = inputs.hiEndNumVol;

        // A profile object given in the inputs takes precedence over a profile name; a blank name
        // turns thin provisioning off rather than failing.
        if (inputs.thinProvisioningProfile != null) {
          tpProfile = inputs.thinProvisioningProfile;
        } else if (inputs.thinProvisioningProfileName != null) {
          if (inputs.thinProvisioningProfileName.trim().length() == 0) {
            // Ignore thin provisioning in the rest of the PLAN.
            tpProfile = null;
          } else {
            tpProfile =
                this.getThinProvisioningProfile(inputs.thinProvisioningProfileName);
            if (tpProfile == null) {
              if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                    "Could not obtain thin-provisioning profile "
                        + inputs.thinProvisioningProfileName);
              }
              cleanUp();
              throw new InvalidParameterException(2,
                  "Could not obtain thin-provisioning profile " + inputs.thinProvisioningProfileName);
            }
          }
        }

        // rsize keeps its default of 100 percent unless the profile carries SVC settings; a
        // profile without them is dropped so the plan proceeds as fully allocated.
        if (tpProfile != null) {
          SVCThinProvisioningArgs args =
              (SVCThinProvisioningArgs) tpProfile.getThinProvisioningArgs4Subsystem("SVC");
          if (args != null) {
            rsize = args.getRSizePercent();
          } else {
            // There are no settings for SVC in the profile, so go back to ignoring TP.
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                  "No SVC settings in the thin-provisioning profile. Proceeding as non-thin-provisionined");
            }
            tpProfile = null;
          }
        }

        String errorText;
        if (useSpecifiedVolumeNames) {
          // Validate the number of volumes, their names and their capacities.
          if (inputs.userDefinedVolumesAttrs.size() != inputs.hiEndNumVol.intValue()) {
            String errorText2 = "The number of volume names specified in the userDefinedVolumesAttrs list ("
                    + inputs.userDefinedVolumesAttrs.size()
                    + ") does not match the value of hiEndNumVol (" + inputs.hiEndNumVol + ").";
                if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText2);
                }
                cleanUp();
                throw new InvalidParameterException(2, errorText2);
          }
          // useUnassignedVol input value (should be false) and the type of volume to plan.
          // The inputs.useUnassignedVol should be false for WebUI.
          // No volume ids should get passed in when planIn is generated.
          errorText = null;

          if (inputs.useUnassignedVol) {
            // The useUnassignedVol is set to true
            errorText = "For WebUI provisioning wizard requests inputs.useUnassignedVol must be false";
          }

          // A later error replaces an earlier one, so when both conditions hold only this message
          // is reported.
          if ((planIn.getAllSVCVdisks().length) > 0
              && !inputs.planningTaskType.equals(3)) {
            // A volume id got passed in
            errorText = "For WebUI provisioning wizard requests planIn must contain no selected volumes";
          }

          if (errorText != null) {
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
            }
            cleanUp();
            throw new InvalidParameterException(1,
                errorText);
          }
          
          List<String> userDefinedVolNames = PlannerDataUtil.getVolNameList(inputs
              .userDefinedVolumesAttrs);
          for (int i = 0; i < userDefinedVolNames.size(); i++) {
            String volumeName = userDefinedVolNames.get(i);
            errorText = null;
            // SVC 6 and higher allow dots and spaces in names, but only when every acceptable
            // candidate is at that level; otherwise the stricter pattern applies.
            if (srgComposedOnlyFromSVC6()) {
              // The null and blank checks come first so that substring(0, 1) never runs on a null
              // or empty name.
              if (volumeName == null
                  || volumeName.trim().length() == 0
                  || volumeName.startsWith("vdisk")
                  || volumeName.startsWith("-")
                  || (volumeName.substring(0, 1).matches("\\d"))
                  || (!volumeName.matches("[\\s.a-z0-9A-Z_-]*"))
                  || volumeName.startsWith(".")
                  || volumeName.startsWith(" ")) {
                errorText = "Incorrect volume name " + volumeName
                    + " specified in the userDefinedVolumesAttrs list."
                    + " You can use letters A to Z, a to z, numbers 0 to 9, the dash - , underscore _, space and dot."
                    + " However, it cannot start with a number, dash,space , dot or the word vdisk since this prefix is reserved"
                    + " for SVC assignment only";
              }
            } else {

              if (volumeName == null
                  || volumeName.trim().length() == 0
                  || volumeName.startsWith("vdisk")
                  || volumeName.startsWith("-")
                  || (volumeName.substring(0, 1).matches("\\d"))
                  || (!volumeName.matches("[a-z0-9A-Z_-]*"))) {
                errorText = "Incorrect volume name "
                    + volumeName
                    + " specified in the userDefinedVolumesAttrs list."
                    + " You can use letters A to Z, a to z, numbers 0 to 9, the dash - and the underscore _."
                    + " However, it cannot start with a number, dash, or the word vdisk"
                    + " since this prefix is reserved for SVC assignment only";
              }
            }

            if (errorText != null) 
              {
              if (traceLogger != null && traceLogger.isLogging())
                {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
              }
              cleanUp();
              throw new InvalidParameterException(2,
                  i, errorText);
            }
          }
          List<Double> userDefinedVolCapacities = PlannerDataUtil
              .getVolCapacityList(inputs.userDefinedVolumesAttrs);
          for (int i = 0; i < userDefinedVolCapacities.size(); i++) {
            Double volumeCapacity = userDefinedVolCapacities.get(i);
            // Every capacity must be present and strictly positive; the index of the first bad
            // entry is passed in the exception.
            if (volumeCapacity == null || volumeCapacity <= 0) {
              errorText = "Incorrect volume capacicy " + volumeCapacity
                  + " specified in the userDefinedVolumesAttrs list.";
              if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
              }
              cleanUp();
              throw new InvalidParameterException(2,
                  i, errorText);
            }
          }

          /*
           * Sort the user-defined volumes by capacity and take 'size' from the last entry of the
           * sorted list.
           */
          userDefinedVolumesAttrs =
              VolNameAndCapacity.sortByCapacityDesc(inputs.userDefinedVolumesAttrs);
          // The list is sorted by descending capacity, so the last entry is the smallest; with
          // capacities 50, 20 and 10 the size becomes 10.
          size = userDefinedVolumesAttrs.get(userDefinedVolumesAttrs.size() - 1).getCapacity();

        }// if ( useSpecifiedVolumeNames )

        if (inputs.userDefinedVolumeLabelPrefix == null
            || inputs.userDefinedVolumeLabelPrefix.length() == 0) {
          // The trace notes the default prefix only when volume names were not given by the user.
          if (!useSpecifiedVolumeNames && traceLogger != null&& traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "No vdisk name prefix defined. Using 'vol'");
          }
          userDefinedVolumeLabelPrefix = "vol";
        } else {
          userDefinedVolumeLabelPrefix = inputs.userDefinedVolumeLabelPrefix;
        }

        // The fixed workload profile is built only for the capacity planner and when the
        // performance profile name is not PERF_PROF6_NAME; that same name also turns the
        // performance score criterion off.
        if (!inputs.perfProfileName.equals("PERF_PROF6_NAME")
            && inputs.useCapacityPlanner) {
          pwpd =
              new Planner_WorkloadProfile("PERF_PROF1_NAME", // String name,
                  "PERF_PROF1_NAME",// String description,
                  1.0, // double skew,
                  10, // int cachingProb,
                  (short) 36, // short pctRandom,
                  (short) 27, // short pctSequential,
                  (short) 14, // short pctWriteCacheRndHit,
                  (short) 23, // short pctWriteCacheSeqHit,
                  (short) 40, // short pctReadCacheRndHit,
                  (short) 33, // short pctReadCacheSeqHit,
                  0, // mostFrequentTransferBlockSize
                  new PerfActivityTime(),
                  false
                  );
          if (pwpd == null) {
            if (traceLogger  != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                  "Could not find any performance profile based on the input");
            }
            cleanUp();
            throw new InvalidParameterException(2,
                "Could not find any performance profile based on the input");
          }
        }
        usePerfScoreModelCriterion =
            !"PERF_PROF6_NAME".equals(inputs.perfProfileName);

      } else {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No SVCs were selected.");
        }
        String reason =
            "Could not find any SVCs. Either no SVCs were selected or the selected subsystems only allowed provisioning of volumes";
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, reason);
        }
        cleanUp();
        if (msgLogging) {
          msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0101E");
        }
        throw new PlannerException("PLNMSG_NoSubsystemVirtualDisks", null, null);
      }
    } else {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "SVC Planner incorrectly called. virtualizedStorage is not TRUE");
      }
      cleanUp();
      throw new InvalidParameterException(2,
          "SVC Planner incorrectly called. virtualizedStorage is not TRUE");
    }

    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

  }
// processInputs()

  /**
   * Determine whether spread redundancy group is composed only of SVC 6 or higher.
   * 
   * @return true if every acceptable candidate SVC has a code level of 6 or higher
   */
  private boolean srgComposedOnlyFromSVC6() {
    final String methodName = "srgComposedOnlyFromSVC6";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    boolean bAllSvc6 = true;
    // An SVC already marked unacceptable is skipped, so the result covers only the remaining
    // candidates; with no acceptable candidates the result stays true.
    for (int i = 0; i < svcSubsystemIDs.length; i++) {
      SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
      // SVCs already marked unacceptable are not considered.
      if (isUnacceptable(svc)) {
        continue;
      }
      String codeLevel = svc.getCodeLevelString();
      if (codeLevel == null) {
        bAllSvc6 = false;
        break;
      }
      int pointIndex = codeLevel.indexOf(".");
      // The code level must start with digits followed by a dot; a string with no dot gives index
      // -1 and substring then throws, and a non-numeric prefix makes parseInt throw.
      String version = codeLevel.substring(0, pointIndex);
      if (Integer.parseInt(version) < 6) {
        bAllSvc6 = false;
        break;
      }
    } // for each SVC
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "bAllSvc6 = " + bAllSvc6);
    }
    return bAllSvc6;
  }
// srgComposedOnlyFromSVC6()


  /*
   * Loads the configuration of the candidate SVCs from the TPC DB into iDb, triggering its
   * collection where the SVC is not yet in the map, and removes the candidates that cannot be found.
   * 
   * @param callType passed on to the configuration collection
   * 
   * @throws PlannerException
   */
  private void createConfigurationMap(int callType) throws InvalidParameterException,
      PlannerException {

    final String methodName = "createConfigurationMap";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    OptimizerCollectorDBConfiguration readDbConfig = new OptimizerCollectorDBConfiguration(iDb,null);

    for (int i = 0; i < svcSubsystemIDs.length; i++) {
        try
        {
          // Configuration is collected only for SVCs not already in the map, so entries already
          // loaded are reused.
          if (iDb.getEntityObject(new Long(svcSubsystemIDs[i])) == null) {
            readDbConfig.createOptimizerDBConfiguration(svcSubsystemIDs[i], callType);
          }
        }catch(Exception ex)
        {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                if (jobLoggerInfo != null && jobLoggerInfo.getJobLogger() != null)
                {
                    String subsystemIdentifier = getSubsystemName(svcSubsystemIDs[i]);
                    // This writes the warning only when it was already recorded for the subsystem,
                    // and then records it again.
                    if (msgHWNLM0515WsysIdMap.get(svcSubsystemIDs[i]) != null)
                    {
                        jobLoggerInfo.getJobLogger().message(IRecordType.TYPE_WARN, className, methodName,
                                "HWNLM0515W", (subsystemIdentifier) );
                        msgHWNLM0515WsysIdMap.put(svcSubsystemIDs[i], "HWNLM0515W");
                    }
                } 
                // Other exceptions are logged and swallowed so the remaining SVCs are still
                // collected; the SVC that failed is caught by the lookup below. Only an
                // InvalidParameterException stops planning.
                if(ex instanceof InvalidParameterException)
                {
                        cleanUp();
                        throw (InvalidParameterException)ex;
                }
        }
    }
    // Get the Pool to RPM map
    pool2Rpm = readDbConfig.getPool2Rpm();

    /*
     * Validate that the candidate SVCs are visible to TPC. Those that cannot be found are removed
     * from the list of candidate SVCs. If none can be found, planning fails.
     */
    ArrayList<Long> newSVCList = new ArrayList<Long>();
    for (int i = 0; i < svcSubsystemIDs.length; i++) {
      if (iDb.getEntityObject(new Long(svcSubsystemIDs[i])) == null) {
        String reason =
            "INVALID candidate SVC since it could not be found in TPC DB or it is currently undetectable";
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_WARN, className, methodName, reason);
        }
        // An SVC not found in the map is recorded as unacceptable with its reason and removed from
        // the candidate list.
        unacceptableExplanations.put(new Long(svcSubsystemIDs[i]), reason);
        unacceptableSVCs.put(new Long(svcSubsystemIDs[i]), true);
        String subsystemIdentifier = getSubsystemName(svcSubsystemIDs[i]);
       
        if(msgLogging)
        {
          msgLogger.message(IRecordType.TYPE_WARN, className, methodName, "HWNLM0515W", (subsystemIdentifier) );    
        }
        
        if (jobLoggerInfo != null && jobLoggerInfo.getJobLogger() != null)
        {
            //Write only if the message was not yet written for this subsystem
            if(msgHWNLM0515WsysIdMap.get(svcSubsystemIDs[i])==null) 
            {
                jobLoggerInfo.getJobLogger().message(IRecordType.TYPE_WARN, className, methodName,
                        "HWNLM0515W", (subsystemIdentifier) );  
                //Save this information so that HWNLM0515W is not prited more than once.
               msgHWNLM0515WsysIdMap.put(svcSubsystemIDs[i],"HWNLM0515W");
            } 
        }

      } else {
        newSVCList.add(new Long(svcSubsystemIDs[i]));
      }
    } // for

    // The candidate array is rebuilt from the SVCs found; if none remain, planning fails.
    if (newSVCList.size() > 0) {
      svcSubsystemIDs = new int[newSVCList.size()];
      for (int i = 0; i < svcSubsystemIDs.length; i++) {
        svcSubsystemIDs[i] = newSVCList.get(i).intValue();
      }
    } else {
      // SVC asked to be provisioned are unacessible and there is no point in going further.
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Could not find any SVC with the given IDs. The SVCs may be undetectable.");
      }
      if (msgLogging) {
        msgLogger.message(IRecordType.TYPE_ERROR, className, methodName, "HWNLM0516E");
      }
      cleanUp();
      throw new PlannerException("PLNMSG_PlanFailSSUndetectable", null, null);
    }

    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

  }
	private Collection<RMSubSystemBean> tpcrRegisteredVolumes = null;

	/**
	 * Display names are cached per subsystem ID. A null result is cached too, but null reads as a
	 * miss, so it is queried again next time.
	 */
	private String getSubsystemName(int subsystemId) {		
		String subsystemIdentifier = null;
		if(svcIDtoNameMapForLogging == null) {
			svcIDtoNameMapForLogging = new HashMap<Integer,String>();
		}else{
			subsystemIdentifier = svcIDtoNameMapForLogging.get(subsystemId);	
		}
		// Not in cache, ask the database
		if(subsystemIdentifier == null) {
			// Prefers a non-blank DISPLAY_NAME and falls back to NAME.
			String sqlCommand = "select CASE when subsystem.DISPLAY_NAME IS NOT NULL AND RTRIM(subsystem.DISPLAY_NAME) != ''" +
				"             then subsystem.DISPLAY_NAME" +
				"             else subsystem.NAME end from " + 
				"T_RES_STORAGE_SUBSYSTEM subsystem where subsystem.SUBSYSTEM_ID = ?";
				subsystemIdentifier = PlannerDataUtil.getEntityName(Integer.toString(subsystemId), sqlCommand);
				svcIDtoNameMapForLogging.put(subsystemId, subsystemIdentifier);
		}

		return subsystemIdentifier;
	}
	
	/**
	 * Mark all of the 'invalid' candidate SVCs
	 */
	protected void filterConfigurationMap(boolean applySelectionFilter, boolean useCapacityPlanner, int combinedPlanner)
		throws InvalidParameterException, PlannerException	{
		filterConfigurationMap(applySelectionFilter, useCapacityPlanner, combinedPlanner, 0);
	}
	///sageUsage is set by APIs that need some filters to be bypassed
	protected void filterConfigurationMap(boolean applySelectionFilter, boolean useCapacityPlanner, int combinedPlanner, int sageUsage)
		throws InvalidParameterException, PlannerException
	{
		String methodName = "filterConfigurationMap";
		if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// Initialize the data stores
		unacceptableMDGs = new HashMap<Long, Boolean>();
		unacceptableIogrps = new HashMap<Long, Boolean>();
		unacceptableSVCs = new HashMap<Long, Boolean>();
		unacceptableExplanations = new HashMap<Long, String>();
		acceptableExplanations = new HashMap<Long, String>();
			
		// Use the meta data to remove (mark) the nodes that are not acceptable
		if (sageUsage == 0) {
			subsystemFilter(useCapacityPlanner);
			subsystemTPCRFilter();
		}
		// Filters run in sequence and each skips entities already marked unacceptable. Their order
		// therefore decides which explanation an entity is given.
		ignoreMdiskgroupFilter();
		notContainingNodesIogroupsFilter();
		tooManyVdisksFilter();
		thinProvisioningSupportFilter();
		if (inputs.compressVolumes==true)
			compressionIogroupsFilter();
		if (applySelectionFilter) {
			userSelectedMdiskgroupFilter();	
			if (!inputs.bypassChecks)
				fabricBasedIogroupFilter();
			else {
				if (traceLogger != null && traceLogger.isLogging()) {
                	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No fabric info, skipping all fabric related functions");
                }
                PlannerDataUtil.addMessage (planIn, "WARNING", "PLNMSG_FabricOptionsIgnored", null);
			}
			if (inputs.useUnassignedVol) {
				try {
					// On RMException the error is only traced, and tpcrRegisteredVolumes keeps
					// whatever value it had before.
					tpcrRegisteredVolumes = ReplicationManager.getRMEnabledSubSystemsWithVolumes(true);
				} catch (RMException e) {
					if (traceLogger != null && traceLogger.isLogging()) {
	                	traceLogger.exception(IRecordType.TYPE_INFO, className, methodName, e);
					}
				}
			} 
			// In mirror target extension planning the user's IO group selection is not applied.
			if ( !_mirrorTargetPlanning) //don't need to check selected iogroups when it's mirror target extension planning
				selectedIogroupFilter();
		}
		if (useCapacityPlanner && sageUsage == 0) {
			sizeFilter();
		}
		offlineMdiskgroupFilter();
		raidLevelFilter();		
		if (sageUsage == 0) {
			solidStateFilter();
		}
		// Vdisk mirroring support is checked only for combined planning with task type 2 and
		// session type 2.
		if((combinedPlanner != 0) && (inputs.planningTaskType.equals(2)))
		{
			if( (inputs.resiliencyPlannerInput).getSessionType().equals(2))
			{
				vdiskMirroringSupportFilter();
			}
		}
				
		if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}		
	}

	/**
	 * Filter out SVCs and IO groups that are not appropriately connected to the fabrics/hosts
	 * @throws PlannerException
	 * @throws InvalidParameterException 
	 */
	private void fabricBasedIogroupFilter()
		throws InvalidParameterException,PlannerException
	{
		String methodName = "fabricBasedIogroupFilter";
		if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		Planner_Policy[] policies = planIn.getAllPolicies(); 
		boolean redundantFabrics = false;
		boolean multipleRedPaths = false;
		// This local counter hides the unacceptableSVCs field inside this method; the field is
		// only changed through markUnacceptable.
		int unacceptableSVCs = 0;
		String hostNames = "";
		String svcNames = "";
		
		// Only the last policy in the array decides the redundancy and multipath requirements.
		if (policies != null && policies.length > 0 && policies[policies.length-1].isRedPath()) redundantFabrics = true;
		if (policies != null && policies.length > 0 && policies[policies.length-1].isMultiPath() && policies[policies.length-1].isRedPath()) multipleRedPaths = true;
		
		// Redundant fabrics require each host to share at least 2 fabrics with both nodes of the
		// IO group; otherwise 1 is enough.
		int minFabricCommonalityRequired = (redundantFabrics ? 2 : 1);
		
		// Setup some data structures that will be reused for each iogroup
		// First, initialize a data structure that contains the fabric WWNs associated with host ports
		HashMap<Integer, HashMap<String, Integer>> hostsFabrics = new HashMap<Integer, HashMap<String, Integer>>();
		// Loop through hosts to build a map of the fabrics they are on 
		Planner_Host[] pHosts = planIn.getAllHosts();
		// With no hosts in the plan the whole fabric check is skipped, including the all-rejected
		// failure and the exit trace.
		if (pHosts != null && pHosts.length != 0) {
			for (int hi=0; hi<pHosts.length; hi++) {
				if (hi==0)
					hostNames = pHosts[hi].getName();
				else
					hostNames = hostNames + " , " + pHosts[hi].getName();
				HashMap<String, Integer> fabrics4host = new HashMap<String, Integer>();
				try {
					HashMap<String, String> hostPorts = lookupHostPorts(pHosts[hi].getHostID());
					java.util.Iterator<String> it = hostPorts.keySet().iterator();
					while (it.hasNext()) {
						String fabric4port = hostPorts.get(it.next());
						Integer numPorts = fabrics4host.get(fabric4port);
						if (numPorts == null)
							fabrics4host.put(fabric4port, new Integer(1));
						else
							fabrics4host.put(fabric4port, new Integer( numPorts.intValue()+ (new Integer(1)).intValue() ) );
					}
				} catch (Exception ex) {
					if (traceLogger != null && traceLogger.isLogging()) {
			        	traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, ex.getMessage());
					}
					ex.printStackTrace();
				}
				hostsFabrics.put(new Integer(pHosts[hi].getHostID()), fabrics4host);
			}
			
			if (traceLogger != null && traceLogger.isLogging()) {
				String debugPrint = "[" + pHosts.length + "] ";
				for (int hi=0; hi<pHosts.length; hi++) {
					debugPrint += "HOST::" + pHosts[hi].getName() + "::";
					java.util.Iterator<String> it = hostsFabrics.get(pHosts[hi].getHostID()).keySet().iterator();
					int numHostFabric = 0;
					if (it.hasNext()) {
						while (it.hasNext()) {
							if (numHostFabric == 0)
								debugPrint += it.next();
							else
								debugPrint += "," + it.next();
							numHostFabric++;
						}
					}
					else
						debugPrint += "NONE";
					debugPrint += "\n";
				}
				debugPrint += "Number of fabrics required: " + minFabricCommonalityRequired + "\n";
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
			}

			// Now, we are ready to loop through the IO groups to make sure that they contain two nodes appropriately connected to the host
            for (int i=0; i<svcSubsystemIDs.length; i++) {
				SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
				if (i==0)
					svcNames = svc.getDisplayName();
				else
					svcNames = svcNames + " , " + svc.getDisplayName();
				// SVCs rejected by an earlier filter are counted toward the total but their IO
				// groups are not examined.
				if (isUnacceptable(svc)) {
					unacceptableSVCs++;
				} else {
					Vector<Integer> iogrps = svc.getIoGroupVec();
					boolean svcAcceptable = false;
					if (iogrps != null) {
						int unacceptableIOGroups = 0;
						for (int j=0; j<iogrps.size(); j++) {
							IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(iogrps.get(j)));
							// IO groups already rejected elsewhere are skipped here, but they
							// still count against the SVC only if they fail this check.
							if (!isUnacceptable(igrp)) {
								// Compute the number of common fabrics between the nodes in this IO group and the host
								HashMap<Integer, Integer> numCommonFabricsWithHosts = new HashMap<Integer, Integer>();
								HashMap<Integer, Integer> numPathsWithHosts = new HashMap<Integer, Integer>();
								HashMap<Integer, HashMap<String, Integer>> hostssFabrics = new HashMap<Integer, HashMap<String, Integer>>();
								HashMap<String, Integer> commonFabric = new HashMap<String, Integer>();
								HashMap<String, Integer> commonPortFabric = new HashMap<String, Integer>();
		       
								// For the first node, save its fabric WWNs
								ArrayList<Port> ports4node1 = igrp.getNodes()[0].getPorts();
								for (int z=0; z<ports4node1.size(); z++) {
									String fabric = ports4node1.get(z).getFabricWWN();
									if (fabric != null) {
										Integer nodePorts = commonPortFabric.get(fabric);
										if (nodePorts == null){
											commonPortFabric.put(fabric, new Integer(1));
										}else{
											Integer numNodePorts = new Integer(nodePorts.intValue()+1);
											commonPortFabric.put(fabric, numNodePorts);
										}
										commonFabric.put(fabric, new Integer(1));
									}
								}
           
								// Now for the second node in the IO group, find fabric commonalities between it and the host
								ArrayList<Port> ports4node2 = igrp.getNodes()[1].getPorts();			            
								for (int k=0; k<ports4node2.size(); k++) {
									// This fabric is organized by the host, now find common fabrics with respect to the io group
									String fabric = ports4node2.get(k).getFabricWWN();
									Integer howMany = commonFabric.get(fabric);
									// Only fabrics already seen on node 1 and still at 1 count.
									// Setting the value to 2 keeps further node-2 ports on the
									// same fabric from being counted again. So a fabric counts
									// only when both nodes reach it.
									if ((howMany != null) && (howMany.intValue() == 1)) {
										commonFabric.put(fabric, new Integer(2));
										// This fabric is available to the current node and the host, find out which host has it
										for (int hi=0; hi<pHosts.length; hi++) {              
											HashMap<String, Integer> hostFabrics = hostsFabrics.get(pHosts[hi].getHostID());
											HashMap<String, Integer> commonFabrics = hostssFabrics.get(pHosts[hi].getHostID());
											Integer numOfPorts = hostFabrics.get(fabric);
											// Element exists in the hashmap for the host, then this host has a path through this fabric
											if (numOfPorts != null) {
												if (commonFabrics == null || !commonFabrics.containsKey(fabric)) {
													// Host does not exist yet, so it is the first path through this fabric
													Integer numCommon = numCommonFabricsWithHosts.get(new Integer(pHosts[hi].getHostID()));
													if (numCommon == null)
														numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(1));
													else
														numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(numCommon.intValue()+1));
													if (commonFabrics == null)
														commonFabrics = new HashMap<String,Integer>();
													commonFabrics.put(fabric, new Integer(1));
													hostssFabrics.put(pHosts[hi].getHostID(), commonFabrics);
													Integer numNodePorts = commonPortFabric.get(fabric);
													if (numNodePorts != null) {
														// First time this host meets this fabric, its path
														// count is host ports times (node-1 ports on the
														// fabric + 1). For example, 2 host ports and 2
														// node-1 ports give 2*2+2 = 6. Later hits on the
														// same fabric add only the raw host port count.
														numOfPorts = new Integer(numNodePorts.intValue()*numOfPorts.intValue()+numOfPorts.intValue());
													}
												}
												Integer hostPaths = numPathsWithHosts.get(pHosts[hi].getHostID());
												if (hostPaths != null) {
													Integer nodePaths = new Integer(numOfPorts.intValue()+hostPaths.intValue());
													numPathsWithHosts.put(pHosts[hi].getHostID(), nodePaths);
												} else {
													numPathsWithHosts.put(pHosts[hi].getHostID(), numOfPorts);
												}
											} else {
												// There is no element in the hash map, so the host does not have a port through this fabric
												
												// Check that the host exists, even though it isn't connected via this iogroup, for this iogroup to be acceptable, 
												// its nodes must all be connected
												if (!numCommonFabricsWithHosts.containsKey(new Integer(pHosts[hi].getHostID())))
													numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(0));
											}
										}
									}
								}
								java.util.Iterator<Integer> it;			
			       
								if (traceLogger != null && traceLogger.isLogging()) {
									int numFabric = 0;
									String debugPrint = "IGRP::" + igrp.getName() + "(" + svc.getName() + ")::";
									java.util.Iterator<String> fabricIt = commonFabric.keySet().iterator();
									if (fabricIt.hasNext()) {
										while (fabricIt.hasNext()) {
											String f = fabricIt.next();
											if (numFabric == 0)
												debugPrint += f + "(" + commonFabric.get(f).intValue() +")";
											else
												debugPrint += "," + f + "(" + commonFabric.get(f).intValue() +")";
											numFabric++;
										}
									}
									else
										debugPrint += "NONE";
									debugPrint += "\n";
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
								}
	       
								boolean works = true;
				    
								// Any single host below the required fabric count rejects the IO
								// group. The loop breaks after the first failure so the group is
								// marked only once.
								it = numCommonFabricsWithHosts.keySet().iterator();
								if (it.hasNext()) {
									while (it.hasNext()) {
										int numCommonFabrics = numCommonFabricsWithHosts.get(it.next()).intValue();			
										if (numCommonFabrics < minFabricCommonalityRequired) {
											works = false;
											String reason = "INVALID candidate IO group since it is not appropriately connected to the input hosts";
											markUnacceptable(igrp, reason);
											if (traceLogger != null && traceLogger.isLogging()) {
												traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
											}
											if(msgLogging)
												msgLogger.message(IRecordType.TYPE_INFO, className,methodName, "HWNLM0550I", igrp.getName(), svc.getDisplayName());									
											break;
										}
                 					}
               					}
								else {
									works = false;
									String reason = "INVALID candidate IO group since it is not appropriately connected to the input hosts";
									markUnacceptable(igrp, reason);
									if (traceLogger != null && traceLogger.isLogging()) {
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
									}
									if(msgLogging)
										msgLogger.message(IRecordType.TYPE_INFO, className,methodName, "HWNLM0550I",igrp.getName(), svc.getDisplayName());

								}
            
								// each host needs at least 2 paths to the IO group, 4 when multiple redundant paths are requested
								if (works) {
									// Path counts are checked only for IO groups that passed the
									// fabric commonality test.
									it = numPathsWithHosts.keySet().iterator();
									if (it.hasNext()) {
										while (it.hasNext()) {
											int numPaths = numPathsWithHosts.get(it.next()).intValue();
											if (traceLogger != null && traceLogger.isLogging()) {
					        					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Number of paths with hosts: " + numPaths);
											}
											// && binds tighter than ||. The rule is: at least 4
											// paths when multiple redundant paths are requested,
											// otherwise at least 2.
											if (multipleRedPaths && numPaths < 4 || !multipleRedPaths && numPaths < 2) {
							   					works = false;
							   					String reason = "Not considering IOGRP: " + igrp.getName() + " since there are not enough enough paths to the the host to satisfy the request.";
							   					markUnacceptable(igrp, reason);
												if (traceLogger != null && traceLogger.isLogging()) {
													traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
												}
												if(msgLogging)
													msgLogger.message(IRecordType.TYPE_INFO, className,methodName, "HWNLM0550I",igrp.getName(), svc.getDisplayName());                    	                    	
												break;
											}
										}
									} else {
										works = false;
										String reason = "Not considering IOGRP: " + igrp.getName() + " since there are no paths to the the host to satisfy the request.";
										markUnacceptable(igrp, reason);
										if (traceLogger != null && traceLogger.isLogging()) {
											traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
										}
										if(msgLogging)
											msgLogger.message(IRecordType.TYPE_INFO, className,methodName, "HWNLM0550I",igrp.getName(), svc.getDisplayName());
									}
								}
            
								if (!works)
									unacceptableIOGroups ++;
              				}
           				}
						// The SVC survives if at least one of its IO groups is still acceptable. A
						// null IO group vector leaves svcAcceptable false, so the SVC is marked
						// unacceptable.
						if (unacceptableIOGroups < iogrps.size())
							svcAcceptable = true;
					}
					if (!svcAcceptable) {
						String reason = "INVALID candidate SVC since none of its IO groups is appropriately connected to the input hosts";
						markUnacceptable(svc, reason);			
						unacceptableSVCs++;
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
						}
						if (msgLogging)
							msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0551I", svc.getDisplayName());
					}
            	}
     		}
        
			// The count includes SVCs already rejected by earlier filters, so the plan fails only
			// when no candidate SVC is left at all.
			if(unacceptableSVCs == svcSubsystemIDs.length){
				throw new PlannerException("PLNMSG_PlanFailCommonFabrics", null, null);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
	}

	private void tooManyVdisksFilter() throws PlannerException
	{
		String methodName = "tooManyVdiskFilter";
		if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		int allIoGrpsCount = 0;
		int toManyVdiskIOGrpsCount = 0;
		
		for (int i=0; i<svcSubsystemIDs.length; i++) {
			SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
			if (!isUnacceptable(svc)) {
				Vector<Integer> iogrps = svc.getIoGroupVec();
				if (iogrps != null) {
					for(int j=0; j <iogrps.size(); j++){
						IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(iogrps.get(j)));
             			if (!isUnacceptable(igrp)) {
             				//this will get nodes there can only be 2 per iogroup 
             				allIoGrpsCount++;
             				SVCNode[] nodes = igrp.getNodes();
             				// IO groups whose node array or either node is null are neither
             				// counted as too full nor rejected here.
             				if (nodes != null && nodes[0] != null && nodes[1] != null ) {
             					int node1VolumeCnt = getVolumeCount(nodes[0]);
             					int node2VolumeCnt = getVolumeCount(nodes[1]);
             					// The limit applies to the sum of both nodes' volume counts, and
             					// reaching it exactly already rejects the group. For example, 1500
             					// + 548 = 2048 rejects.
             					if ((node1VolumeCnt + node2VolumeCnt) >= MAX_VDISKS_PER_IOGROUP){
             						toManyVdiskIOGrpsCount++;
             						
             						String reason = "INVALID candidate IO group since there are >= 2048 vdisks per this iogroup";	             						
	             					markUnacceptable(igrp, reason);
	             					if(traceLogger != null && traceLogger.isLogging()){
	             						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,reason);
	             					}
	             					if(msgLogging){
	             						msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0539I", igrp.getName(), svc.getDisplayName());
	             					}
             					}
             				}
             			}
             		}
				}
			}
		}
		// Fails only for task type 1, and only when every IO group still under consideration was
		// rejected for the vdisk limit. If no IO group was examined, nothing is thrown.
		if (inputs.planningTaskType.equals(1) && (allIoGrpsCount > 0) && allIoGrpsCount == toManyVdiskIOGrpsCount){
			throw new PlannerException("PLNMSG_PlanFailExceededMaxVdisksLimitation", null,null);
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	}
	}

  
    /**
   * Removes candidate SVC clusters from the list of 'leftovers',
   * where none of its IO groups supports compression.
   */
  private void compressionIogroupsFilter() {
    String methodName = "compressionIogroupsFilter";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    // Each filter walks every candidate SVC and only adds new unacceptable marks. This lets the
    // filters run in any order, with each one skipping what earlier filters already rejected.
    for(int i = 0; i < svcSubsystemIDs.length; i++) {
      SVCCluster svc =  (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
      if (isUnacceptable(svc)) continue;
      boolean svcAcceptable = false;
      Vector<Integer> iogrps = svc.getIoGroupVec();
      if (iogrps == null) continue;
      for (int j = 0; j < iogrps.size(); j++) {
        IOGroup igrp =  (IOGroup)iDb.getEntityObject(new Long(iogrps.get(j)));
        if (isUnacceptable(igrp)) continue;
        // compression support is stated at the iogroup level
        if (igrp.getCompressionActive() != 1) {
          String reason = "INVALID " +
              "candidate IO group since compression was specified but the IO group does not have compression active";
          markUnacceptable(igrp, reason);
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
          }
          if(msgLogging) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0559I",
                igrp.getName(), svc.getDisplayName());
          }
          continue;
        }
          
        // check if more compressed vdisks can be supported by this iogroup
        if (!(isVdiskCompressionSupported4Iogroup(igrp, 1))) {
          String reason = "INVALID " +
              "candidate IO group since there already are 200 compressed vdisks per this iogroup";
          markUnacceptable(igrp, reason);
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
          }
          if(msgLogging) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0568I",
                igrp.getName(), svc.getDisplayName());
          }
        }
        else {
          svcAcceptable = true;
        }
      }
      // An SVC with a null IO group list is skipped by the continue above, so it is not marked
      // unacceptable here.
      if (!svcAcceptable) {
        String reason = "INVALID candidate SVC since none of its IO groups can be used for compressed vdisks";
        markUnacceptable(svc, reason);
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
        }
        if(msgLogging) {
          msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0569I", svc.getDisplayName());
        }
      }
    }
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Marks candidate IO groups that do not have two nodes associated
   * with them as unacceptable.
   */
  private void notContainingNodesIogroupsFilter() {
    String methodName = "notContainingNodesIogroupsFilter";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    for(int i = 0; i < svcSubsystemIDs.length; i++) {
      SVCCluster svc =  (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
      if (isUnacceptable(svc)) continue;
      Vector<Integer> iogrps = svc.getIoGroupVec();
      // A null IO group list leaves the SVC unmarked by this filter.
      if (iogrps == null) continue;
      for (int j = 0; j < iogrps.size(); j++) {
        IOGroup igrp =  (IOGroup)iDb.getEntityObject(new Long(iogrps.get(j)));
        if (isUnacceptable(igrp)) continue;
        SVCNode[] nodes = igrp.getNodes();
        // An IO group needs both of its first two node slots filled. Extra nodes beyond two are
        // ignored.
        if (nodes == null || nodes.length < 2 || nodes[0] == null || nodes[1] == null) {
          String reason = "INVALID " +
              "candidate IO group since it does not have two nodes associated with it";
          markUnacceptable(igrp, reason);
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
          }
        }
      }
    }
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }
  
  /**
   * Marks SVCs and mdiskgroups whose backend subsystems are not configured
   * (or cannot be typed) as unacceptable.
   * @deprecated
   */
  @Deprecated
  private void svcBackendConfiguredFilter() throws PlannerException {
    String methodName = "svcBackendConfiguredFilter";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    // The filter is skipped entirely when the profile is the space-only profile with RAID level 0,
    // or when the capacity planner is off.
    if ((inputs.perfProfileName.equals("PERF_PROF6_NAME") && inputs.RAIDLevel==0) || !inputs.useCapacityPlanner ) {
      return;
    }
    StringBuffer backendExceptionArg = new StringBuffer("");
    for (int i = 0; i < svcSubsystemIDs.length; i++) {
      SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
      if (isUnacceptable(svc)) continue;
      List<StoragePool> mdgs = svc.getStoragePools();
      for (int j = 0; j < mdgs.size(); j++) {
        StoragePool sp = mdgs.get(j);
        if (isUnacceptable(sp)) continue;
        // Only pools with total space above zero are examined. Pools with no space are never
        // marked by this filter.
        List<StorageVolume> vols = sp.getStorageVolumes(4);
        if (sp.getTotalSpace() > 0) {
          boolean isFine = false;
          if (vols == null || vols.isEmpty()) {
            // The storage volumes should have been retrieved 
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to find mdisks for mdiskgroup "
                + sp.getName());
          } else {
            Mdisk mdisk;
            for (int k = 0; k < vols.size(); k++) {
              mdisk = (Mdisk)vols.get(k);
              // A pool is fine when at least one of its mdisks is local or has a backend volume
              // with a pool. In performance/auto-raid mode, the loop stops at the first non-local
              // mdisk that lacks a backend pool.
              if (!mdisk.isLocalMdisk() && (mdisk.getBackendStorageVolume() == null
                  || mdisk.getBackendStorageVolume().getStoragePool() == null)) {
                isFine = false;
                // we need to do this check for performance/auto raid for now
                if (!inputs.perfProfileName.equals("PERF_PROF6_NAME") && inputs.useCapacityPlanner) {
                  break;
                }
              } else {
                isFine = true;
              }
            }
          }
          if (!isFine) {
            // In performance/auto-raid mode the whole SVC is rejected and its name is collected
            // for the exception. Otherwise only this pool is rejected.
            if (!inputs.perfProfileName.equals("PERF_PROF6_NAME") && inputs.useCapacityPlanner) {
              String reason = "INVALID " +
              		"candidate SVC since not all of its backend subsystem are configured into this TPC (or some are missing),"
                 + " which is not acceptable when RAID level is other than auto-select or when a workload profile is other than space-only";
              markUnacceptable(svc, reason);
              if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
              }
              if(msgLogging) {
                msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0545I",
                    svc.getDisplayName());
              }
              backendExceptionArg.append(svc.getDisplayName());
              backendExceptionArg.append(", ");
              // only one marking needed
              break;
            } else {
              String reason = "INVALID " +
                  "candidate mdiskgroup since not all of its backend disks are from subsystems currently " +
                  "configured into this TPC (or some are missing), which is not acceptable when RAID level is other than auto-select";
              markUnacceptable(sp, reason);
              if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
              }
              if(msgLogging) {
                msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0537I",
                    sp.getName(), svc.getDisplayName());
              }
            }
          }
        }
      }
      // Planning performance/auto raid for now require device type != unknown
      if(!inputs.perfProfileName.equals("PERF_PROF6_NAME") && inputs.useCapacityPlanner) {
        // backendSubsystems must be filled before this point; a null map makes this line throw. A
        // missing entry for the SVC skips the device-type check.
        ArrayList<Long> beSubsys = backendSubsystems.get(svc.getEntityId());
        if (beSubsys != null) {
          for (int j = 0; j < beSubsys.size(); j++) {
            StorageController sc = (StorageController) iDb.getEntityObject(beSubsys.get(j));
            if (sc.getStorageControllerType().getDevType() == 0) {
              String reason = "INVALID " +
                  "candidate SVC since TPC is unable to determine device type for its backend subsystems " +
                  "for performance collection";
              markUnacceptable(svc, reason);
              if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, reason);
              }
              if(msgLogging) {
                msgLogger.message(IRecordType.TYPE_WARN, className, methodName, "HWNLM0517W", svc.getDisplayName());
              }
              // only one marking needed
              break;
            }
          }
        }
      }
    }
    // The last two characters are dropped to remove the trailing ", " after the final SVC name.
    // For example, "svcA, svcB, " becomes "svcA, svcB".
    if (backendExceptionArg.length() > 0) {
      throw new PlannerException(
          "PLNMSG_BackendsUnconfigured",
          new String[] {backendExceptionArg.toString().substring(0, backendExceptionArg.length() - 2)},
          null);
    }
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Removes mdiskgroups that do not have enough allocatable space
   * from the list of 'leftovers'.
   */
  protected void notEnoughSpaceFilter() {
    String methodName = "notEnoughSpaceFilter";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    StringBuilder rejectedPoolNames = new StringBuilder();
    for(int i = 0; i < svcSubsystemIDs.length; i++) {
      SVCCluster svc =  (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
      if (isUnacceptable(svc)) continue;
      List<StoragePool> mdgs = svc.getStoragePools();
      for (int j = 0; j < mdgs.size(); j++) {
        StoragePool sp = mdgs.get(j);
        if (isUnacceptable(sp)) continue;
        boolean poolAcceptable = false;
        // When usableVols is null, every remaining pool goes through the space check.
        if (usableVols != null) {
          for (int k = 0; k < usableVols.size(); k++) {
            if (usableVols.get(k).getStoragePool().getEntityId() == sp.getEntityId()) {
              poolAcceptable = true;
              break;
            }
          }
          // pools that already hold usable volumes are not checked for space
          if (poolAcceptable) {
            continue;
          }
        }

        // The required space comes from adjustedSize, not the raw size, so that thin-provisioning
        // and overallocation are taken into account.
        if(getAllocatableSpace(sp) < adjustedSize(size, sp)) {
          String reason = "INVALID candidate mdiskgroups since it does not have enough allocatable space " +
          		"to provision vdisks (considering thin-provisioning and overallocation bound, if applicable)";
          markUnacceptable(sp, reason);
          if(msgLogging) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0518I",
                sp.getName(), svc.getDisplayName());
          }
          
          if (rejectedPoolNames.length()>0) {
            rejectedPoolNames.append(", ");
          }
          rejectedPoolNames.append(sp.getName());
          
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
          }
        }
      }
    }
    // The rejected pool names go to the job log only when a job logger and a current volume name
    // are both set and at least one pool was rejected.
    if (jobLoggerInfo!=null && jobLoggerInfo.getJobLogger()!=null && currentSAGEVolumeName!=null && rejectedPoolNames.length()>0) {
      jobLoggerInfo.getJobLogger().message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0556I", new Object[] {currentSAGEVolumeName,rejectedPoolNames});
    }

    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Returns true if vdisk mirroring is supported for the given SVC I/O group.
   */
  private boolean isVdiskMirroringSupported4Iogroup(IOGroup igrp, SVCCluster svc,
      boolean checkSVCSupport) {
    // With force false, existing plans are counted against free memory only when the task type is
    // 3.
    return isVdiskMirroringSupported4Iogroup(igrp, svc, checkSVCSupport, false);
  }

  private boolean isVdiskMirroringSupported4Iogroup(IOGroup igrp, SVCCluster svc,
      boolean checkSVCSupport, boolean force) {
    String methodName = "isVdiskMirroringSupported4Iogroup";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    if (checkSVCSupport) {
      boolean codeLevelIsGood = isCodeLevel43Plus(svc);
      if (!codeLevelIsGood) {
        return false;
      }
    }

    Boolean iogrpWorks = null;
    try {
      long mirroringFreeMemory = igrp.getMirroringFreeMemory();
      // Zero or negative free mirroring memory rejects the IO group outright, before any per-plan
      // accounting.
      if (mirroringFreeMemory > 0) {
        double avlFreeMemory = 1.0 * igrp.getMirroringFreeMemory();
        // For task type 3 (or when forced), subtract the mirroring memory
        // already taken by the existing plans on this IO group.
        if (inputs.planningTaskType.equals(3) || force) {

          for(int j=0; j<originalPlans.size(); j++) {
            // IO groups are matched by entity id with ==, which compares values only while
            // getEntityId returns a primitive.
            if (originalPlans.get(j).getIoGroup().getEntityId() == igrp.getEntityId()) {
              avlFreeMemory -= requiredFreeMirrorMemory(originalPlans.get(j).getVolumeSize());
            }
          }
          for(int j=0; j<plans.size(); j++) {
            if (plans.get(j).getIoGroup().getEntityId() == igrp.getEntityId()) {
              avlFreeMemory -= requiredFreeMirrorMemory(plans.get(j).getVolumeSize());
            }
          }
        }
        // The check is against the memory needed for the current request size, after the plans
        // above are subtracted.
        double memoryRequired = requiredFreeMirrorMemory(size);

        if (avlFreeMemory >= memoryRequired) {
          iogrpWorks = Boolean.TRUE;
        } else {
          iogrpWorks = Boolean.FALSE;
        }
      } else {
        iogrpWorks = Boolean.FALSE;
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
      }
    }
    // This is null only when an exception was thrown above. Unlike the code-level check, the
    // unknown case here is treated as supported.
    if (iogrpWorks == null) {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "Could not obtain vdisk mirroring support info for IOGROUP: " + igrp.getName() + " of SVC:"
                + svc.getName() + ". Assuming it supports it.");
      }
      iogrpWorks = Boolean.TRUE;// assume it supports it
    }

    return iogrpWorks;
  }

  /**
   * Returns true if the leading "major.minor" part of the SVC code level is at least 4.3.
   */
  private boolean isCodeLevel43Plus(SVCCluster svc) {
    String methodName = "isCodeLevel43Plus";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    Boolean codeLevelIsGood = null;
    try {
      String clstr = svc.getCodeLevelString();
      String codeLevelStart = null;
      if (clstr != null) {
        // The dot in this pattern is unescaped, so it matches any character: "4.3" and also "4-3"
        // both match. A string with no match leaves both indexes at 0, so codeLevelStart becomes
        // "" and parseDouble throws, which falls through to the "below 4.3" default.
        Pattern p = Pattern.compile("[0-9]+.[0-9]+");
        Matcher m = p.matcher(clstr);
        int beginIndex = 0;
        int endIndex = 0;
        if (m.find()) {
          beginIndex = m.start();
          endIndex = m.end();
        }
        codeLevelStart = clstr.substring(beginIndex, endIndex);
      }
      if (codeLevelStart != null) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
              ">>>>>>>>>>>>>>>>> 222 SVC:" + svc.getName() + ". CodeLevel: " + codeLevelStart);
        }
        // The level is compared as a decimal number, so "4.3" gives 4.3 and passes, "5.1" passes,
        // and "4.10" parses as 4.1 and fails.
        double codeLevelD = Double.parseDouble(codeLevelStart);
        if (codeLevelD >= 4.3) {
          codeLevelIsGood = Boolean.TRUE;
        } else {
          codeLevelIsGood = Boolean.FALSE;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
      }
    }
    // This is reached when the code level is null or its parse threw. Either case is treated as
    // below 4.3, which turns off thin-provisioning and mirroring for this SVC.
    if (codeLevelIsGood == null) {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "Could not obtain code level for SVC:" + svc.getName()
                + ". Assuming less than 4.3 (so no thin-provisioning or vdisk mirroring).");
      }
      codeLevelIsGood = Boolean.FALSE;
    }
    return codeLevelIsGood;
  }

  /**
   * Uses isVdiskMirroringSupported4Iogroup
   * @throws PlannerException
   */
  private void vdiskMirroringSupportFilter() throws PlannerException {
    String methodName = "vdiskMirroringSupportFilter";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    try {
      // The backend subsystems of the mdiskgroups must be resolved before the mirror pairing check
      // below, which runs under the same condition.
      if (planningBothVdiskAndMirror()) {
        findMDGsBackendSubsystems();
      }

      for (int i = 0; i < svcSubsystemIDs.length; i++) {
        SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
        if (isUnacceptable(svc))
          continue;

        // SVC Code Level
        boolean codeLevelIsGood = isCodeLevel43Plus(svc);
        if (!codeLevelIsGood) {
          String reason = "INVALID candidate SVC since it does not support vdisk mirroring (code level is below v4.3)";
          markUnacceptable(svc, reason);
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
          }
          if (msgLogging) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0548I", svc.getDisplayName());
          }
        } else {

          // IO Group
          boolean svcAcceptable = false;
          Vector<Integer> iogrps = svc.getIoGroupVec();
          // An SVC with no IO groups leaves svcAcceptable false, so it is rejected.
          if (iogrps != null && iogrps.size() > 0) {
            for (int j = 0; j < iogrps.size(); j++) {
              IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogrps.get(j)));
              if (isUnacceptable(igrp))
                continue;
              // With checkSVCSupport false, the code level is not re-checked here because it was
              // already verified above.
              boolean iogrpWorks = isVdiskMirroringSupported4Iogroup(igrp, svc, false);
              if (!iogrpWorks) {
                String reason = "INVALID candidate IO group since it does not have enough available mirroring memory";
                markUnacceptable(igrp, reason);
                if (msgLogging) {
                  msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0540I", igrp.getName(),
                      svc.getDisplayName());
                }
                if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                }
              } else {
                svcAcceptable = true;
              }
            }
          }
          if (!svcAcceptable) {
            String reason = "INVALID candidate SVC for vdisk mirroring since no IO group in it supports vdisk mirroring";
            markUnacceptable(svc, reason);
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
            }
            if (msgLogging) {
              msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0547I", svc.getDisplayName());
            }
          } else {//mirror backend subsystems check
            if (planningBothVdiskAndMirror()) {

              List<StoragePool> mdgs = svc.getStoragePools();
              List<StoragePool> acceptableMdiskgroups = new ArrayList<StoragePool>(mdgs.size());
              for (StoragePool sp : mdgs) {// removing all unacceptable mdiskgroups
                if (isUnacceptable(sp))
                  continue;
                acceptableMdiskgroups.add(sp);
              }

              int n = acceptableMdiskgroups.size();
              boolean foundTwoMdiskgroups = false;
              // Every unordered pair of acceptable pools is tried until one pair scores as
              // acceptable for mirroring. With fewer than two pools the loop does not run, and the
              // SVC is rejected.
              search: for (int k = 0; k < n - 1; k++) {
                StoragePool sp1 = acceptableMdiskgroups.get(k);
                for (int l = k + 1; l < n; l++) {
                  StoragePool sp2 = acceptableMdiskgroups.get(l);
                  if (isAcceptableMirrorBeScore(evaluateMirrorBeScore(sp1, sp2))) {
                    foundTwoMdiskgroups = true;
                    break search;
                  }
                }
              }

              if (!foundTwoMdiskgroups) {//too few mdiskgroups available
                String reason = "INVALID candidate SVC for vdisk mirroring since it does not have at least two "
                    + "acceptable mdiskgroups from different backend subsystems";
                markUnacceptable(svc, reason);
                if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                }
                if (msgLogging) {
                  msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0567I", svc.getDisplayName());
                }
              }
            }
          }
        }
      }
    } finally {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }
  }

	// ======================Filters=====================

	private void offlineMdiskgroupFilter() {
		String methodName = "offlineMdiskgroupFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		for (int i = 0; i < svcSubsystemIDs.length; i++) {
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

			// Entities already marked unacceptable by an earlier filter are skipped here and in
			// the other filters, so each rejection is marked and logged only once.
			if (isUnacceptable(svc)) {
				/* Ignore this SVC since it is already unacceptable */

			} else {

				List<StoragePool> mdgs = svc.getStoragePools();
				for (int j = 0; j < mdgs.size(); j++) {
					StoragePool sp = mdgs.get(j);

					if (isUnacceptable(sp)) {
						/* Ignore this mdg since it is already unacceptable */

					} else {

						// An offline pool is rejected even if the user selected it, and this is
						// logged as a warning (not info) to the message log and, when enabled, to
						// the job log.
						boolean poolOnline = sp.isOnline();
						if (!poolOnline) {
							String reason = "INVALID candidate mdiskgroup since it is not online";
							markUnacceptable(sp, reason);

							if (msgLogging) {
								msgLogger.message(IRecordType.TYPE_WARN, className, methodName, "HWNLM0519W",
										sp.getName(), svc.getDisplayName());
							}
							// The job log is written only when it is enabled and both the job info
							// and its logger exist.
							if (logFilteringInJobLog && jobLoggerInfo != null && jobLoggerInfo.getJobLogger() != null)
								jobLoggerInfo.getJobLogger().message(IRecordType.TYPE_WARN, className, methodName,
										"HWNLM0519W", sp.getName(), svc.getDisplayName());

							if (traceLogger != null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
// offlineMdiskgroupFilter

	private void thinProvisioningSupportFilter() {
		String methodName = "thinProvisioningSupportFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		// If Thin provisioning is not required then we don't need to perform
		// this check
		if (tpProfile == null) {
			return;
		}

		for (int i = 0; i < svcSubsystemIDs.length; i++) {
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

			if (isUnacceptable(svc)) {
				/* Ignore this SVC since it is already unacceptable */

			} else {

				Boolean supported = null;

				// Any exception while reading the code level leaves supported as null, which the
				// next step turns into "not supported". The SVC is then rejected rather than the
				// whole filter failing.
				try {
					if (isCodeLevel43Plus(svc)) {
						supported = Boolean.TRUE;
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				}

				if (supported == null) {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
								"Could not obtain thin-provisioning capability for SVC:" + svc.getName()
										+ ". Assuming not supported.");
					supported = Boolean.FALSE;
				}

				if (!supported) {
					String reason = "INVALID candidate SVC since it does not support thin-provisioning (code level is "
							+ "below v4.3)";
					markUnacceptable(svc, reason);

					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
					if (msgLogging) {
						msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0548I",
								svc.getDisplayName());
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	/**
	 * This filter excludes all the iogroups not selected by the user from the
	 * list of source candidates. These iogroups will not be used for any VDisk
	 * placement.
	 * 
	 */
	public void selectedIogroupFilter() {
		String methodName = "selectedIogroupFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		ArrayList<Long> filteredSVCs = new ArrayList<Long>();

		Planner_Iogroup[] igrps = planIn.getAllIogroups();
		// With no IO group selection nothing is filtered, so every IO group stays a candidate.
		if (igrps == null || igrps.length == 0) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "User did not create any filter on iogroups.");
			return;
		}

		HashMap<String, Boolean> igHash = new HashMap<String, Boolean>();
		for (int i = 0; i < igrps.length; i++) {
			Planner_SVC svc = planIn.getAssociatedSVC(igrps[i]);
			// The key pairs the SVC id with the IO group's id on that SVC, because that id alone
			// can repeat across different SVCs.
			igHash.put(svc.getId() + ":" + igrps[i].getSvcId(), Boolean.TRUE);
			Long filteredSvcId = new Long(svc.getId());
			if (!filteredSVCs.contains(filteredSvcId))
				filteredSVCs.add(filteredSvcId);
		}

		// Only SVCs that own at least one selected IO group are visited. IO groups on other SVCs
		// are left as they are, not marked unacceptable.
		for (int i = 0; i < filteredSVCs.size(); i++) {
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(filteredSVCs.get(i));

			if (isUnacceptable(svc)) {
				/* Ignore this SVC since it is already unacceptable */

			} else {

				Vector<Integer> igs = svc.getIoGroupVec();
				if (igs != null) {
					for (int j = 0; j < igs.size(); j++) {
						IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(igs.get(j).longValue()));

						if (isUnacceptable(igrp)) {
							/* Ignore this igp since it is already unacceptable */

						} else {
							// The key is built exactly like the one in igHash (SVC id, a colon,
							// the IO group's getSvcId value), so an IO group survives only if the
							// same pair was selected. Changing either format alone makes every IO
							// group fail the lookup.
							String id = svc.getEntityId() + ":" + igrp.getSvcId();
							if (!igHash.containsKey(id)) {
								String reason = "INVALID candidate IO group since it is not in selected input list";
								markUnacceptable(igrp, reason);
								if (traceLogger != null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
								if (msgLogging) {
									msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0548I",
											igrp.getDisplayName(), svc.getDisplayName());
								}

							}
						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
// selectedIogroupFilter

	/**
	 * This filter excludes all the Mdiskgroups not selected by user from the
	 * list of source candidates. These Mdiskgroup will not be used for any
	 * VDisk placement.
	 * 
	 */
	private void userSelectedMdiskgroupFilter() {
		String methodName = "userSelectedMdiskgroupFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		ArrayList<Long> filteredSVCs = new ArrayList<Long>();

		Planner_Mdiskgroup[] selectedMdgs = getSourceCandidateMDGs(planIn);
		// An empty or null selection means no restriction, not "reject all".
		if (selectedMdgs == null || selectedMdgs.length == 0) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "User did not create any filters on mdiskgroups.");
			return;
		}

		HashMap<Long, Boolean> mdgHash = new HashMap<Long, Boolean>();
		for (int i = 0; i < selectedMdgs.length; i++) {
			mdgHash.put(new Long(selectedMdgs[i].getId()), Boolean.TRUE);
			Long filteredSvcId = new Long(planIn.getAssociatedSVC(selectedMdgs[i]).getId());
			if (!filteredSVCs.contains(filteredSvcId))
				filteredSVCs.add(filteredSvcId);
		}

		// Only SVCs that own a selected mdiskgroup are checked. Pools on SVCs with no selection
		// stay acceptable.
		for (int i = 0; i < filteredSVCs.size(); i++) {
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(filteredSVCs.get(i));

			if (isUnacceptable(svc)) {
				/* Ignore this SVC since it is already unacceptable */

			} else {

				List<StoragePool> mdgs = svc.getStoragePools();
				for (int j = 0; j < mdgs.size(); j++) {
					StoragePool sp = mdgs.get(j);

					if (isUnacceptable(sp)) {
						/* Ignore this sp since it is already unacceptable */

					} else {
						Long id = new Long(sp.getEntityId());
						if (!mdgHash.containsKey(id)) {
							// All mdiskgroups the user did not select are
							// filtered out; the message is informational only
							String reason = "INVALID candidate mdiskgroup since it is not in selected input list";
							markUnacceptable(sp, reason);

							if (msgLogging) {
								msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0526I",
										sp.getName(), svc.getDisplayName());
							}
							if (traceLogger != null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);

						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
// userSelectedMdiskgroupFilter

	private void solidStateFilter() {
		String methodName = "solidStateFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		for (int i = 0; i < svcSubsystemIDs.length; i++) {
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
			if (!isUnacceptable(svc)) {
				List<StoragePool> mdgs = svc.getStoragePools();
				for (int j = 0; j < mdgs.size(); j++) {
					StoragePool sp = mdgs.get(j);
					if (!isUnacceptable(sp)) {
						short sPoolDiskType = sp.getPoolDiskType();
						// Disk type 1 is a solid state pool and 2 is a mixed pool, as the reasons
						// below say. Both are rejected only when the user chose to exclude solid
						// state disks.
						if (inputs.excludeSolidStateDisks && (sPoolDiskType == 1 || sPoolDiskType == 2)) {
							String reason = "INVALID candidate mdiskgroup since it is a solid state pool";
							if (sPoolDiskType == 2)
								reason = "INVALID candidate mdiskgroup since it is a mixed pool";
							markUnacceptable(sp, reason);
							if (traceLogger != null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);

							if (msgLogging) {
								if (sp.getPoolDiskType() == 1) // solid state pool
									msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0521I",
											sp.getName(), svc.getDisplayName());
								else if (sp.getPoolDiskType() == 2/* mixed pool */)
									msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0566I",
											sp.getName(), svc.getDisplayName());
							}
						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
// solidStateFilter

	private void raidLevelFilter() {
		String methodName = "raidLevelFilter";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		int inputRaid = inputs.RAIDLevel;
		// A RAIDLevel of 0 disables this filter.
		if (inputRaid != 0) // 0--no filtering required
		{
			// Stays 0 when inputRaid is outside 1..4, so the filter then compares every mdisk
			// against 0 instead of skipping the check. For example, inputRaid 3 requires backend
			// RAID type code 6.
			int requiredBackendRaidLevel = 0;

			// map the selected RAID option to the backend RAID type code
			if (inputRaid == 1)
				requiredBackendRaidLevel = 5;
			else if (inputRaid == 2)
				requiredBackendRaidLevel = 2;
			else if (inputRaid == 3)
				requiredBackendRaidLevel = 6;
			else if (inputRaid == 4)
				requiredBackendRaidLevel = 1;

			for (int i = 0; i < svcSubsystemIDs.length; i++) {
				SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

				if (isUnacceptable(svc)) {
					/* Ignore this SVC since it is already unacceptable */
				} else {

					List<StoragePool> mdgs = svc.getStoragePools();
					for (int j = 0; j < mdgs.size(); j++) {
						StoragePool sp = mdgs.get(j);

						if (isUnacceptable(sp)) {
							/* Ignore this mdg since it is already unacceptable */
						} else {

							List<StorageVolume> vols = sp.getStorageVolumes(4);
							boolean unacceptable = false;
							for (int k = 0; k < vols.size(); k++) {
								Mdisk vol = (Mdisk) vols.get(k);

								// An mdisk that is not local is judged by the RAID type of the
								// pool behind its backend volume; if it has no backend volume it
								// counts as incompatible. A local mdisk is judged by its own RAID
								// type. One mismatching mdisk is enough to reject the whole pool,
								// so the loop stops at the first one.
								if (!vol.isLocalMdisk() && (vol.getBackendStorageVolume() == null || vol
										.getBackendStorageVolume().getStoragePool().getRaidType() != requiredBackendRaidLevel)) {
									unacceptable = true;
									break;
								} else if (vol.isLocalMdisk() && vol.getRaidType() != requiredBackendRaidLevel) {
									unacceptable = true;
									break;
								}
							}

							if (unacceptable) {
								String reason = "INVALID candidate mdiskgroup since backend storage RAID level is incompatible with selected RAID level";
								markUnacceptable(sp, reason);
								if (traceLogger != null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
								if (msgLogging) {
									msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0536I",
											sp.getName(), svc.getDisplayName());
								}

							}
						}
					}
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
// raidLevelFilter

	@Deprecated
	protected void collectPerformance(Calendar startTime, Calendar endTime) {

		// Passes 0 as the third argument to the overload.
		collectPerformance(startTime, endTime, 0);
	}

	@Deprecated
	public boolean getHavePerformanceDataForSubsystem(Long subsystemID, Calendar startTime, Calendar endTime) {
		PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(subsystemID, startTime, endTime);
		boolean haveperfdata = false;

		// Without the cache, or for a key never stored, the answer is false. Lookup depends on
		// PerformanceDataCacheObject equality for the same subsystem and times.
		if (havePerformanceDataForSubsystems != null) {
			Boolean cached = havePerformanceDataForSubsystems.get(cacheO);
			haveperfdata = cached != null && cached.booleanValue();
		}

		return haveperfdata;
	}

    /**
     * Collects metrics for the SVCs and their backend controllers for the
     * given start and end time. Results already held in the cache
     * (havePerformanceDataForSubsystems) are reused instead of being
     * collected again.
     *
     * @param startTime start time for performance data
     * @param endTime   end time for performance data
     * @param sageUsage usage mode passed on to the performance collector
     */
    @Deprecated
    protected void collectPerformance(Calendar startTime, Calendar endTime, int sageUsage)
     {
                String methodName = "collectPerformance";

                if (traceLogger != null && traceLogger.isLogging())
                  traceLogger.entry(IRecordType.TYPE_ENTRY,
                                    className, methodName);

                try
                {
                        OptimizerCollectorPerformance perfData = new OptimizerCollectorPerformance(
                                        iDb, null);
                        boolean hasPerfData = false;
                        boolean cacheMiss   = false;

                        for (int k = 0; k < svcSubsystemIDs.length; k++)
                        {
                          SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(
                                                svcSubsystemIDs[k]));

                          if (isUnacceptable(svc))
                          {
                            continue;
                          }

                          ArrayList<Long> backendSubsystems4SVC = backendSubsystems.get(new Long(svcSubsystemIDs[k]));

                          if (backendSubsystems4SVC == null)
                          {
                            if (sageUsage ==0)
                            {
                                String reason = "INVALID candidate SVC since not all of its backend subsystem are configured " +
                                "into this TPC (or some are missing), which is not acceptable when RAID level is other than " +
                                "auto-select or when a workload profile is other than space-only";
                                markUnacceptable(svc, reason);

                                continue;
                            }
                          }

                          boolean svcAndBackendsHavePerfData = true;

                          if (sageUsage == 0)
                          {
                             for (int i = 0; i < backendSubsystems4SVC.size(); i++)
                             {
                                PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(backendSubsystems4SVC.get(i).longValue(),
                                                                                                   startTime,
                                                                                                   endTime);

                                cacheMiss = !havePerformanceDataForSubsystems.containsKey(cacheO);
                                if (!cacheMiss)
                                {
                                  // We have already made valid calls
                                  hasPerfData = havePerformanceDataForSubsystems.get(cacheO).booleanValue();
                                }
                                else
                                {
                                  // First time here...lets run the collector!
                                  hasPerfData = perfData.getFastPerformanceDataForSubsystem(backendSubsystems4SVC.get(i).intValue(),
                                                                                          startTime,
                                                                                          endTime,
                                                                                          summationLevel,
                                                                                          sageUsage);
                                  traceLogger.text(IRecordType.TYPE_INFO,
                                  className,methodName,
                                  "Successfully retrieved performance data for backend subsystem: " + 
                                  backendSubsystems4SVC.get(i) + "?: " + hasPerfData);

                                  // Reset the hard-set workload profile data of the backend's pools
                                  Long beLong = backendSubsystems4SVC.get(i);
                                  StorageController sc = (StorageController)iDb.getEntityObject(beLong);
                                  for (int x = 0; x < sc.getStoragePools().size(); x++) {

                                      StoragePool sp = sc.getStoragePools().get(x);
                                      sp.setHardSetWpdsMap(new HashMap<>());
                                  }
                                }
                                svcAndBackendsHavePerfData = svcAndBackendsHavePerfData && hasPerfData;
                                havePerformanceDataForSubsystems.put(cacheO, hasPerfData);
                             }
                          }

                         if (!cacheMiss || sageUsage != 0)
                         {
                           // Now try for the SVC
                           PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(svcSubsystemIDs[k], startTime, endTime);

                           cacheMiss = !havePerformanceDataForSubsystems.containsKey(cacheO);
                           if (!cacheMiss)
                           {
                              // We have already made valid calls
                              hasPerfData = havePerformanceDataForSubsystems.get(cacheO).booleanValue();
                           }
                           else if (sageUsage == 0)
                           {
                              hasPerfData = perfData.getFastPerformanceDataForSubsystem(svcSubsystemIDs[k],
                                                                                      startTime,
                                                                                        endTime,
                                                                                        summationLevel,
                                                                                        sageUsage);
                              havePerformanceDataForSubsystems.put(cacheO, hasPerfData);
                           }
                           else
                           {
                              if (sageUsage == 1)
                              {
                                hasPerfData = perfData.getPerformanceDataForSubsystem(svcSubsystemIDs[k],
                                                                                          startTime,
                                                                                          endTime,
                                                                                          summationLevel,
                                                                                          sageUsage);
                              }
                              else
                              {
                                hasPerfData = perfData.getFastPerformanceDataForSubsystem(svcSubsystemIDs[k],
                                                                                          startTime,
                                                                                          endTime,
                                                                                          summationLevel,
                                                                                          sageUsage);
                              }

                              // Reset the hard-set workload profile data of the SVC's pools
                              for (int x = 0; x < svc.getStoragePools().size(); x++) {

                                  StoragePool sp = svc.getStoragePools().get(x);
                                  sp.setHardSetWpdsMap(new HashMap<>());
                                }

                              this.haveModelForSVC.put(new Integer(svcSubsystemIDs[k]), new Boolean(false));

                              setOriginalWpdsForSVC(svcSubsystemIDs[k]);

                              setOriginalOrigWpdsForSVC(svcSubsystemIDs[k]);
                              
                              havePerformanceDataForSubsystems.put(cacheO, new Boolean(true));
                           }

                           svcAndBackendsHavePerfData = svcAndBackendsHavePerfData && hasPerfData;

                           if (!svcAndBackendsHavePerfData)
                           {
                                String reason = "INVALID candidate SVC since either SVC or its backend subsystems (or both) do not have " +
                                "performance data for the specified time interval";

                               markUnacceptable(svc, reason);

                               if (traceLogger != null && traceLogger.isLogging())
                                 traceLogger.text(IRecordType.TYPE_INFO,
                                                  className, methodName, reason);

                               if (msgLogging)
                                 msgLogger.message(IRecordType.TYPE_INFO,
                                                   className, methodName, "HWNLM0546I", svc.getDisplayName());
                             }
                         }
                         else
                         {
                            break;
                         }
                        }

                        // On a backend cache miss, drop all cached results and collect everything again
                        if (cacheMiss && sageUsage ==0)
                         {
                            this.havePerformanceDataForSubsystems = new HashMap<PerformanceDataCacheObject,Boolean>();

                            this.originalStats    = new HashMap<Long,EntityStats>();

                            this.originalMdgStats = new HashMap<Long,HashMap<Long,EntityStats>>();

                            this.originalWpds     = new HashMap<Long,HashMap<Long,Vector<WorkloadProfileData>>>();

                            this.plans            = new ArrayList<SVCAllocationPlan>();

                            this.newStats         = new HashMap<Long,EntityStats>();

                            this.newMdgStats      = new HashMap<Long,HashMap<Long,EntityStats>>();

                            resetEntityWpds();

                            long startPerfCollectionTime = System.currentTimeMillis();

                            if (traceLogger != null && traceLogger.isLogging())
                              traceLogger.text(IRecordType.TYPE_INFO,
                                                 className,methodName,
                                                 "Beginning performance collection: " +
                                               startPerfCollectionTime);

                            perfData = new OptimizerCollectorPerformance(iDb, null);

                            for (int k = 0; k < svcSubsystemIDs.length; k++)
                         {
                            SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[k]));

                            if (isUnacceptable(svc))
                                  continue;

                            ArrayList<Long> backendSubsystems4SVC = backendSubsystems.get(new Long(svcSubsystemIDs[k]));

                            if (backendSubsystems4SVC != null)
                              {
                                boolean svcAndBackendsHavePerfData = true;

                                for (int i = 0; i < backendSubsystems4SVC.size(); i++)
                                     {
                                      PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(backendSubsystems4SVC.get(i).longValue(),
                                                                                                   this.inputs.startTimeForPerfAnalysis,
                                                                                                   this.inputs.endTimeForPerfAnalysis);

                                        Boolean value = havePerformanceDataForSubsystems.get(cacheO);

                                        if (value != null)
                                        {
                                            hasPerfData = value.booleanValue();
                                            continue ;
                                        }
                                        else
                                        {
                                            hasPerfData = perfData.getFastPerformanceDataForSubsystem(backendSubsystems4SVC.get(i).intValue(),
                                                                                                   this.inputs.startTimeForPerfAnalysis,
                                                                                                   this.inputs.endTimeForPerfAnalysis,
                                                                                                   summationLevel,
                                                                                                   sageUsage);

                                            // Reset the hard-set workload profile data of the backend's pools
                                            Long beLong = backendSubsystems4SVC.get(i);
                                            StorageController sc = (StorageController)iDb.getEntityObject(beLong);
                                            for (int x = 0; x < sc.getStoragePools().size(); x++) {

                                                StoragePool sp = sc.getStoragePools().get(x);
                                                sp.setHardSetWpdsMap(new HashMap<>());
                                            }
                                        }

                                        havePerformanceDataForSubsystems.put(cacheO, new Boolean(hasPerfData));

                                        haveRunModels = false;

                                        svcAndBackendsHavePerfData = svcAndBackendsHavePerfData && hasPerfData;

                                        if (!svcAndBackendsHavePerfData)
                                             break;
                                    }

                                  if (svcAndBackendsHavePerfData)
                                  {
                                      // Now try for the SVC
                                      PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(svcSubsystemIDs[k], this.inputs.startTimeForPerfAnalysis, this.inputs.endTimeForPerfAnalysis);

                                     Boolean value = havePerformanceDataForSubsystems.get(cacheO);

                                       if (value != null)
                                       {
                                           hasPerfData = value.booleanValue();
                                           continue;
                                       }
                                       else
                                       {
                                           hasPerfData = perfData.getFastPerformanceDataForSubsystem(svcSubsystemIDs[k],
                                                                                                  this.inputs.startTimeForPerfAnalysis,
                                                                                                  this.inputs.endTimeForPerfAnalysis,
                                                                                                  summationLevel,
                                                                                                  sageUsage);
                                            // Reset the hard-set workload profile data of the SVC's pools
                                            for (int x = 0; x < svc.getStoragePools().size(); x++) {

                                                StoragePool sp = svc.getStoragePools().get(x);
                                                sp.setHardSetWpdsMap(new HashMap<>());
                                            }
                                            havePerformanceDataForSubsystems.put(cacheO, new Boolean(hasPerfData));
                                        }

                                        haveRunModels = false;

                                        svcAndBackendsHavePerfData = svcAndBackendsHavePerfData && hasPerfData;
                                  }

                                  if (!svcAndBackendsHavePerfData)
                                 {

                                      String reason = "INVALID candidate SVC since either SVC or its backend subsystems (or both) do not have " +
                                            "performance data for the specified time interval";

                                      markUnacceptable(svc, reason);

                                      if (traceLogger != null && traceLogger.isLogging())
                                          traceLogger.text(IRecordType.TYPE_INFO,
                                                           className, methodName, reason);

                                      if (msgLogging)
                                          msgLogger.message(IRecordType.TYPE_INFO,
                                                          className, methodName, "HWNLM0546I", svc.getDisplayName());
                                  }

                                  if (!haveRunModels)
                                    setOriginalWpds();
                            }
                    }

                    long endPerfCollectionTime = System.currentTimeMillis();

                    if (traceLogger != null && traceLogger.isLogging())
                       {
                         traceLogger.text(IRecordType.TYPE_INFO,
                                                className,methodName,
                                                "Completed performance collection: " +
                                          endPerfCollectionTime);
                                traceLogger.text(IRecordType.TYPE_INFO,
                                                className,methodName,
                                                 "Total time taken: " +
                                          (endPerfCollectionTime -
                                           startPerfCollectionTime) + " ms");
                    }
                    }
                    else
                    {
                        return;
                    }

                }
                catch (Exception ex)
                {
                    ex.printStackTrace();

                    if (traceLogger != null && traceLogger.isLogging())
                      traceLogger.exception(IRecordType.TYPE_ERROR,
                                            className, methodName, ex);
                }

                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT,
                                     className, methodName);
            }

    /**
     * Collect usable unassigned volumes.
     */
    private void prepUnassignedVols()
    {
        String methodName = "prepUnassignedVols";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className, methodName);

        if (inputs.useUnassignedVol)
        {
            for (int i = 0; i < svcSubsystemIDs.length; i++)
            {
                SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
                List<StoragePool> mdgs = svc.getStoragePools();

                if (isUnacceptable(svc))
                  continue;

                for (int j = 0; j < mdgs.size(); j++)
                {
                    StoragePool sp = mdgs.get(j);

                    if (isUnacceptable(sp))
                      continue;

                    List<StorageVolume> vols = sp.getStorageVolumes(2);
                    for (int k = 0; k < vols.size(); k++)
                    {
                            StorageVolume vol = vols.get(k);

                            if (isUsableVolume(vol))
                                  usableVols.add(vol);
                    }
                }
            }

            if (traceLogger != null && traceLogger.isLogging())
            {
                      if (usableVols.size() > 0)
                      {
                            for (int i = 0; i < usableVols.size(); i++)
                            {
                            StorageVolume vol = usableVols.get(i);

                            String reason = "Considering vdisk: " + vol.getName() + " of SVC:" +
                                vol.getStoragePool().getStorageController().getName() + " as " +
                                  "candidate since it is of the" +
                                    " right size, is unassigned and not in a replication relationship " +
                                "(or these requirements were over-ridden by user).";

                            traceLogger.text(IRecordType.TYPE_INFO,
                                            className,methodName,
                                             reason);
                        }
                    }
                    else
                    {
                        traceLogger.text(IRecordType.TYPE_INFO,
                                         className,methodName,
                                    "Did not find any usable unassigned vdisk (it could be because of multiple things: wrong size, " +
                                        "in a replication relationship, unacceptable iogroup, unacceptable svc, unacceptable mdg");
                      }
            }
        }
    }

    /**
     * Populate usable and assign volume buckets with existing vdisks as per
     * usual.
     *
     * @throws PlannerException if vdisk is not in current configuration
     */
    private void prepSelectedVdisks(boolean useCapacityPlanner) throws PlannerException
    {
        String methodName = "prepSelectedVdisks";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className, methodName);

        Planner_SVCVdisk[] selectedVdisks = this.planIn.getAllSVCVdisks();

        for (int i = 0; i < selectedVdisks.length; i++)
        {
            Planner_SVCVdisk pvdisk = selectedVdisks[i];

            StorageVolume vdisk = (StorageVolume) iDb.getEntityObject(new Long(selectedVdisks[i].getId()));
            if (vdisk == null && (pvdisk.getInputRole() != 1 || !useCapacityPlanner))
            {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_ERROR,
                                     className, methodName,
                                     "CONFIGURATION MAP DOES NOT CONTAIN SELECTED VDISK: "
                                     + selectedVdisks[i].getName() + ", IDSTR: "
                                     + selectedVdisks[i].getIdStr() + ". May it is not detectable");
                cleanUp();
                throw new PlannerException("PLNMSG_InputVDiskNotDetectable", new String[]{selectedVdisks[i].getName()},null);
            }

            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO,
                                 className, methodName,
                                 " INPUT ROLE FOR VDISK: " + pvdisk.getName() + "=" + pvdisk.getInputRole());

           if (pvdisk.getInputRole() == 3 && isUsableInputVolume(vdisk))
                usableVols.add(vdisk);

            if (pvdisk.getInputRole() == 2 || !useCapacityPlanner)
              assignVols.add(vdisk);
        }
    }

    /**
     * Prepare for planning by populating usable unassigned and specified
     * volumes.
     *
     * @throws PlannerException if a selected vdisk is not in the current configuration
     */
    private void prepareForPlanning(boolean useCapacityPlanner) throws InvalidParameterException, PlannerException
    {
        String methodName = "prepareForPlanning";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className, methodName);

        if (!_mirrorTargetPlanning)
        {
            prepUnassignedVols();

            if (!inputs.planningTaskType.equals(3))
                prepSelectedVdisks(useCapacityPlanner);
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,
                             className, methodName);
    }

    /**
     * Check that plan is feasible to allocate.
     *
     * @param combinedPlanner when non-zero, iogroup mirroring memory is checked as well
     * @param sageUsage when 0, cleanUp() is called before a failure is thrown
     * @throws PlannerException if no acceptable pool was found
     * @throws InsufficientSpaceException if not enough free space or iogroup memory is available to allocate
     */
    public void checkPlanFeasibility(int combinedPlanner, int sageUsage) throws InsufficientSpaceException,
                                            PlannerException
    {
        String methodName = "checkPlanFeasibility";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className, methodName);

        if (!useSpecifiedVolumeNames && !planningBothVdiskAndMirror())
        {
            int numberPossibleVolumesToCreate = 0;

            boolean foundAcceptablePool = false;

            for (int i = 0; i < svcSubsystemIDs.length; i++)
            {
                SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

                if (isUnacceptable(svc))
                  continue;

                List<StoragePool> mdgs = svc.getStoragePools();

                for (int j = 0; j < mdgs.size(); j++)
                {
                    StoragePool sp = mdgs.get(j);

                    if (isUnacceptable(sp))
                      continue;

                    foundAcceptablePool = true;

                    numberPossibleVolumesToCreate += (int) (getAllocatableSpace(sp) /
                                                                 adjustedSize(size, sp));
                    if (numberPossibleVolumesToCreate >= number)
                        break;
                }
            }

            if (usableVols != null && usableVols.size() > 0)
              numberPossibleVolumesToCreate += usableVols.size();

            if (!foundAcceptablePool)
            {
              if (traceLogger != null && traceLogger.isLogging())
                  traceLogger.text(IRecordType.TYPE_INFO,
                                   className, methodName,
                                   "No suitable candidate pools found.");

              if (sageUsage == 0)
                this.cleanUp();

              String me = "PLNMSG_StoragePoolsRejected";

              throw new PlannerException(me, null, null);
            }

            if (foundAcceptablePool && numberPossibleVolumesToCreate < number)
              {
              if (traceLogger != null && traceLogger.isLogging())
                          traceLogger.text(IRecordType.TYPE_ERROR,
                                           className, methodName,
                                           "Not enough space available among candidate resources to allocate");

              if (sageUsage == 0)
                this.cleanUp();

              String me = "PLNMSG_PlanFailExceededFreeSpace;" +
                  (long)(number * size) + ";" +
                  (long)(numberPossibleVolumesToCreate * size) + "#";

              throw new InsufficientSpaceException((long)
                                                   (numberPossibleVolumesToCreate * size), me);
                }

            // Check the free mirroring memory left in the iogroups, after
            // subtracting what earlier and current plans already need:
            if (combinedPlanner != 0 && ((inputs.planningTaskType.equals(2) && inputs.resiliencyPlannerInput.getSessionType().equals(2)) ||
                                         this._workingOnExistingStorage))
                {
                    double memoryRequired = requiredFreeMirrorMemory(this.number * this.size);
                    double totalAvl       = 0.0;

                    for (int i = 0; i < svcSubsystemIDs.length; i++)
                        {
                            SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

                            if (isUnacceptable(svc))
                              continue;

                            Vector<Integer> iogrps = svc.getIoGroupVec();

                            for (int k = 0; k < iogrps.size(); k++)
                                {
                                    IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(iogrps.get(k).longValue()));

                                    double avlFreeMemory = 1.0
                                        * igrp.getMirroringFreeMemory();

                                    for (int j = 0; j < originalPlans.size(); j++)
                                        {
                                            if (originalPlans.get(j).getIoGroup().getEntityId() == igrp.getEntityId())
                                                {
                                                    avlFreeMemory -= requiredFreeMirrorMemory(originalPlans.get(j).getVolumeSize());
                                                }
                                        }

                                    for (int j = 0; j < plans.size(); j++)
                                        {
                                            if (plans.get(j).getIoGroup().getEntityId() == igrp.getEntityId())
                                                {
                                                    avlFreeMemory -= requiredFreeMirrorMemory(plans.get(j).getVolumeSize());
                                                }
                                        }

                                    totalAvl+=avlFreeMemory;
                                }
                        }

                    if(totalAvl < memoryRequired)
                        {
                            if (traceLogger != null && traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_ERROR,
                                                 className, methodName,
                                                 "Not enough iogroup memory available among candidate resources to allocate");

                            if (sageUsage == 0)
                                this.cleanUp();

                            String me = "PLNMSG_PlanFailExceededIogroupMemory;" +
                                    (long)memoryRequired / 1024 + ";" +
                                    (long)totalAvl / 1024 + "#";
                            savedExplanation += "Not enough space available among candidate resources to allocate.";

                            throw new InsufficientSpaceException((long)totalAvl/1024, me);
                        }
                }
        }
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,
                             className, methodName);
    }
	
	
	/**
	 * Turns every assign-only volume into a plan that reuses the existing vdisk as is. Volumes
	 * without a known I/O group or preferred node are skipped with a log entry. An I/O group
	 * judged unacceptable fails the whole planning run.
	 */
	private void processAssignOnlyVolumes() 
		throws InsufficientSpaceException, InvalidParameterException, PlannerException {

		final String methodName = "processAssignOnlyVolumes";
		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName); }

		
		int count = 0;
		
		if (assignVols != null && assignVols.size() > 0) {
			
			StorageVolume crtVol;
			for (int i = 0; i < assignVols.size(); i++) {
				crtVol = assignVols.get(i);
				
				IOGroup igrp = getIogroup4Volume(crtVol);
				SVCNode prefNode = getPreferredNode4Volume(crtVol);
				
				if (igrp != null && prefNode != null) {
					
					 if (isUnacceptable(igrp)) {
						 String [] commonArgs = new String[] {igrp.getName(), crtVol.getElementName()};
						 throw new PlannerException("PLNMSG_IOGroupHasInappropriateConnectivity",commonArgs, null);
					 }	 
					 
					 // Plan IDs here start at 0 on their own counter, apart from the counter used
					 // by the space-based planning.
					 SVCAllocationPlan plan = new SVCAllocationPlan(count);
					 plan.setSvc((SVCCluster)crtVol.getStoragePool().getStorageController());
					 plan.setMdiskgroup(crtVol.getStoragePool());
					 plan.setExistingUnassigned(crtVol);
					 plan.setName(crtVol.getElementName());
					 plan.setIoGroup(getIogroup4Volume(crtVol));
					 plan.setPreferredNode(getPreferredNode4Volume(crtVol));
					 plan.setVolumeSize(crtVol.getSize());
	    			 plan.setCompressed(crtVol.getCompressed() == 1);
				     
					 plans.add(plan);
				     
				     count++;
				     
				}else {
					String reason = "Vdisk: "+crtVol.getName()+" of SVC:"+crtVol.getStoragePool().getStorageController().getName()+" CANNOT be used since DB does not have its IOGROUP or PREFERRED NODE INFORMATION.";
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
				}
				
			}
			
			// The list is emptied after processing, so a repeated call does not plan these volumes
			// twice.
			while (assignVols.size() > 0)
				assignVols.remove(0);
			
			
		} //end assignVols != null && assignVols.size() > 0
			

		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName); }
	}
	
	
	/**
	 * Plans number volumes by space, first reusing existing unassigned vdisks, then creating new
	 * vdisks in the pools with the most allocatable space. When planning mirrors, each placed
	 * vdisk also gets a mirror copy plan. If too few volumes can be placed, state is cleaned up
	 * and InsufficientSpaceException is thrown.
	 */
	private void runPerfScoreSpaceOnlyAlgo() 
		throws InsufficientSpaceException, InvalidParameterException, PlannerException {

		final String methodName = "runPerfScoreSpaceOnlyAlgo";
		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName); }

		//reset this here for good measure
		initializeColocationInfo();
		allocatableSpaceCache.clear();

		double allocationPromised = 0;
		double totalRequired = calculateTotalRequired();
		
		int count = 0;
	
		if (planningBothVdiskAndMirror())
			findMDGsBackendSubsystems();
		
		
		 //first deal with usableVols
	     if (usableVols != null) {

	    	 //TO BE DONE: Final optimization - could sort based on MDG allocatable space and iterate through sorted MDG list in the following while loop
	    	 //but no point right now as if usableVols would be large we'd be doing lots of comparisons here
	    	 //at end of each iteration instead of doing it once at beginning, and then comparing elements as we add them where now they're just appended

	    	 StoragePoolSpaceComparator comparator = new StoragePoolSpaceComparator(true);
	    	 StorageVolume bestVol;
	    	 
	    	 // Greedy pass over existing unassigned vdisks. Each round picks the usable vdisk
	    	 // whose pool ranks highest under the comparator, places it, and drops it from
	    	 // usableVols. The rounds end when number volumes are placed or no candidate
	    	 // qualifies.
	    	 while (count < number && !usableVols.isEmpty()) {
		    	 bestVol = null;
		    	 for (StorageVolume crtVol : usableVols) {
		    		 
					 IOGroup igrp = getIogroup4Volume(crtVol);
					 SVCNode prefNode = getPreferredNode4Volume(crtVol);

					 if (igrp != null && prefNode != null) {
			    		 if (this.inputs.compressVolumes) {
			    			 // When a mirror will be planned for a vdisk with fewer than two
			    			 // copies, the compression check counts one extra vdisk to be created
			    			 // on the I/O group.
			    			 int nrVdisksToCreate = planningBothVdiskAndMirror() && crtVol.getMirrorCount() < 2 ? 1 : 0; 
			    			 if (!this.isVdiskCompressionSupported4Iogroup(igrp, nrVdisksToCreate)) {
								String reason = "Vdisk: "+crtVol.getName()+" of SVC:"+crtVol.getStoragePool().getStorageController().getName()+" CANNOT be used since compression is not supported for its I/O group.";
								if (traceLogger != null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
			    				continue;
			    			 }
			    		 }
			    		 
				    	 
				    	 // Vdisks that already have two copies need no new mirror copy, so the
				    	 // mirroring support and space checks apply only below two copies.
				    	 if (planningBothVdiskAndMirror() && crtVol.getMirrorCount() < 2) {
				    		 if (!isVdiskMirroringSupported4Iogroup(igrp, (SVCCluster)crtVol.getStoragePool().getStorageController(), true, true)) {
								String reason = "Vdisk: "+crtVol.getName()+" of SVC:"+crtVol.getStoragePool().getStorageController().getName()+" CANNOT be used since mirroring is not supported for its I/O group.";
								if (traceLogger != null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
				    			 continue;
				    		 }
					    	 
				    		 if (!haveEnoughSpaceForMirrorCopy(crtVol.getStoragePool(), crtVol.getSize())) {
								String reason = "Vdisk: "+crtVol.getName()+" of SVC:"+crtVol.getStoragePool().getStorageController().getName()+" CANNOT be used since " +
										"does not exist in the same SVC another mdiskgroup from a different backend subsystem and with enough space for creating the mirror copy";
								if (traceLogger != null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
				    			 continue;
				    		 }
				    	 } // end planningBothVdiskAndMirror() && crtVol.getMirrorCount() < 2 

						
				    	 StoragePool crtVolSp = crtVol.getStoragePool();
						 StoragePool bestVolSp = bestVol != null? bestVol.getStoragePool() : null;
						 
						 if (bestVol == null || comparator.compare(crtVolSp, bestVolSp) > 0)
							 bestVol = crtVol;
				    	 
						 
					 } else {
						 String reason = "Vdisk: "+crtVol.getName()+" of SVC:"+crtVol.getStoragePool().getStorageController().getName()+" CANNOT be used since DB does not have its IOGROUP or PREFERRED NODE INFORMATION.";
						 if (traceLogger != null && traceLogger.isLogging())
							 traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
						 
					 }


		    	 }
		    	 
		    	 //If we found a suitable MDG to use, get the plan
		    	 if (bestVol != null) {

					 SVCAllocationPlan plan = new SVCAllocationPlan(count);
					 
					 plan.setSvc((SVCCluster)bestVol.getStoragePool().getStorageController());
					 plan.setMdiskgroup(bestVol.getStoragePool());
					 plan.setExistingUnassigned(bestVol);
					 plan.setName(bestVol.getElementName());
					 plan.setIoGroup(getIogroup4Volume(bestVol));
					 plan.setPreferredNode(getPreferredNode4Volume(bestVol));
					 plan.setVolumeSize(bestVol.getSize());
	    			 plan.setCompressed(bestVol.getCompressed() == 1);
				     
				
				    if (planningBothVdiskAndMirror() && bestVol.getMirrorCount() < 2) { 
				    	
				    	SVCAllocationPlan mirrorPlan = findBestPlacementForMirrorCopy(plan);
				    	
						// A vdisk whose mirror copy cannot be placed is dropped, and the round is
						// retried with the rest. No count is consumed, so the while loop still
						// ends because usableVols shrinks.
						if (mirrorPlan == null) {
							String reason = "Vdisk: "+bestVol.getName()+" of SVC:"+bestVol.getStoragePool().getStorageController().getName()+" CANNOT be used " +
									"because we failed to find an appropriate mdiskgroup for creating the mirror copy";
							if (traceLogger != null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
							
		    				usableVols.remove(bestVol);
		    				continue;
						}

				    	plans.add(plan);
				    	plans.add(mirrorPlan);

				    	// Placing a mirror copy uses space in another pool, so cached allocatable
				    	// space is stale.
				    	allocatableSpaceCache.clear();
				    	
				    }else {
				    	plans.add(plan);
				    }

				    promoteColocationScore(plan);
				    // Existing vdisks add their full current size to the promised total; no size
				    // adjustment applies to them.
				    allocationPromised += (double)bestVol.getSize();
				    count++;
					 
					 
		    		 usableVols.remove(bestVol);
		    	 } else {
		    		 //none of the remaining volumes can be used
		    		 break;
		    	 }
	    	 }
	    	 
		     // Remaining candidates are discarded whether or not they were used, so a later run
		     // does not reconsider them.
		     usableVols.clear();

	     } //end if --- if (usableVols != null) {
	
	     // When existing vdisks already satisfy the request, pools are not considered.
	     if (count >= number) {
	    	 return;
	     }
	    		
		 //now deal with pools
	     
	     //get list of pools not on unacceptable subsystems, not at the moment dealing with preferred pools
		 ArrayList<StoragePool> poolsList = new ArrayList<StoragePool>();
		 StoragePoolSpaceComparator comparator = new StoragePoolSpaceComparator();

		 // Only pools of acceptable SVCs that are themselves acceptable become candidates. A pool
		 // may still be accepted here even when its subsystem would not be at tier level.
		 for (int i = 0; i < svcSubsystemIDs.length; i++) {
			 SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
			 if ( !isUnacceptable(svc) ) {
				 List<StoragePool> mdgs = svc.getStoragePools();  
				 //all of them are somewhat backed by license, no need to check, either ENTRY, ENHANCED or STANDARD
				 for (int j = 0; j < mdgs.size(); j++) {
					 //ideally we'd be able to figure out which pools are unacceptable prior to here, 
					 //but with sharectlrsastier2 flag, some tier2 subsys are acceptable as TIER1 MDGs for dynamic tier, which we 
					 //don't know until here. so get them into like as there are acceptable after all
					 StoragePool sp = mdgs.get(j);
					 if (!isUnacceptable(sp)) {
						 poolsList.add(sp);
					 }
				 }
			 }
		 }

		 StoragePool sp;
		 StoragePool highest;
		 double allocatableSpace;
		 StorageVolume vdisk;
		 SVCCluster svc;
		 SVCAllocationPlan plan;
		 SVCAllocationPlan mirrorPlan;

		 // the key is the Long entity ID of the STORAGE CONTROLLER, the highest level
		 // object that contains it. It has another hashmap as its value for speed of execution
		 // for we don't want to walk the entity relationship each time. Classical time-space
		 // tradeoff. And the inner hashmap's key is String of VDISK DISPLAY NAME
		 HashMap<Long, HashMap<String,Boolean>> existingVdiskNames = new HashMap<Long, HashMap<String,Boolean>>();

		 HashSet<Long> locallyRejectedPools = new HashSet<Long>();
		 
		 // Each pass places at most one volume. Pools that failed for this volume are collected in
		 // locallyRejectedPools and skipped by the inner loop, so the inner loop ends after at
		 // most poolsList.size() rejections.
		 while (count < number && !poolsList.isEmpty()) {
			// Placed plans change the allocatable space of pools, so cached values from the
			// previous volume must not be reused.
			allocatableSpaceCache.clear(); 
			
			if (useSpecifiedVolumeNames) {
				// With user-specified volumes, the size of volume count comes from the user list,
				// so that list must hold at least number entries.
				size = userDefinedVolumesAttrs.get(count).getCapacity();
			}
			
			plan = null;
			mirrorPlan = null;
			highest = null;
			allocatableSpace = 0;
			locallyRejectedPools.clear();
			
			// Picks the pool with the most allocatable space that can hold the adjusted size and
			// is not yet rejected. If it yields no I/O group and node, or no mirror placement, the
			// pool is rejected and the next best one is tried. Leaving the loop with highest ==
			// null means no pool fits.
			while(true) {
				plan = null;
				mirrorPlan = null;
				highest = null;
				
				for (StoragePool sp0: poolsList) {
					//pools rejected earlier for this volume are not considered again
					if ((!locallyRejectedPools.contains(sp0.getEntityId())) && getAllocatableSpace(sp0) >= adjustedSize(size, sp0)) {
						
						/*TODO: optimization here, we're looping through this MDG array and finding a MDG with highest abs. allocatable
						space for each volume to be allocated, in for loop, sorting might be better but not so here cause in each iteration
						it will possibly be a different subset of poolsList chosen, depending on size of volume and resources' allocatable
						space*/
						if (highest == null || comparator.compare(sp0,highest) > 0) {
							highest = sp0;
						}
					}
				}
				
				if (highest == null)
					break;

				allocatableSpace = getAllocatableSpace(highest);

				svc = (SVCCluster)highest.getStorageController();
				plan = new SVCAllocationPlan(count);	
				plan.setSvc(svc);
				plan.setMdiskgroup(highest);
				
				String potentialName = null;
				if (!useSpecifiedVolumeNames) {
					// Existing vdisk names are collected once per SVC and cached by the controller
					// entity ID. New names planned here are added to the same map, so names
					// planned earlier in this run are avoided too.
					HashMap<String,Boolean> thisSVCvdisks = existingVdiskNames.get( new Long(svc.getEntityId()) );
					
					if (thisSVCvdisks == null) { 
						//we've not planned for it here yet, so fetch the existing vdisk names
						//and that way for each volume we try to come up with a name
						//that doesn't already exist
						thisSVCvdisks = new HashMap<String,Boolean>();
						List<StoragePool> sps = svc.getStoragePools();
						for (int j = 0; j < sps.size(); j++) {
							sp = sps.get(j);
							// Names are stored lowercased, so the collision check below ignores
							// case.
							List<StorageVolume> vdisks = sp.getStorageVolumes(2);
							for (int k = 0; k < vdisks.size(); k++) {
								vdisk = vdisks.get(k);
								thisSVCvdisks.put(vdisk.getDisplayName().toLowerCase(), Boolean.TRUE);
							}
						}
						existingVdiskNames.put( new Long(svc.getEntityId()),thisSVCvdisks );
					}
					
					// Finds the first suffix whose name is unused on this SVC, ignoring case, in
					// both the plain form and the "*"-prefixed form. The chosen name is then
					// recorded, so later volumes on the same SVC skip it.
					int ipostfix = 0;
					potentialName = userDefinedVolumeLabelPrefix+PlannerDataUtil.suffix(ipostfix);
					while (	thisSVCvdisks.containsKey(potentialName.toLowerCase()) ||
							thisSVCvdisks.containsKey("*"+potentialName.toLowerCase())
							) {
						ipostfix++;
						potentialName = userDefinedVolumeLabelPrefix+PlannerDataUtil.suffix(ipostfix);
					}
					thisSVCvdisks.put(potentialName.toLowerCase(), Boolean.TRUE);
				}
				else {
					potentialName = userDefinedVolumesAttrs.get(count).getName();
				}



				plan.setName(potentialName); //NOTE that this checking is done only against vdisk names, not against MDisk names
				
	    		if (tpProfile != null){
					SVCThinProvisioningArgs args = (SVCThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("SVC");
					plan.setTpArgs(args);
	    		}
				
	    		if (!_mirrorTargetPlanning) {
					selectIOgroupAndNodeSpaceOnly(svc, plan);
					if (plan.getIoGroup() == null || plan.getPreferredNode() == null) {
						//Be GREEDY and use the best checked MDG from the list possible
						locallyRejectedPools.add(highest.getEntityId());
						continue;
					}
	    		} else {
					plan.setMirrorTarget(true);
					//for mirror target planning the first I/O group and the first node of the input are used
					IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(planIn.getAllIogroups()[0].getId()));
					plan.setIoGroup(igrp);
					SVCNode node = (SVCNode)iDb.getEntityObject(new Long(planIn.getAllSVCNodes()[0].getId()));
					plan.setPreferredNode(node);
	    		}
	    		
				plan.setVolumeSize(adjustedSize(size, highest));
	    		plan.setCompressed(this.inputs.compressVolumes);
				 
				if (!planningBothVdiskAndMirror())
					  break;
				
				//when planning for mirroring, a placement for the mirror copy must also be found,
				//otherwise this MDG is rejected and the next best one is tried
				mirrorPlan = findBestPlacementForMirrorCopy(plan);
				  
				if (mirrorPlan != null)				  
					  break;
				  
				locallyRejectedPools.add(highest.getEntityId());
			}
		
			// plan stays non-null only when the inner loop broke on success. A rejection-driven
			// exit always clears plan at the top of the next pass, where highest is found null.
			if (plan == null){
				//no luck, cleanup and fail
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,"Not enough space available among candidate resources to allocate");
				cleanUp();
				String me = "PLNMSG_MissingFreeSpaceOrPMs#";
				throw new InsufficientSpaceException((long)allocationPromised, me);
			}

			// Sticky flag: once any placed volume had its size adjusted for its pool, the flag
			// stays true.
			volumeSizeAdjusted |= wasVolumeSizeAdjusted(size, plan.getMdiskgroup());
			
			if (traceLogger != null && traceLogger.isLogging()) {
				StringBuilder usedCriteria = new StringBuilder();
				
				Double perfScore;
				// Double.MIN_VALUE in poolsPerfScores marks a pool without a usable score, so such
				// a pool is not reported as chosen by performance.
				boolean usedPerfScore = usePerfScoreModelCriterion && (perfScore = poolsPerfScores.get(plan.getMdiskgroup().getEntityId())) != null && perfScore.doubleValue() != Double.MIN_VALUE;
				if (!ignoreColocation) 
					usedCriteria.append("co-location").append(usedPerfScore ? ", ":" and ");
				if (usedPerfScore)	
					usedCriteria.append("performance and ");
					
				usedCriteria.append("available space ");
				usedCriteria.append((ignoreColocation && !usedPerfScore)  ? "criterion":"criteria");
				
				String message = "";
				if (!_mirrorTargetPlanning) 
					  message = "Plan4Vdisk: "+plan.getName()+" - Using MDG: "+plan.getMdiskgroup().getName()+" of SVC: "+plan.getSvc().getName()+" with IOgroup: "+plan.getIoGroup().getName()+" and preferred node: "+plan.getPreferredNode().getName()+" to allocate one VDisk, since it has the best evaluation based on the "+usedCriteria.toString()+" from the mdiskgroups satisfying the conditions specified in the request.";
				else
					  message = "MirrorPlanning: "+plan.getName()+" - Using MDG: "+plan.getMdiskgroup().getName()+" of SVC: "+plan.getSvc().getName()+" to allocate one VDisk, since it has the best evaluation based on the "+usedCriteria.toString()+" from the mdiskgroups satisfying the conditions specified in the request.";
				
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, message);
				
				if (mirrorPlan != null) {
					usedCriteria = new StringBuilder(); 
					
					usedPerfScore = usePerfScoreModelCriterion && (perfScore = poolsPerfScores.get(mirrorPlan.getMdiskgroup().getEntityId())) != null && perfScore.doubleValue() != Double.MIN_VALUE;
					if (usedPerfScore)	
						usedCriteria.append("performance and ");
						
					usedCriteria.append("available space ");
					usedCriteria.append(usedPerfScore  ? "criteria":"criterion");
					
					message = "Plan4VdiskMirrorCopy: "+mirrorPlan.getName()+" - Using MDG: "+mirrorPlan.getMdiskgroup().getName()+" of SVC: "+plan.getSvc().getName()+" to allocate the mirror copy of VDisk: "+plan.getName()+", since it has the best evaluation based on the "+usedCriteria.toString()+" from the mdiskgroups " +
							"satisfying the conditions specified in the request and being appropriate for creating the VDisk mirror copy.";
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, message);
				}
			}
		
			
			plans.add(plan);
			if (mirrorPlan != null)
				plans.add(mirrorPlan);

			promoteColocationScore(plan);
			count++;
			
			allocationPromised += plan.getVolumeSize();
			
			//and then simply loop around again
		 }

		 // Reaching here after the loop means either number volumes were placed or the candidate
		 // pools ran out. plans also holds mirror plans and assign-only plans, so its size can
		 // reach number even when count did not.
		 if (plans != null && plans.size() >= number)
			 return;
		
	     if (traceLogger != null && traceLogger.isLogging())
	    	 traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not generate a valid plan from possible candidate resources");
	     cleanUp();
		 // The message carries the total required and the amount promised so far, truncated to
		 // whole numbers and separated by ';'.
		 String me = new String("PLNMSG_PlanFailExceededFreeSpace;"+(long)totalRequired+";"+(long)allocationPromised+"#");
		 throw new InsufficientSpaceException((long)allocationPromised, me);
	}
	
	
	
	/**
	 * Returns the node of the vdisk's I/O group that reports holding the vdisk. Only I/O groups
	 * with exactly two nodes are examined. Returns null when no node matches. Throws after cleanUp
	 * when the SVC has no I/O group list.
	 */
	private SVCNode getPreferredNode4Volume(StorageVolume vol) throws InvalidParameterException {

		final String methodName = "getPreferredNode4Volume";
		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName); }
	
		Vector<Integer> iogrps = ((SVCCluster)vol.getStoragePool().getStorageController()).getIoGroupVec();
		IOGroup igrp;

		if (iogrps == null) {
			//no iogroups known for the SVC of this vdisk, cop out
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "ERROR! Could not find iogroup for a vdisk: "+vol.getName());

			cleanUp();
			throw new InvalidParameterException(1,"ERROR! Could not find iogroup for a vdisk: "+vol.getName());
		}

		for (int i = 0; i < iogrps.size(); i++) {
			igrp = (IOGroup)iDb.getEntityObject(new Long(iogrps.get(i).longValue()));
			 if (igrp.getEntityId() == vol.getIogroupId()) {
				 SVCNode[] nodes = igrp.getNodes();
				 if (nodes != null && nodes.length == 2) {
					 for (int n = 0; n < 2; n++) {
						 if (nodes[n].containsVdisk(vol)) {
							 if (traceLogger != null && traceLogger.isLogging()) { traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName); }
							 return nodes[n];
						 }
					 }
				 }
			 }
		}
	
		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName); }
		//very very bad error if we get here
		return null;
	}

	/**
	 * Returns the I/O group of the vdisk's SVC whose entity ID equals the vdisk's I/O group ID, or
	 * null when none matches. Throws after cleanUp when the SVC has no I/O group list.
	 */
	private IOGroup getIogroup4Volume(StorageVolume vol) throws InvalidParameterException {

		final String methodName = "getIogroup4Volume";		
		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName); }

		Vector<Integer> iogrps = ((SVCCluster)vol.getStoragePool().getStorageController()).getIoGroupVec();
		IOGroup igrp;

		if (iogrps == null) {
			//no iogroups known for the SVC of this vdisk, cop out
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "ERROR! Could not find iogroup for a vdisk: "+vol.getName());

			cleanUp();
			throw new InvalidParameterException(1,"ERROR! Could not find iogroup for a vdisk: "+vol.getName());
		}

		for (int i = 0; i < iogrps.size(); i++) {
			igrp = (IOGroup)iDb.getEntityObject(new Long(iogrps.get(i).longValue()));
			 if (igrp.getEntityId() == vol.getIogroupId()) {
				 if (traceLogger != null && traceLogger.isLogging()) { traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName); }
				 return igrp;
			 }
		}

		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName); }
		return null;
	}

    /**
     * Get the Volume Count for a node.
     * 
     * @param node The Node for which volume count is required
     * @return SVC Volume Count from original space + from input plan
     */
    private int getVolumeCount(SVCNode node, boolean countOnlyCompressedVolumes)
    {
        /* Initialize count from space */
        int count = countOnlyCompressedVolumes ? node.getCompressedVolumeCount()
                : node.getVolumeCount();

        /*
         * Iterate over the original plan. If already decided preferred node, increment its volume
         * count to compute space balance.
         */
        if (originalPlans != null)
        {
            for (SVCAllocationPlan plan : originalPlans)
            {
                if (plan.getPreferredNode().getEntityId() == node.getEntityId())
                {
                    if (!countOnlyCompressedVolumes || plan.isCompressed())
                    {
                        count++;
                    }
                }
            }
        }

        /*
         * Iterate over the proposed plan. If already decided preferred node, increment its volume
         * count to compute space balance.
         */
        if (plans != null)
        {
            for (SVCAllocationPlan plan : plans)
            {
                if (plan.getPreferredNode().getEntityId() == node.getEntityId())
                {
                    if (!countOnlyCompressedVolumes || plan.isCompressed())
                    {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Get the Volume Count for a node.
     * 
     * @param node The Node for which volume count is required
     * @return SVC Volume Count from original space + from input plan
     */
    private int getVolumeCount(SVCNode node)
    {
        return getVolumeCount(node, false);
    }

    /**
     * Get the Volume Size for a node
     * 
     * @param node The Node for which volume size is required
     * @return SVC Volume Size from original space + from input plan
     */
    private long getVolumeSize(SVCNode node)
    {
        /* Initialize size from space */
        long vSize = node.getVolumeSize();

        /*
         * Iterate over the original plan. If already decided preferred node, increment its volume
         * size to compute space balance.
         */
        if (originalPlans != null)
        {
            for (int i = 0; i < originalPlans.size(); i++)
            {
                if (originalPlans.get(i).getPreferredNode().getEntityId() == node.getEntityId())
                {
                    // Each matching planned volume adds the node's current total volume size
                    // again, not the planned size; the planned size stands in only while that
                    // total is 0. For example, with a node total of 500 and two matching plans,
                    // the result is 1500.
                    vSize += node.getVolumeSize() > 0 ? node.getVolumeSize() : size;
                }
            }
        }

        /*
         * Iterate over the proposed plan. If already decided preferred node, increment its volume
         * size to compute space balance.
         */
        if (plans != null)
        {
            for (int i = 0; i < plans.size(); i++)
            {
                if (plans.get(i).getPreferredNode().getEntityId() == node.getEntityId())
                {
                    vSize += node.getVolumeSize() > 0 ? node.getVolumeSize() : size;
                }
            }
        }

        return vSize;
    }

    /**
     * Picks the I/O group whose two nodes together carry the least load, then the less loaded node
     * within it. Load is measured by size or by volume count, as described on the flag above.
     * Groups marked unacceptable are skipped, along with groups short of mirroring memory or over
     * the compressed cap. If no group qualifies, the plan's group and node are set to null and
     * only a trace is written. No exception is thrown.
     */
    protected void selectIOgroupAndNodeSpaceOnly(SVCCluster svc, SVCAllocationPlan plan)
            throws InsufficientSpaceException
    {
        String methodName = "selectIOgroupAndNodeSpaceOnly";
        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        Vector<Integer> iogrps = svc.getIoGroupVec();
        IOGroup chosenIogrp = null;
        SVCNode chosenNode = null;
        long minVolumeSize = (long) -1, node1VolumeSize, node2VolumeSize;
        int minVolumeCnt = -1, node1VolumeCnt, node2VolumeCnt;
        int nrVdisksToCreate = 1;

        // A volume planned together with its mirror creates two vdisks in the group, which matters
        // for the compressed-volume cap.
        if (planningBothVdiskAndMirror())
        {
            nrVdisksToCreate = 2;
        }

        if (iogrps != null && iogrps.size() > 0)
        {
            for (int i = 0; i < iogrps.size(); i++)
            {
                IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogrps.get(i).longValue()));
                if (!isUnacceptable(igrp))
                {
                    // In this mode, a group is checked for mirroring memory. Free memory has the
                    // needs of every already planned volume in this group taken away, from both
                    // plan lists. The group is skipped unless enough remains for a volume of the
                    // requested size. This branch reads both lists without a null check, so both
                    // must be set before this method runs in this mode.
                    if ((inputs.planningTaskType.equals(2)
                            && inputs.resiliencyPlannerInput.getSessionType().equals(2))
                            || _workingOnExistingStorage)
                    {
                        // If working on a volume which alredy assigned in the setup
                        double avlFreeMemory = 1.0 * igrp.getMirroringFreeMemory();
                        for (int j = 0; j < this.originalPlans.size(); j++)
                        {
                            if (this.originalPlans.get(j).getIoGroup().getEntityId() == igrp
                                    .getEntityId())
                                avlFreeMemory -= requiredFreeMirrorMemory(this.originalPlans.get(j)
                                        .getVolumeSize());
                        }
                        for (int j = 0; j < this.plans.size(); j++)
                        {
                            if (this.plans.get(j).getIoGroup().getEntityId() == igrp.getEntityId())
                                avlFreeMemory -= requiredFreeMirrorMemory(this.plans.get(j)
                                        .getVolumeSize());
                        }

                        double memoryRequired = requiredFreeMirrorMemory(this.size);
                        if (avlFreeMemory < memoryRequired)
                        {
                            // Ignore not enough free mirroring memory
                            continue;
                        }
                    }

                    // first select iogroup and then the node within the iogroup

                    SVCNode[] nodes = igrp.getNodes();

                    // find out the number of vdisks on each node
                    node1VolumeCnt = getVolumeCount(nodes[0], inputs.compressVolumes);
                    node1VolumeSize = getVolumeSize(nodes[0]);

                    node2VolumeCnt = getVolumeCount(nodes[1], inputs.compressVolumes);
                    node2VolumeSize = getVolumeSize(nodes[1]);

                    // The counts used here are compressed-only counts when compression is
                    // requested. A group is excluded before it can become the chosen candidate.
                    // For example, with nodes holding 120 and 79 and a mirrored pair to create,
                    // 201 exceeds the cap of 200.
                    if (inputs.compressVolumes
                            && (node1VolumeCnt + node2VolumeCnt + nrVdisksToCreate > MAX_COMPRESSED_VDISKS_PER_IOGROUP))
                        continue; // Cannot have more compressed volumes in iogroup

                    // Compression always forces the count logic, whatever the size flag says,
                    // because the compressed-volume limit is count based.
                    if (_spaceOnlyIogroupNodeDecideBySizeLogic && !inputs.compressVolumes)
                    {
                        // using the "size" logic only to decide iogroup and node
                        if (chosenIogrp == null)
                        {
                            chosenIogrp = igrp;
                            // choose the node with lesser space used to build vdisks on.
                            chosenNode = (node1VolumeSize <= node2VolumeSize) ? nodes[0] : nodes[1];
                            minVolumeSize = node1VolumeSize + node2VolumeSize;
                        }
                        else
                        {
                            // A strict less-than keeps the earliest group among groups with equal
                            // totals, so the order of the cluster's group list breaks ties.
                            if ((node1VolumeSize + node2VolumeSize) < minVolumeSize)
                            {
                                chosenIogrp = igrp;
                                chosenNode = (node1VolumeSize <= node2VolumeSize) ? nodes[0]
                                        : nodes[1];

                                minVolumeSize = node1VolumeSize + node2VolumeSize;
                            }
                        }
                    }
                    else
                    {
                        // using the volume count logic to decide iogroup and node

                        if (chosenIogrp == null)
                        {
                            chosenIogrp = igrp;
                            // choose the node with lesser # of vdisks.
                            chosenNode = (node1VolumeCnt <= node2VolumeCnt) ? nodes[0] : nodes[1];

                            minVolumeCnt = node1VolumeCnt + node2VolumeCnt;
                        }
                        else
                        {
                            if ((node1VolumeCnt + node2VolumeCnt) < minVolumeCnt)
                            {
                                chosenIogrp = igrp;
                                chosenNode = (node1VolumeCnt <= node2VolumeCnt) ? nodes[0]
                                        : nodes[1];

                                minVolumeCnt = node1VolumeCnt + node2VolumeCnt;
                            }
                        }
                    }
                }
            }

            if (chosenIogrp == null)
            {
                if ((traceLogger != null) && (traceLogger.isLogging()))
                {
                    traceLogger
                            .text(IRecordType.TYPE_ERROR,
                                    className,
                                    methodName,
                                    "Could not generate a valid plan from possible candidate resources - could not choose iogroup. Maybe iogroup memory for mirroring was exhausted while planning for vdisks");
                }
            }

            if (chosenNode == null)
            {
                if ((traceLogger != null) && (traceLogger.isLogging()))
                {
                    traceLogger
                            .text(IRecordType.TYPE_ERROR,
                                    className,
                                    methodName,
                                    "Could not generate a valid plan from possible candidate resources - could not choose preferred node.");
                }
            }

            // These are set even when nothing was chosen, which leaves the plan with null values
            // for callers to detect.
            plan.setIoGroup(chosenIogrp);
            plan.setPreferredNode(chosenNode);
        }
        else
        {
            if ((traceLogger != null) && (traceLogger.isLogging()))
            {
                traceLogger
                        .text(IRecordType.TYPE_ERROR, className, methodName,
                                "Could not generate a valid plan from possible candidate resources - could not find iogroup.");
            }
        }

        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Exclude those MDGs which are marked for ignoring.
     */
    private void ignoreMdiskgroupFilter()
    {
        String methodName = "ignoreMdiskgroupFilter";
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        StoragePool mdg;
        String reason;

        for (int i = 0; i < svcSubsystemIDs.length; i++)
        {
            SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
            if (!isUnacceptable(svc))
            {
                List<StoragePool> mdgs = svc.getStoragePools();
                for (int j = 0; j < mdgs.size(); j++)
                {
                    mdg = mdgs.get(j);
                    if (!isUnacceptable(mdg))
                        if (!isUsableMdiskgroup(mdg))
                        {
                            reason = "User specified that the managed disk group is to be ignored.";
                            markUnacceptable(mdg, reason);
                            if ((traceLogger != null) && (traceLogger.isLogging()))
                            {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        reason);
                            }
                        }
                }
            }
        }
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Returns false when the planner input lists this pool with role 1, which is the ignore role
     * used by the filter above.
     */
    private boolean isUsableMdiskgroup(StoragePool mdg)
    {
        String methodName = "isUsableMdiskgroup";
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        Planner_Mdiskgroup[] selectedMdgs = planIn.getAllMdiskgroups();
        Planner_Mdiskgroup pMdg;

        for (int i = 0; i < selectedMdgs.length; i++)
        {
            pMdg = selectedMdgs[i];
            if (pMdg.getId() == mdg.getEntityId() && pMdg.getInputRole() == 1)
            {
                if (msgLogging)
                {
                    msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0107I",
                            mdg.getName());
                }
                if ((traceLogger != null) && (traceLogger.isLogging()))
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                return false;
            }
        }
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return true;
    }

    /**
     * 
     * @param svc SVCCluster
     * @return true if this SVC need be considered for planning. False otherwise.
     */
    private boolean isUsableSVC(SVCCluster svc)
    {
        String methodName = "isUsableSVC";
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        Planner_SVC[] selectedSVCs = planIn.getAllSVCs();
        Planner_SVC pSVC;

        for (int i = 0; i < selectedSVCs.length; i++)
        {
            pSVC = selectedSVCs[i];
            if (pSVC.getId() == svc.getEntityId() && pSVC.getInputRole() == 1)
            {
                if (msgLogging)
                {
                    msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0106I",
                            svc.getDisplayName());
                }
                if ((traceLogger != null) && (traceLogger.isLogging()))
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                return false;
            }
        }
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return true;
    }

    /**
     * 
     * @param vol StorageVolume
     * @return true if this volume can be used for planning. False otherwise.
     */
    private boolean isUsableVolume(StorageVolume vol)
    {
        String methodName = "isUsableVolume";
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        Planner_SVCVdisk[] selectedVolumes = planIn.getAllSVCVdisks();
        Planner_SVCVdisk pvol;

        for (int i = 0; i < selectedVolumes.length; i++)
        {
            pvol = selectedVolumes[i];
            // A volume listed in the input with role 1 or 2 is never reused.
            if (pvol.getId() == vol.getEntityId()
                    && (pvol.getInputRole() == 2 || pvol.getInputRole() == 1))
            {
                if (msgLogging)
                {
                    msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0530I",
                            vol.getDisplayName());
                }
                return false;
            }
        }

        boolean usable;

        // reject volumes of unacceptable clusters, pools and iogroups
        usable = !isUnacceptable((SVCCluster) vol.getStoragePool().getStorageController());
        if (!usable)
            return usable;

        usable = !isUnacceptable(vol.getStoragePool());
        if (!usable)
            return usable;

        usable = !(isUnacceptableIogrp(vol.getIogroupId()));
        if (!usable)
            return usable;

        // check if the volume is large enough
        usable = isUsableVolumeSize(this.size, vol);
        if (!usable)
            return usable;

        usable = (!vol.isAssigned());
        if (!usable)
            return usable;

        // skip volumes already used by another plan
        for (int i = 0; i < this.originalPlans.size(); i++)
        {
            if (this.originalPlans.get(i).getExistingUnassigned() != null
                    && this.originalPlans.get(i).getExistingUnassigned().getEntityId() == vol
                            .getEntityId())
            {
                usable = false;
                break;
            }
        }
        if (!usable)
            return usable;
        // skip volumes already used by another plan
        for (int i = 0; i < this.plans.size(); i++)
        {
            if (this.plans.get(i).getExistingUnassigned() != null
                    && this.plans.get(i).getExistingUnassigned().getEntityId() == vol.getEntityId())
            {
                usable = false;
                break;
            }
        }
        if (!usable)
            return usable;

        // Without a thin provisioning profile, volumes of space-efficient type 1 are rejected.
        // With a profile, the volume's settings must match the profile's settings.
        if (tpProfile == null)
        {
            usable = (vol.getSEVolumeType() != 1);
            if (!usable)
                return usable;
        }
        else
        {
            SVCThinProvisioningArgs args = (SVCThinProvisioningArgs) tpProfile
                    .getThinProvisioningArgs4Subsystem("SVC");

            int ae = args.getAutoexpand() == true ? 1 : 0;
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, this, methodName, ">>>>>>>> "
                        + vol.getDisplayName() + "|" + vol.getAutoexpand() + "|"
                        + vol.getGrainSize() + "|" + vol.getWarningLevel() + "|"
                        + vol.getUsedCapacity());
                traceLogger.text(IRecordType.TYPE_INFO, this, methodName, ">>>>>>>> ARGS:"
                        + args.getAutoexpand() + "|" + args.getGrainsize() + "|"
                        + args.getWarningPercent() + "|" + args.getRSizePercent() + "|"
                        + ((this.size * args.getRSizePercent()) / 100));
            }

            // A volume is rejected when its autoexpand or grain size differs from the profile. A
            // differing warning level rejects it only when the real size the profile requires
            // exceeds the volume's used capacity. For example, with a size of 1000 and an rsize of
            // 10 percent, 100 is compared against the used capacity.
            if ((ae != vol.getAutoexpand())
                    || (args.getGrainsize() != vol.getGrainSize())
                    || (args.getWarningPercent() != vol.getWarningLevel()
                            && (((this.size * args.getRSizePercent()) / 100) > vol
                                    .getUsedCapacity())))
            {
                usable = false;
                return usable;
            }
        }

        // When compression is requested, only volumes that are already compressed qualify.
        if (inputs.compressVolumes)
        {
            usable = (vol.getCompressed() == 1);
            if (!usable)
                return usable;
        }

        // volumes in a FlashCopy or Metro Mirror relationship are not used
        String fcId = vol.getFlashCopyId();
        String mmId = vol.getMetroMirrorId();
        // A null or empty ID means there is no FlashCopy or Metro Mirror relationship. Any other
        // value rejects the volume.
        if ((fcId != null && !fcId.equals("")) || (mmId != null && !mmId.equals("")))
        {
            if ((traceLogger != null) && (traceLogger.isLogging()))
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Vdisk "
                        + vol.getElementName() + "is in copyService relation- FC id "
                        + vol.getFlashCopyId() + "MM id " + vol.getMetroMirrorId());
            }
            usable = false;
            return usable;
        }

        // Determine if the volume has a mirror
        int mirrorCount = vol.getMirrorCount();
        // A volume that already has more than one copy is not reused.
        if (mirrorCount > 1)
        {
            usable = false;
            return usable;
        }

        // if the volume is in replication relation with other volume, it cannot be chosen as an
        // input volume
        boolean inReplicationRelationship = true;
        inReplicationRelationship = isVolumeInReplication(vol);
        usable = !inReplicationRelationship;
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return usable;
    }

    protected boolean isUsableInputVolume(StorageVolume vol)
    {
        return isUsableInputVolume(vol, true);
    }

    /**
     * Decides whether an existing vdisk can be reused for the request. Checks run in a fixed order
     * and the first failure returns false. Most failures mark the volume and log a message.
     * Failures for an assigned volume or for a volume already chosen by a plan return without
     * marking, and they skip the exit trace.
     */
    protected boolean isUsableInputVolume(StorageVolume v, boolean checkForAssignment)
	{
		String methodName="isUsableInputVolume";
		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					className, methodName);
		}
		boolean acceptable = !isUnacceptable((SVCCluster)v.getStoragePool().getStorageController());
		if (!acceptable)
		{
			markUnacceptable(v, "INVALID candidate vdisk since its SVC was unacceptable based on planner inputs");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0541I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}
		acceptable = !isUnacceptable(v.getStoragePool());
		if (!acceptable)
		{
			markUnacceptable(v, "INVALID candidate vdisk since its mdiskgroup was unacceptable based on planner inputs");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0542I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		// With no thin-provisioning profile, volumes whose SE type is 1 are rejected.
		if (tpProfile==null)
		{
			acceptable = v.getSEVolumeType()!=1;
			if (!acceptable)
			{
				markUnacceptable(v, "INVALID candidate vdisk since it does not match the input in thin-provisioning characteristics");
			    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0552I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
			    return acceptable;
			}
		}
		else
		{
			SVCThinProvisioningArgs tpArgs = (SVCThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("SVC");
			int ae = tpArgs.getAutoexpand()?1:0;
			// Auto-expand and grain size must match the profile. A differing warning level rejects
			// the volume only when the real size the profile would allocate exceeds the volume's
			// used capacity.
			if (ae!=v.getAutoexpand() || tpArgs.getGrainsize()!=v.getGrainSize() ||
					(tpArgs.getWarningPercent()!=v.getWarningLevel() &&
							(size*tpArgs.getRSizePercent()/100.0) > v.getUsedCapacity()))
			{
				acceptable = false;
				markUnacceptable(v, "INVALID candidate vdisk since it does not match the input in thin-provisioning characteristics");
			    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0552I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
			    return acceptable;
			}
		}
		if (inputs.compressVolumes)
		{
			acceptable = v.getCompressed()==1;
			if (!acceptable)
			{
				markUnacceptable(v, "INVALID candidate vdisk since it is not compressed when compression was specified");
			    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0560I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
			    return acceptable;
			}
		}

		acceptable = isUsableVolumeSize(this.size, v);
		if (!acceptable)
		{
			markUnacceptable(v, "INVALID candidate vdisk since its size does not match the required size in input");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0544I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		if (checkForAssignment)
		{
			acceptable = !v.isAssigned();
			if (!acceptable)
				return acceptable;
		}
		// A volume already picked by an earlier or current plan cannot be offered twice.
		for (int i=0; i < originalPlans.size(); i++)
		{
			if(originalPlans.get(i).getExistingUnassigned()!=null && originalPlans.get(i).getExistingUnassigned().getEntityId() == v.getEntityId())
			{
				acceptable = false;
				break;
			}
		}

		if (!acceptable)
			return acceptable;

		for (int i=0; i < plans.size(); i++)
		{
			if(plans.get(i).getExistingUnassigned()!=null && plans.get(i).getExistingUnassigned().getEntityId() == v.getEntityId())
			{
				acceptable = false;
				break;
			}
		}

		if (!acceptable)
			return acceptable;

		String fcId = v.getFlashCopyId();
		String mmId = v.getMetroMirrorId();
		if((fcId != null && !fcId.equals("")) || (mmId != null && !mmId.equals("")))
		{
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Vdisk "+v.getElementName()+"is in copyService relation- FC id "
						+ v.getFlashCopyId() + "MM id " + v.getMetroMirrorId());
			}
			acceptable = false;
			markUnacceptable(v, "INVALID candidate vdisk since it is in a known replication relationship");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0555I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		// More than one copy counts as a replication relationship.
		int mirrorCount = v.getMirrorCount();
		if(mirrorCount > 1)
		{
			acceptable = false;
			markUnacceptable(v, "INVALID candidate vdisk since it is in a known replication relationship");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0555I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		boolean inReplicationRelationship = false;
		// If the replication lookup fails, the flag stays false and the volume is not rejected on
		// that ground, even though the trace text says otherwise.
		try {
			boolean repMgrInstalled = ReplicationManager.isReplicationManagerInstalled();
			if(repMgrInstalled) {
				// The volume id is passed as its decimal string.
				inReplicationRelationship = ReplicationManager.isVolumeInSession(v.getEntityId() + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Could not obtain replication information for volume: "+ v.getEntityId() + ". Not considering it as candidate");
			}
		}
		if(inReplicationRelationship) {
			acceptable = false;
			markUnacceptable(v, "INVALID candidate vdisk since it is in a known replication relationship");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0555I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		acceptable = !isUnacceptableIogrp(v.getIogroupId());
		if (!acceptable)
		{
			markUnacceptable(v, "INVALID candidate vdisk since its IO group was unacceptable based on planner inputs");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0543I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return acceptable;
	}


	public class StoragePoolSpaceComparator implements Comparator<StoragePool>
	{
		private boolean useExistingVolumes = false;

		private Comparator<StoragePool> firstCriterionComparator;

		/**
		 * Constructor
		 *
		 * @param useExistingVolumes	If set, then use existing volume to determine the storage requirement for a StoragePool. Otherwise use the requested size adjusted for the pool.
		 */
		public StoragePoolSpaceComparator(boolean useExistingVolumes)
		{
			this.useExistingVolumes = useExistingVolumes;
			this.firstCriterionComparator = new ColocationComparator();
		}

		/**
		 * Constructor. This sets the default value of useExistingVolumes to false.
		 */
		public StoragePoolSpaceComparator()
		{
			this(false);
		}

		/**
		 * Orders pools by how they score as a mirror copy for the given primary pool, with no
		 * existing-volume accounting.
		 */
		public StoragePoolSpaceComparator(StoragePool primaryMdg)
		{
			this.useExistingVolumes = false;
			this.firstCriterionComparator = new BeComparator(primaryMdg);
		}

		/**
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(StoragePool d1, StoragePool d2)
		{
			int firstCriterionResult = this.firstCriterionComparator.compare(d1, d2);
			if (firstCriterionResult!=0)
				return firstCriterionResult;

			// Compare the performance scores of the 2 pools
			if(usePerfScoreModelCriterion) {
				int perfScoreComp = comparePoolsPerfScores(d1, d2);
				if (perfScoreComp!= 0)
					return perfScoreComp;
			}


			// With existing volumes no new space is taken, so only the pool's current allocatable
			// space is compared.
			double sizeRemainingAfterPlacingOnD1 = getAllocatableSpace(d1) -
					(this.useExistingVolumes ? 0 : adjustedSize(size, d1));
			double sizeRemainingAfterPlacingOnD2 = getAllocatableSpace(d2) -
					(this.useExistingVolumes ? 0 : adjustedSize(size, d2));

			if(!_spaceOnlyUtilizationLogic)
			{
				if (Math.abs(sizeRemainingAfterPlacingOnD1-sizeRemainingAfterPlacingOnD2) < epsilon)
				{
					return 0;
				}
				else if(sizeRemainingAfterPlacingOnD1 < sizeRemainingAfterPlacingOnD2)
				{
					return -1;
				}
				else
				{
					return 1;
				}
			}
			else
			{
				// In space-only mode the remaining space is compared as a fraction of the pool's
				// total space. This divides by total space, so a zero total gives infinity or NaN.
				if (Math.abs(sizeRemainingAfterPlacingOnD1/d1.getTotalSpace()-sizeRemainingAfterPlacingOnD2/d2.getTotalSpace()) < epsilon)
				{
					return 0;
				}
				else if(sizeRemainingAfterPlacingOnD1/d1.getTotalSpace() < sizeRemainingAfterPlacingOnD2/d2.getTotalSpace())
				{
					return -1;
				}
				else
				{
					return 1;
				}

			}
		}

		private int comparePoolsPerfScores(StoragePool d1, StoragePool d2) {

			long d1Id	= d1.getEntityId();
			long d2Id	= d2.getEntityId();
			Double p1Score = poolsPerfScores.get(d1Id);
			// Double.MIN_VALUE is the smallest positive double and is treated here as "no score",
			// the same as a missing entry.
			if (p1Score!=null && p1Score == Double.MIN_VALUE)
				p1Score = null;
			Double p2Score = poolsPerfScores.get(d2Id);
			if (p2Score!=null && p2Score == Double.MIN_VALUE)
				p2Score = null;

			// A pool with a score sorts after a pool without one. Between two scored pools the
			// higher score comes first, so this order is the reverse of the other criteria.
			if(p1Score == null && p2Score == null)
				return 0;
			else if(p1Score != null && p2Score == null)
				return 1;
			else if(p1Score == null && p2Score != null)
				return -1;
			else {
				double p1 = p1Score;
				double p2 = p2Score;

				// adjust epsilon
				double perfScoreEpsilon = Math.min(Math.min(p1, p2) / 1000,
						0.01);

				if (Math
						.abs(p1
								- p2) <= perfScoreEpsilon)
					return 0;
				else
					return p1 < p2 ? 1 : -1;
			}
		}

        private class BeComparator implements Comparator<StoragePool>
        {
        	private StoragePool primaryMdg = null;

        	/**
        	 * @param primaryMdg
        	 */
        	public BeComparator(StoragePool primaryMdg)
        	{
        		this.primaryMdg = primaryMdg;
        	}

			/**
			 * @see java.util.Comparator#compare(T, T)
			 */
			public int compare(StoragePool o1, StoragePool o2)
			{
				int beScore1 = evaluateMirrorBeScore(this.primaryMdg, o1);
				int beScore2 = evaluateMirrorBeScore(this.primaryMdg, o2);
				if (beScore1<beScore2)
					return -1;
				else if(beScore1>beScore2)
					return 1;
				else
					return 0;
			}
        }
        private class ColocationComparator implements Comparator<StoragePool>
        {
			/**
			 * @see java.util.Comparator#compare(T, T)
			 */
			public int compare(StoragePool o1, StoragePool o2)
			{
				int colocationScore1 = evaluateColocationScore(o1);
				int colocationScore2 = evaluateColocationScore(o2);
				if (colocationScore1<colocationScore2)
					return -1;
				else if(colocationScore1>colocationScore2)
					return 1;
				else
					return 0;
			}
        }
	}
	/**
	 * Space a new volume may still take from the pool after counting the real and virtual space
	 * promised by plans that create new volumes. The value is cached per pool id and never
	 * recomputed, so the cache must be cleared whenever plans, profile or claimed/freed space
	 * change. The result is never negative.
	 */
	protected double getAllocatableSpace(StoragePool sp)
	{
		Long spId = sp.getEntityId();
		Double allocatableSpaceFromCache = allocatableSpaceCache.get(spId);
		if (allocatableSpaceFromCache != null)
			return allocatableSpaceFromCache.doubleValue();

		double allocatableSpace = 0;

	        double allocatableRealSpace = sp.getFreeRealSpace();

			double promisedReal = 0;
			double promisedVirtual = 0;
			if (originalPlans!=null)
			{
				for(int i =0; i < originalPlans.size(); i++)
				{

					// Plans that reuse an existing unassigned volume need no new space, so only
					// plans with no existing volume add to the promised totals.
					if((originalPlans.get(i).getMdiskgroup().getEntityId() == sp.getEntityId())
							&& originalPlans.get(i).getExistingUnassigned()==null)
					{
						promisedReal += originalPlans.get(i).getVolumeRealSize();
						promisedVirtual += originalPlans.get(i).getVolumeVirtualSize();
					}
				}
			}
			if (plans!=null)
			{
				for(int i = 0; i < plans.size(); i++)
				{
					if((plans.get(i).getMdiskgroup().getEntityId() == sp.getEntityId())
							&& plans.get(i).getExistingUnassigned()==null)
					{
						promisedReal += plans.get(i).getVolumeRealSize();
						promisedVirtual += plans.get(i).getVolumeVirtualSize();
					}
				}
			}

			// Without a thin-provisioning profile only real space counts, and that value is cached
			// without the zero floor, so it can be negative.
			if (tpProfile==null)
			{
				allocatableSpace = allocatableRealSpace - promisedReal;
				allocatableSpaceCache.put(spId, allocatableSpace);
				return allocatableSpace;
			}

			// Claimed space adds to the promised virtual space and freed space subtracts from it,
			// both keyed by pool id. These maps are only read when a profile is set, and they must
			// be non-null then.
			if(claimPoolSpace.containsKey(sp.getEntityId())) {
				promisedVirtual += claimPoolSpace.get(sp.getEntityId());
			}
			if(freePoolSpace.containsKey(sp.getEntityId())) {
				promisedVirtual -= freePoolSpace.get(sp.getEntityId());
			}

			double allocatableVirtualSpace = 0;

			// Thin-provisioned virtual headroom is the over-allocation percent of total space
			// minus virtual capacity already used. For example, bound 200, total 1000, virtual
			// capacity 1500 gives 2.0*1000-1500 = 500.
			allocatableVirtualSpace = (1.0 * tpProfile.getOverAllocationBound()/100.0)*sp.getTotalSpace()  - sp.getVirtualCapacity();
			allocatableVirtualSpace -= (sp.getReservedVirtualSpaceMB() + promisedVirtual);
			allocatableRealSpace -= promisedReal;
			allocatableSpace = allocatableVirtualSpace;
			if (rsize>0)
			{
				// the real space needed for a volume is rsize percent of its virtual size
				double maxVolumeSizeForAllocatableRealSpace = (100.0*allocatableRealSpace/rsize) - sp.getExtentSize();
				if(allocatableVirtualSpace > maxVolumeSizeForAllocatableRealSpace)
					allocatableSpace = maxVolumeSizeForAllocatableRealSpace;
			}
		if(allocatableSpace < 0)
			allocatableSpace = 0;

		allocatableSpaceCache.put(spId, allocatableSpace);
		return allocatableSpace;
	}
	private ThinProvisioningProfile getThinProvisioningProfile(String profileName)
	{
		String methodName = "getThinProvisioningProfile";
		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					className, methodName);
		}
		try {
			this.tpProfile = ThinProvisioningProfileDBHelper.getThinProvisioningProfile(traceLogger, profileName);
		}
		catch(Exception e) {
			e.printStackTrace();
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			}
			// On a lookup failure the profile is reset to null, which makes later checks behave as
			// if no thin provisioning was requested.
			this.tpProfile = null;
		}
		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return tpProfile;
	}

	@Deprecated
	private	void runPerfAlgo(int sageUsage) throws InsufficientSpaceException, InvalidParameterException, PlannerException
	{
		String methodName = "runPerfAlgo";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		initializeColocationInfo();

		/*
		 * The colocation policy allocation criteria is:
		 * For each eligible mdg determine the mdg/ioGrp that would add the 
		 * lowest utilization to all the storage controller components after
		 * the potential allocation
		 */
		allocatableSpaceCache.clear();
		double totalRequired = calculateTotalRequired();
		resetEntityWpds();
		
		try{
			initializeStats(sageUsage);
		}
		catch (Exception e){
			throw new PlannerException("PLNMSG_PlanFailUnknownError", new String[0], e);
		}
		
		//Get a hashmap with the entries impactedPools.get(mdg id) = {ssp id, # of volumes allocated to ssp}
		HashMap<Long, HashMap<Long, Integer>> impactedPools = new HashMap<Long, HashMap<Long, Integer>>();

		//track whether we are planning both vdisks and corresponding mirror copies 
		if (planningBothVdiskAndMirror()){
			findMDGsBackendSubsystems();
		}
		// The plan works on copies of the baseline stats so that each round can update them
		// without changing the originals.
		newStats = clonePoolStatsMap(originalStats);
		newMdgStats = cloneMdgStatsMap(originalMdgStats);
		impactedPools = getImpactedPoolsHashMap();
		
		HashMap<Long,HashMap<String,Boolean>> existingVdiskNames = new HashMap<Long,HashMap<String,Boolean>>();
		
		//iterate through needed volume allocations
		for (int count=0;count<number;count++) //iterate through volume as one by one assignments helps updating wpd stats correctly
		{
			// The space cache is cleared on every round because the previous assignment changed
			// pool space.
			allocatableSpaceCache.clear();
			// if we are using user defined volume name then need to update the size variable before any thing else
			if (useSpecifiedVolumeNames) {
				// With user-named volumes, each volume has its own capacity, which must be set
				// before any space or workload calculation below.
				size = userDefinedVolumesAttrs.get(count).getCapacity();
			}
			// min starts high so that the first acceptable MDG always replaces it.
			// bestColocationScore starts at -1 so that any score is accepted at first.
			double min = 100000000;//arbitrarily large value
			int bestColocationScore = -1; //arbitrary low value

			boolean newMin = false;

			StoragePool chosenMdg = null;
			IOGroup chosenIogroup = null;

			HashMap<Long,EntityStats> minStats = null;
			HashMap<Long,HashMap<Long,EntityStats>> minMdgStats = null;

			//iterate through the eligible SVC clusters
			for (int i=0;i<svcSubsystemIDs.length;i++) 
			{
				SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));

				if (isUnacceptable(svc))
					continue;
				//Get the iogroup that is the best for this  cluster from the assignment standpoint.
				
				// if mirror target planning then we supply only one iogroup
				// if not mirror then iogroup is selected from the cluster iogroups.
				IOGroup bestIgrp = null;
				if (_mirrorTargetPlanning) {
					// Mirror-target planning ignores the cluster's own I/O groups and uses the
					// first supplied one.
					bestIgrp = (IOGroup) iDb.getEntityObject(new Long(planIn.getAllIogroups()[0].getId()));
				} else {
					bestIgrp = chooseIogroup(svc);
				}
				
				List<StoragePool> mdgs = svc.getStoragePools();

				for (int j=0;j<mdgs.size();j++)
				{
					StoragePool mdg = mdgs.get(j);

					if (isUnacceptable(mdg)) {
						continue;
					}

					//The mdg is acceptable as long as it has enough space to hold a single volume of 'size'
					//unless the pool has a usable volume
					if ( (getAllocatableSpace(mdg) < adjustedSize(size,mdg)) &&
							!hasUsableVol(mdg))
						continue;
					if (!planningBothVdiskAndMirror() || haveEnoughSpaceForMirrorCopy(mdg, adjustedSize(size, mdg))) {
						// getting here means either we are NOT planning mirror copies, or we are, and enough space was found.
						// We will make a second placement decision for the mirror copy later, but that has to wait until we have a placement for the 
						// "primary" (VDisk) copy, because we have to pass it as an argument to findBestPlacementForMirrorCopy method.

						// find the SSPs for which we change the wpds
						HashMap<Long,Integer> impactedPools4Mdg = impactedPools.get(new Long(mdg.getEntityId()));

						double max = -1.0;
						String maxComponent = "";

						// storing all the changes applied to backend statistics from this MDG
						// otherwise will have to revert the wpd changes on each iteration. 
						HashMap<Long,EntityStats> tempStats = new HashMap<Long,EntityStats>();
						// storing the wpd changes applied to mdgs and iogrps
						// otherwise will have to revert the wpd changes on each iteration. 
						HashMap<Long,HashMap<Long,EntityStats>> tempMdgStats = new HashMap<Long,HashMap<Long,EntityStats>>();

						Iterator<Long> iter = impactedPools4Mdg.keySet().iterator();
						while(iter.hasNext()){
							// for each pool apply a % of the total demand.
							Long l = iter.next();
							StoragePool sp = (StoragePool) iDb.getEntityObject(l);

							int numberOfVolsFromThisPool =  impactedPools4Mdg.get(l).intValue();

							// A pool's share of the demand scales with how many of this MDG's
							// volumes come from it. For example, with size 2048, an I/O demand of
							// 10 and 3 of 6 volumes drawn from this pool, the share is 2 * 10 * 3
							// / 6 = 10. An MDG with no volumes of type 4 divides by zero here.
							double iorate = (size/1024.0) * pwpd.getIoDemand() * numberOfVolsFromThisPool / mdg.getStorageVolumes(4).size();

							//create wpd with the impact from this pool
							long wpdId = -1-1000*numberOfVolsFromThisPool;
							WorkloadProfileData wpdSplit = null;
							
							// use the user-specified customized wpd, if any, and apply the impact using that
							if (volWpdToUse != null) {
								wpdSplit = new WorkloadProfileData(volWpdToUse);
								wpdSplit.setIoRate(volWpdToUse.getIoRate() * numberOfVolsFromThisPool / mdg.getStorageVolumes(4).size()); 
							} else {
								wpdSplit = new WorkloadProfileData("" + wpdId,
										pwpd.getDescription(), iorate, pwpd.getAverageTransferSize(),
										pwpd.getAverageTransferSize(), pwpd.getRandomReadPerc(),
										pwpd.getRandomWritePerc(), pwpd.getSequentialReadPerc(),
										pwpd.getSequentialWritePerc(), pwpd.getReadCacheHitPerc(), 
										pwpd.getWriteDestagePerc(), pwpd.getAverageCacheHoldTime(),
										pwpd.isCustom());
							}

							// The vector is fetched from the pool's workload map and changed in
							// place, so every add must be paired with the remove below.
							Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(0.0);
							volWpd.add(wpdSplit);
							
							EntityStats poolDB = new EntityStats();
							EntityStats scDB = new EntityStats();
							try{
								getStatsAnalyzerPool(sp, volWpd,poolDB,scDB,-1);
							}
							catch (Exception e){
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
								}
							}
							// The trial workload is removed straight after analysis so that the
							// pool's shared workload vector reflects only committed volumes when
							// the next candidate MDG is evaluated.
							volWpd.remove(volWpd.size()-1);

							// storing the changes back into the new stats (delta / old + new) to prepare for the new round test
							EntityStats old = newStats.get(l);
							EntityStats subsystemDB=tempStats.get(new Long(sp.getStorageController().getEntityId()));
							if (subsystemDB==null)
							{
								subsystemDB=newStats.get(new Long(sp.getStorageController().getEntityId()));

							}
							// Subsystem stats accumulate across pools on the same controller
							// within one MDG trial by reading tempStats first.
							EntityStats newSubsystemDB = updateSCStats(old, poolDB,subsystemDB);
							tempStats.put(new Long(sp.getStorageController().getEntityId()),newSubsystemDB);
							tempStats.put(l, poolDB);
							
							// find the maximum utilization for the subsystem and for this pool
							ArrayList<Object> utilal = getMaxUtilization(newSubsystemDB,0.0);
							double maxPool = ((Double)utilal.get(1)).doubleValue();

							if (max<maxPool){
								max = maxPool;
								maxComponent= "SUBSYS:"+sp.getStorageController().getName()+"-"+(String)utilal.get(0);
							}
							utilal = getMaxUtilization(poolDB,0.0);
							maxPool = ((Double)utilal.get(1)).doubleValue();
							if (max<maxPool){
								max = maxPool;
								maxComponent= "POOL:"+sp.getName()+"("+sp.getStorageController().getName()+")-"+(String)utilal.get(0);
							}
						}

						//now we need to collect the stats for the iogroup and the mdg
						long wpdId = -101L;
						WorkloadProfileData wpdWhole = null;
						if (volWpdToUse != null) {
							wpdWhole = new WorkloadProfileData(volWpdToUse);
							wpdWhole.setIoRate(volWpdToUse.getIoRate());
						} else {
							wpdWhole = new WorkloadProfileData(wpdId+"",
									pwpd.getDescription(), (size/1024.0) * pwpd.getIoDemand(), pwpd.getAverageTransferSize(),
									pwpd.getAverageTransferSize(), pwpd.getRandomReadPerc(),
									pwpd.getRandomWritePerc(), pwpd.getSequentialReadPerc(),
									pwpd.getSequentialWritePerc(), pwpd.getReadCacheHitPerc(), 
									pwpd.getWriteDestagePerc(), pwpd.getAverageCacheHoldTime(),
									pwpd.isCustom());
						}

						int iogrpId = (int)bestIgrp.getEntityId();
						Vector<WorkloadProfileData> mdgWpd = (Vector<WorkloadProfileData>)mdg.getWpdMap(iogrpId).get(0.0);
						mdgWpd.add(wpdWhole);


						EntityStats mdgIgrpDB = new EntityStats();
						EntityStats igrpDB = new EntityStats();

						try{
							getStatsAnalyzerPool(mdg, mdgWpd, mdgIgrpDB, igrpDB,iogrpId);
						}
						catch (Exception e){
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
							}
						}
						// The whole-volume trial workload is removed again so that only the chosen
						// MDG keeps it, through the hard-set maps applied after the candidate
						// loop.
						mdgWpd.remove(mdgWpd.size()-1);

						// storing the changes back into the new stats (delta / old + new) to prepare for the new round test
						EntityStats old = null;
						EntityStats iogrpDB = newStats.get(new Long(iogrpId));
						EntityStats newIgrpDB = updateSCStats(old, mdgIgrpDB, iogrpDB);

						tempStats.put(new Long(iogrpId),newIgrpDB);

						HashMap<Long,EntityStats> map = new HashMap<Long,EntityStats>();
						map.put(new Long(iogrpId), mdgIgrpDB);
						tempMdgStats.put(new Long(mdg.getEntityId()), map);

						ArrayList<Object> utilal = getMaxUtilization(newIgrpDB,0.0);
						double maxUtil4Igrp = ((Double)utilal.get(1)).doubleValue();
						
						if(max<maxUtil4Igrp){
							IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogrpId));
							max = maxUtil4Igrp;
							maxComponent = "IGRP:"+igrp.getName()+"-"+(String)utilal.get(0);
						}

						//determine the colocation score from this mdg
						int colocationScore = evaluateColocationScore(mdg);

			            String message = "For MDG: " + mdg.getName() + " (of SVC: " + svc.getName() + "), if chosen, max utilization of an impacted component (per Disk Magic) will be " + max + " for COMPONENT:" + maxComponent; 
			            String sageMessage = "If chosen, max utilization of an impacted component (per Disk Magic) would have been " + max + " for COMPONENT:" + maxComponent;
						if (traceLogger != null && traceLogger.isLogging()) {
			                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, message);
			            }
						
						acceptableExplanations.put(new Long(mdg.getEntityId()), sageMessage);
			
						boolean toChange=false;
						// Colocation score wins outright; on an equal score the lower peak
						// utilization wins.
						if(colocationScore>bestColocationScore || 
								(colocationScore==bestColocationScore && min>max))
							toChange=true;
						else if (colocationScore==bestColocationScore && min==max) {
							boolean mdgHasUsableVol1 = hasUsableVol(mdg);
							// chosenMdg can still be null here only if min equals max at the
							// starting value, which the initial min makes unlikely.
							boolean mdgHasUsableVol2 = hasUsableVol(chosenMdg);
							
							if (mdgHasUsableVol1 == mdgHasUsableVol2) {
								//choose by relative remaining space or by absolute allocatable space
								if (_spaceOnlyUtilizationLogic) {
									// With space-only logic the MDG left relatively fuller after
									// allocation is chosen, which packs pools tightly. Otherwise
									// the pool with the most absolute allocatable space wins.
									double as1 = (getAllocatableSpace(mdg) - adjustedSize(size, mdg)) / mdg.getTotalSpace();
									double as2 = (getAllocatableSpace(chosenMdg) - adjustedSize(size, chosenMdg)) / chosenMdg.getTotalSpace();

									if (as1 < as2) {
										toChange = true;
									}
								} else {
									if (getAllocatableSpace(mdg) > getAllocatableSpace(chosenMdg)) {
										toChange = true;
									}
								}
							} else if (mdgHasUsableVol1) {
								toChange = true;
							}
						}
						if(toChange){
							newMin=true;

							// update the rest of the parameters
							chosenMdg = mdg;
							chosenIogroup = bestIgrp;

							minStats = tempStats;
							minMdgStats = tempMdgStats;
							min = max;
							bestColocationScore = colocationScore;
						}
					}
				} //end of iterate through mdg	
				
			} //end of iterate through svc

			//use the best mdg and iogroup (cluster is used only for port allocations
			// After this assignment the wpds shouldn't be repeated in the subsequent rounds
			if (newMin)
			{		
				// update the stats with the new values (delta/old+new)
				Iterator<Long> iter = minStats.keySet().iterator();
				while(iter.hasNext()){
					Long l = iter.next();
					
					EntityStats db = minStats.get(l);
					if (db != null)
						newStats.put(l,db);
				}
				// return from the container the actual mdgStats used
				iter = minMdgStats.keySet().iterator();
				while(iter.hasNext()){
					Long l = iter.next();
					HashMap<Long,EntityStats> map = minMdgStats.get(l);
					if (map != null){
						// Per-I/O-group MDG stats are merged into any existing entry rather than
						// replacing the whole map.
						if (!newMdgStats.containsKey(l)){
							newMdgStats.put(l,map);
						}
						else{
							HashMap<Long,EntityStats> newMdgMap = newMdgStats.get(l);
							if (newMdgMap != null){
								Iterator<Long> iter2 = map.keySet().iterator();
								while(iter2.hasNext()){
									Long l2 = iter2.next();
									newMdgMap.put(l2, map.get(l2));
								}
							}
							else
								newMdgStats.put(l,map);
						}
					}
				}

				//need to update the wpds with the changes from the last round
				// find the SSPs for which we change the wpds
				Long chosenMdgId = new Long(chosenMdg.getEntityId());
				HashMap<Long,Integer> impactedPools4Mdg = impactedPools.get(chosenMdgId);
				iter = impactedPools4Mdg.keySet().iterator();
				
				while(iter.hasNext()){
					// for each pool apply a % of the total demand.
					Long l = iter.next();
					StoragePool sp = (StoragePool) iDb.getEntityObject(l);

					int numberOfVolsFromThisPool =  impactedPools4Mdg.get(l).intValue();
					
					double iorate = (size/1024.0) * pwpd.getIoDemand() * numberOfVolsFromThisPool / chosenMdg.getStorageVolumes(4).size();          
					//create wpd with the impact from this pool
					long wpdId = -1-1000*numberOfVolsFromThisPool;
					WorkloadProfileData wpdSplit = null;
					
					// use the user-specified customized wpd, if any, and apply the impact using that
					if (volWpdToUse != null) {
						wpdSplit = new WorkloadProfileData(volWpdToUse);
						wpdSplit.setIoRate(volWpdToUse.getIoRate() * numberOfVolsFromThisPool / chosenMdg.getStorageVolumes(4).size()); 
					} else {
						wpdSplit = new WorkloadProfileData("" +wpdId,
								pwpd.getDescription(), iorate, pwpd.getAverageTransferSize(),
								pwpd.getAverageTransferSize(), pwpd.getRandomReadPerc(),
								pwpd.getRandomWritePerc(), pwpd.getSequentialReadPerc(),
								pwpd.getSequentialWritePerc(), pwpd.getReadCacheHitPerc(), 
								pwpd.getWriteDestagePerc(), pwpd.getAverageCacheHoldTime(),
								pwpd.isCustom());
					}

					Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(0.0);
					
					volWpd.add(wpdSplit);
					
					HashMap<Double,Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double,Vector<WorkloadProfileData>>();
					newWpdMap4igrp.put(0.0, volWpd);
				
					HashMap<Long,HashMap<Double,Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long,HashMap<Double,Vector<WorkloadProfileData>>>();
					newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
					// The pool's workload map is hard-set so that this volume's share persists
					// into later rounds.
					sp.setHardSetWpdsMap(newSpWpdMap);
				}
				
				//update the iogroup and the mdg
				long wpdId = -101L;

				WorkloadProfileData wpdWhole = null;
				if (volWpdToUse != null) {
					wpdWhole = new WorkloadProfileData(volWpdToUse);
					wpdWhole.setIoRate(volWpdToUse.getIoRate());
				} else {
					wpdWhole = new WorkloadProfileData(wpdId+"",
							pwpd.getDescription(), (size/1024.0) * pwpd.getIoDemand(), pwpd.getAverageTransferSize(),
							pwpd.getAverageTransferSize(), pwpd.getRandomReadPerc(),
							pwpd.getRandomWritePerc(), pwpd.getSequentialReadPerc(),
							pwpd.getSequentialWritePerc(), pwpd.getReadCacheHitPerc(), 
							pwpd.getWriteDestagePerc(), pwpd.getAverageCacheHoldTime(),
							pwpd.isCustom());
				}

				Vector<WorkloadProfileData> mdgWpd = (Vector<WorkloadProfileData>) chosenMdg.getWpdMap((int)chosenIogroup.getEntityId()).get(0.0);
               
				mdgWpd.add(wpdWhole);
				
				HashMap<Double,Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double,Vector<WorkloadProfileData>>();
				newWpdMap4igrp.put(0.0, mdgWpd);
				HashMap<Long,HashMap<Double,Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long,HashMap<Double,Vector<WorkloadProfileData>>>();
				newSpWpdMap.put(new Long(chosenIogroup.getEntityId()), newWpdMap4igrp);
				
				chosenMdg.setHardSetWpdsMap(newSpWpdMap);
			}
			// Utilization is in percent, so a best peak above 100 means no component can take the
			// volume. The sage path still records a plan in that case.
			if (min<=100 || sageUsage!=0) {
				SVCAllocationPlan plan = new SVCAllocationPlan(count);
				
				SVCAllocationPlan mirrorPlan = null;
				
				boolean set =false;
				
				
				int chosenIndex = -1;
			
				// Pre-existing unassigned volumes in the chosen MDG are reused before any new
				// VDisk is planned.
				if (usableVols.size()>0) {
					// is there a usable volume that we can use here from our pool of previously existing but currently unassigned volumes?
					// use a pre-existing previously unassigned volume as a first choice
					for (int j=0;j<usableVols.size();j++)
					{
						StorageVolume vol = usableVols.get(j);
						
						if (vol.getStoragePool().getEntityId() == chosenMdg.getEntityId()) {
							plan.setSvc((SVCCluster) vol.getStoragePool().getStorageController());
							plan.setMdiskgroup(vol.getStoragePool());
							
							plan.setExistingUnassigned(vol);
							plan.setName(vol.getElementName());
							plan.setIoGroup(getIogroup4Volume(vol));
							plan.setPreferredNode(getPreferredNode4Volume(vol));
							
							plan.setVolumeSize(vol.getSize());
							plan.setMin(min);
							plan.setCompressed(vol.getCompressed() == 1);
							
							/*
							 * do a second placement decision for the mirror copy (if needed) 
							 */
							if (planningBothVdiskAndMirror() && vol.getMirrorCount() < 2) {
								mirrorPlan = findBestPlacementForMirrorCopy(plan);
							
								if (mirrorPlan == null) {
									//placement for the mirror copy failed, this existing VDisk is not a candidate
									continue;
								}
							}
							
							//removed after the loop so that indices don't shift while iterating
							chosenIndex = j;
							set = true;
							break;
						}
					}
				}
				if (!set) {

					// This can be reached with chosenMdg null only in sage mode, when no candidate
					// passed the filters.
					if(chosenMdg==null)	{
						String me="No whitebox MDG solution found";
						throw new PlannerException("PLNMSG_PlanFailInsufficientLUN",null,null);
					}

					SVCCluster svc = (SVCCluster)chosenMdg.getStorageController();
					
					plan.setSvc(svc);
					plan.setMdiskgroup(chosenMdg);
					plan.setMin(min);
					plan.setCompressed(inputs.compressVolumes);
					
					// Existing VDisk names are collected once per cluster per run and lower-cased,
					// so name collisions are checked case-insensitively.
					HashMap<String,Boolean> thisSVCvdisks = existingVdiskNames.get(new Long(svc.getEntityId()));
					if(thisSVCvdisks==null)	{
						thisSVCvdisks = new HashMap<String,Boolean>();
						List<StoragePool> sps= svc.getStoragePools();
						
						for (int j=0;j<sps.size();j++)
						{
							StoragePool sp= sps.get(j);
							
							List<StorageVolume> vdisks = sp.getStorageVolumes(2);
							for (int k=0;k<vdisks.size();k++){
								
								StorageVolume vdisk = vdisks.get(k);

								thisSVCvdisks.put(vdisk.getDisplayName().toLowerCase(),Boolean.TRUE);
							}
						}
						existingVdiskNames.put(new Long(svc.getEntityId()),thisSVCvdisks);
					}
					
					String potentialName=null;
					// generate a name from the prefix unless the user specified the volume names
					if (!useSpecifiedVolumeNames){
						int ipostfix=0;
						potentialName = userDefinedVolumeLabelPrefix + PlannerDataUtil.suffix(ipostfix);
						// A name counts as taken both as itself and with a leading "*". The suffix
						// number is raised until neither form is in use.
						while(thisSVCvdisks.containsKey(potentialName.toLowerCase())||
								thisSVCvdisks.containsKey("*"+potentialName.toLowerCase()))
						{
							ipostfix++;
							potentialName=userDefinedVolumeLabelPrefix+PlannerDataUtil.suffix(ipostfix);
						}	
					}
					else
					{
						potentialName=userDefinedVolumesAttrs.get(count).getName();
					}
					

					plan.setName(potentialName);
					// The name is recorded so that later volumes in this run on the same cluster
					// cannot pick it.
					thisSVCvdisks.put(potentialName.toLowerCase(), Boolean.TRUE); //reserve this for this run

					if(tpProfile!=null)	{
						SVCThinProvisioningArgs args=(SVCThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("SVC");
						plan.setTpArgs(args);
					}
					
					if (!_mirrorTargetPlanning) {
						// then iogroup is selected from the cluster
						plan.setIoGroup(chosenIogroup);
						selectPreferredNodePerf(chosenIogroup, plan);
					} else {
						//instead of iogroup selected from cluster we supply the iogroup
						plan.setMirrorTarget(true);
						// Mirror-target planning always uses the first supplied I/O group and the
						// first supplied node.
						IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(planIn.getAllIogroups()[0].getId()));
						plan.setIoGroup(igrp);
						
						SVCNode node =  (SVCNode) iDb.getEntityObject(new Long(planIn.getAllSVCNodes()[0].getId()));
						plan.setPreferredNode(node);
					}
					
					plan.setVolumeSize(adjustedSize(size, chosenMdg));
					// This flag only ever accumulates, so it reports whether any volume in the run
					// had its size adjusted.
					volumeSizeAdjusted |= wasVolumeSizeAdjusted(size,chosenMdg);
					
					if (planningBothVdiskAndMirror()) {
						mirrorPlan = findBestPlacementForMirrorCopy(plan);
					
						// Space for the mirror copy was already checked with
						// haveEnoughSpaceForMirrorCopy, so failure here is treated as an error.
						if (mirrorPlan == null) {
							//found space while checking whether mirror copies should be planned
							//but didn't find space now.  This shouldn't happen, but to be safe throw an error
				            if (traceLogger != null && traceLogger.isLogging()) {
				                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
				                		"The findBestPlacementForMirrorCopy(...) method was not able to find a placement for the mirror copy (VDisk: "
												+ plan.getName() + ", size: "+ size + ", vdiskgroup: " + plan.getMdiskgroup().getName() + ")"+
											" even if we had previously verified that space exists, by invoking haveEnoughSpaceForMirrorCopy(...)."
										);
							}
				            throw new PlannerException("HWN021503E", null, null);
						}
					}
				}
				else 
					usableVols.remove(chosenIndex);	
				promoteColocationScore(plan);

				plans.add(plan);
				if (mirrorPlan != null) {
					plans.add(mirrorPlan);
				}
			}
			// If it is planning for sage and no volume gets suitable plan then just skip it.
			else if (sageUsage==0){
				// the volume could not be allocated in any of the groups, so the whole plan fails
				if (traceLogger != null && traceLogger.isLogging()) {
	                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not generate a valid plan from possible candidate resources" );
				}

				// State is cleaned up before the exception, whose message encodes the required and
				// promised capacity, separated by ";" and ending in "#".
				cleanUp();
				//The plan came up short, return invalid.
				double allocationPromised = calculateTotalPlansCapacity();
				String messageCode = "PLNMSG_PlanFailExceededFreeSpace;";
				String me=messageCode+(long)totalRequired+";"+(long)allocationPromised+"#";
				throw new InsufficientSpaceException((long)allocationPromised,me);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

    // to verify if the usableVol list contains any vol for the input pool
    private boolean hasUsableVol(StoragePool sp) {
        // Stays false when usableVols is null or empty. Pools are matched by entity ID, not by
        // object identity.
        boolean hasUsable = false;

        if (this.usableVols != null) {
            for (int i = 0; i < this.usableVols.size(); i++) {
                StorageVolume vol = this.usableVols.get(i);
                if (vol.getStoragePool().getEntityId() == sp.getEntityId()) {
                    hasUsable = true;
                    break;
                }
            }

        }

        return hasUsable;
    }

    // subsystem stats with the old pool stats replaced by the new pool stats
    @Deprecated
    private EntityStats updateSCStats(EntityStats oldPool, EntityStats newPool, EntityStats subsystem) {
        // Each key of the subsystem stats becomes subsystem - oldPool + newPool. For example, 100
        // - 20 + 35 = 115. A null oldPool counts as 0. Only keys found in the subsystem stats are
        // returned.
        EntityStats retStats = new EntityStats();
        HashMap<String, Double> retMap = new HashMap<String, Double>();

        HashMap subStats = (HashMap) subsystem.getStats(0.0);

        HashMap oldPoolStats = (oldPool == null ? null : (HashMap) oldPool.getStats(0.0));
        HashMap newPoolStats = (HashMap) newPool.getStats(0.0);

        // The loop walks the subsystem's keys, so keys that appear only in the pool stats are
        // dropped.
        Iterator iter = subStats.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            Double finalVal = ((Double) subStats.get(key))
                    - (oldPool == null ? 0 : ((Double) oldPoolStats.get(key))) + ((Double) newPoolStats.get(key));
            retMap.put(key, finalVal);
        }

        retStats.putStats(0.0, retMap);
        return retStats;
    }

    @Deprecated
    protected HashMap<Long, HashMap<Long, Integer>> getImpactedPoolsHashMap() {
        // per SVC pool: ID of backend storage pool -> number of the SVC pool's non-local mdisks backed by it
        HashMap<Long, HashMap<Long, Integer>> impactedPools = new HashMap<Long, HashMap<Long, Integer>>();

        // The result is keyed by SVC pool ID. Each value maps a backend pool ID to the number of
        // mdisks backed by that pool. For example, two mdisks on pool 7 and one on pool 9 give
        // {7=2, 9=1}.
        for (int i = 0; i < this.svcSubsystemIDs.length; i++) {
            SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(new Long(this.svcSubsystemIDs[i]));

            if (isUnacceptable(svc)) {
                continue;
            }

            List<StoragePool> mdgs = svc.getStoragePools();

            for (int j = 0; j < mdgs.size(); j++) {
                StoragePool mdg = mdgs.get(j);

                if (isUnacceptable(mdg)) {
                    continue;
                }

                // An acceptable SVC pool whose mdisks are all local still gets an entry, holding
                // an empty map.
                HashMap<Long, Integer> impactedPools4Mdg = new HashMap<Long, Integer>();

                List<StorageVolume> vols = mdg.getStorageVolumes(4);
                for (int k = 0; k < vols.size(); k++) {
                    Mdisk vol = (Mdisk) vols.get(k);

                    // Local mdisks have no backend pool to count, so they are skipped.
                    if (vol.isLocalMdisk()) {
                        continue;
                    }

                    Long l = new Long(vol.getBackendStorageVolume().getStoragePool().getEntityId());
                    if (!impactedPools4Mdg.containsKey(l)) {
                        impactedPools4Mdg.put(l, new Integer(1));
                    } else {
                        impactedPools4Mdg.put(l, new Integer(1 + impactedPools4Mdg.get(l).intValue()));
                    }
                }

                impactedPools.put(new Long(mdg.getEntityId()), impactedPools4Mdg);
            }
        }

        return impactedPools;
    }

    // sets the stored workload profile data back on the backend pools and on the SVC pools per IO group
    @Deprecated
    private void resetEntityWpds() {
        // Restores the working snapshot (originalWpds). It does not restore the first-taken one.
        for (int i = 0; i < this.svcSubsystemIDs.length; i++) {
            Long svcLong = new Long(this.svcSubsystemIDs[i]);
            SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(svcLong);

            if (isUnacceptable(svc)) {
                continue;
            }

            ArrayList<Long> beSubsys4SVC = this.backendSubsystems.get(svcLong);
            // An SVC with no recorded backend subsystems gets neither its backend pools nor its
            // own pools reset.
            if (beSubsys4SVC == null) {
                // No backend subsystems for SVC.
                continue;
            }

            for (int j = 0; j < beSubsys4SVC.size(); j++) {
                Long beLong = beSubsys4SVC.get(j);
                StorageController sc = (StorageController) this.iDb.getEntityObject(beLong);

                EntityStats scDB = this.originalStats.get(beLong);
                if (scDB == null) {
                    scDB = new EntityStats();
                }

                for (int k = 0; k < sc.getStoragePools().size(); k++) {
                    StoragePool sp = sc.getStoragePools().get(k);

                    // If the backend pool has a stored snapshot, that snapshot is hard-set.
                    // Otherwise the pool's current profiles are pruned and then hard-set.
                    if (this.originalWpds.containsKey(new Long(sp.getEntityId()))) {
                        if (this.originalWpds.get(sp.getEntityId()).containsKey(new Long(-1))) {
                            Vector<WorkloadProfileData> volWpd = this.originalWpds.get(sp.getEntityId()).get(new Long(-1));
                            HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                            newWpdMap4igrp.put(new Double(0), cloneWpdVector(volWpd));
                            HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                            newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
                            sp.setHardSetWpdsMap(newSpWpdMap);
                        }
                    } else {
                        // This is the pool's own vector, so removals below change the pool's
                        // current profiles in place.
                        Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(new Double(0));

                        // drop profiles whose entity no longer exists
                        ArrayList<Integer> toRemove = new ArrayList<Integer>();
                        if (volWpd != null) {
                            for (int l = 0; l < volWpd.size(); l++) {
                                // The "optimizer-default" profile is always kept. Any other ID is
                                // parsed as a long and looked up as an entity. An ID that is not
                                // numeric throws NumberFormatException.
                                if (!volWpd.get(l).getId().equals("optimizer-default") && this.iDb.getEntityObject(new Long(volWpd.get(l).getId())) == null) {
                                    toRemove.add(l);
                                }
                            }

                            // Removal runs from the highest index down, so the indices still
                            // waiting in toRemove stay valid. The Integer is unboxed, so this
                            // removes by position.
                            for (int l = toRemove.size() - 1; l >= 0; l--) {
                                volWpd.removeElementAt(toRemove.get(l));
                            }
                        }
                        HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                        // The pool is given the result of cloneWpdVector, not the stored or live
                        // vector itself.
                        newWpdMap4igrp.put(new Double(0), cloneWpdVector(volWpd));
                        HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                        newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
                        sp.setHardSetWpdsMap(newSpWpdMap);
                    }
                }
            }

            List<StoragePool> mdgs = svc.getStoragePools();

            Vector<Integer> igrps = svc.getIoGroupVec();
            for (int j = 0; j < mdgs.size(); j++) {
                StoragePool mdg = mdgs.get(j);
                // Each call passes a map that holds only the current IO group.
                for (int k = 0; k < igrps.size(); k++) {
                    int iogrp_id = (igrps.get(k)).intValue();
                    IOGroup igrp = (IOGroup) this.iDb.getEntityObject(new Long(iogrp_id));
                    if (isUnacceptable(igrp)) {
                        continue;
                    }
                    // IO groups with no stored snapshot for this pool are left untouched.
                    if (!this.originalWpds.containsKey(mdg.getEntityId())
                            || !this.originalWpds.get(mdg.getEntityId()).containsKey(new Long(igrp.getEntityId()))) {
                        continue;
                    }
                    Vector<WorkloadProfileData> mdgWpd = this.originalWpds.get(mdg.getEntityId()).get(new Long(igrp.getEntityId()));
                    HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                    newWpdMap4igrp.put(new Double(0), cloneWpdVector(mdgWpd));
                    HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                    newSpWpdMap.put(new Long(igrp.getEntityId()), newWpdMap4igrp);
                    mdg.setHardSetWpdsMap(newSpWpdMap);
                }
            }
        }
    }

    @Deprecated
    private void absoluteResetEntityWpds() {
        // Like resetEntityWpds, but it restores from the first-taken snapshot (originalOrigWpds).
        // It also writes the same profiles back into originalWpds, so later resets start from the
        // first state.
        for (int i = 0; i < this.svcSubsystemIDs.length; i++) {
            Long svcLong = new Long(this.svcSubsystemIDs[i]);
            SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(svcLong);

            if (isUnacceptable(svc)) {
                continue;
            }

            ArrayList<Long> beSubsys4SVC = this.backendSubsystems.get(svcLong);
            if (beSubsys4SVC == null) {
                // No backend subsystems for SVC.
                continue;
            }

            for (int j = 0; j < beSubsys4SVC.size(); j++) {
                Long beLong = beSubsys4SVC.get(j);
                StorageController sc = (StorageController) this.iDb.getEntityObject(beLong);

                EntityStats scDB = this.originalOrigStats.get(beLong);
                if (scDB == null) {
                    scDB = new EntityStats();
                }

                for (int k = 0; k < sc.getStoragePools().size(); k++) {
                    StoragePool sp = sc.getStoragePools().get(k);

                    if (this.originalOrigWpds.containsKey(new Long(sp.getEntityId()))) {
                        if (this.originalOrigWpds.get(sp.getEntityId()).containsKey(new Long(-1))) {
                            Vector<WorkloadProfileData> volWpd = this.originalOrigWpds.get(sp.getEntityId()).get(new Long(-1));
                            HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                            newWpdMap4igrp.put(new Double(0), cloneWpdVector(volWpd));
                            HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                            newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
                            sp.setHardSetWpdsMap(newSpWpdMap);

                            // This assumes originalWpds already has an entry for the pool whenever
                            // originalOrigWpds has one.
                            this.originalWpds.get(sp.getEntityId()).put(new Long(-1), cloneWpdVector(volWpd));
                        }
                    } else {
                        // This pool has no first-taken snapshot, so its current profiles are
                        // pruned and used instead.
                        Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(new Double(0));

                        // drop profiles whose entity no longer exists
                        ArrayList<Integer> toRemove = new ArrayList<Integer>();
                        if (volWpd != null) {
                            for (int l = 0; l < volWpd.size(); l++) {
                                if (!volWpd.get(l).getId().equals("optimizer-default") && this.iDb.getEntityObject(new Long(volWpd.get(l).getId())) == null) {
                                    toRemove.add(l);
                                }
                            }

                            for (int l = toRemove.size() - 1; l >= 0; l--) {
                                volWpd.removeElementAt(toRemove.get(l));
                            }
                        }

                        HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                        newWpdMap4igrp.put(new Double(0), cloneWpdVector(volWpd));
                        HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                        newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
                        sp.setHardSetWpdsMap(newSpWpdMap);

                        // only if not null
                        if (this.originalWpds != null && originalWpds.containsKey(sp.getEntityId())) {
                            this.originalWpds.get(sp.getEntityId()).put(new Long(-1), cloneWpdVector(volWpd));
                        }
                    }
                }
            }

            List<StoragePool> mdgs = svc.getStoragePools();

            Vector<Integer> igrps = svc.getIoGroupVec();
            for (int j = 0; j < mdgs.size(); j++) {
                StoragePool mdg = mdgs.get(j);
                for (int k = 0; k < igrps.size(); k++) {
                    int iogrp_id = (igrps.get(k)).intValue();
                    IOGroup igrp = (IOGroup) this.iDb.getEntityObject(new Long(iogrp_id));
                    if (isUnacceptable(igrp)) {
                        continue;
                    }
                    if (!this.originalOrigWpds.containsKey(mdg.getEntityId())
                            || !this.originalOrigWpds.get(mdg.getEntityId()).containsKey(new Long(igrp.getEntityId()))) {
                        continue;
                    }
                    Vector<WorkloadProfileData> mdgWpd = this.originalOrigWpds.get(mdg.getEntityId()).get(new Long(igrp.getEntityId()));
                    HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                    newWpdMap4igrp.put(new Double(0), cloneWpdVector(mdgWpd));
                    HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                    newSpWpdMap.put(new Long(igrp.getEntityId()), newWpdMap4igrp);
                    mdg.setHardSetWpdsMap(newSpWpdMap);

                    // The stored working entry for this pool and IO group is replaced with a new
                    // vector from cloneWpdVector.
                    this.originalWpds.get(mdg.getEntityId()).put(new Long(igrp.getEntityId()), cloneWpdVector(mdgWpd));
                }
            }
        }
    }

    @Deprecated
    private void setOriginalOrigWpdsForSVC(int svcId) {
        // Records the first-taken snapshot for one SVC and its backend pools. Existing entries for
        // the same pool IDs are replaced.
        Long svcLong = new Long(svcId);
        SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(svcLong);

        if (isUnacceptable(svc)) {
            return;
        }

        ArrayList<Long> beSubsys4SVC = this.backendSubsystems.get(svcLong);
        // With no recorded backend subsystems, nothing is recorded for this SVC, including its own
        // pools.
        if (beSubsys4SVC == null) {
            return;
        }

        for (int j = 0; j < beSubsys4SVC.size(); j++) {
            Long beLong = beSubsys4SVC.get(j);
            StorageController sc = (StorageController) this.iDb.getEntityObject(beLong);

            EntityStats scDB = this.originalStats.get(beLong);
            if (scDB == null) {
                scDB = new EntityStats();
            }

            for (int k = 0; k < sc.getStoragePools().size(); k++) {
                StoragePool sp = sc.getStoragePools().get(k);

                // The vector under time key 0.0 for backend key -1 is stored under -1.
                Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(new Double(0));
                HashMap<Long, Vector<WorkloadProfileData>> map = new HashMap<Long, Vector<WorkloadProfileData>>();
                map.put(new Long(-1), cloneWpdVector(volWpd));
                this.originalOrigWpds.put(new Long(sp.getEntityId()), map);
            }
        }

        List<StoragePool> mdgs = svc.getStoragePools();
        Vector<Integer> igrps = svc.getIoGroupVec();
        for (int j = 0; j < mdgs.size(); j++) {
            StoragePool mdg = mdgs.get(j);
            // All IO groups of one SVC pool share one map. If every IO group is unacceptable, the
            // pool gets no entry at all.
            HashMap<Long, Vector<WorkloadProfileData>> map = new HashMap<Long, Vector<WorkloadProfileData>>();
            for (int k = 0; k < igrps.size(); k++) {
                int iogrp_id = (igrps.get(k)).intValue();
                IOGroup igrp = (IOGroup) this.iDb.getEntityObject(new Long(iogrp_id));
                if (isUnacceptable(igrp)) {
                    continue;
                }
                // The IO group entity ID is narrowed to int to select the pool's profile map.
                Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) mdg.getWpdMap((int) igrp.getEntityId()).get(new Double(0));
                map.put(new Long(igrp.getEntityId()), cloneWpdVector(volWpd));
                this.originalOrigWpds.put(new Long(mdg.getEntityId()), map);
            }
        }
    }

    @Deprecated
    private void setOriginalWpdsForSVC(int svcId) {
        // Same as setOriginalOrigWpdsForSVC, but it fills the working snapshot that planning
        // updates and that resetEntityWpds restores.
        Long svcLong = new Long(svcId);
        SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(svcLong);

        if (isUnacceptable(svc)) {
            return;
        }

        ArrayList<Long> beSubsys4SVC = this.backendSubsystems.get(svcLong);
        if (beSubsys4SVC == null) {
            return;
        }

        for (int j = 0; j < beSubsys4SVC.size(); j++) {
            Long beLong = beSubsys4SVC.get(j);
            StorageController sc = (StorageController) this.iDb.getEntityObject(beLong);

            EntityStats scDB = this.originalStats.get(beLong);
            if (scDB == null) {
                scDB = new EntityStats();
            }

            for (int k = 0; k < sc.getStoragePools().size(); k++) {
                StoragePool sp = sc.getStoragePools().get(k);
                Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(new Double(0));
                HashMap<Long, Vector<WorkloadProfileData>> map = new HashMap<Long, Vector<WorkloadProfileData>>();
                map.put(new Long(-1), cloneWpdVector(volWpd));
                this.originalWpds.put(new Long(sp.getEntityId()), map);
            }
        }

        List<StoragePool> mdgs = svc.getStoragePools();
        Vector<Integer> igrps = svc.getIoGroupVec();
        for (int j = 0; j < mdgs.size(); j++) {
            StoragePool mdg = mdgs.get(j);
            HashMap<Long, Vector<WorkloadProfileData>> map = new HashMap<Long, Vector<WorkloadProfileData>>();
            for (int k = 0; k < igrps.size(); k++) {
                int iogrp_id = (igrps.get(k)).intValue();
                IOGroup igrp = (IOGroup) this.iDb.getEntityObject(new Long(iogrp_id));
                if (isUnacceptable(igrp)) {
                    continue;
                }
                Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) mdg.getWpdMap((int) igrp.getEntityId()).get(new Double(0));
                map.put(new Long(igrp.getEntityId()), cloneWpdVector(volWpd));
                this.originalWpds.put(new Long(mdg.getEntityId()), map);
            }
        }
    }

    @Deprecated
    private void setOriginalWpds() {
        // Takes the working snapshot for every SVC in svcSubsystemIDs, in array order.
        for (int i = 0; i < this.svcSubsystemIDs.length; i++) {
            setOriginalWpdsForSVC(this.svcSubsystemIDs[i]);
        }
    }
    
    
    /**
     * Prints information about current backend subsystems, Mdisk groups, I/O groups, preferred nodes, etc...
     * What it does in detail is:
     *      Print everything in each SVC cluster
     *      Print everything in each Mdisk group of the SVC clusters
     *      Print everything about each I/O group of the SVC clusters
     *      When printing information about each I/O group, print each node
     */
    public void printConfiguration()
    {
    	// Print information about the SVC clusters
        for(int i = 0 ; i < svcSubsystemIDs.length ; i++)
        {
            SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
            System.out.println("SVC: " + svc.getName() + " (DevType= " + svc.getStorageControllerType().getDevType() + ")");
            
            // Print information about each pool
            System.out.println("\tMDISKGROUPS:");
            List<StoragePool> mdgs = svc.getStoragePools();
            for(int j = 0 ; j < mdgs.size() ; j++)
            {
                StoragePool sp = mdgs.get(j);
                System.out.println("\t\t|" + sp.getEntityId() + "|" + sp.getName() + "|VD:" + sp.getStorageVolumes(2).size() + "|MD:" + sp.getStorageVolumes(4).size() + "|FRS:" +
                                   sp.getFreeRealSpace() + "|FVS:" + sp.getFreeVirtualSpace() + "|AS:" + this.getAllocatableSpace(sp) + "|TS:" + sp.getTotalSpace());
                System.out.println("\n\t\t\tVOLUMES:");
                List<StorageVolume> vols = sp.getStorageVolumes(2);
                for(int k = 0 ; k < vols.size(); k++)
                {
                    StorageVolume vol = vols.get(k);
                    System.out.println("\t\t\t\t|" + vol.getEntityId() + "|" + vol.getName() + "|" + vol.getSize() + "|" + vol.getPreferredNode());
                    // Only the first eleven volumes of a pool (indexes 0 to 10) are printed, which
                    // keeps the output bounded for large pools.
                    if(k == 10)  break;
                }
            }
            
            // Print information about each I/O group
            Vector<Integer> iogrps = svc.getIoGroupVec();
            System.out.println("\tIOGROUPS:");
            for(int j = 0 ; j < iogrps.size() ; j++)
            {
                IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogrps.get(j).longValue()));
                System.out.println("\t\t|" + igrp.getEntityId() + "|" + igrp.getName() + "|" + igrp.getSvcId() + "|");
                // Now print information about the nodes in this I/O group
                SVCNode[] nodes = igrp.getNodes();
                // Both node slots are checked before the loop because the loop dereferences every
                // element, so a half-populated I/O group is skipped entirely rather than printed
                // in part.
                if(nodes != null && nodes[0] != null && nodes[1] != null)
                {
                    for(int k = 0 ; k < nodes.length ; k++)
                    {
                        System.out.println("\t\t\t|" + nodes[k].getEntityId() + "|NODE: " + nodes[k].getName() + "|" + nodes[k].getSvcId() + "|");
                    }
                }
               
            }
            
            // Print information about the backend subsystems
            System.out.println("\nBACKEND SUBSYSTEMS\n");
            // This map is only read here and never filled in this class, so the call depends on it
            // having been populated with an entry for every selected cluster.
            ArrayList<Long> beSubsystems = backendSubsystems.get(svc.getEntityId());
            for(int j = 0 ; j < beSubsystems.size() ; j++)
            {
                StorageController sc = (StorageController) iDb.getEntityObject(beSubsystems.get(j));
                System.out.println("SUBSYS: " + sc.getName() + "|" + sc.getStorageControllerType() + "|");
            }
            
            System.out.println();
        }
    }
    
    /*
     * The following methods convert optimizer entities into the planner data
     * objects, reusing an existing planner object with the same id if one is given.
     */
    private Planner_Mdiskgroup getPlannerData(Planner_Component [] inputMdgs, StoragePool mdgIn){
    	
    	if(mdgIn == null){
    		return null;
    	}
    	Planner_Mdiskgroup mdgOut = null;
    	Planner_Component [] mdgs = inputMdgs;
    	if(inputMdgs != null){
    	
    		for( int i =0; i < mdgs.length;i++){
    			
    			// Ids are matched by value against the pool's entity id, so the first planner
    			// component with an equal id is reused and later duplicates are ignored.
    			if(mdgs[i].getId() == mdgIn.getEntityId()){
    			
    				// yes, we have already seen the MDG
    				mdgOut = (Planner_Mdiskgroup )mdgs[i];
    				break;
    			}
    		}
    	}

    	// When no planner object with this id exists, a new one is built, and the attribute
    	// setting below runs on both reused and new objects.
    	if(mdgOut == null){
    		// no, we haven't seen this MDG yet.  create a new one
    		mdgOut = new Planner_Mdiskgroup((int)mdgIn.getEntityId());
    		mdgOut.setDisplayName(mdgIn.getName());
    	}
    	 
        // Build the external key of the pool
		String poolIDString = com.ibm.tpc.disk.common.util.ExternalKeyConverter.frameKeyStoragePool(mdgIn.getTpcInstanceId(),
                                                                                                    mdgIn.getStorageController().getName(),
                                                                                                    mdgIn.getStorageController().getNameFormat());

    	// set attributes on this set
    	mdgOut.poolDMID = poolIDString;
    	// Optimizer space values are scaled by 1024*1024 for the planner object; the multipliers
    	// are long, so the product is computed in long arithmetic and does not overflow int.
    	mdgOut.setAvailableRealSpace(mdgIn.getFreeRealSpace()*1024L*1024L);
    	mdgOut.setAvailableSpace(mdgIn.getTotalAvailableSpace()*1024L*1024L);
    	mdgOut.setConfiguredRealSpace(mdgIn.getConfiguredSpace()*1024L*1024L);
    	// A pool counts as encryptable only when it has an encryption group id that is not blank
    	// after trimming; a null id is treated the same as an empty one.
    	mdgOut.setEncryptable((mdgIn.getEncryptionGroupId() == null ||mdgIn.getEncryptionGroupId().trim().equals(""))?false:true);
    	mdgOut.setNumberOfVolumes(mdgIn.getNumVolumes(2));
    	mdgOut.setOnline(mdgIn.isOnline());
    	mdgOut.setPoolDiskType(mdgIn.getPoolDiskType());
    	mdgOut.setTotalManagedSpace(mdgIn.getTotalSpace()*1024L*1024L);
    	mdgOut.setVirtualCapacity(mdgIn.getVirtualCapacity()*1024L*1024L);
    	mdgOut.setOperationalStatus(mdgIn.getOperationalStatus());
    	
    	RaidType r = RaidType.getRaidType(mdgIn.getRaidType());
    	mdgOut.setRaidLevel(r.getTpcDbRaidStr());

		mdgOut.getReservationCurrent().setPhysicalSpace(mdgIn.getReservedPhysicalSpace());
		mdgOut.getReservationCurrent().setVirtualSpace(mdgIn.getReservedVirtualSpace());
    	
    	return mdgOut;
   
    }
    private Planner_SVC getPlannerData(Planner_Component [] inputSvcs, SVCCluster svcIn){
    	
    	if(svcIn == null){
    		
    		
    		return null;
    	}
    
    	Planner_SVC svcOut = null;
    	
    	Planner_Component [] svcs = inputSvcs;
    	
    	if(inputSvcs != null){
    	
    		for( int i =0; i < svcs.length;i++){
    			
    			// Each array element is cast to the requested planner type once its id matches, so
    			// a component of another type with the same id would cause a ClassCastException.
    			if(svcs[i].getId() == svcIn.getEntityId()){
    				svcOut = (Planner_SVC )svcs[i];
    				
    				break;
    			}
    		}
    	}
    	
    	// Unlike the pool, I/O group, node and volume overloads, no SVC object is created here;
    	// the result may be null even when the cluster itself is not null.
    	if (svcOut == null) {
    		
    		traceLogger.text(IRecordType.TYPE_INFO, className, "getPlannerData","WEIRD!!!! COULDNT FIND SVC IN PLANNERDATA. SHOULD NEVER HAPPEN");

    	}
    	
    	return svcOut;
    	
    }
    
    private Planner_Iogroup getPlannerData(Planner_Component [] inputIogrps, IOGroup igIn){
      	
    	if(igIn == null){
    		
    		return null;
   		}
       	Planner_Iogroup igOut = null;
       	Planner_Component [] igrps = inputIogrps;
       	
       	if(inputIogrps != null){
       		for( int i =0; i < igrps.length;i++){
       			if(igrps[i].getId() == igIn.getEntityId()){
                    igOut = (Planner_Iogroup)inputIogrps[i];
       				
       				break;
       			}
       		}
       	}
       	if (igOut == null) {
       		// we didn't find this IO group in the XML. Lets make it up from IoGroup data.
       		igOut = new Planner_Iogroup((int)igIn.getEntityId(), igIn.getSvcId(), igIn.getName());
       	}
       	
       	return igOut;
    
   }
    
    private Planner_SVCNode getPlannerData(Planner_Component [] inputNodes, SVCNode nodeIn){
    	if(nodeIn == null){
    		return null;
    	}
    	Planner_SVCNode nodeOut = null;
    	
    	Planner_Component [] nodes = inputNodes;
    	if(inputNodes != null){
    		
    		for( int i =0; i < nodes.length;i++){
    			
    			if(nodes[i].getId() == nodeIn.getEntityId()){
    				
    				nodeOut = (Planner_SVCNode )inputNodes[i];
    				break;
    			}
    		}
    	}
    	if (nodeOut == null) {
    		// we didn't find this node in the XML. Lets make it up.
    		nodeOut = new Planner_SVCNode((int)nodeIn.getEntityId(), nodeIn.getSvcId(), nodeIn.getName());
    	}
    	
    	return nodeOut;
  	
    }
    
    private Planner_SVCVdisk getPlannerData(Planner_Component [] inputVdisks, StorageVolume vdiskIn){
    	
    	if(vdiskIn == null){
    		
    		return null;
    	}
    	Planner_SVCVdisk vdiskOut = null;
    	
    	Planner_Component [] vdisks = inputVdisks;
    	if(inputVdisks != null){
    		for( int i =0; i < vdisks.length;i++){
    			
    			if(vdisks[i].getId() == vdiskIn.getEntityId()){
    				vdiskOut = (Planner_SVCVdisk )inputVdisks[i];
    				
    				break;
    			}
    		}
    	}
    	if(vdiskOut == null){
    		// didn't find this in the xml, make it up.
    		vdiskOut = new Planner_SVCVdisk((int)vdiskIn.getEntityId());
    	}
    	return vdiskOut;
    }
    
    
    @Deprecated
	private void initializeStats(int sageUsage) throws Exception
    {
        String methodName = "initializeStats";
        if(traceLogger!=null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        // Without sage usage the models run only once per advisor; with sage usage they rerun each
        // time, subject to the per-SVC check below.
        if(haveRunModels && sageUsage==0)   
            return;
        
        for(int i = 0 ; i < svcSubsystemIDs.length ; i++)  // For each selected SVC ...
        {
        	Long svcLong = new Long(svcSubsystemIDs[i]);
			SVCCluster svc = (SVCCluster) iDb.getEntityObject(svcLong);

			try
            {
            if(isUnacceptable(svc))      continue;
            
            // Have we already gotten the models
            if(haveModelForSVC.containsKey(new Integer(svcSubsystemIDs[i])))
            {
                // A cluster whose models are already recorded as run is skipped, so each selected
                // SVC is modelled once.
                if(haveModelForSVC.get(new Integer(svcSubsystemIDs[i])).booleanValue()) continue;
            }

            // Get the Subsystems underneath the SVC
            ArrayList<Long> beSubsys4SVC = backendSubsystems.get(svcLong);
            // With no back-end subsystems and no sage usage there is nothing to model, so the
            // cluster is skipped before the loop below would dereference the null list.
            if(beSubsys4SVC == null && sageUsage == 0)  continue;
            
            if(sageUsage == 0)
            {
                for(int j = 0 ; j < beSubsys4SVC.size() ; j++)
                {
                    Long beLong = beSubsys4SVC.get(j);
                    StorageController sc = (StorageController) iDb.getEntityObject(beLong);
                
                    EntityStats scDB = originalStats.get(beLong);
                    if(scDB == null)  scDB = new EntityStats();
                
                	for(int k = 0 ; k < sc.getStoragePools().size() ; k++)
                	{
                    	StoragePool sp = sc.getStoragePools().get(k);
                    	EntityStats poolDB = new EntityStats();
                    
                    	try{
		                    // Each pool is modelled with the workload data at time 0.0 under key
		                    // -1, which tells getStatsAnalyzerPool to run the controller model
		                    // instead of an I/O group model.
		                    getStatsAnalyzerPool(sp, (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(0.0), poolDB, scDB, -1);
        	    		} catch(Exception e) { e.printStackTrace(); if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e); }
            		
                   		// Pool and controller stats share one map keyed by entity id, so the ids
                   		// of pools, controllers and I/O groups must not collide.
                   		originalStats.put(new Long(sp.getEntityId()), poolDB);
                	}
                	originalStats.put(beLong, scDB);
            	}
        	}
            
            // I/O Groups
            List<StoragePool> mdgs = svc.getStoragePools();
            Vector<Integer>   igrps = svc.getIoGroupVec();
            
            for(int j = 0 ; j < mdgs.size() ; j++)
            {
                StoragePool mdg = mdgs.get(j);
                HashMap<Long, EntityStats> igrpStats4Mdg = new HashMap<Long, EntityStats>();
                for(int k = 0 ; k < igrps.size() ; k++)
                {
                    int iogrp_id = igrps.get(k).intValue();
                    IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogrp_id));
        
                    if(isUnacceptable(igrp))    continue;
                    
                    EntityStats mdgIgrpDB = new EntityStats();
                    EntityStats igrpDB = originalStats.get(new Long(iogrp_id));
                    if(igrpDB == null)      igrpDB = new EntityStats();
                    
                    try{
                        SystemStats [] stats;
                        stats = getStatsAnalyzerPool(mdg, (Vector<WorkloadProfileData>)mdg.getWpdMap(iogrp_id).get(0.0), mdgIgrpDB, igrpDB, iogrp_id);
                        if(traceLogger!=null && traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_INFO, className, "initializeStats", "Storage Pool: " + mdg.getName() + " has response time of " + stats[0]);
                    } catch(Exception e){ e.printStackTrace(); if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR,this,methodName,e); }
                    originalStats.put(new Long(iogrp_id), igrpDB);
                    igrpStats4Mdg.put(new Long(iogrp_id), mdgIgrpDB);
                    // The same per-pool map is stored again on every I/O group pass; it is the
                    // same object, so the last put holds all groups seen for this pool.
                    originalMdgStats.put(new Long(mdg.getEntityId()), igrpStats4Mdg);
                    }
            }
            
            if(sageUsage == 0)  haveRunModels = true;
            // Snapshots of the stats are taken after every cluster, so the stored originals always
            // reflect all clusters modelled so far.
            originalOrigStats = clonePoolStatsMap(originalStats);
            originalOrigMdgStats = cloneMdgStatsMap(originalMdgStats);
            haveModelForSVC.put(new Integer(svcSubsystemIDs[i]), new Boolean(true));
        } catch(Exception e) { 
        		if(sageUsage == 0)
        			throw e;
        		else {
        			markUnacceptable(svc);
        			traceLogger.exception(IRecordType.TYPE_INFO, className, methodName, e,  "SVC: " + svc.getName() + " is not usable.");
        			
        		}
        			
        	}
        }
    }
    
    
    /**
     * Choose an iogroup based on current information in newStats data structure
     */
    @Deprecated
	private IOGroup chooseIogroup(SVCCluster svc)
    {
        IOGroup bestIgrp = null;
        double minIg = 100000000;	// default a big number
        Vector igrps = svc.getIoGroupVec();
        for(int j = 0 ; j < igrps.size() ; j++)
        {
            IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(((Integer)igrps.get(j)).intValue()));
            if(isUnacceptable(igrp))     continue;
            
            // Now check if this iGRP has enough mirror memory to work with
            if( (inputs.planningTaskType.equals(2) && inputs.resiliencyPlannerInput.getSessionType().equals(2) ) || _workingOnExistingStorage)
            {
                // Iteratively reduce the mirror free memory amount
                double avlFreeMemory = igrp.getMirroringFreeMemory() * 1.0;  // this value will be iteratively reduced
                // Both the existing volumes and the volumes planned so far on this I/O group
                // consume mirror memory, so both lists are subtracted before testing the new
                // volume.
                for(int k = 0 ; k < originalPlans.size() ; k++)
                {
                    if( originalPlans.get(k).getIoGroup().getEntityId() == igrp.getEntityId())
                    {
                    	double memoryRequired = this.requiredFreeMirrorMemory(originalPlans.get(k).getVolumeSize());
                        avlFreeMemory -= memoryRequired;
                    }
                }
                for(int k = 0 ; k < plans.size() ; k++)
                {
                    if( plans.get(k).getIoGroup().getEntityId() == igrp.getEntityId())
                    {
                    	double memoryRequired = this.requiredFreeMirrorMemory(plans.get(k).getVolumeSize());
                        avlFreeMemory -= memoryRequired;
                    } 
                }
                
                // Now check if the free mirror memory is less than what needed
                double memoryRequired = this.requiredFreeMirrorMemory(size);
                if(avlFreeMemory < memoryRequired)
                        continue;
            }
            
            // A group with no stats gets a utilization of 1000000, which is below the starting
            // minimum of 100000000, so it can still be chosen when no modelled group is lighter.
            double util = 1000000;
            if(newStats.get(new Long(igrp.getEntityId())) != null)
            		util = igrp.getMaxUtilization(newStats.get(new Long(igrp.getEntityId())), 0.0);
           // Strict less-than keeps the earliest group when utilizations are equal.
           if(util < minIg)
           {
                bestIgrp = igrp;
                minIg = util;
           }
        }
        return bestIgrp;
    }
    
    

    /**
     * Find preferred node based on highest CPU headroom
     */
    @Deprecated
	private void selectPreferredNodePerf(IOGroup igrp, SVCAllocationPlan plan)
    {
        // High CPU
        SVCNode [] nodes = igrp.getNodes();
        
        SVCNode chosen = null;

        // On equal CPU use the first node wins; the code assumes the I/O group has exactly two
        // nodes.
        if(nodes[0].getCpuUtil() <= nodes[1].getCpuUtil())        chosen = nodes[0];
        else        chosen = nodes[1];

        // The following modifies the CPU % of the tentative preferred node.
        HashMap stats = (HashMap) newStats.get(new Long(igrp.getEntityId())).getStats(0.0);
        // The chosen node's CPU use is raised by the I/O group's modelled SMP value, so later
        // choices in the same run see the added load.
        chosen.setCpuUtil(chosen.getCpuUtil() + ((Double)stats.get("SMP")).doubleValue());
        
        plan.setPreferredNode(chosen);
    }
    
	@Deprecated
	protected void runFastPerfAlgo() throws InvalidParameterException, InsufficientSpaceException
	{
	  String methodName = "runFastPerfAlgo";
       
       if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
       
       this.initializeColocationInfo();
      
       if(traceLogger != null && traceLogger.isLogging())
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
    
    /**
     * Collects the port utilization of the pool's volumes, keyed by time.
     */
    @Deprecated
    private void populatePortUtilMap(StoragePool pool, HashMap id2PortUtil)
    {
        String methodName = "populatePortUtilMap";
        Iterator<StorageVolume> iter = pool.getStorageVolumes(3).iterator();
        while(iter.hasNext())
        {
            StorageVolume sv = iter.next();
            HashMap<Double, WorkloadProfileData> wpdMap = sv.getWpdMap();
            Iterator<Double> iter1 = wpdMap.keySet().iterator();
            while(iter1.hasNext())
            {
                Double time = iter1.next();
                // Port utilizations from all volumes are merged into one map per time key; the map
                // is created the first time a time is seen and is reused after that.
                HashMap portUtilMap = (HashMap) id2PortUtil.get(time);
                if(portUtilMap == null)  portUtilMap = new HashMap();
                sv.calculatePortUtilizationMap(portUtilMap, sv.getPortList(), wpdMap.get(time));
                id2PortUtil.put(time, portUtilMap);
            }
        }
    }
    
    /**
     * Runs the model for the pool, on the given I/O group or, with -1, on the
     * pool's storage controller, and saves the results in the given stats.
     */
    @Deprecated
    private SystemStats[] getStatsAnalyzerPool(StoragePool sp, Vector<WorkloadProfileData> wpds, EntityStats poolDB,
            EntityStats scDB, int iogroupId) throws Exception
    {
        String methodName = "getStatsAnalyzerPool";
        Vector<SystemStats> resultVec = new Vector<SystemStats>();
        HashMap id2PortUtil = new HashMap();
        populatePortUtilMap(sp, id2PortUtil);
        
        SystemStats sout = null;
        // An I/O group id of -1 means the pool is modelled on its own storage controller; any
        // other value is looked up as an I/O group.
        if(iogroupId != -1)
        {
            IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogroupId));
            sout = igrp.modelRun(wpds, sp, 0.0, 0.0, false, null);
        }
        else
        {
            sout = sp.getStorageController().modelRun(wpds, sp, 0.0, 0.0, false, null);
        }
        resultVec.add(sout);
        
        SystemStats[] sArray = new SystemStats[resultVec.size()];
        resultVec.toArray(sArray);
        for(int l = 0 ; l < sArray.length ; l++)
        {
            SystemStats results = sArray[l];
            if(results != null)
            {
                double time = results.getStart();
                sp.saveStats(new Double(time), poolDB, scDB, results);
                // Space utilization is updated in the stats of the given I/O group id, including
                // -1, for every non-null result.
                sp.getStatsDB(iogroupId).updateStatsMapSpaceUtilization(sp.getBaseUsedSpace(), sp.getTotalSpace(), 0.0);
            }
        }
        return sArray;
    }
    
    public void setMessageLogging(boolean val)
    {
        msgLogging = val;
    }
    
    private void markUnacceptable(SVCCluster svc)
    {
        // Marking a cluster cascades to all its pools and I/O groups, so the later checks on those
        // entities also reject them.
        unacceptableSVCs.put(new Long(svc.getEntityId()), new Boolean(true));
        Iterator<StoragePool> iter = svc.getStoragePools().iterator();
        while(iter.hasNext())
            markUnacceptable(iter.next());
        Vector igrps = svc.getIoGroupVec();
        // A cluster without an I/O group list still has its pools marked, because the pools are
        // handled first.
        if(igrps == null)    return;
        for(int i = 0 ; i < igrps.size() ; i++)
        {
            IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(((Integer)igrps.get(i)).longValue()));
            markUnacceptable(igrp);
        }
    }
    
    private void markUnacceptable(StoragePool sp)
    {
        unacceptableMDGs.put(new Long(sp.getEntityId()), new Boolean(true));
    }
    
    private void markUnacceptable(IOGroup igrp)
    {
        unacceptableIogrps.put(new Long(igrp.getEntityId()), new Boolean(true));
    }
    
    private void markUnacceptable(StorageVolume vol, String reason)
    {
        unacceptableExplanations.put(new Long(vol.getEntityId()), reason);
    }
    
    protected boolean isUnacceptable(SVCCluster svc)
    {
    	// A null entity counts as unacceptable, so lookups that return nothing are skipped by
    	// callers and never dereferenced.
    	if(svc == null)   return true;
        return (unacceptableSVCs.containsKey(new Long(svc.getEntityId())));
    }
    
    protected boolean isUnacceptable(StoragePool sp)
    {
    	if(sp == null)   return true;
        // A pool is rejected if either constraint marking or the user's explicit choice excludes
        // it; the user map is only checked here and never written to.
        return (unacceptableMDGs.containsKey(new Long(sp.getEntityId()))
        		||  userSpecifiedUnacceptableMDGs.containsKey(new Long(sp.getEntityId())) );
    }
    
    private boolean isUnacceptable(IOGroup igrp)
    {
    	if(igrp == null)   return true;
        return (unacceptableIogrps.containsKey(new Long(igrp.getEntityId())));
    }


    private boolean isUnacceptable(Planner_SVC psvc) {
        SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(psvc.getId()));
        return isUnacceptable(svc);
    }

    private boolean isUnacceptable(Planner_Mdiskgroup pmdg) {
        StoragePool sp = (StoragePool)iDb.getEntityObject(new Long(pmdg.getId()));
        return isUnacceptable(sp);
    }
    
    private boolean isUnacceptable(Planner_Iogroup pigrp) {
        IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(pigrp.getTpcId()));
    	return isUnacceptable(igrp);
    }
    
    private boolean isUnacceptableIogrp(long igrp_id){
        IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(igrp_id));
    	return isUnacceptable(igrp);
    }
    
    
    
    /**
     * Mark a specific SVC as unacceptable also including the reason
     */
    protected void markUnacceptable(SVCCluster svc, String reason){
    	markUnacceptable(svc);
    	// The first reason recorded for an entity is kept; later calls still mark it unacceptable
    	// but never overwrite the explanation.
    	if (!unacceptableExplanations.containsKey(new Long(svc.getEntityId())))
    		unacceptableExplanations.put(new Long(svc.getEntityId()), reason);
    }
    
    /**
     * Mark a specific mdg as unacceptable also including the reason
     */
    protected void markUnacceptable(StoragePool sp, String reason){
    	markUnacceptable(sp);
    	// Explanations are keyed by entity id only, so an SVC, pool, iogroup or volume that share
    	// an id value would share one explanation entry.
    	if (!unacceptableExplanations.containsKey(new Long(sp.getEntityId())))
    		unacceptableExplanations.put(new Long(sp.getEntityId()), reason);
    	// The pool-keyed map keeps its own first reason apart from the id-keyed one, so both hold
    	// the earliest reason only while they are written together.
    	if (!unacceptableMDGMap.containsKey(sp))
    		unacceptableMDGMap.put(sp, reason);
    }
    
    /**
     * Returns the set of pool IDs marked unacceptable due to insufficient allocatable space.
     */
    public HashSet<Long> getUnacceptablePoolsDueToInsufficientSpace() {
    	HashSet<Long> unacceptablePools = new HashSet();
    	for (Long spID : this.unacceptableMDGs.keySet()) {
    		String reason = this.unacceptableExplanations.get(spID);
    		// Only pools whose stored reason is exactly this text are collected, so changing the
    		// wording here or where it is recorded breaks the match silently.
    		if (reason!=null && reason.equals("INVALID candidate mdiskgroups since it does not have enough allocatable space to provision vdisks (considering thin-provisioning and overallocation bound, if applicable)")) {
    			unacceptablePools.add(spID);
    		}
    	}
    	return unacceptablePools;
    }
    
    /**
     * Adds the set of pool IDs to the set of unacceptable pools due to insufficient allocatable space.
     */
    public void addUnacceptablePoolsDueToInsufficientSpace(HashSet<Long> unacceptablePools) {
    	if (unacceptablePools!=null) {
	    	for (Long spID : unacceptablePools) {
	    		// Uses the same text that getUnacceptablePoolsDueToInsufficientSpace matches on,
	    		// so pools stored here read back the same way if they are later copied into the
	    		// explanations.
	    		this.userSpecifiedUnacceptableMDGs.put(spID, "INVALID candidate mdiskgroups since it does not have enough allocatable space to provision vdisks (considering thin-provisioning and overallocation bound, if applicable)");
	    	}
    	}
    }
    
    /**
     * Resets the set of user-specified unacceptable pools
     */
    public void resetUserSpecifiedUnacceptablePools() {
    	this.userSpecifiedUnacceptableMDGs = new HashMap<Long,String>();
    }
    
    /**
     * Mark a specific iogroup as unacceptable also including the reason
     */
    private void markUnacceptable(IOGroup igrp, String reason){
    	markUnacceptable(igrp);
    	if (!unacceptableExplanations.containsKey(new Long(igrp.getEntityId())))
    		unacceptableExplanations.put(new Long(igrp.getEntityId()), reason);
    }
     
    
    /**
     * Get  the reasons for unacceptable status -- why specific subsystems and mdgs were chosen;
     * as well as what the plans which were chosen were.
     * Used for explanation purposes.
     */
    public String getExplanations(){
    	return getExplanations(false);
    }
    
    public String getExplanations(boolean force){
    	String ret = "";
    	
    	ret += "\nACCEPTED PLANS\n";
    	// Both plan lists must already exist, so this needs resetAllAdvice first or a
    	// NullPointerException is thrown.
    	for (int i=0; i<originalPlans.size(); i++){
    		ret += originalPlans.get(i).toString() + "\n";
    	}
    	ret += "\nRUNNING PLANS\n";
    	for (int i=0; i<plans.size(); i++){
    		ret += plans.get(i).toString() + "\n";
    	}

    	ret += "\nEXPLANATION FOR PLANNING: \n\n";
    	
    	// Without force, the plan listings are still returned but the per-SVC section is skipped;
    	// cleanUp passes true so the explanation is saved whatever the flag holds.
    	if ((force==false) && (_explanationsAreGood==false)){
    		ret += "To get accurate explanations, this should either be called after mapConfig with combinedPlanner=0 or after an advise() call. If you are calling in one of these two modes, it is possible that some other exception prevented appropriate explanation setup.\n";
    		return ret;
    	}
    	
    	// A null id array means resetAllAdvice has not run, which is reported as an invalid
    	// configuration instead of an empty explanation.
    	if (svcSubsystemIDs!=null){
	        for (int i=0; i<svcSubsystemIDs.length; i++) {
	            
	            SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
	            
	            // Ids that do not resolve to an entity are skipped, which is why the closing note
	            // warns that input SVCs may be missing from the output.
	            if (svc==null) 
	                continue;
	            
	            // one string for this SVC, stick on main String ret at end of loop for this SVC
	            String explanation = "SVC: " + svc.getName() + " -- ";
	            
	            
	            
	            // An unacceptable SVC gets only its reason; its pools and iogroups are listed only
	            // for candidate SVCs.
	            if (unacceptableExplanations.containsKey(svc.getEntityId()))
	            	explanation += unacceptableExplanations.get(new Long(svc.getEntityId())) + "\n";
	            
	            else{ // CANDIDATE
	            	
	            	explanation += "CANDIDATE ";
	            	
	            	List<StoragePool> mdgs = svc.getStoragePools();
	            	Iterator<StoragePool> iter = mdgs.iterator();
	            	while (iter.hasNext()){
	            		StoragePool sp = iter.next();
	            		if (sp==null) continue;
	            		
	            		
	            		
	            		explanation += "\n\tMDG: " + sp.getName() + " -- ";
	            		
	            		if (unacceptableExplanations.containsKey(sp.getEntityId())){
	            				explanation += unacceptableExplanations.get(new Long(sp.getEntityId()));
	            		}
	            		else{
	            			explanation += "CANDIDATE ";
	            			
	            			if (acceptableExplanations.containsKey(new Long(sp.getEntityId())))
	            				explanation += acceptableExplanations.get(new Long(sp.getEntityId())) + " ";
	            			
	            			// Volumes are listed only when they carry an explanation, so a
	            			// candidate pool with no flagged volumes adds no volume lines.
	            			List<StorageVolume> vols = sp.getStorageVolumes(2);
		            		Iterator<StorageVolume> iter2 = vols.iterator();
		            		while (iter2.hasNext()){
		            			StorageVolume vol = iter2.next();
		            			if (unacceptableExplanations.containsKey(vol.getEntityId()))
		            				explanation += "\n\t\t SELECTED/UNASSIGNED VOL:" + vol.getName() + " -- " + unacceptableExplanations.get(new Long(vol.getEntityId()));
		            		}
	            		}
	            	
            		}
	            	explanation += "\n";

	            	
	            	//now for the individual IOGroups:
	            	
	            	Vector<Integer> iogrps = svc.getIoGroupVec();
		            Iterator<Integer> iterio = iogrps.iterator();
		            while (iterio.hasNext()){
		            	IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(iterio.next().longValue()));
		            	if (igrp==null) continue;
		            	
		        		explanation += "\n\tIOGROUP: " + igrp.getName() + " -- ";
		        		
		        		if (unacceptableExplanations.containsKey(new Long(igrp.getEntityId())))
		            		explanation += unacceptableExplanations.get(new Long(igrp.getEntityId()));
		            	else{
		            		explanation += "CANDIDATE ";
		            	}
		            }
		            explanation += "\n";
	            }
	            
	            ret += explanation;
	    	}
	        
	        ret += "\nNOTE: If there were other input SVC IDs than those present in explanations, then it is possible that either that ID was wrong, or the SVC was undetectable.\n";
	        
	        
	        
	        return ret;
    	}
    	else
    		return "Invalid configuration. Please check input.";
    }
    
@Deprecated    
    protected class PerformanceDataCacheObject{

    	/**
    	 * The class is not Serializable, so this field has no effect on serialization.
    	 */
    	static final long serialVersionUID = 3086362000029871162L;
    	long subsystemId;
    	Calendar startTime;
    	Calendar endTime;
    	
    	public PerformanceDataCacheObject(long sid, Calendar st, Calendar et){
    		subsystemId = sid;
    		startTime = st;
    		endTime = et;
    	}
    	
    	public int hashCode(){
    		int hash = 7;
    		hash = 31 * hash + (new Long(subsystemId)).hashCode();
    		hash = 31 * hash + (null == startTime ? 0 : startTime.hashCode());
    		hash = 31 * hash + (null == endTime ? 0 : endTime.hashCode());
    		return hash;
    	}
    	
    	public boolean equals(Object otherO){
    		if (this == otherO)
    			return true;
    		if((otherO == null) || (otherO.getClass() != this.getClass()))
    			return false;
    		
    		PerformanceDataCacheObject other = (PerformanceDataCacheObject)otherO;
    		// equals needs both times non-null even though hashCode tolerates null; it compares
    		// instants in milliseconds, while Calendar.hashCode also depends on other settings, so
    		// equal objects can hash differently.
    		return (subsystemId==other.subsystemId) && (startTime.getTimeInMillis()==other.startTime.getTimeInMillis()) && (endTime.getTimeInMillis()==other.endTime.getTimeInMillis());
    	}
    	
    	
    }

    /**
     * Saves the current explanations and resets the working state of this advisor.
     */
    public void cleanUp(){
    	// The explanation is captured before the maps and entity map are replaced, since
    	// afterwards it could no longer be built from this state.
    	savedExplanation = getExplanations(true);
    	// Explanation maps and the user-specified pools are not reset here, so they carry over
    	// into the next run until replaced elsewhere.
    	iDb = new OptimizerEntityMap();
    	haveModelForSVC = new HashMap<Integer, Boolean>();
    	unacceptableMDGMap = new HashMap<StoragePool, String>();
    	unacceptableMDGs = new HashMap<Long, Boolean>();
    	unacceptableIogrps = new HashMap<Long, Boolean>();
    	unacceptableSVCs = new HashMap<Long, Boolean>();
    	plans = new ArrayList<SVCAllocationPlan>();
    	usableVols = new ArrayList<StorageVolume>();
    	assignVols = new ArrayList<StorageVolume>();
    	haveCorrectConfig = false;
    }

    /**
     * Moves the running plans to the accepted plans and keeps a copy of the current io rates.
     */
    public void acceptAdvice(){
    	// Running plans are added to the accepted list, never replacing it; the running list then
    	// starts empty for the next round.
    	for (int i=0; i<plans.size(); i++){
    		originalPlans.add(plans.get(i));
    	}
    	// A new map is built so later changes to iorates do not alter the accepted rates, and null
    	// rates are dropped.
    	acceptedIorates = new HashMap<Long, Double>();
    	Iterator<Long> mdgIt = iorates.keySet().iterator();
    	while (mdgIt.hasNext()){
    		Long mdgId = mdgIt.next();
    		Double iorate = iorates.get(mdgId);
    		if (iorate!=null)
    			acceptedIorates.put(mdgId, new Double(iorate.doubleValue()));
    	}
    	plans = new ArrayList<SVCAllocationPlan>();
    }
  
    /**
     * claimPoolSpace is created only in resetAllAdvice or clearClaimedSpace, so calling this
     * before either throws a NullPointerException.
     */
    public void claimMoreSpace(StoragePool sp, double spaceToClaim){
        double claimedValue = 0;
        // Claims add up per pool id; for example, claiming 10 then 5 on one pool stores 15, while
        // setClaimedSpace replaces the total.
        if (claimPoolSpace.containsKey(sp.getEntityId()))
            claimedValue = claimPoolSpace.get(sp.getEntityId()).doubleValue();
        claimedValue += spaceToClaim;
        claimPoolSpace.put(sp.getEntityId(), new Double(claimedValue));
    }
    
    public void setClaimedSpace(StoragePool sp, double spaceToClaim){
        claimPoolSpace.put(sp.getEntityId(), new Double(spaceToClaim));
    }
    
    public void clearClaimedSpace(){
    	claimPoolSpace = new HashMap<Long,Double>();
    }
    
    /**
     * Freed space adds up per pool id the same way as claimed space; freePoolSpace is created only
     * by resetAllAdvice.
     */
    public void freeMoreSpace(StoragePool sp, double spaceToFree){
        double freedValue = 0;
        if (freePoolSpace.containsKey(sp.getEntityId()))
            freedValue = freePoolSpace.get(sp.getEntityId()).doubleValue();
        freedValue += spaceToFree;
        freePoolSpace.put(sp.getEntityId(), new Double(freedValue));
    }
    
    public void setFreedSpace(StoragePool sp, double spaceToFree){
        freePoolSpace.put(sp.getEntityId(), new Double(spaceToFree));
    }

    

    
    /**
     * Reset any advice stored in this advisor.
     */
    public void resetAllAdvice(List<Integer> svcIds){
    	// Only the SVC ids, plan lists, accepted rates and space maps are reset here; the
    	// unacceptable maps are reset by cleanUp.
    	svcSubsystemIDs = new int[svcIds.size()];
    	for (int i=0; i<svcSubsystemIDs.length; i++){
    		svcSubsystemIDs[i] = svcIds.get(i).intValue();
    	}
    	originalPlans = new ArrayList<SVCAllocationPlan>();
    	plans = new ArrayList<SVCAllocationPlan>();
    	acceptedIorates = new HashMap<Long, Double>();
    	claimPoolSpace = new HashMap<Long, Double>();
        freePoolSpace = new HashMap<Long, Double>();
    }
    
    /**
     * For each key-value pair in this Map, copy the key, and create a new
     * Map with new copies.
     * Only supports value types String and Double.
     */
    @Deprecated
    public HashMap<Long, EntityStats> clonePoolStatsMap(HashMap<Long, EntityStats> toClone){
    	HashMap<Long, EntityStats> ret = new HashMap<Long, EntityStats>();
    	// A null input gives null, not an empty map.
    	if (toClone==null) return null;
    	
    	Iterator<Long> iter = toClone.keySet().iterator();
    	while (iter.hasNext()){
    		Long key = iter.next();
    		EntityStats value = toClone.get(key);
    		
    		// Only the stats stored under key 0.0 are copied; other keys in the source EntityStats
    		// are not carried into the clone.
    		HashMap map = (HashMap)(value.getStats(new Double(0)));
    		Iterator iter2 = map.keySet().iterator();
    		HashMap<String, Double> clonedMap = new HashMap<String, Double>();
    		while (iter2.hasNext()){
    			String key2 = (String)(iter2.next());
    			// Each value is cast to Double, so a stats map holding any other value type throws
    			// ClassCastException.
    			Double value2 = (Double)(map.get(key2));
    			clonedMap.put(new String(key2), new Double(value2.doubleValue()) );
    		}
    		
    		EntityStats clonedStats = new EntityStats();
    		clonedStats.putStats(new Double(0), clonedMap);
    		
    		ret.put(new Long(key.longValue()), clonedStats);
    	}
    	
    	return ret;
    }
    
    /**
     * For each key-value pair in this Map, copy the key, and create a new
     * Map with new copies of the values.
     */
    @Deprecated
    public HashMap<Long, HashMap<Long, EntityStats>> cloneMdgStatsMap(HashMap<Long, HashMap<Long, EntityStats>> toClone){
    	HashMap<Long, HashMap<Long, EntityStats>> ret = new HashMap<Long, HashMap<Long, EntityStats>>();
    	if (toClone==null) return null;
    	
    	Iterator<Long> iter = toClone.keySet().iterator();
    	while (iter.hasNext()){
    		Long key = iter.next();
    		HashMap<Long, EntityStats> innerMap = toClone.get(key);
    		
    		
    		HashMap<Long, EntityStats> clonedInnerMap = clonePoolStatsMap(innerMap);
    		ret.put(new Long(key.longValue()), clonedInnerMap);
    	}
    	
    	return ret;
    }
    
    
    /**
     * Create a new Vector with new copies of the WPDs from toClone.
     */
    @Deprecated
    public Vector<WorkloadProfileData> cloneWpdVector(Vector<WorkloadProfileData> toClone){
    	Vector<WorkloadProfileData> ret = new Vector<WorkloadProfileData>();
    	if (toClone==null) return null;
    	
    	for (int i=0; i<toClone.size(); i++){
    		WorkloadProfileData wpd = toClone.get(i);
    		WorkloadProfileData cloned = new WorkloadProfileData(wpd);
    		
    		// The io rate is set again after the copy constructor so the clone carries the source
    		// rate.
    		cloned.setIoRate(wpd.getIoRate());
    		ret.add(cloned);
    	}
    	
    	return ret;
    }
   
    public String printPlannerData(PlannerData pd){
    	String ret = "PLANNERDATA: \n\n";
    	if (pd==null){
    		ret += "null";
    		return ret;
    	}
    	
    	Vector vec = pd.getData();
    	for (int i=0; i<vec.size(); i++){
    		Object obj = vec.get(i);
    		if (obj instanceof Planner_SVC){
    			Planner_SVC svc = (Planner_SVC)obj;
    			ret += "SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n";
    		}
    		if (obj instanceof Planner_Mdiskgroup){
    			Planner_Mdiskgroup mdg = (Planner_Mdiskgroup)obj;
    			// No newline after the MDG line, so the association text follows on the same line
    			// after a tab.
    			ret += "MDG: ID = " + mdg.getId() + ", DisplayName = " + mdg.getDisplayName() + ", DMIDStr = " + mdg.getPoolDMID();
    			// The associated SVC or iogroup must be non-null or the name lookup throws a
    			// NullPointerException.
    			Planner_SVC svc = pd.getAssociatedSVC(mdg);
    			ret += "\t associated with SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n";
    		}
    		if (obj instanceof Planner_Iogroup){
    			Planner_Iogroup iogrp = (Planner_Iogroup)obj;
    			ret += "IOG: ID = " + iogrp.getId() + ", Name = " + iogrp.getName();
    			Planner_SVC svc = pd.getAssociatedSVC(iogrp);
    			ret += "\t associated with SVC: ID = " + svc.getId() + ", Name = " + svc.getName() + "\n";
    		}
    		if (obj instanceof Planner_SVCNode){
    			Planner_SVCNode node = (Planner_SVCNode)obj;
    			ret += "SVCNode: ID = " + node.getId() + ", Name = " + node.getName() + "\n";
    			Planner_Iogroup iogrp = pd.getAssociatedIogroup(node);
    			ret += "\t associated with IOG: ID = " + iogrp.getId() + ", Name = " + iogrp.getName() + "\n";
    		}
    		if (obj instanceof Planner_SVCVdisk){
    			Planner_SVCVdisk vdisk = (Planner_SVCVdisk)obj;
    			ret += "VDISK: ID = " + vdisk.getId() + ", Name = " + vdisk.getName() + ", Size = " + vdisk.getSize() + " Bytes\n";
    			Planner_SVCNode[] nodes = pd.getAssociatedSVCNodes(vdisk);
    			// Node and pool arrays may be null, in which case those association lines are just
    			// left out.
    			if (nodes!=null){
	    			for (int j=0; j<nodes.length; j++){
	    				Planner_SVCNode node = nodes[j];
	    				ret += "\t associated with Node: ID = " + node.getId() + ", Name = " + node.getName() + "\n";
	    			}
    			}
    			Planner_Mdiskgroup[] mdiskgroups = pd.getAssociatedMdiskgroups(vdisk);
    			if (mdiskgroups!=null){
	    			for (int j=0; j<mdiskgroups.length; j++){
	    				Planner_Mdiskgroup mdg = mdiskgroups[j];
	    				ret += "\t in MDG: ID = " + mdg.getId() + ", DisplayName = " + mdg.getDisplayName() + "\n";
	    			}
    			}
    		}
    		if (obj instanceof Planner_SVCVdiskSynchronized){
    			Planner_SVCVdiskSynchronized vsyn = (Planner_SVCVdiskSynchronized)obj;
    			// Both ends of the mirror relationship must be present, since their id and name
    			// are read directly.
    			ret += "Mirror relationship between " + vsyn.getAntecedent().getId() + " (" + vsyn.getAntecedent().getName() + ") and " + vsyn.getDependent().getId() + " (" + vsyn.getDependent().getName() + ")\n";
    		}
    	}
    	
    	return ret;
    }
	protected  PlannerData planIn = null;

    /**
     * Returns a map from port NAME to FABRIC_WWN for the host's detectable ports on non-physical
     * fabrics. Ports with the same name keep the last fabric read. A host with no rows is rejected
     * with PLNMSG_PlanFailNoHBA and code 4. SQL errors and close errors are raised with code 5.
     */
    private HashMap<String, String> lookupHostPorts(int id)
            throws DeviceCfgDataException
    {
        final String methodName = "lookupHostPorts";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(
                    IRecordType.TYPE_ENTRY,
                    className,
                    methodName,
                    "Entry: "
                            + methodName
                            + " method. Parameters: "
                            + "DBConnection "
                            + " ID "
                            + id);
        }

        HashMap<String, String> hostPorts = null;
        String dbpsPortSQL =
				"SELECT P.PORT_ID, P.NAME, P2P2F.FABRIC_WWN" +
				" FROM T_RES_PORT P, T_VIEW_VHOST2PORT H2P, T_RES_PORT2PORT P2P, T_VIEW_PORT2PORT2FABRIC P2P2F, T_RES_FABRIC FABRIC" +
				" WHERE P.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND P2P2F.DETECTABLE = 1" +
				" AND H2P.PREFIX_ID = 'server:' and H2P.HOST_ID = ? and H2P.PORT_ID = P.PORT_ID" +
				" and (P2P.PORT_ID1 = P.PORT_ID OR P2P.PORT_ID2 = P.PORT_ID) and P2P.PORT2PORT_ID = P2P2F.PORT2PORT_ID" +
				" and P2P2F.FABRIC_WWN = FABRIC.FABRIC_WWN and (FABRIC.IS_PHYSICAL is null or FABRIC.IS_PHYSICAL = 0)";
        DBConnection dbCon = ServiceUtils.getConnection();
        DBPreparedStatement dbpsPort = null;
        DBResultSet dbrs = null;

        try
        {
            dbpsPort = dbCon.prepareStatement(dbpsPortSQL);
            dbpsPort.setInt(1, id);
            dbrs = dbpsPort.executeQuery();
            if(dbrs.getFetchSize() == 0){ // host with no HBA port -> throw exception
                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(
                            IRecordType.TYPE_INFO,
                            className,
                            methodName,
                            "Info: "
                                    + methodName
                                    + " method "
                                    + "Host "
                                    + String.valueOf(id)
                                    + "does not have any HBA ports. Throwing exception.");
                }
                String em = "PLNMSG_PlanFailNoHBA;" + String.valueOf(id) + "#";
                Exception ex = new Exception(em);
                throw new DeviceCfgDataException((short) 4, null, null, ex);
            }
                 
            hostPorts = new HashMap<String, String>(dbrs.getFetchSize());
            while (dbrs.next())
            {        	
        		if(dbrs.current()==0) {
        			dbrs.next();        			
        		}

                hostPorts.put(dbrs.getString("NAME"),
                        dbrs.getString("FABRIC_WWN"));        
                
            }
        }
        catch (SQLException dbe)
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(
                        IRecordType.TYPE_ERROR_EXC,
                        className,
                        methodName,
                        dbe);
            }
            throw new DeviceCfgDataException((short) 5, null, null, dbe);
        }
        finally
        {
            try
            {
                dbrs.close();
            }
            catch (Exception dbe)
            {
            }
            try
            {
                dbpsPort.close();
            }
            catch (Exception dbe)
            {
            }
        }
        // The connection is closed after the finally block, so it stays open when the query
        // throws.
        try
        {
            dbCon.close();
        }
        catch (SQLException e)
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.exception(
                        IRecordType.TYPE_ERROR_EXC,
                        className,
                        methodName,
                        e);
            }
            throw new DeviceCfgDataException((short) 5, null, null, e);
        }
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(
                    IRecordType.TYPE_EXIT,
                    className,
                    methodName,
                    "Exit: "
                            + methodName
                            + " method returning "
                            + hostPorts.toString());
        }
        return hostPorts;
    }

    /**
     * Retrieves the supported volume size range of the pool and provides a trace failure in case error is encountered while
     * retrieving the range.
     * @param poolID - Dm ID of the pool.
     * @return long[3] where long[0] - Minimum Supported Volume Size, long[1] - Maximum Supported Volume Size and  long[2] - A number to
     * 		   which the volume size should be a multiple of.
     * 		   An invalid range is returned as -1 for long[0], long[1] and long[2].
     */
    public static long[] getDefaultSupportedVolumeSizeRange(String poolID)
    {
    	long[] bSizesSupported = null;
    	try{
    		bSizesSupported = DiskManager.get().getDefaultSupportedVolumeSizeRange(poolID);
    		//Validate the returned supported volume size range
    		if(bSizesSupported == null || bSizesSupported.length != 3 || bSizesSupported[0] == -1 || bSizesSupported[1] == -1 || bSizesSupported[2] == -1)
    		{
    			if(traceLogger != null && traceLogger.isLogging())
		            traceLogger.text(IRecordType.TYPE_INFO, className, "getDefaultSupportedVolumeSizeRange", "getSupportedSizeRage returned an invalid value for poolID: " + poolID);
    			//Define the error bSizeSupported array
    			bSizesSupported = new long[3];
    			bSizesSupported[2] = -1;
    			bSizesSupported[1] = -1;
    			bSizesSupported[0] = -1;
    		}
    		// This step runs after validation, so an invalid range keeps -1 here and only a real 0
    		// is changed.
    		if(bSizesSupported[2] == 0) {
    			bSizesSupported[2] = 1;
    		}
    	}
    	catch(Exception e)
    	{
    		if(traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className, "getDefaultSupportedVolumeSizeRange", "Error in retrieving supported volume size range of poolID: " + poolID);
    	}
    	return bSizesSupported;
    }

    private void sizeFilter() throws PlannerException
    {
        final String methodName = "sizeFilter";
        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        int unAcceptableSubsystems = 0;
        
        // Starts at 10^12 MB so that the first positive pool minimum always replaces it; it only
        // feeds the error message thrown at the end.
        double absoluteMin = 1000L * 1000L * 1000L * 1000L; //Initial value above any real pool minimum (MB)
        double absoluteMax = 0.0;

        // With generated names every volume has the same size, so the one requested size is the
        // only one to check.
        double[] distinctVolSizes = {size};
        if (useSpecifiedVolumeNames) {
        	final HashSet<Double> volCapacities = new HashSet<Double>(PlannerDataUtil.getVolCapacityList(inputs.userDefinedVolumesAttrs));
        	distinctVolSizes = new double[volCapacities.size()];
        	int i=0;
        	for (Double d: volCapacities)
        		distinctVolSizes[i++] = d;
        	// Sorted ascending, so distinctVolSizes[0] is the smallest requested size, which the
        	// max-size check below relies on.
        	Arrays.sort(distinctVolSizes);
        }

        for (int i = 0; i < svcSubsystemIDs.length; i++)
        {
            SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
            //Skip the SVC if it is already marked unusable.
            if (!isUnacceptable(svc))
            {	
	            	List<StoragePool> pools = svc.getStoragePools();
	            	int unAcceptablePools = 0;
	            	
	            	for (int j = 0; j < pools.size(); j++)
	            	{
	            		StoragePool sp = pools.get(j);
	            		
	            		if (sp != null && !isUnacceptable(sp)){
	            			
		    	            /* The returned range is an array of 3 longs:
		    	            long[0] -> minSizeInBytes
		    	            long[1] -> maxSizeInBytes
		    	            long[2] -> number to which the size is a multiple of.
		    	            */
		            		String poolDMID = ExternalKeyConverter.frameKeyStoragePool(sp.getTpcInstanceId(), sp.getStorageController().getName(), 
		                                                                           sp.getStorageController().getNameFormat());
		    	            long[] byteRange = getDefaultSupportedVolumeSizeRange(poolDMID);
		    	            long minSize = byteRange[0];
		    	            long maxSize = byteRange[1];
		    	            long divisor = byteRange[2];
		    	              
		    	            if (traceLogger != null && traceLogger.isLogging()) {
		                        String info = "Allowed Min size = " + minSize + " (bytes). Max size = " + maxSize +
		                                      "(bytes). Divisor = " + divisor + "(bytes) for pool " + poolDMID + ".";
		                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
		                    }
		    	            
		                    // A negative bound means the range lookup failed, since
		                    // getDefaultSupportedVolumeSizeRange reports that as -1 in all three
		                    // slots.
		                    if(minSize >= 0 && maxSize >= 0) // if size range could be retrieved from getSupportedVolumeSizeRange.
		                    {
		                        // Bytes are converted to MB with binary units, e.g. 1073741824
		                        // bytes gives 1024.0 MB, matching the MB units of the requested
		                        // sizes.
		                        double minSizeMB = (double) minSize / (1024L * 1024L);
		                        double maxSizeMB = (double) maxSize / (1024L * 1024L);
	
		                        //Declare flag denoting whether pool is unacceptable due to size or not
		                        boolean unacceptablePoolDueToSize = false;
			                	/* Check each requested volume size against the pool's range */
			                    for (double volSize : distinctVolSizes) {
				                	double adjSize = volSize;
				                    double requestedSizeInBytes = (double) (volSize * 1024 * 1024);
				                    double sizeInBytes = (double) (adjSize * 1024 * 1024);           
		
									//Get the absolute min and max values (for error messages)
									absoluteMin = ((absoluteMin > minSizeMB) && (minSizeMB > 0)) ? minSizeMB : absoluteMin;
									absoluteMax = (absoluteMax < maxSizeMB) ? maxSizeMB : absoluteMax;
				                	
				                	
					                // A size below the pool minimum is raised to exactly the
					                // minimum, and the multiple-of check is not applied to it.
					                if (sizeInBytes < minSize)
					                {
					                    sizeInBytes = minSize;
					                    adjSize = sizeInBytes / (1024 * 1024);
					                    if (traceLogger != null && traceLogger.isLogging() && !unacceptablePoolDueToSize)
					                    {
					                        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
					                                         "Volume Planner has adjusted the requested volume size " + requestedSizeInBytes + " bytes for pool "
					                                                                                        + poolDMID
					                                                                                        + " to be "
					                                                                                        + sizeInBytes
					                                                                                        + " bytes. New size (MB): "
					                                                                                        + adjSize);
					                    }
					                } else if( sizeInBytes % divisor != 0) {
					                	
					                	// Rounds up to the next multiple of the divisor. For
					                	// example, 100 MB (104857600 bytes) with a 16 MB divisor
					                	// (16777216 bytes) gives floor(6.25) = 6, so the size
					                	// becomes 7 * 16 MB = 112 MB.
					                	long multipleOfBytes = (long) Math.floor((adjSize * 1024 * 1024)/divisor);
		
						                if (1.0 * multipleOfBytes * divisor < (adjSize * 1024 * 1024))
						                {
						                    adjSize = (1.0 * (multipleOfBytes + 1) * divisor) / (1024 * 1024);
						                    if (traceLogger != null && traceLogger.isLogging()
						                         && !unacceptablePoolDueToSize)
						                    {
						                        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
									                        "Volume Planner has adjusted the requested volume size " +
									                        requestedSizeInBytes + " bytes for pool " + poolDMID +
									                        " to be a multiple of " + divisor + " bytes. New size (MB): " + adjSize);
						                    }
						                    sizeInBytes = (double) (adjSize * 1024 * 1024); 
						                }				                	
				                	}
					                // The adjusted size is recorded per requested size and pool,
					                // even when the check that follows marks the pool
					                // unacceptable.
					                putAdjustedSize(volSize, sp, adjSize);

				                    // The maximum is checked after rounding, so rounding up can
				                    // push a size over the limit. With a thin provisioning profile
				                    // the maximum is not enforced.
				                    if (sizeInBytes > maxSize && tpProfile == null)
				                    {
				                        String reason = "Size too big " + adjSize + " MB. Max should be "
				                                        + maxSizeMB
				                                        + " MB for pool " + poolDMID + ".";
		
				                        if (traceLogger != null && traceLogger.isLogging() && !unacceptablePoolDueToSize)
				                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
		
				                        /*** Only the smallest requested size logs the message and marks the pool unacceptable. ***/
				                        if (volSize == distinctVolSizes[0])
				                        {
				                            if (msgLogging)
				                            {
				                                msgLogger.message(IRecordType.TYPE_INFO,
				                                                  className,
				                                                  methodName,
				                                                  "HWNLM0554I",
				                                                  new Object[] {new Double(adjSize), new Double(minSizeMB), poolDMID});
				                            }

				                            unacceptablePoolDueToSize = true;
				                            markUnacceptable(sp, reason);
				                            unAcceptablePools++;
				                        }
				                    }
			                    }
		
			                    if (!unacceptablePoolDueToSize)
			                    {
			                        if (traceLogger != null && traceLogger.isLogging())
			                        {
			                            String info = "Allowed Min size = " + minSizeMB
			                                          + " (MBs) Max size = " + maxSizeMB
			                                          + " (MBs) for pool " + poolDMID + ".";
			                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
			                        }
			                    }
		                }
		                else
	                    {
	                    	//Could not get size range for this pool
	                    	String reason = "Unable to get size range for pool " + poolDMID + ".";
	                    	// A pool whose range cannot be retrieved is excluded instead of being
	                    	// planned with unknown limits.
	                    	markUnacceptable(sp, reason);
	                    	
                            if(traceLogger!=null&&traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                            
                            unAcceptablePools++;
	                    }
		                                    
	            		} else {
		            		//Pool already unacceptable
		            		unAcceptablePools++;
		            	}
	            	}
	            	
		            //Count the SVC as unacceptable when none of its pools is acceptable.
		            if (unAcceptablePools == pools.size())
		            {
		            	unAcceptableSubsystems++;
		            }
            	}
        }
       
        // The failure is raised only when every SVC was rejected in this pass and at least one
        // pool range was actually retrieved (absoluteMax > 0). If no range could be read, no size
        // error is thrown.
        if (unAcceptableSubsystems == svcSubsystemIDs.length && absoluteMax > 0) {
        	
            NumberFormat numFormat = NumberFormat.getNumberInstance();
            numFormat.setMaximumFractionDigits(1);
            numFormat.setMinimumIntegerDigits(1);
            // size is in MB, so dividing by 1024 gives GB. For example, 10 volumes of 2048 MB
            // format as "20".
            String totalCapacityRequested = numFormat.format(size*number/(1024.0)); // size is in MB
            String noOfVolumes = (new Integer(number)).toString();
            String individualVolSize = numFormat.format(size/(1024.0));
            String minimumSize = numFormat.format(absoluteMin/(1024.0));
            String maximumSize = numFormat.format(absoluteMax/(1024.0));
            
            // With user-named volumes the sizes differ, so the total is summed from the supplied
            // capacities and the per-volume figure is their average.
            if (useSpecifiedVolumeNames) {
            	double totalRequested = 0.0;
            	for (Double requestedVolCap : PlannerDataUtil.getVolCapacityList(inputs.userDefinedVolumesAttrs))
            		totalRequested += requestedVolCap;
            	totalCapacityRequested = numFormat.format(totalRequested/(1024.0)); // totalRequested is in MB
            	individualVolSize = numFormat.format(totalRequested/number/(1024.0));
            }
            throw new PlannerException("PLNMSG_PlanFailEnhancedInvalidSize",
                                         new String[]{totalCapacityRequested, noOfVolumes, individualVolSize, minimumSize, maximumSize},
                                         null);
        }
        
       if(traceLogger != null && traceLogger.isLogging())
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    

    private void subsystemFilter(boolean useCapacityPlanner) throws PlannerException
    {
        final String methodName = "subsystemFilter";

        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        for (int i = 0; i < svcSubsystemIDs.length; i++)
        {
        	SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
        
        	if(!isUsableSVC(svc))
        	{
            	String reason = "User specified that the svc be ignored.";
            	markUnacceptable(svc, reason);
            	
                if(traceLogger != null && traceLogger.isLogging())
                     traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
            }
        }

        //The exit is traced only for the capacity planner with a profile other than "PERF_PROF6_NAME".
        if(inputs.perfProfileName.equals("PERF_PROF6_NAME") || !useCapacityPlanner)
        {
        }
        else
        {
            if(traceLogger!=null&&traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            return;
        }
        
    }

    /**
     * Runs only when user-specified names are used. It rejects SVCs whose allowed volume name
     * length is shorter than the longest supplied name. SVCs with no matching Planner_SVC in
     * planIn are left as they are.
     */
    private void maxVolNameLengthFilter() throws PlannerException {
        final String methodName="maxVolNameLengthFilter";

        if (traceLogger!=null&&traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        if(useSpecifiedVolumeNames){
        	int maxNameLengthSuppliedVolumes = PlannerDataUtil.maxNameLengthSuppliedVolumes(PlannerDataUtil.getVolNameList(inputs.userDefinedVolumesAttrs));

        	/** Define SVC_ID to Planner_SVC HashMap **/
    	    Planner_SVC[] plannerSVCs = planIn.getAllSVCs();
    
    	    //Create the hashmap of subsystem IDs to subsystems Planner_SVC object
    	    HashMap<Integer, Planner_SVC> plannerSVCHashMap = new HashMap<Integer, Planner_SVC>(plannerSVCs.length);
    	    for(Planner_SVC ss:plannerSVCs){
    		plannerSVCHashMap.put(ss.getId(), ss);
    	    }
    	    
        	for (int i = 0; i < svcSubsystemIDs.length; i++)
        	{
        		SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
        		if(svc!=null&&!isUnacceptable(svc)){
				    Planner_SVC ss = plannerSVCHashMap.get(svcSubsystemIDs[i]);
				    if(ss!=null){
				    	//If user supplied volume names, check whether maxNameLength(maxNameLengthSuppliedVolumes)<=max volume length for this SVC.
		    	    	//If not, mark the svc unacceptable.
		    			if(maxNameLengthSuppliedVolumes>PlannerDataUtil.maxVolLengthAllowedForSS(ss)){
		    				String reason = "Not considering SVC:" + svc.getName() + " since it does not allow volume names of "+maxNameLengthSuppliedVolumes+" characters length.";
		                	markUnacceptable(svc, reason);
		                	
		                    if(traceLogger != null && traceLogger.isLogging())
		                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
		    			}
				    }        			
                }
        	}
        }
        
        if (traceLogger!=null&&traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);    	
    }
    protected HashMap<Long, Boolean> unacceptableSVCs=null;

      
    /**
     * Returns a two-element list of [stat type, value]. It defaults to ["", 0.0] when no stats
     * exist or none are above 0. Only the first map in results is read.
     */
    @Deprecated
    public ArrayList<Object> getMaxUtilization(EntityStats aggrStatsDB, double time)
    {
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add("");
        ret.add(new Double(0));
        //
        // find the maximum utilization.
        //
        double maxUtil = 0;
        Object[] results = aggrStatsDB.getStats(time, time);
        if(results == null)
            return ret;
        HashMap statsMap = (HashMap) results[0];

        if(statsMap == null)
            return ret;
        String statsType;
        Double statUtil;

        Iterator iter = statsMap.keySet().iterator();
        while(iter.hasNext())
        {
            statsType = (String) iter.next();
            // IOrate and SERVICE_TIME are not utilization percentages, so they are left out of the
            // maximum.
            if(statsType.equals("IOrate") || statsType.equals("SERVICE_TIME"))
                continue;

            statUtil = (Double)statsMap.get(statsType);

            if(statUtil > maxUtil)
            {
                maxUtil = statUtil;
                ret.set(0, statsType);
                ret.set(1, maxUtil);
            }
        }
        return ret;
    }
    
    private void subsystemTPCRFilter() throws PlannerException {
    	
    	final String methodName = "subsystemTPCRFilter";

        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        // This filter applies only when planningTaskType is 2 and the resiliency session type is
        // set and is not 2. Otherwise nothing is filtered.
        if(!((inputs.planningTaskType.equals(2))
        		&& (inputs.resiliencyPlannerInput.getSessionType() != null)
        		&&(!inputs.resiliencyPlannerInput.getSessionType().equals(2)))){
        	return;
        }
        
        if(!ReplicationManager.isReplicationManagerInstalled()) {
        	throw new PlannerException("PLNMSG_ReplicationManagerNotInstalled", null, null);
        }
    	
    	// This count is taken before the loop so the final check can tell whether this filter
    	// alone removed every subsystem.
    	int unacceptableBefore = unacceptableSVCs.size();
    	
    	String name = "";
    	
    	try {
    		for (int i = 0; i < svcSubsystemIDs.length; i++)
    		{
    			SVCCluster subsys = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
    			if(!isUnacceptable(subsys))
    			{
    				// Replication Manager subsystems are looked up by trimmed name plus "+" plus
    				// the name format.
    				String ssKey = subsys.getName().trim() + "+" + subsys.getNameFormat();
    				RMSubSystemBean rmss = ReplicationManager.getRMEnabledSubSystemInfo(ssKey);
    				if(rmss == null)
    				{
    					String reason = "Subsystem "+ subsys.getDisplayName() + " not registerred into TPC-R, skipping it.";
    					name = name + " " + subsys.getDisplayName();
    					markUnacceptable(subsys, reason);

    					if(traceLogger != null && traceLogger.isLogging())
    						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);

    					if (msgLogging) {
    						msgLogger.message(IRecordType.TYPE_INFO,
    								className,
    								methodName, 
    								"HWNLM815W",
    								subsys.getDisplayName());
    					}
    				}
    			}
    		}

    		int unacceptableAfter = unacceptableSVCs.size();
    		// If all Subsystems are removed from the list of acceptable Subsystems
    		if((unacceptableBefore == 0) && (unacceptableAfter == svcSubsystemIDs.length))
    		{
    			throw new PlannerException("PLNMSG_SubsystemNotRegisteredToTPCR", new String[]{name}, null);
    		}
    	}
    	catch (RMException e) {
    		if (traceLogger != null && traceLogger.isLogging()) {
    			traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
    		}
    	}    	    	
    	
        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    private boolean isVolumeInReplication(StorageVolume sv) {
        String methodName = "isVolumeInReplication";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // With no registered replication data, no volume is reported as replicated.
        if (tpcrRegisteredVolumes == null || tpcrRegisteredVolumes.size() == 0)
            return false;

        String ssSN = sv.getStoragePool().getStorageController().getSerialNum();
        String svcClusterIdAlias = sv.getStoragePool().getStorageController().getNameAlias();
        if (svcClusterIdAlias == null)
            svcClusterIdAlias = "";

        String ssType = sv.getStoragePool().getStorageController().getType().getContName();
        Iterator<RMSubSystemBean> rmsbIt = tpcrRegisteredVolumes.iterator();
        while (rmsbIt.hasNext()) {
            RMSubSystemBean rmssbn = rmsbIt.next();

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        rmssbn.getType() + " " + rmssbn.getSerialNumber());
            }

            // A replication entry matches when the subsystem type is equal and either the serial
            // number or the name alias matches. A null alias is turned into "" so equals() can be
            // called on it.
            if (ssType.equals(rmssbn.getType())
                    && (ssSN.equals(rmssbn.getSerialNumber()) || svcClusterIdAlias.equals(rmssbn
                            .getNameAlias()))) {
                Collection<RMVolumeBean> vols = rmssbn.getRMVolumes();
                Iterator<RMVolumeBean> volIt = vols.iterator();
                while (volIt.hasNext()) {
                    RMVolumeBean rmVol = volIt.next();

                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                rmVol.getVolumeSerial() + " " + sv.getVolumeId() + " "
                                        + rmVol.getVolumeIOGroup() + " " + sv.getIogroupId());
                    }
                    // A volume counts as replicated only when both its id (case-insensitive) and
                    // its IO group match the registered volume.
                    if (sv.getVolumeId().equalsIgnoreCase(rmVol.getVolumeSerial())) {
                        IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(sv.getIogroupId()));

                        if (igrp.getGroupId().equals(rmVol.getVolumeIOGroup())) {
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        sv.getElementName() + " found in existing "
                                                + "replication relationship");
                            }
                            // This early return skips the exit trace record.
                            return true;
                        }
                    }
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return false;
    }

    /**
     * Retrieve an object entity by a specified ID.
     * 
     * @param id an ID
     * @return the object entity, or null if there is no internal database
     */
    public Object getEntityObject(Long id) {

        // Returns null until setiDb has been called.
        if (iDb == null)
            return null;
        return iDb.getEntityObject(id);
    }

    /**
     * Retrieve a list of backend IDs by specifying entity ID.
     * 
     * @param svcId an entity ID
     * @return a backend ID list, can be null
     */
    @Deprecated
    public List<Long> getBackendSubsystems(Long svcId) {
        if (backendSubsystems == null)
            return null;
        return backendSubsystems.get(svcId);
    }

    /**
     * Retrieve the entity IDs of the frontend subsystems (SVCs).
     * 
     * @return a list of entity ID of front-end (can be null)
     */
    public int[] getFrontendSubsystemIDs() {
        return svcSubsystemIDs;
    }

    /**
     * Retrieve statistics mapping of original configuration
     * 
     * @return statistics mapping for the original configuration
     */
    @Deprecated
    public HashMap<Long, EntityStats> getOriginalStats() {
        return originalStats;
    }

    /**
     * Retrieve statistics mapping of original configuration at MDG Level
     * 
     * @return statistics mapping for the original configuration
     */
    @Deprecated
    public HashMap<Long, HashMap<Long, EntityStats>> getOriginalMdgStats() {
        return originalMdgStats;
    }

    /**
     * Retrieve saved Explanation
     * 
     * @return saved Explanation
     */
    public String getSavedExplanation() {
        return savedExplanation;
    }

    @Deprecated
    public void genDiskMagicModels(List<Integer> svcIds, boolean getConfiguration,
            boolean getPerformance, Calendar startTime, Calendar endTime)
            throws InsufficientSpaceException, InvalidParameterException, PlannerException {
        // A sageUsage of 0 is passed when the caller does not give one.
        genDiskMagicModels(svcIds, getConfiguration, getPerformance, startTime, endTime, 0);
    }

    /**
     * Retrieves the svc configuration and/or performance data as requested, then initializes
     * the statistics. startTime and endTime can be null if getPerformance is false.
     */
    @Deprecated
    public void genDiskMagicModels(List<Integer> svcIds, boolean getConfiguration,
            boolean getPerformance, Calendar startTime, Calendar endTime, int sageUsage)
            throws InsufficientSpaceException, InvalidParameterException, PlannerException {
        String methodName = "genDiskMagicModels";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Configuration retrieval with performance is a combined step; when neither flag is set,
        // only the stats are recomputed from the data already loaded.
        if (getConfiguration && getPerformance) {
            retrieveConfigurationAndPerformance(svcIds, startTime, endTime, sageUsage, true);
        } else if (getConfiguration) {
            retrieveConfiguration(svcIds, sageUsage);
        } else if (getPerformance) {
            collectPerformance(startTime, endTime, sageUsage);
        }
        try {
            initializeStats(sageUsage);
        } catch (Exception e) {
            // Any failure while computing stats is wrapped as a generic planner error, keeping the
            // original cause.
            throw new PlannerException("PLNMSG_PlanFailUnknownError", new String[] {}, e);
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

    }

    @Deprecated
    public void genDiskMagicModels(List<Integer> svcIds, boolean getConfiguration,
            boolean getPerformance, java.util.Calendar startTime, java.util.Calendar endTime,
            Map<Long, List<StorageVolume>> mdgVolumesAdded,
            Map<Long, List<StorageVolume>> mdgVolumesRemoved,
            Map<Long, List<StorageVolume>> mdgVolumes) throws InsufficientSpaceException,
            InvalidParameterException, PlannerException {
        genDiskMagicModels(svcIds, getConfiguration, getPerformance, startTime, endTime,
                mdgVolumesAdded, mdgVolumesRemoved, mdgVolumes, 0);
    }

    /**
     * Retrieves the svc configuration and/or performance data as requested, then collects the
     * statistics for the given MDG volume changes. startTime and endTime can be null if
     * getPerformance is false.
     */
    @Deprecated
    public void genDiskMagicModels(List<Integer> svcIds, boolean getConfiguration,
            boolean getPerformance, java.util.Calendar startTime, java.util.Calendar endTime,
            Map<Long, List<StorageVolume>> mdgVolumesAdded,
            Map<Long, List<StorageVolume>> mdgVolumesRemoved,
            Map<Long, List<StorageVolume>> mdgVolumes, int sageUsage)
            throws InsufficientSpaceException, InvalidParameterException, PlannerException {
        String methodName = "genDiskMagicModels";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        if (getConfiguration && getPerformance) {
            retrieveConfigurationAndPerformance(svcIds, startTime, endTime, sageUsage, true);
        } else if (getConfiguration) {
            retrieveConfiguration(svcIds, sageUsage);
        } else if (getPerformance) {
            collectPerformance(startTime, endTime, sageUsage);
        }
        // Unlike the overload above, this variant adjusts the stats for the MDG volume changes
        // instead of initializing them.
        collectStats(mdgVolumesAdded, mdgVolumesRemoved, mdgVolumes);
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Adjusts the backend workload for the added/removed MDG volumes and computes the statistics
     * per pool, subsystem and MDG/iogroup pair.
     * 
     * @param mdgVolumesAdded - map of MDG ids to volumes added
     * @param mdgVolumesRemoved - map of MDG ids to volumes removed
     * @param mdgVolumes - map of MDG ids to their volumes
     **/
    @Deprecated
    private void collectStats(Map<Long, List<StorageVolume>> mdgVolumesAdded,
            Map<Long, List<StorageVolume>> mdgVolumesRemoved,
            Map<Long, List<StorageVolume>> mdgVolumes) {
        String methodName = "collectStats";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        getImpactedPoolsHashMap();

        for (int i = 0; i < svcSubsystemIDs.length; i++) {
            SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long((long) svcSubsystemIDs[i]));

            // process all MDGs for this svc
            List<StorageVolume> beVolumesAffected = new ArrayList<StorageVolume>();
            List<StoragePool> mdgs = svc.getStoragePools();
            Map<Long, HashMap<Integer, java.util.Vector<WorkloadProfileData>>> mdgIogrpWpds = new HashMap<Long, HashMap<Integer, java.util.Vector<WorkloadProfileData>>>();
            int totalVolumes = 0;
            for (int j = 0; j < mdgs.size(); j++) {
                StoragePool mdg = mdgs.get(j);
                // Redo IO by adding the added load, removing the removed load and spreading it over the MDisks
                List<StorageVolume> vols = mdgVolumesAdded.get(new Long(mdg.getEntityId()));
                double iorate = 0;

                if (vols != null) {

                    Iterator<StorageVolume> volIt = vols.iterator();
                    while (volIt.hasNext()) {
                        StorageVolume vol = volIt.next();
                        WorkloadProfileData volWpd = vol.getWpdMap().get(
                                new Double(0.0));
                        iorate += volWpd.getIoRate();
                    }
                }

                vols = mdgVolumesRemoved.get(new Long(mdg.getEntityId()));
                if (vols != null) {

                    Iterator<StorageVolume> volIt = vols.iterator();
                    while (volIt.hasNext()) {
                        StorageVolume vol = volIt.next();
                        WorkloadProfileData volWpd = vol.getWpdMap().get(
                                new Double(0.0));
                        // This trace call is not guarded by a null check, so traceLogger must be
                        // set before removed volumes are processed.
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "MDG: "
                                + mdg.getName() + ", IO REMOVED, BE POOL ID: " + vol.getEntityId()
                                + ", IO: " + volWpd.getIoRate() + ", POOL: "
                                + vol.getStoragePool().getEntityId() + ", SC: "
                                + vol.getStoragePool().getStorageController().getEntityId());
                        iorate -= volWpd.getIoRate();
                    }
                }
                // volume type 4: the MDisks of the MDG
                double loadPerMdisk = iorate / mdg.getStorageVolumes(4).size();
                List<StorageVolume> mdisks = mdg.getStorageVolumes(4);
                Iterator<StorageVolume> mdiskIt = mdisks.iterator();
                double totalIO = 0;
                // Backend pools are only touched when there is a net change; when added and
                // removed loads cancel exactly, no MDisk is adjusted and beVolumesAffected stays
                // empty for this MDG.
                if (loadPerMdisk != 0) {
                    while (mdiskIt.hasNext()) {
                        Mdisk mdisk = (Mdisk) mdiskIt.next();

                        // Volume backing the MDisk
                        StorageVolume vol = mdisk.getBackendStorageVolume();

                        beVolumesAffected.add(vol);
                        // Obtain the WPD of the pool backing the MDISK
                        HashMap spWpdMap = vol.getStoragePool().getWpdMap(-1);
                        Vector<WorkloadProfileData> swpdVec = (Vector<WorkloadProfileData>) spWpdMap
                                .get(new Double(0.0));
                        if (swpdVec != null && swpdVec.size() != 0) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                    "Reducing MDISK: " + mdisk.getName() + ", ID: "
                                            + mdisk.getEntityId() + " IN BE POOL: "
                                            + vol.getStoragePool().getEntityId());
                            for (int x = 0; x < swpdVec.size(); x++) {
                                WorkloadProfileData swpd = swpdVec.get(x);
                                // Only the profile whose id matches the backing volume's entity id
                                // is changed; the pool may hold profiles for other volumes that
                                // keep their rates.
                                if (swpd.getId().equals(vol.getEntityId() + "")) {
                                    swpd.getIoRate();

                                    // The new rate is floored at 0.01 rather than zero, so a
                                    // removed load larger than the pool's current rate never
                                    // leaves a zero or negative IO rate. Example: rate 40.0 with
                                    // loadPerMdisk -50.0 gives 0.01; rate 40.0 with loadPerMdisk
                                    // 10.0 gives 50.0.
                                    double newIorate = swpd.getIoRate() + loadPerMdisk > 0 ? swpd
                                            .getIoRate() + loadPerMdisk : 0.01;

                                    swpd.setIoRate(newIorate);
                                    totalIO += loadPerMdisk;

                                    // Flush any caches of utilization corresponding to this volume
                                    vol.setutilizationDataCache(new HashMap());
                                }
                            }

                            // Trace only: re-reads the pool's first profile to show the rate after
                            // the update; it assumes the vector is non-empty, which the enclosing
                            // check guarantees.
                            Vector<WorkloadProfileData> wpds1 = (Vector<WorkloadProfileData>) vol
                                    .getStoragePool().getWpdMap(-1).get(new Double(0.0));
                            traceLogger
                                    .text(IRecordType.TYPE_INFO, className, methodName,
                                            "Reduced " + vol.getEntityId() + " DOUBLECHECK = "
                                                    + wpds1.elementAt(0).getId() + " IOR = "
                                                    + wpds1.elementAt(0).getIoRate());

                        }
                    }
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "Total IO reduced for " + mdg.getName() + ": " + totalIO
                                    + " : Num of mdisks=" + mdisks.size()
                                    + "; loadPerMdisk = " + loadPerMdisk + " ; total = "
                                    + mdisks.size() * loadPerMdisk + " iorate: " + iorate + " ");
                }
                List<StorageVolume> volumes = mdgVolumes.get(new Long(mdg.getEntityId()));
                // An MDG unknown to the caller's volume map gets no IO group entry, and is later
                // skipped when per-pair stats are computed.
                if (volumes == null) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "WARNING: SAGE has no info on MDG: " + mdg.getEntityId() + " - "
                                    + mdg.getName());
                } else {
                    totalVolumes += volumes.size();
                    HashMap<Integer, java.util.Vector<WorkloadProfileData>> iogrpWpds = new HashMap<Integer, java.util.Vector<WorkloadProfileData>>();
                    mdgIogrpWpds.put(new Long(mdg.getEntityId()), iogrpWpds);
                    Iterator<StorageVolume> volIt = volumes.iterator();
                    while (volIt.hasNext()) {
                        StorageVolume vol = volIt.next();
                        // Volumes without a workload profile map are skipped and logged, so they
                        // add to totalVolumes but not to any IO group's profile list.
                        if (vol.getWpdMap() == null) {
                            traceLogger
                                    .text(IRecordType.TYPE_INFO, className, methodName,
                                            "Volume Workload Profile Map missing: VDISK: "
                                                    + vol.getDisplayName() + ", SVC:"
                                                    + vol.getStoragePool().getStorageController()
                                                            .getDisplayName());
                            continue;
                        }
                        WorkloadProfileData volWpd = vol.getWpdMap().get(
                                new Double(0.0));
                        // The default profile id is rewritten to "-1" before the profile is
                        // grouped and analyzed.
                        if ("optimizer-default".equals(volWpd.getId()))
                            volWpd.setId("-1");
                        int iogrpId = vol.getIogroupId();

                        // Volume profiles are grouped per IO group so that stats can be computed
                        // separately for each MDG and IO group pair.
                        Vector<WorkloadProfileData> wpds = iogrpWpds.get(new Integer(iogrpId));
                        if (wpds == null) {
                            wpds = new Vector<WorkloadProfileData>();
                            iogrpWpds.put(new Integer(iogrpId), wpds);
                        }
                        wpds.add(volWpd);
                    }
                }
            }

            // MDG stats are only computed when backend subsystems are known for this SVC
            ArrayList<Long> beSubsys4SVC = backendSubsystems
                    .get(new Long(svcSubsystemIDs[i]));

            if (beSubsys4SVC != null) {

                for (int j = 0; j < beSubsys4SVC.size(); j++) {
                    Long beLong = beSubsys4SVC.get(j);
                    StorageController sc = (StorageController) iDb
                            .getEntityObject(beLong);
                    EntityStats scDB = new EntityStats();
                    // Backend stats are recomputed after the MDisk adjustments above, so they
                    // reflect the added and removed load. Each pool's stats also accumulate into
                    // the subsystem-level entry scDB.
                    for (int k = 0; k < sc.getStoragePools().size(); k++) {
                        StoragePool sp = sc.getStoragePools().get(k);

                        EntityStats poolDB = new EntityStats();

                        if (sp != null) {
                            HashMap spWpdMap = null;
                            Vector<WorkloadProfileData> wpds = new Vector<WorkloadProfileData>();
                            sp.getStorageVolumes(1);
                            spWpdMap = sp.getWpdMap(-1);
                            wpds = (Vector<WorkloadProfileData>) spWpdMap.get(new Double(0.0)); // First
                                                                                                // wpd

                            try {
                                getStatsAnalyzerPool(sp, wpds, poolDB, scDB, -1);
                            } catch (Exception e) {
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                                            e);
                                }
                            }
                            originalStats.put(new Long(sp.getEntityId()), poolDB);
                        }
                    }
                    originalStats.put(beLong, scDB);
                }

                // Compute stats for each mdgId,iogroup pair that needs to be adjusted
                for (int j = 0; j < mdgs.size(); j++) {
                    StoragePool mdg = mdgs.get(j);
                    HashMap<Integer, Vector<WorkloadProfileData>> iogrpWpds = mdgIogrpWpds
                            .get(new Long(mdg.getEntityId()));
                    if (iogrpWpds != null) {
                        HashMap<Long, EntityStats> igrpStats4Mdg = new HashMap<Long, EntityStats>();
                        Iterator<Integer> iogrpIt = iogrpWpds.keySet().iterator();
                        while (iogrpIt.hasNext()) {
                            int iogrpId = iogrpIt.next().intValue();
                            EntityStats mdgIgrpDB = new EntityStats();
                            // IO group stats accumulate across MDGs: an existing entry is reused,
                            // so an IO group shared by several MDGs sums over all of them.
                            EntityStats igrpDB = originalStats.get(new Long(iogrpId));
                            if (igrpDB == null)
                                igrpDB = new EntityStats();
                            Vector<WorkloadProfileData> volWpds = iogrpWpds
                                    .get(new Integer(iogrpId));
                            try {
                                getStatsAnalyzerPool(mdg, volWpds, mdgIgrpDB, igrpDB, iogrpId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName,
                                            e);
                                }
                            }
                            originalStats.put(new Long(iogrpId), igrpDB);
                            igrpStats4Mdg.put(new Long(iogrpId), mdgIgrpDB);
                            // Re-put on every IO group iteration with the same map, so the final
                            // entry for the MDG holds all its IO groups.
                            originalMdgStats.put(new Long(mdg.getEntityId()), igrpStats4Mdg);
                        }
                    }
                }

                // Flush any cached utilization for the backend vols affected
                Iterator<StorageVolume> bevIt = beVolumesAffected.iterator();
                while (bevIt.hasNext()) {
                    StorageVolume vol = bevIt.next();
                    vol.setutilizationDataCache(new HashMap());
                }
            }

        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

    }

    public boolean isRunConfigMap() {
        return runConfigMap;
    }

    public void setRunConfigMap(boolean runConfigMap) {
        this.runConfigMap = runConfigMap;
    }

    /**
     * Retrieves the performance data of each acceptable SVC that is not cached yet and marks the
     * SVCs without performance data as unacceptable.
     * 
     * @param startTime -- the start time of the interval
     * @param endTime -- the end time of the interval
     * @param perfData -- the performance collector
     * @return the performance collector
     */
    @Deprecated
    protected OptimizerCollectorPerformance collectLightPerformance(Calendar startTime,
            Calendar endTime, OptimizerCollectorPerformance perfData, int sageUsage) {
        String methodName = "collectLightPerformance";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        try {
            // store the performance data into om.
            boolean hasPerfData = false;
            boolean cacheMiss = false;

            for (int k = 0; k < svcSubsystemIDs.length; k++) {
                SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[k]));

                if (isUnacceptable(svc))
                    continue;

                PerformanceDataCacheObject cacheO = new PerformanceDataCacheObject(
                        svcSubsystemIDs[k], startTime, endTime);
                // The cache key combines SVC id and the time interval, so the same SVC over a
                // different interval is a miss and is fetched again.
                cacheMiss = (havePerformanceDataForSubsystems.containsKey(cacheO)) ? false : true;

                if (!cacheMiss) {
                    hasPerfData = (havePerformanceDataForSubsystems.get(cacheO)).booleanValue();
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                "Performance data cachehit for svc: " + svcSubsystemIDs[k] + ": "
                                        + hasPerfData);
                    }
                } else {
                    hasPerfData = perfData.getFastPerformanceDataForSubsystem(svcSubsystemIDs[k],
                            startTime, endTime, this.summationLevel, sageUsage);
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "Retrieval of performance data for svc: " + svcSubsystemIDs[k]
                                    + " succeeded?: " + hasPerfData);

                    // On a miss the hard-set profiles of every pool are reset and the model is
                    // flagged as not built, before the original profiles are stored again from the
                    // fresh data.
                    for (int x = 0; x < svc.getStoragePools().size(); x++) {
                        StoragePool sp = svc.getStoragePools().get(x);
                        sp.setHardSetWpdsMap(new HashMap<>());
                    }
                    haveModelForSVC.put(new Integer(svcSubsystemIDs[k]), Boolean.FALSE);
                    setOriginalWpdsForSVC(svcSubsystemIDs[k]);
                    setOriginalOrigWpdsForSVC(svcSubsystemIDs[k]);
                    // The cache records TRUE even when retrieval failed, so a later call with the
                    // same interval sees a hit with hasPerfData true and does not mark the SVC
                    // unacceptable again.
                    havePerformanceDataForSubsystems.put(cacheO, Boolean.TRUE);
                }

                // An SVC lacking data is excluded from later candidates through markUnacceptable,
                // and the reason is kept for reporting.
                if (!hasPerfData) {
                    String reason = "INVALID candidate SVC since either SVC or its backend subsystems (or both) do not have performance data for the specified time interval";
                    markUnacceptable(svc, reason);
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                    }

                    if (msgLogging) {
                        msgLogger.message(IRecordType.TYPE_INFO, className, methodName,
                                "HWNLM0546I", svc.getDisplayName());
                    }
                    if (this.logFilteringInJobLog && jobLoggerInfo != null
                            && jobLoggerInfo.getJobLogger() != null) {
                        jobLoggerInfo
                                .getJobLogger()
                                .message(IRecordType.TYPE_WARN, className, methodName, "HWNLM0529W",
                                        svc.getDisplayName());
                    }
                }
            }
        } catch (Exception ex) {
            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return perfData;

    }

    /**
     * Returns the internal virtualization database.
     * 
     * @return an internal database as ID database
     */
    public OptimizerEntityMap getiDb() {
        return iDb;
    }

    /**
     * Sets the internal database for the advisor.
     * 
     * @param iDb the internal database
     */
    public void setiDb(OptimizerEntityMap iDb) {
        this.iDb = iDb;
    }

    public short getSummationLevel() {
        return summationLevel;
    }

    public void setSummationLevel(short summationLevel) {
        this.summationLevel = summationLevel;
    }

    public HashMap<StoragePool, String> getUnacceptableMDGMap() {
        return unacceptableMDGMap;
    }

    public void clearOriginalPlans() {
        // Throws if originalPlans is still null.
        originalPlans.clear();
    }

	/**********************************************************************
	 * AdjustedVolSizeMap methods
	 **********************************************************************/

	/**
	 * Records the adjusted size of a requested volume size in the given pool
	 */
	private void putAdjustedSize(double requestedSize, StoragePool sp, double adjSize)
	{
		adjustedVolSizeMap.putAdjustedVolSize(requestedSize, sp, adjSize);
	}


	/**
	 * Returns the adjusted size of a requested volume size in the given pool
	 */
	private double adjustedSize(double requestedSize, StoragePool sp)
	{
		return adjustedVolSizeMap.getAdjustedVolSize(requestedSize, sp);
	}
		
	/**
	 * Tells whether the requested volume size was adjusted for the given pool
	 */
	private boolean wasVolumeSizeAdjusted(double requestedSize, StoragePool sp)
	{
		return adjustedVolSizeMap.wasVolSizeAdjusted(requestedSize, sp);
	}
		
	/**************************************************************************
	 * Utilities
	 **************************************************************************/

	// Is the size of the volume candidate that is being considered for the allocation plan
	// acceptable for the requested size - taking into consideration the epsilon values and
	// also the fact that the planner might have had to adjust the originally requested size
	private boolean isUsableVolumeSize(double requestedSize, StorageVolume vol)
	{

		double volSize = vol.getSize();

		// The volume size must lie between the requested size and the adjusted size
		double size1 = requestedSize;
		double size2 = adjustedSize(requestedSize, vol.getStoragePool());
		// The adjusted size may be smaller or larger than the requested one, so the two are
		// ordered before the range test.
		if (size1 > size2)
		{
			// Swap sizes
			double tmp = size1;
			size1 = size2;
			size2 = tmp;
		}

		// Equivalent to size1 - epsilon <= volSize <= size2 + epsilon. E.g. requested 10.0 and
		// adjusted 10.25 accept any volume from 9.999999 to 10.250001; with no adjustment both
		// bounds are the requested size.
		boolean usable = (volSize - size1 >= -epsilon && volSize - size2 <= epsilon);

		return usable;
	}

	/**
	 * Returns the size that we want to create: for a single volume it is "size" and for
	 * a named list of volumes we need to consider the individual volume attrs
	 */
	private double calculateTotalRequired()
	{
		return useSpecifiedVolumeNames ? 
			PlannerDataUtil.getSumOfCapacities(inputs.userDefinedVolumesAttrs): size * number;
	}

	/**
	 * Returns the total capacity of the plans
	 */
	private double calculateTotalPlansCapacity()
	{
		double totalCapacity = 0;
		if (plans != null)
		{
			Iterator<SVCAllocationPlan> iter = plans.iterator();
			while (iter.hasNext())
			{
				SVCAllocationPlan plan = iter.next();
				// plans without a positive volume size are not counted
				totalCapacity += plan != null && plan.getVolumeSize() > 0 ? plan.getVolumeSize(): 0;				
			}
		}

		return totalCapacity;
	}

	/***************************************************************************************
	 * initializeColocationInfo() function initializes co-location information
	 *    colocationInfo[0] - IDs of entities in which some of the application's data are stored
	 *    colocationInfo[1] - IDs of entities from which data for nodes running the application are served
	 *
	 * Returns true when the co-location information has been successfully initialized, otherwise
	 * returns false - that is also when we are ignoring co-location
	 ***************************************************************************************/
	private boolean initializeColocationInfo()
	{
		String methodName = "initializeColocationInfo";
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		boolean rez = false;
		if (!ignoreColocation)
		{
			try
			{
				colocationInfo = PlannerDataUtil.initializeColocationInfo(planIn);
				
				// Promote co-location score on all mdiskgroups and subsystems that have been
				// used in the original plans.
				if (originalPlans != null && !originalPlans.isEmpty())
				{
					Iterator<SVCAllocationPlan> iter = originalPlans.iterator();
					while (iter.hasNext())
					{
						promoteColocationScore(iter.next());						
					}
				}

				rez = true;
			}
			catch (Exception e)
			{
				if (traceLogger != null && traceLogger.isLogging())
				{
					traceLogger.exception
					(
						IRecordType.TYPE_ERROR_EXC,
						className,
						methodName,
						e,
						"Exception encountered during co-location info initialization. " +
						"Co-location criterion has been disabled."
					);
				}
				// Any failure turns the criterion off for the rest of this advisor's life, so
				// evaluateColocationScore returns 0 from then on.
				ignoreColocation = true; // Can't figure out co-location info, ignore it
			}
		}
		
		// record that the co-location criterion is not being used
		if (ignoreColocation && msgLogger != null && msgLogger.isLogging())
		{
			msgLogger.message
			(
				IRecordType.TYPE_INFO,
				className,
				methodName,
				"HWNLM0111I"
			);
		}

		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rez);
		}
		return rez;
	}

	/***************************************************************************************
	 * evaluateColocationScore(sp) function evaluates the score of placing a volume in sp
	 ***************************************************************************************/
	private int evaluateColocationScore(StoragePool sp)
	{
		int rez = 0;
		if (!ignoreColocation && sp != null)
		{
			long poolId = sp.getEntityId();
			long subsystemId = sp.getStorageController().getEntityId();

			// Scores run 5 (pool already holds application data) down to 0 (no relation). Pool
			// checks come before subsystem checks so the more specific match wins. colocationInfo
			// must be initialized unless co-location is ignored.
			if (colocationInfo[0].contains(poolId))
			{
				rez = 5;
			}
			else if (colocationInfo[0].contains(subsystemId))
			{
				// Within a subsystem already holding application data, a pool that serves the
				// application's nodes ranks 4, any other pool there ranks 3.
				rez = colocationInfo[1].contains(Long.valueOf(poolId)) ? 4 : 3;
			}
			else if (colocationInfo[1].contains(poolId))
			{
				rez = 2;
			}
			else if (colocationInfo[1].contains(subsystemId))
			{
				rez = 1;
			}
			else
			{
				rez = 0;
			}
		}
		
		return rez;
	}

	/***************************************************************************************
	 * promoteColocationScore(SVCAllocationPlan) "promotes" colocation information based on the
	 * plan. Note that the 
	 * - method has no effect if co-location criterion is being ignored
	 * - this method should be invoked after a successful invocation of initializeColocationInfo()
	 ***************************************************************************************/
	private void promoteColocationScore(SVCAllocationPlan allocationPlan)
	{
		if (!ignoreColocation && allocationPlan != null)
		{
			StoragePool sp = allocationPlan.getMdiskgroup();
			StorageController sc = allocationPlan.getSvc();
				
			// After this a pool holding a planned volume scores 5 and its subsystem 3 or 4, so
			// later volumes are drawn to the same place.
			if (sp != null) // Move the mdiskgroup from colocationInfo[1] to colocationInfo[0]
			{
				Long poolId = sp.getEntityId();
				colocationInfo[0].add(poolId);
				colocationInfo[1].remove(poolId);
			}

			if (sc != null)  // Move the subsystem from colocationInfo[1] to colocationInfo[0]
			{
				Long subsystemId = sc.getEntityId();
				colocationInfo[0].add(subsystemId);
				colocationInfo[1].remove(subsystemId);
			}
		}
	}

	private static double requiredFreeMirrorMemory(double vdiskSizeInMB)
	{
		// Up to 8192 MB a flat 4096 MB is needed; above that, half the VDisk size, e.g. 20480 MB
		// needs 10240 MB.
		return vdiskSizeInMB <= 8192.0 ? 4096.0 : vdiskSizeInMB / 2.0;
	}

	private boolean planningBothVdiskAndMirror()
	{
		// True only when VDisks and their mirrors are planned together, task type and session type
		// are both 2, and this is not mirror target planning for existing VDisks.
		boolean retVal = (this.inputs.simultaneouslyPlanVdisksAndMirrors &&
							this.inputs.planningTaskType.equals(2) &&
							this.inputs.resiliencyPlannerInput != null &&
							this.inputs.resiliencyPlannerInput.getSessionType() != null &&
							this.inputs.resiliencyPlannerInput.getSessionType().equals(2) &&
							!_mirrorTargetPlanning);
		return retVal;
	}
	
	// Maps each mdiskgroup of the acceptable SVC clusters to the IDs of its backend storage
	// subsystems (-1 for mdiskgroups on non-virtual extents). Computed only once.
	private void findMDGsBackendSubsystems()
	throws PlannerException
	{
		// The map is built once per advisor; later calls reuse it even if the set of acceptable
		// clusters has changed.
		if (mdiskgroupsBackendSubsystems != null) {
			return;
		}

		final String methodName = "findMDGsBackendSubsystems";
		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// Created before the early return below, so with no acceptable cluster the map stays empty
		// rather than null and is not queried again.
		mdiskgroupsBackendSubsystems = new HashMap<Long, Set<Long>>();

		// Three branches: virtual extents map to the backend subsystem (or the backend controller
		// id when the subsystem is unknown), non-virtual extents map to -1, and child pools take
		// the backend of their parent pool. The __SVCS__ placeholder is replaced by a
		// comma-separated id list.
		String sql =
		"select  POOL.POOL_ID, coalesce(BES.SUBSYSTEM_ID, BEC.BACKEND_CONTROLLER_ID) as BACKEND_SUBSYSTEM_ID " +
		"from T_RES_STORAGE_POOL POOL " +
		"join T_RES_STORAGE_EXTENT EXT " + 
		" on POOL.POOL_ID = EXT.POOL_ID and POOL.SUBSYSTEM_ID = EXT.SUBSYSTEM_ID " +
		"join T_RES_BACKEND_CONTROLLER BEC " + 
		" on EXT.BACKEND_CONTROLLER_ID = BEC.BACKEND_CONTROLLER_ID  and BEC.OWNING_SUBSYSTEM_ID = EXT.SUBSYSTEM_ID " +
		"left outer join T_RES_STORAGE_SUBSYSTEM BES " + 
		" on BEC.REFERENCED_SUBSYSTEM_ID = BES.SUBSYSTEM_ID " +
		"where EXT.IS_VIRTUAL = 1 " + 
		" and POOL.PRIMORDIAL = 0 " +
		" and POOL.SUBSYSTEM_ID in (__SVCS__) " +
		"union " +
		"select EXT.POOL_ID, -1 as BACKEND_SUBSYSTEM_ID " + 
		"from T_RES_STORAGE_POOL POOL " +
		"join T_RES_STORAGE_EXTENT EXT " + 
		" on POOL.POOL_ID = EXT.POOL_ID and POOL.SUBSYSTEM_ID = EXT.SUBSYSTEM_ID " +
		"where EXT.IS_VIRTUAL = 0 " + 
		" and POOL.PRIMORDIAL = 0 " +
		" and POOL.SUBSYSTEM_ID in (__SVCS__) " +
		"UNION " +
		"select CHILD_POOL.POOL_ID, coalesce(BES.SUBSYSTEM_ID, BEC.BACKEND_CONTROLLER_ID) as BACKEND_SUBSYSTEM_ID " + 
		"from T_RES_STORAGE_POOL CHILD_POOL " +
		"join T_RES_STORAGE_POOL POOL " +
		"on CHILD_POOL.PARENT_POOL_ID = POOL.POOL_ID " +
		"join T_RES_STORAGE_EXTENT EXT " +
		"on POOL.POOL_ID = EXT.POOL_ID and POOL.SUBSYSTEM_ID = EXT.SUBSYSTEM_ID " +
		"join T_RES_BACKEND_CONTROLLER BEC " +
		"on EXT.BACKEND_CONTROLLER_ID = BEC.BACKEND_CONTROLLER_ID and BEC.OWNING_SUBSYSTEM_ID = EXT.SUBSYSTEM_ID " +
		" left outer join T_RES_STORAGE_SUBSYSTEM BES " +
		"on BEC.REFERENCED_SUBSYSTEM_ID = BES.SUBSYSTEM_ID " +
		"where EXT.IS_VIRTUAL = 1 and POOL.PRIMORDIAL = 0 " +
		" and CHILD_POOL.SUBSYSTEM_ID in (__SVCS__) " +
		"order by 1, 2";

		DBConnection dbCon = null;
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;

		StringBuilder paramsSB = new StringBuilder();
		// Only acceptable clusters go into the IN list, e.g. "100, 205".
		for (int i=0; i<svcSubsystemIDs.length; i++)
		{
			SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
			if (!isUnacceptable(svc))
			{
				if (paramsSB.length() > 0)
				{
					paramsSB.append(", ");
				}
				paramsSB.append(svcSubsystemIDs[i]);
			}
		}
		String params = paramsSB.toString();

		
		try
		{
			// An empty IN list would be invalid SQL, so the query is skipped.
			if (params.length()==0) // all clusters are unacceptable
			{
				return;
			}
			sql = sql.replaceAll("__SVCS__", params);
			dbCon = ServiceUtils.getConnection();
			if ( dbCon == null) {
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "ServiceUtils.getConnection returned null");
				}
				throw new PlannerException("HWN021800E", null, null);
			}
			dbps = dbCon.prepareStatement(sql);
			dbrs = dbps.executeQuery();

			while(dbrs.next())
			{

				long mdgId = dbrs.getLong(1);
				long beSSId = dbrs.getLong(2);

				Set<Long> beSSIdSet = mdiskgroupsBackendSubsystems.get(mdgId);
				// A pool returns one row per backend, so ids accumulate into one set per pool.
				if (beSSIdSet == null) {
					beSSIdSet = new HashSet<Long>();
				}

				beSSIdSet.add(beSSId);
				mdiskgroupsBackendSubsystems.put(mdgId, beSSIdSet);
			}
		}
		catch (SQLException dbe)
		{
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
			}
			throw new PlannerException("HWN021802E", new String[]{dbe.getMessage()}, dbe);
		}
		finally
		{
			// Each close is tried on its own so a failure closing one resource does not leave the
			// others open.
			try
			{
				if (dbrs != null)
				{
					dbrs.close();
				}
			}
			catch (Exception e1) {
			}
			try
			{
				if (dbps != null)
				{
					dbps.close();
				}
			}
			catch (Exception e1) {
			}
			try
			{
				if (dbCon != null)
				{
					dbCon.close();
				}
			}
			catch (Exception e1) {
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}


		return;
	}

	// Scores how far the backend subsystems of the mirror pool differ from those of the primary pool
	private int evaluateMirrorBeScore(StoragePool primaryPool, StoragePool mirrorPool)
	{
		int score = 0;

		// Score 4 means no shared backend, 3 means partial overlap on both sides, 2 means one set
		// contains the other, 1 means identical sets, and 0 means either set is unknown or empty.
		// E.g. primary {1,2} with mirror {2,3} scores 3, and with mirror {2} scores 2.
		Set<Long> primaryBeSet = mdiskgroupsBackendSubsystems.get(primaryPool.getEntityId());
		if (primaryBeSet != null && !primaryBeSet.isEmpty())
		{
			Set<Long> mirrorBeSet = mdiskgroupsBackendSubsystems.get(mirrorPool.getEntityId());

			if (mirrorBeSet == null || mirrorBeSet.isEmpty())
			{
				// Mirror pool doesn't have any associated BE subsystems
				return 0;
			}

			int commonElements = 0;
			Iterator iter = mirrorBeSet.iterator();
			while (iter.hasNext())
			{
				if (primaryBeSet.contains((Long)iter.next()))
				{
					commonElements++;
				}
			}

			if (commonElements == 0) // no common backend subsystems - "the best" case
			{
				score = 4;
			}
			else if (commonElements == primaryBeSet.size() && // each and every backend
					 commonElements == mirrorBeSet.size())    // subsystem is common
			{
				score = 1;
			}
			// only some of the backend subsystems are in common
			else if (commonElements < primaryBeSet.size() && /* not superset */
					 commonElements < mirrorBeSet.size())    /* not subset */
			{
				score = 3;
			}
			else // either a superset or a subset
			{
				score = 2;
			}
		}
		else // primary mdiskgroup has no known backend storage subsystems
		{
			score = 0;
		}

		return score;
	}
	
	private boolean isAcceptableMirrorBeScore(int beScore)
	{
		// With the default minimum of 4, only mirror pools sharing no backend subsystem with the
		// primary are accepted.
		return (beScore >= minMirrorPoolAcceptableBeScore);
	}

	// Is there another acceptable mdiskgroup of the same SVC cluster with enough space
	// for the mirror copy of a VDisk in the given mdiskgroup?
	private boolean haveEnoughSpaceForMirrorCopy(StoragePool mdgOfPrimaryVdisk, double vdiskSize)
	{
		final String methodName = "haveEnoughSpaceForMirrorCopy";
		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, mdgOfPrimaryVdisk.getName(), vdiskSize);
		}

		SVCCluster svc = (SVCCluster)mdgOfPrimaryVdisk.getStorageController();
		List<StoragePool> mdgs = svc.getStoragePools();

		// getAllocatableSpace reads this.size, so it is set to the VDisk size for the scan and
		// restored after the loop, which holds no return or throw between the two.
		double sizeSaved = this.size;
		this.size = vdiskSize; // needed by the getAllocatableSpace

		boolean found = false;
		
		for (StoragePool sp: mdgs)
		{
			// - not the mdiskgroup of the primary
			// - not unacceptable for other reasons 
			// - "acceptable" target for the backend storage utilization
			// - enough space
			if (sp.getEntityId() != mdgOfPrimaryVdisk.getEntityId() && 
				!isUnacceptable(sp) && 
				isAcceptableMirrorBeScore(evaluateMirrorBeScore(mdgOfPrimaryVdisk, sp)) &&
				getAllocatableSpace(sp) >= adjustedSize(vdiskSize, sp))
			{
				found = true;
				break;
			}
		}

		// tidy up
		this.size = sizeSaved;

		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, found);
		}

		return found;		
	}

	
	// Picks the acceptable mdiskgroup of the same SVC cluster that compares highest
	// for the mirror copy of the primary VDisk, and builds the mirror allocation plan
	private SVCAllocationPlan findBestPlacementForMirrorCopy(SVCAllocationPlan primaryAllocationPlan)
	{
		final String methodName = "findBestPlacementForMirrorCopy";
		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry
			(
				IRecordType.TYPE_ENTRY,
				className,
				methodName,
				"Primary VDisk: " + primaryAllocationPlan.getName() +
				" Primary mdiskgroup: " + primaryAllocationPlan.getMdiskgroup().getName()
			);
		}

		// Setup for the prelim processing
		double vdiskSize = primaryAllocationPlan.getVolumeSize();
		StoragePool mdgOfPrimaryVdisk = primaryAllocationPlan.getMdiskgroup();
		SVCCluster svc = primaryAllocationPlan.getSvc();
		List<StoragePool> mdgs = svc.getStoragePools();

		SVCAllocationPlan mirrorAllocationPlan = null;

		// The same save-and-restore of this.size as in haveEnoughSpaceForMirrorCopy; it must be
		// restored before returning.
		double sizeSaved = this.size;
		this.size = vdiskSize; // needed by the getAllocatableSpace

		// for the comparisons
		StoragePoolSpaceComparator comparator = new StoragePoolSpaceComparator(mdgOfPrimaryVdisk);

		// This is the finalist
		StoragePool highest = null;

		for (StoragePool sp: mdgs)
		{
			// - not the mdiskgroup of the primary
			// - not unacceptable for other reasons 
			// - "acceptable" target for the backend storage utilization
			// - enough space
			// - either highest == null or sp > highest
			if (sp.getEntityId() != mdgOfPrimaryVdisk.getEntityId() && 
				!isUnacceptable(sp) && 
				isAcceptableMirrorBeScore(evaluateMirrorBeScore(mdgOfPrimaryVdisk, sp)) &&
				getAllocatableSpace(sp) >= adjustedSize(vdiskSize, sp) &&
				(highest == null || comparator.compare(sp, highest) > 0))
			{
				highest = sp;
			}
		}

		this.size = sizeSaved;

		if (highest == null)
		{
			if (traceLogger!=null && traceLogger.isLogging())
			{
				traceLogger.text
				(
					IRecordType.TYPE_INFO,
					className,
					methodName,
					"No appropriate mdiskgroup was found for the mirror copy of VDisk " + primaryAllocationPlan.getName() +
					" of mdiskgroup " + primaryAllocationPlan.getMdiskgroup().getName()
				);
			}
		}
		else
		{
			// The mirror plan takes the cluster, iogroup, preferred node and min
			// of the primary plan; its VDisk number is offset by 100000
			mirrorAllocationPlan = new SVCAllocationPlan(primaryAllocationPlan.getVdiskNumber() + 100000);
			mirrorAllocationPlan.setSvc(svc);
			mirrorAllocationPlan.setIoGroup(primaryAllocationPlan.getIoGroup());
			mirrorAllocationPlan.setPreferredNode(primaryAllocationPlan.getPreferredNode());
			mirrorAllocationPlan.setMin(primaryAllocationPlan.getMin());

			// The mdiskgroup that we just found
			mirrorAllocationPlan.setMdiskgroup(highest);

			if (tpProfile != null) {
				SVCThinProvisioningArgs args = (SVCThinProvisioningArgs) tpProfile.getThinProvisioningArgs4Subsystem("SVC");
				mirrorAllocationPlan.setTpArgs(args);
			}

			// The copy takes the primary's requested size, not a size adjusted for the mirror
			// pool.
			mirrorAllocationPlan.setVolumeSize(primaryAllocationPlan.getVolumeSize());
			mirrorAllocationPlan.setName(primaryAllocationPlan.getName() + "-copy");
			mirrorAllocationPlan.setMirrorTarget(true);
			mirrorAllocationPlan.setCompressed(primaryAllocationPlan.isCompressed());
		}

		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit
			(
				IRecordType.TYPE_EXIT,
				className,
				methodName,
				(
					mirrorAllocationPlan == null ?
					null:
					"Mirror VDisk: " + mirrorAllocationPlan.getName() +
					" Mirror mdiskgroup: " + mirrorAllocationPlan.getMdiskgroup().getName()
				)
			);
		}

		return mirrorAllocationPlan;
	}




	// Can the iogroup hold nrOfVdisksToCreate more compressed VDisks, counting the existing
	// ones and those already planned, within MAX_COMPRESSED_VDISKS_PER_IOGROUP?
	private boolean isVdiskCompressionSupported4Iogroup(IOGroup igrp, int nrOfVdisksToCreate)
	{
		final String methodName = "isVdiskCompressionSupported4Iogroup";

		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		boolean rez = false;

		try
		{
			// Compression must already be active on the iogroup; otherwise the answer is false.
			if(igrp.getCompressionActive() == 1)
			{
				SVCNode[] nodes = igrp.getNodes();
				// Only the first two nodes are counted, and an iogroup with fewer than two known
				// nodes is treated as unsupported.
				if (nodes != null && nodes.length >=2 && nodes[0] != null && nodes[1] != null)
				{
					int compressedVolumeCount = 
						nodes[0].getCompressedVolumeCount() + nodes[1].getCompressedVolumeCount();
	
					// count the new compressed VDisks of the original plans in this iogroup
					for (SVCAllocationPlan plan: originalPlans)
					{
						if (plan.getIoGroup().getEntityId() == igrp.getEntityId() &&
							plan.getExistingUnassigned() == null &&
							plan.isCompressed())
						{
							compressedVolumeCount++;
						}
					}
	
					// count the new compressed VDisks of the current plans in this iogroup
					for (SVCAllocationPlan plan: plans)
					{
						if (plan.getIoGroup().getEntityId() == igrp.getEntityId() &&
							plan.getExistingUnassigned() == null &&
							plan.isCompressed())
						{
							compressedVolumeCount++;
						}						
					}
	
					// Making the prediction as to what will happen if more VDisks are added to this iogrp
					compressedVolumeCount += nrOfVdisksToCreate;
	
					// E.g. 190 existing, 5 planned and 6 requested gives 201, which exceeds 200
					// and is rejected.
					rez = compressedVolumeCount <= MAX_COMPRESSED_VDISKS_PER_IOGROUP;
				}
			}
		}
		finally
		{
			if (traceLogger!=null && traceLogger.isLogging())
			{
				traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, rez);
			}
		}
		return rez;
	}

	private void collectScorePerfData()
	throws PlannerException
	{
		// Cleared first, so when the perf criterion is off the map is empty rather than holding
		// stale scores.
		poolsPerfScores.clear();
		if (usePerfScoreModelCriterion)
		{
			ArrayList<Integer> ssIDs = new ArrayList<Integer>();
			HashSet<Long> acceptablePools = new HashSet<Long>();
			// Only pools of acceptable clusters that are themselves acceptable are scored.
			for (int ssId : svcSubsystemIDs)
			{
				SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(ssId));
				if(!isUnacceptable(svc))
				{
					ssIDs.add(Integer.valueOf(ssId));
					// collect the candidate mdiskgroups for volume provisioning
					List<StoragePool> pools = svc.getStoragePools();
					for (StoragePool sp : pools)
					{
						if (!isUnacceptable(sp))
						{
							acceptablePools.add(sp.getEntityId());
						}
					}
				}				
			}

			poolsPerfScores.putAll
			(
				VolumeAdvisor.collectScorePerfDataForSubsystems
				(
					ssIDs, acceptablePools, inputs.startTimeForPerfAnalysis,
					inputs.endTimeForPerfAnalysis, summationLevel, traceLogger
				)
			);
		}
	}

}
