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

	protected PlannerData planIn;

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
	protected HashMap<Long, Boolean> unacceptableSVCs;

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

	// RM --- collection of volumes registered with RM
	private Collection<RMSubSystemBean> tpcrRegisteredVolumes;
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
	protected static boolean msgLogging;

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

}
