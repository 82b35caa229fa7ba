/*
 * Plans where new storage volumes should go across the selected subsystems and their pools, and
 * writes the result back into the caller's PlannerData. mapConfig validates the inputs, loads each
 * subsystem into the entity map iDb and runs a chain of filters that mark subsystems and pools as
 * unacceptable, each with a reason. With combinedPlanner 0 it returns the acceptable pools; any
 * other value only sets haveCorrectConfig so that a later advise call may run. advise reuses the
 * loaded map and re-filters, gathers reusable unassigned volumes, checks that enough volumes fit
 * and, when asked, loads pool performance scores. It then picks one pool per volume through
 * StoragePoolSpaceComparator and writes the resulting SubsystemAllocationPlan list out, and
 * acceptAdvice moves those plans into originalPlans, whose promised space later runs subtract.
 */
package com.ibm.tpc.planner.storage.volume;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.planner.VolNameAndCapacity;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Component;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode2Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.thinprovisioning.DS8KThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.planner.thinprovisioning.XIVThinProvisioningArgs;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorDBConfiguration;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Iterator;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfileDBHelper;
import java.util.Comparator;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorPerformance;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.model.SystemStats;
import java.util.Calendar;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.syrerio.sanmgmt.Environment;
import java.io.File;
import java.io.FileInputStream;
import java.sql.SQLException;
import java.util.Properties;
import com.ibm.tpc.optimizer.framework.entity.Port;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import java.text.DecimalFormat;
import com.ibm.tpc.optimization.modeling.SubsystemIORatePerformanceModeler;
import com.ibm.tpc.optimization.modeling.SubsystemModeler;
import com.ibm.tpc.optimization.modeling.entities.PerformanceData;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;

/**
 * Planning state lives in instance fields that init and cleanUp reset between sessions, except
 * originalPlans and the entity map contents, which outlive a session; the loggers and their on/off
 * flags are static and are set once when the class is loaded.
 */
public class VolumeAdvisor {
	private final static boolean USE_SCORE_BASED_PERFORMANCE_MODEL = true;

	/**
	 * Set by processInputs from inputs.userDefinedVolumesAttrs; when true, each planned volume
	 * takes its name and capacity from userDefinedVolumesAttrs instead of a generated prefix name
	 * and the even split of the total capacity.
	 */
	private boolean useSpecifiedVolumeNames = false;
	/**
	 * The user's name and capacity entries sorted by descending capacity, so the plan loop, which
	 * reads entry number count, places the largest volume first and the smallest last.
	 */
	private List<VolNameAndCapacity> userDefinedVolumesAttrs = null;
	/**
	 * ignoreColocation is set so that all pairs of candidate volumes are considered to have the same volume colocation value.
	 */
	private boolean ignoreColocation = false;
	/**
	 * colocationInfo holds the colocation elements of a volume pair in the case of two volumes to allocate
	 */
	private HashSet<Long>[] colocationInfo;
	/**
	 * Planner data object associated with all the objects in this planner session.
	 */
	private PlannerData planIn;
	private final short summationLevel = 3; // summation level to be passed to vpa
	/**
	 * ids of the subsystems taking part in the planning
	 */
	private int[] subsystemIDs;
	/**
	 * total size of volumes being created
	 */
	private double size;
	private final double epsilon = 1.0e-06;
	private final static double XIV_VOL_ACCEPTED_DIFFERENCE = 0.002;
	/**
	 * Number of volumes requested, taken from inputs.hiEndNumVol; the planning loops stop once
	 * this many plans exist, and the feasibility check compares the number of volumes that fit
	 * against it.
	 */
	private int number;
	/**
	 * Thin-provisioning profile in effect. Null means thick planning: getAllocatableSpace then
	 * uses real free space, sizeFilter may reject pools whose maximum is too small, and
	 * thinProvisioningFilter returns at once.
	 */
	private ThinProvisioningProfile tpProfile = null;
	/** Set with thin provisioning parameters (null if not set)*/
	private XIVThinProvisioningArgs xivTPArgs = null;
	/** Set with thin provisioning parameters (null if not set)*/
	private DS8KThinProvisioningArgs ds8kTPArgs = null;
	@SuppressWarnings("unused")
	private final int rsize = 1024;
	/**
	 * Workload profile found by name in processInputs; it stays null when the profile name is the
	 * PERF_PROF6_NAME marker, and the modelling code in runPerfAlgo reads its demand and transfer
	 * values.
	 */
	private Planner_WorkloadProfile pwpd = null;
	/**
	 * Prefix for generated volume names such as the prefix plus a suffix from
	 * PlannerDataUtil.suffix; it defaults to "vol" and is always "vol" when names come from
	 * userDefinedVolumesAttrs.
	 */
	private String userDefinedVolumeLabelPrefix = null;
	/**
	 * The internal OptimizerEntityMap object holds the internal representation of all the volume, pools and subsystems.
	 */
	private OptimizerEntityMap iDb;
	/** HashMap for keeping the stats on every volume.
	 */
	@Deprecated
	HashMap<Long, EntityStats> originalStats;
	/** HashMap for keeping the Workload Profile Data for every volume.
	 */
	@Deprecated
	HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>> originalWpds;

	/** Updated HashMap for score based model clients
	 */
	@Deprecated
	HashMap<Long, EntityStats> newStats;

	/**
	 * unacceptablePools keeps the POOLS that will be ignored from consideration (for all volumes)
	 */
	private HashMap<Long,Boolean> unacceptablePools;
	/**
	 * unacceptableCreatePools keeps the pools that will be ignored from consideration in the creation phase
	 */
	private HashMap<Long,Boolean> unacceptableCreatePools;
	/**
	 * unacceptableSubs keeps the SUBSYSTEMS that will be ignored from consideration (for all volumes)
	 */
	private HashMap<Long,Boolean> unacceptableSubsystems;
	/** keeps a number of volumes per name key
	 */
	private HashMap<String, Integer> lssNumberOfVolumes;
	/**
	 * unacceptableExplanations maps a pool id to an explanation of why that pool was deemed  unacceptable
	 */
	private HashMap<Long, String> unacceptableExplanations;
	/**
	 * unacceptableCreateExplanations maps a pool id to an explanation of why that pool was deemed unacceptable
	 */
	private HashMap<Long, String> unacceptableCreateExplanations;
	/** Will hold the generated volume plans
	 */
	private final ArrayList<com.ibm.tpc.planner.storage.volume.SubsystemAllocationPlan> originalPlans;
	/** Will hold the generated volume plans
	 */
	private ArrayList<com.ibm.tpc.planner.storage.volume.SubsystemAllocationPlan> plans;
	/**
	 * The list of volumes that will actually be considered for allocation.
	 */
	private ArrayList<StorageVolume> usableVols;
	/**
	 * Make sure that we run the prep method before running algorithm logic
	 */
	private boolean haveCorrectConfig = false;


	/**
	 * Cache keyed by subsystem id and analysis interval recording whether performance data was
	 * found, so collectPerformance can tell whether the data for the same interval is already in
	 * memory.
	 */
	@Deprecated
	private HashMap<PerformanceDataCacheObject,Boolean> havePerformanceDataForSubsystems;

	/**
	 * Holds, per requested size and pool, the size that sizeFilter rounded the request to;
	 * adjustedSize reads it and init replaces it so rounding from an earlier session does not leak
	 * into the next.
	 */
	private VolumeAdvisor.AdjustedVolSizeMap adjustedVolSizeMap = new VolumeAdvisor.AdjustedVolSizeMap();

	/**
	 * Per-pool cache of getAllocatableSpace for the case without existing volumes. It must be
	 * cleared whenever a plan is added, which the planning loops do at the start of every volume,
	 * otherwise the space promised to the newest plan would not be subtracted.
	 */
	private final HashMap<Long, Double> allocatableSpaceCache = new HashMap<Long, Double>();

	/**
	 * True unless the performance profile name is the PERF_PROF6_NAME marker; it turns on score
	 * collection in collectScorePerfData and the performance tier of StoragePoolSpaceComparator.
	 */
	boolean usePerfScoreModelCriterion = false;
	/**
	 * Pool id to performance score, filled by collectScorePerfData; a missing entry and
	 * Double.MIN_VALUE both mean the pool has no score and ranks below any pool that has one.
	 */
	HashMap<Long, Double> poolsPerfScores = new HashMap<Long, Double>();

	/**
	 * Set once initializeStats has computed the original statistics so they are not computed
	 * again; collectPerformance clears it whenever it loads fresh performance data.
	 */
	@Deprecated
	private boolean haveRunModels = false;

	/**
	 * Only set this to true once a final planner explanation is set
	 */
	private boolean _explanationsAreGood = false;

	/**
	 * When true, pools are compared by free space as a fraction of total space after the new
	 * volume is placed; when false, by the absolute free space left.
	 */
	public boolean _spaceOnlyUtilizationLogic = true;
	@Deprecated
	public boolean _fastPerformanceResults = false;

	private static final String className = VolumeAdvisor.class.getName();
	private static ILogger traceLogger = null;
	private static ILogger msgLogger = null;
	/**
	 * Cached once in the static block so each call site tests a plain boolean instead of asking
	 * the logger whether it is active.
	 */
	private static boolean msgLogging = false;
	private static boolean traceLogging = false;
	private static final short ERROR_POLICY = 4;
	private static final short ERROR_DATABASE = 5;
	/**
	 * Name of the message log file, handed to the PLNMSG_SubsystemsRejected error so the user can
	 * find the per-pool reasons written there.
	 */
	private static String logFileName = null;
	/**
	 * Becomes true once any planned volume's size differs from the requested size by more than a
	 * relative epsilon, and then adds the PLNMSG_VolumeSizeAdjusted info message to the output.
	 */
	private boolean volumeSizeAdjusted = false;
	private static final double DS8K_EXTENT_SIZE = 1024.0;
	/**
	 * Subsystems with their replicated volumes as reported by ReplicationManager; it is fetched
	 * only when unassigned volumes may be reused, and isVolumeInReplication treats null or empty
	 * as no replication at all.
	 */
	private Collection<RMSubSystemBean> tpcrRegisteredVolumes;
	private static final boolean deepLogging = false;

	static {
        // Loggers are looked up by fixed names; each flag stays false unless its logger exists and
        // reports that it is logging.
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogging=true;
        }
        msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
        msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
        if (msgLogger != null && msgLogger.isLogging()) {
            msgLogging=true;
        }

        // Captured once here so error messages can name the file without asking the logger factory
        // again.
        logFileName = LogManagerFactory.getLogFileName(msgLogger);


    }

	/**
	 * Creates the entity map and the plan history. originalPlans is final and neither init nor
	 * cleanUp replaces it, so plans accepted through acceptAdvice persist for the life of this
	 * instance.
	 */
	public VolumeAdvisor() {
		String methodName = "VolumeAdvisor";
    	if(traceLogging) { traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);}

		iDb = new OptimizerEntityMap();
		originalStats = new HashMap<Long, EntityStats>();
		originalWpds = new HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>>();
		newStats = new HashMap<Long, EntityStats>();
		havePerformanceDataForSubsystems = new HashMap<PerformanceDataCacheObject,Boolean>();
		// The only place originalPlans is created; every later space and LSS calculation adds the
		// volumes promised by these accepted plans.
		originalPlans = new ArrayList<SubsystemAllocationPlan>();

		if(traceLogging) {traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);}

	}

	/**
	 * Resets the per-session filter, plan, volume-count and co-location state at the start of
	 * mapConfig. It leaves iDb, originalPlans and the performance caches alone, so subsystems
	 * loaded by an earlier call are not read from the database again.
	 */
	private void init() {
		String methodName = "init";
    	if(traceLogging) { traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);}

		unacceptablePools = new HashMap<Long,Boolean>();
		unacceptableCreatePools = new HashMap<Long,Boolean>();
		unacceptableSubsystems = new HashMap<Long,Boolean>();
		lssNumberOfVolumes = new HashMap<String, Integer>();
		usableVols = new ArrayList<StorageVolume>();
		unacceptableExplanations = new HashMap<Long, String>();
		unacceptableCreateExplanations = new HashMap<Long, String>();
		plans = new ArrayList<SubsystemAllocationPlan>();
		haveCorrectConfig = false;
		adjustedVolSizeMap = new VolumeAdvisor.AdjustedVolSizeMap();
		ignoreColocation = false;
		// Index 0 holds the ids of pools and subsystems co-located at the first level, index 1
		// those at the second level; evaluateColocationScore reads both and promoteColocationScore
		// moves ids from 1 to 0.
		colocationInfo = new HashSet[] {new HashSet<Long>(),
                new HashSet<Long>()};
		// poolsPerfScores is final-like and only cleared, since collectScorePerfData fills it
		// again for the new session.
		poolsPerfScores.clear();

		if(traceLogging) {traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);}
	}

	/**
	 * Validates the inputs and builds the filtered configuration. With combinedPlanner 0 it also
	 * gathers reusable volumes, drops pools too small for one volume, checks that enough volumes
	 * fit and returns planner data listing the acceptable pools; with any other value it stops
	 * after loading and marks the configuration ready for advise.
	 */
	public PlannerData mapConfig(PlannerData plannerData, StoragePlannerInputs inputs, int combinedPlanner) throws InvalidParameterException, InsufficientSpaceException, PlannerException {
		String methodName = "mapConfig";
    	if(traceLogging) { traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);}

		// init runs first so the unacceptable maps, usableVols and plans exist before
		// processInputs and the filters write into them.
		init();
		planIn = plannerData;
		this.inputs = inputs;

		// processInputs sets subsystemIDs, size and number; createConfigurationMap needs
		// subsystemIDs and may shrink it to the subsystems whose data could be loaded.
		processInputs();
		createConfigurationMap();

		PlannerData planOut = planIn; //already set

		if (combinedPlanner == 0) {
			// false skips the user pool selection, fabric and replication steps; advise runs them
			// later with true when the capacity planner is used.
			filterConfigurationMap(false);

			prepUnassignedVols();           	// this setup the pool object for unassigned volumes
			prepSelectedVolumes(inputs.useCapacityPlanner);      // can we allocate the selected volumes ?

			notEnoughSpaceFilter();         // put white flags on pools which are not satisfying the volume assignment on them

			// Set before the feasibility check so getExplanations gives the per-pool reasons even
			// when that check throws InsufficientSpaceException.
			_explanationsAreGood = true;
			checkPlanFeasibility();
			// On this path the output lists acceptable pools only; no volume plans are made.
			planOut = createOutputPlannerDataGetRecommendedPools();
		} else {
			// Only this path sets the flag that a following advise call requires; the
			// combinedPlanner 0 path leaves it false as init set it.
			haveCorrectConfig = true;
		}

		if(traceLogging) {traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);}
		return planOut;
	}

	/**
	 * Plans volumes onto subsystems.
	 * @param plannerData
	 * Planner data object associated with all the objects in this planner session.
	 * @param inputs
	 * Object containing all of the user input and other information needed by the planner.
	 * @return
	 * Master plan for all volumes placed.
	 * @throws InsufficientSpaceException
	 * @throws InvalidParameterException
	 * @throws PlannerException
	 */
	public PlannerData advise(PlannerData plannerData, StoragePlannerInputs inputs) throws InsufficientSpaceException,
	InvalidParameterException, PlannerException {
		String methodName = "advise";
		try{
			if(traceLogging) { traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);}
			if(msgLogging) {msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0534I");}

			// Cleared while advise runs, so getExplanations without force reports that its
			// explanations may be incomplete if advise throws.
			_explanationsAreGood = false;

			// advise depends on the entity map and marks built by mapConfig, so calling it without
			// that preparation fails here with an InvalidParameterException after a cleanUp.
			if (haveCorrectConfig == false) {
				if(traceLogging) { traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Seems like "+methodName+" was called without calling mapConfig. Each invocation of "+methodName+" requires an invocation of mapConfig"); }
				cleanUp();
				throw new InvalidParameterException(1,
						"Seems like "+methodName+" was called without calling mapConfig. Each invocation of "+methodName+" requires an invocation of mapConfig");
			}
			// The planner data and inputs are replaced with this call's objects, while iDb and the
			// loaded subsystems from mapConfig are reused.
			planIn = plannerData;
			this.inputs = inputs;

			PlannerData planOut = null;

			if (inputs.useCapacityPlanner) {
				// Re-runs every filter with checkVolumes true, which also applies the user pool
				// selection, fabric and replication steps; filterConfigurationMap rebuilds the
				// unacceptable maps from scratch.
				filterConfigurationMap(true);
			}
			prepareForPlanning(inputs.useCapacityPlanner);   // can we allocate the selected volumes ?

			if (inputs.useCapacityPlanner) {
				// Only planning task types 1 and 2 pre-filter pools by space here; for other
				// types, runPerfScoreSpaceOnlyAlgo still skips, volume by volume, any pool whose
				// allocatable space is below the adjusted size.
				if(inputs.planningTaskType.equals(1) || inputs.planningTaskType.equals(2)) {
                    notEnoughSpaceFilter();         // put white flags on pools which are not satisfying the volume assignment on them
                }

				// Throws InsufficientSpaceException when the acceptable pools plus reusable
				// volumes cannot hold number volumes of the requested size.
				checkPlanFeasibility();

				// Loads performance scores only when usePerfScoreModelCriterion is set; otherwise
				// it just clears poolsPerfScores, and the comparator skips the performance tier.
				collectScorePerfData();

				runPerfScoreSpaceOnlyAlgo();  // score based Utilization and allocation algos
				planOut = planIn; //already set
				// Cleared so that each further advise needs another mapConfig first.
				haveCorrectConfig = false;
				if (plans != null) {
					// Plans are written into the planner data first, then everything not touched
					// by a plan or marked as output is removed by pruneVolumePlannerData.
					planOut = createOutputPlannerDataAdviseWithoutPruning();
					pruneVolumePlannerData(planOut);
				}
				_explanationsAreGood = true;
			} else {
				// Without the capacity planner no plans are made; the input planner data is
				// returned with DMIDs filled in for its pools.
				planOut = planIn; // already set
				setPoolDMID();
			}
			return planOut;
		} finally{
			// The end message is logged in finally, so it appears also when advise throws.
			if(msgLogging) {msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0535I");}
		}
	}


	/**
	 * Writes every acceptable pool, its pool-to-subsystem relation and its subsystem into planIn
	 * and returns planIn itself, not a copy.
	 */
	private PlannerData createOutputPlannerDataGetRecommendedPools() throws InsufficientSpaceException {

		String methodName = "createOutputPlannerDataGetRecommendedPools";
		if(traceLogging) { traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);}

		PlannerData planOut = planIn;
		// The returned arrays are searched for existing planner objects: index 0 for subsystems
		// and index 1 for pools, so each acceptable entity is added back through its matching
		// planner object.
		Planner_Component[][] savedPlannerComponents = planOut.cleanVolumePlannerData();

		// the recommended pools will be all of the pools that were not marked as unacceptable after filtering.
		// so add plannerData objects for all pools on all subsystems and wired subsystems to the returned plannerData
		for(int i=0; i<subsystemIDs.length; i++) {
			StorageController subsys = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));
			// A missing or unacceptable subsystem is skipped with all its pools.
			if (isUnacceptable(subsys)) {
				continue;
			}
			Planner_Subsystem plannerSS = PlannerDataUtil.getPlannerData(savedPlannerComponents[0], subsys);
			boolean toAdd = false;
			@SuppressWarnings("unchecked")
			List<StoragePool> pools = subsys.getStoragePools();
			for (int j = 0; j < pools.size(); j++) {
				StoragePool sp = pools.get(j);
				if (isUnacceptable(sp)) {
					continue;
				}
				// The pool relation is created before the subsystem is added, but both refer to
				// the same plannerSS object.
				Planner_StoragePool plannerPool = PlannerDataUtil.getPlannerData(savedPlannerComponents[1], sp);
				planOut.add(plannerPool);
				Planner_Pool2Subsystem plannerPool2SS = new Planner_Pool2Subsystem(plannerPool, plannerSS);
				planOut.add(plannerPool2SS);
				toAdd = true;
			}
			// A subsystem is added only after at least one of its pools was, so subsystems with no
			// acceptable pool do not appear in the recommendation.
			if (toAdd) {
				planOut.add(plannerSS);
			}
		}

		if(traceLogging) { traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);}
		return planOut;
	}

	public PlannerData pruneVolumePlannerData2(PlannerData pd) {
		HashMap<Integer, Boolean> toKeep = new HashMap<Integer, Boolean>();
		Planner_StorageVolume[] vdisks = pd.getAllStorageVolumes();
		for (int i = 0; i < vdisks.length; i++) {
			Planner_StoragePool mdg = pd.getAssociatedPools(vdisks[i])[0];
			toKeep.put(mdg.getId(), true);
		}
		return pd;
	}
	/**
	 * @param pd
	 * Planner data object associated with all the objects in this planner session.
	 * @return the pruned planner data.
	 * Removes unmanaged planner volumes that are not output volumes, pools without volumes, subsystems without pools,
	 * all SVC vdisks and mdisk groups, and SVCs left without mdisk groups, together with their relation entries.
	 */
	public PlannerData pruneVolumePlannerData(PlannerData pd) {
		String methodName = "pruneVolumePlannerData";
		if(traceLogging) { traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);}

		// Works on the given object in place; all removals go through getData and the same object
		// is returned.
		PlannerData planOut = pd;

		//Volume
		Planner_StorageVolume[] currentVolumes = planOut.getAllStorageVolumes();
		if (currentVolumes != null) {
			for (int j = 0; j < currentVolumes.length; j++) {
				Planner_StorageVolume pvol = currentVolumes[j];

				// Volumes in state 0 whose input role is not 2 are removed with their relations;
				// planned volumes carry state 1 (reused) or 2 (new), set in
				// createOutputPlannerDataAdviseWithoutPruning, so they survive.
				if ((pvol.getState() == 0) && (pvol.getInputRole() != 2)) {
					// The relation arrays are fetched inside the loop, so each pass searches the
					// data as left by the previous removals.
					Planner_Volume2Pool[] volume2pools = planOut.getAllVolume2Pools();
					for (int k = 0; k < volume2pools.length; k++)
						if (volume2pools[k].getVolume().getId() == currentVolumes[j].getId()) {
							planOut.getData().remove(volume2pools[k]);
						}

					Planner_Volume2Subsystem[] volume2subsystems = planOut.getAllVolume2Subsystems();
					for (int k = 0; k < volume2subsystems.length; k++)
						if (volume2subsystems[k].getVolume().getId() == currentVolumes[j].getId()) {
							planOut.getData().remove(volume2subsystems[k]);
						}
					planOut.getData().remove(pvol);
				}
			}
		}

		//Pool
		Planner_StoragePool[] currentPools = planOut.getAllStoragePools();
		// Pools are checked after volumes were removed, so a pool stays only if some remaining
		// volume-to-pool relation still names it.
		if (currentPools != null) {
			for (int j = 0; j < currentPools.length; j++) {
				Planner_Volume2Pool[] volume2Pools = planOut.getAllVolume2Pools();
				boolean shouldStay = false;
				for (int k = 0; k < volume2Pools.length; k++)
					if (volume2Pools[k].getPool().getId() == currentPools[j].getId()) {
						shouldStay = true;
						break;
					}
				if (!shouldStay) {
					// Only the first pool-to-subsystem relation of a dropped pool is removed,
					// because the loop breaks after the first match.
					Planner_Pool2Subsystem[] pool2SS = planOut.getAllPool2Subsystems();
					for (int k = 0; k < pool2SS.length; k++)
						if (pool2SS[k].getPool().getId() == currentPools[j].getId()) {
							planOut.getData().remove(pool2SS[k]);
							break;
						}
					planOut.getData().remove(currentPools[j]);
				}
			}
		}

		//Subsystem
		Planner_Subsystem[] currentSSs = planOut.getAllSubsystems();
		// Subsystems are checked after pools, so a subsystem whose pools were all removed above
		// goes too.
		if (currentSSs != null) {
			for (int j = 0; j < currentSSs.length; j++) {
				Planner_StoragePool[] pools = planOut.getAssociatedPools(currentSSs[j]);
				if (pools == null || pools.length == 0) {
					planOut.getData().remove(currentSSs[j]);
				}
			}
		}

		//Vdisk of SVC
		Planner_SVCVdisk[] currentVdisks = planOut.getAllSVCVdisks();
		// Every entry returned by getAllSVCVdisks is removed, together with all of its mdisk-group
		// and node relations; there is no keep condition here.
		if (currentVdisks != null) {
			for (int j = 0; j < currentVdisks.length; j++) {
				Planner_SVCVdisk pvdisk = currentVdisks[j];
				Planner_SVCVdisk2Mdiskgroup[] vdisk2mdgs = planOut.getAllSVCVdisk2Mdiskgroups();
				if (vdisk2mdgs != null) {
					for (int k = 0; k < vdisk2mdgs.length; k++)
						if (vdisk2mdgs[k].getVdisk().getId() == currentVdisks[j].getId()) {
							planOut.getData().remove(vdisk2mdgs[k]);
						}
				}
				Planner_SVCVdisk2SVCNode[] vdisk2nodes = planOut.getAllSVCVdisk2SVCNodes();
				if (vdisk2nodes != null) {
					for (int k = 0; k < vdisk2nodes.length; k++)
						if (vdisk2nodes[k].getVdisk().getId() == currentVdisks[j].getId()) {
							planOut.getData().remove(vdisk2nodes[k]);
						}
				}
				planOut.getData().remove(pvdisk);
			}
		}

		//Mdisk group
		Planner_Mdiskgroup[] currentMdgs = planOut.getAllMdiskgroups();
		// Every mdisk group is removed, with the first group-to-subsystem relation found for it.
		if (currentMdgs != null) {
			for (int j = 0; j < currentMdgs.length; j++) {
				Planner_Mdiskgroup2SVC[] mdg2svc = planOut.getAllMdiskgroup2SVCs();
				if (mdg2svc != null) {
					for (int k = 0; k < mdg2svc.length; k++)
						if (mdg2svc[k].getMdg().getId() == currentMdgs[j].getId()) {
							planOut.getData().remove(mdg2svc[k]);
							break;
						}
				}
				planOut.getData().remove(currentMdgs[j]);
			}
		}

		//SVC
		Planner_SVC[] currentSvcs = planOut.getAllSVCs();
		// An entry goes only when getAssociatedMdiskgroups returns none, checked after the groups
		// were removed above; its io groups, their nodes and all linking relations are removed
		// with it.
		if (currentSvcs != null) {
			for (int j = 0; j < currentSvcs.length; j++) {
				Planner_Mdiskgroup[] mdgs = planOut.getAssociatedMdiskgroups(currentSvcs[j]);
				if (mdgs == null || mdgs.length == 0) {
					Planner_Iogroup[] iogrps = planOut.getAssociatedIogroups(currentSvcs[j]);
					if (iogrps != null) {
						Planner_Iogroup2SVC[] iogrp2svc = planOut.getAllIogroup2SVCs();
						if (iogrp2svc != null) {
							for (int k = 0; k < iogrp2svc.length; k++)
								if (iogrp2svc[k].getSvc().getId() == currentSvcs[j].getId()) {
									planOut.getData().remove(iogrp2svc[k]);
								}
						}

						// For each io group, node-to-group relations and the nodes themselves are
						// removed before the group.
						for (int k = 0; k < iogrps.length; k++) {
							Planner_SVCNode[] nodes = planOut.getAssociatedSVCNodes(iogrps[k]);

							if (nodes != null) {
								Planner_SVCNode2Iogroup[] node2iogrp = planOut.getAllSVCNodes2Iogroups();
								if (node2iogrp != null) {
									for (int i = 0; i < node2iogrp.length; i++)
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
		return planOut;
	}

	/**
	 * Fills the input planner data with the allocation details; the result is
	 * the output of this algorithm. Existing objects like Planner_StoragePool
	 * and Planner_StorageVolume are updated, and new pools and volumes of the
	 * plans are added to the output.
	 */
	private PlannerData createOutputPlannerDataAdviseWithoutPruning() {
		final String methodName = "createOutputPlannerDataAdviseWithoutPruning";
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		// Writes into planIn in place; planOut and planIn are the same object.
		PlannerData planOut = this.planIn;
		// Keyed by entity id across subsystems, pools and volumes, so a plan's pool or reused
		// volume already present in planIn is updated instead of being added twice.
		HashMap<Long, com.ibm.tpc.planner.data.spec.Planner_Component> alreadyIn = 
			new HashMap<Long, com.ibm.tpc.planner.data.spec.Planner_Component>();
		boolean hasNewVol = false;
		
		Planner_Subsystem [] pSubsystems = this.planIn.getAllSubsystems();
		for (int i = 0; i < pSubsystems.length; i++)
			alreadyIn.put(new Long(pSubsystems[i].getId()), pSubsystems[i]);
		// pools without a DMID are completed from the entity map
		Planner_StoragePool[] pPools = planIn.getAllStoragePools();
		for (int i = 0; i < pPools.length; i++){
			alreadyIn.put(new Long(pPools[i].getId()), pPools[i]);
			if (pPools[i].poolDMID == null || pPools[i].poolDMID.trim().equals("")){
				StoragePool sp = (StoragePool)iDb.getEntityObject(new Long(pPools[i].getId()));
				if (sp != null)
					pPools[i] = PlannerDataUtil.getPlannerData(pPools,sp);
			}
		}
				
		Planner_StorageVolume [] pVolumes = this.planIn.getAllStorageVolumes();
		for (int i = 0; i < pVolumes.length; i++)
			alreadyIn.put(new Long(pVolumes[i].getId()), pVolumes[i]);
		
		// Each plan produces either a reused volume, when getExistingUnassigned is set, or a new
		// volume with its relations and a pool reservation.
		for (int i = 0; i < plans.size(); i++){
			SubsystemAllocationPlan plan = plans.get(i);
			StoragePool pool = plan.getStoragePool();
			com.ibm.tpc.planner.data.spec.Planner_StoragePool pPool = null;
			// The subsystem comes from alreadyIn; it is looked up by the plan's subsystem id among
			// the planner subsystems present in planIn.
			com.ibm.tpc.planner.data.spec.Planner_Subsystem pSubsys = 
				(com.ibm.tpc.planner.data.spec.Planner_Subsystem)
					alreadyIn.get(new Long(plan.getSubsystem().getEntityId())); 
			// A plan on a pool not yet in planIn adds a new pool entry linked to the plan's
			// subsystem, and records it so later plans on that pool reuse the same entry.
			if (!alreadyIn.containsKey(new Long(pool.getEntityId()))){
				pPool = PlannerDataUtil.getPlannerData(null, plan.getStoragePool());
				planOut.add(pPool);
				com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem pool2SS = 
					new com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem(pPool, pSubsys);
				planOut.add(pool2SS);
				alreadyIn.put(new Long(pool.getEntityId()), pPool);
			} else
				pPool = (com.ibm.tpc.planner.data.spec.Planner_StoragePool)
					alreadyIn.get(new Long(pool.getEntityId())); 
			Planner_StorageVolume pVolume = null;
			// A reused volume that was not part of the input is added with state 1, its element
			// name and its size.
			if (plan.getExistingUnassigned() != null){
				if (!alreadyIn.containsKey(new Long(plan.getExistingUnassigned().getEntityId()))){
					pVolume = PlannerDataUtil.getPlannerData(null, plan.getExistingUnassigned());
					pVolume.setState(1);
					// The model size is in MB and the planner size in bytes, hence two factors of
					// 1024; for example 2048 MB becomes 2147483648 bytes.
					pVolume.setSize(plan.getExistingUnassigned().getSize() * 1024L * 1024L);
					pVolume.setName(plan.getExistingUnassigned().getElementName());
					// With a profile in effect a reused volume is flagged thin; on device type 3
					// it also gets the SE type from the plan's arguments.
					if (tpProfile != null){
						pVolume.setThinProvisioned(true);
						if (plan.getSubsystem().getType().getDevType() == 3 &&
					            plan.getDs8kThisProvisioningArgs() != null)
							pVolume.setThinProvisioningType(plan.getDs8kThisProvisioningArgs().getSEType());	
					}
					planOut.add(pVolume);
					com.ibm.tpc.planner.data.spec.Planner_Volume2Pool vol2Pool = 
						new com.ibm.tpc.planner.data.spec.Planner_Volume2Pool(pVolume, pPool);
					planOut.add(vol2Pool);
					com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem vol2SS = 
						new com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem(pVolume, pSubsys);
					planOut.add(vol2SS);
					alreadyIn.put(new Long(plan.getExistingUnassigned().getEntityId()), pVolume);
				} else {
					pVolume = (com.ibm.tpc.planner.data.spec.Planner_StorageVolume)
						alreadyIn.get(new Long(plan.getExistingUnassigned().getEntityId()));
					// A reused volume already in the input only has its state set to 1, keeping
					// its existing relations.
					pVolume.setState(1);
				}
			} else {
				// New volumes get negative ids from the plan index plus the number of accepted
				// plans plus one; for the first plan with two accepted plans that is -3, so ids of
				// new volumes differ between plans and keep falling after acceptAdvice grows
				// originalPlans.
				Planner_StorageVolume newVolume = new Planner_StorageVolume(-1*(i+this.originalPlans.size()+1));
				newVolume.setName(plan.getName());
				// The plan size in MB becomes bytes and is truncated to a whole number.
				newVolume.setSize((long)(plan.getVolumeSize() * 1024.0 * 1024.0));
				newVolume.setState(2);
				hasNewVol = true;	
				// On device type 7 every new volume is flagged thin, with or without a profile.
				if (plan.getSubsystem().getType().getDevType() == 7)
					newVolume.setThinProvisioned(true);
				// On device type 3 a new volume is thin only when the plan carries SE arguments,
				// which the planning loop attaches only with a profile.
				if (plan.getSubsystem().getType().getDevType() == 3 &&
						plan.getDs8kThisProvisioningArgs() != null) {
					newVolume.setThinProvisioned(true);
					newVolume.setThinProvisioningType(plan.getDs8kThisProvisioningArgs().getSEType());
					
					// SE type 1 adds a WARNING naming the pool's display name.
					if (plan.getDs8kThisProvisioningArgs().getSEType() == 1) {
					    PlannerDataUtil.addMessage(planOut, "WARNING", "PLNMSG_TSE_VOLUME_CONFIG", 
							    		new String[]{ pPool.getDisplayName()});
				}
				}
				// Thin-provisioned new volumes of this subsystem type reserve no real space
				if (plan.getSubsystem().getType().getDevType() == 0 && 
				        inputs.thinProvisioningProfile != null) {
					newVolume.setThinProvisioned(true);
					plan.setVolumeRealSize(0);
				}
				
				// The volume is added before its relations, which refer to it and to the pool and
				// subsystem objects found above.
				planOut.add(newVolume);
				com.ibm.tpc.planner.data.spec.Planner_Volume2Pool vol2Pool = 
					new com.ibm.tpc.planner.data.spec.Planner_Volume2Pool(newVolume, pPool);
				planOut.add(vol2Pool);
				com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem vol2SS = 
					new com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem(newVolume, pSubsys);
				planOut.add(vol2SS);
				
				// Only new volumes add their real and virtual MB to the pool's reservation; reused
				// volumes leave the reservation unchanged.
				updateNewReservationForPool(pPool, plan);
			}
		}
		// Both messages are added once per output, not per plan.
		if (volumeSizeAdjusted) PlannerDataUtil.addMessage(planOut, "INFO", "PLNMSG_VolumeSizeAdjusted", null);
		if (hasNewVol)  PlannerDataUtil.addMessage(planOut, "INFO", "PLNMSG_VolumeNameIsPotential", null);
		return planOut;
	}

	/**
	 * Adds the plan's real and virtual size in MB to the pool's reservation to create; a
	 * thin-provisioned plan on device type 0 contributes 0 real MB because its real size was set
	 * to 0 before this call.
	 */
	private void updateNewReservationForPool(Planner_StoragePool pPool, SubsystemAllocationPlan plan) {
		pPool.getReservationToCreate().addMBToPhysicalSpace(plan.getVolumeRealSize());
		pPool.getReservationToCreate().addMBToVirtualSpace(plan.getVolumeVirtualSize());
	}
	

	
	/**
	 * Checks the inputs and derives the session values: subsystem ids, per-volume size, volume
	 * count, thin-provisioning profile, name prefix or name list, and the workload profile. Every
	 * rejection runs cleanUp and throws.
	 */
	private void processInputs() throws InvalidParameterException, PlannerException{
		final String methodName = "processInputs";
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		// planIn and inputs were set just before by mapConfig, so null here means the caller
		// passed null.
		if (this.planIn == null){
			if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Input PlannerData to Volume Planner is null");
			cleanUp();
			throw new InvalidParameterException(1, "PlannerData is null");						
		}
		
		if (this.inputs == null){
			if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Input StoragePlannerInputs to Volume Planner is null");
			cleanUp();
			throw new InvalidParameterException(2, "Input StoragePlannerInputs to Volume Planner is null");			
		}

		// Decides between the user's name and capacity list and generated names for the rest of
		// the session.
		this.useSpecifiedVolumeNames = PlannerDataUtil.useSpecifiedVolumeNames(this.inputs.userDefinedVolumesAttrs);
		
		// The volume planner does not handle virtualized storage
		if(this.inputs.virtualizedStorage != null && this.inputs.virtualizedStorage) { 
			if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Volume Planner incorrectly called. virtualizedStorage is TRUE");
			cleanUp();
			throw new InvalidParameterException(2, "Volume Planner incorrectly called. virtualizedStorage is TRUE");
		}
		
		// Task type 3 skips these checks; every other type needs divideCapacity 0 and equal
		// positive low and high volume counts, for example 4 and 4.
		if (!this.inputs.planningTaskType.equals(3)){
			if (this.inputs.divideCapacity == null || this.inputs.divideCapacity.intValue() != 0) {
				if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Incorrect volume inputs: divideCapacity should be 0");
				cleanUp();
				throw new InvalidParameterException(2, "Incorrect volume inputs: divideCapacity should be 0");
			}
			if (!this.inputs.lowEndNumVol.equals(this.inputs.hiEndNumVol) || this.inputs.lowEndNumVol.intValue() <= 0) {
				if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Incorrect volume inputs: lowEndNumVal and hiEndNumVol need to positive non-zero integers and equal");
				cleanUp();
				throw new InvalidParameterException(2, "Incorrect volume inputs: lowEndNumVal and hiEndNumVol need to positive non-zero integers and equal");
			}
		}

		// An empty subsystem list fails with PLNMSG_NoSubsystemVolumes before any loading is
		// tried.
		Planner_Subsystem [] plannerSS = this.planIn.getAllSubsystems();
		if (plannerSS == null || plannerSS.length == 0){
			String reason = "Could not find any subsystems. Either no subsystems were selected or the selected subsystems only allowed provisioning of virtual disks";
			if(traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, reason);
			cleanUp();
			if (msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0100E");
			throw new PlannerException("PLNMSG_NoSubsystemVolumes", null, null);
		}
		
		
		// Kept as a plain int array; createConfigurationMap later replaces it with the ids that
		// could be loaded.
		this.subsystemIDs = new int[plannerSS.length];
		for (int i = 0; i < plannerSS.length; i++)
			this.subsystemIDs[i] = plannerSS[i].getId();
		
		Planner_SVCVdisk[] plannerSVCVdisks = this.planIn.getAllSVCVdisks();
		// Virtual disks may be present only with input role 1; one with any other role fails the
		// plan.
		if (plannerSVCVdisks != null && plannerSVCVdisks.length > 0) {
			int ignoreVdisks = 0;
			for(int i=0;i < plannerSVCVdisks.length;i++) {
				if (plannerSVCVdisks[i].getInputRole() == 1)
					ignoreVdisks++;
			}
						
			if (ignoreVdisks != plannerSVCVdisks.length ) {
				String reason = "Virtual disks were selected in a plan for volumes and cannot be processed";
				if(traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, reason);
				cleanUp();
				if (msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0102E");
				throw new PlannerException("PLNMSG_VirtualDisksNotValidForVolumePlan", null, null);
			}
		}
		
		
		// Even split: the capacity is scaled by 1024 and divided by the count, e.g. 10 over 4
		// volumes gives 2560 MB each. With named volumes size is set further down instead.
		if(!this.useSpecifiedVolumeNames) this.size = (this.inputs.capacity * 1024.0) / this.inputs.hiEndNumVol.intValue();
		// The high end count is used as the count because the checks above require it to equal the
		// low end for all task types but 3.
		this.number = this.inputs.hiEndNumVol.intValue();
		
		
		// Use the thin provisioning profile passed in the inputs, otherwise look it up by its name.
		// An empty name means no thin provisioning; a name without a profile is an error.
		if (this.inputs.thinProvisioningProfile != null) {
		    tpProfile = this.inputs.thinProvisioningProfile;
		}
		else if (this.inputs.thinProvisioningProfileName != null) {
		    if (this.inputs.thinProvisioningProfileName.trim().length() == 0) tpProfile = null;
		    else {
			    tpProfile = getThinProvisioningProfile(this.inputs.thinProvisioningProfileName);
				if (tpProfile == null) {
				    if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not obtain thin-provisioning profile " + this.inputs.thinProvisioningProfileName);
					cleanUp();
					throw new InvalidParameterException(2, "Could not obtain thin-provisioning profile " + this.inputs.thinProvisioningProfileName);
				}
		    }
		}
        if (tpProfile != null) {
            // The per-device arguments are fetched from the profile by their type keys;
            // setXIVLockingMode rewrites the stored locking behaviour into the form that
            // thinProvisioningFilter and isUsableSEVolume compare against pool values.
            this.xivTPArgs = ((XIVThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("XIV"));
            setXIVLockingMode(this.xivTPArgs);
            this.ds8kTPArgs = ((DS8KThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("DS8000"));
            
            // xivTPArgs and ds8kTPArgs stay set even when the profile is cleared below, but every
            // later use checks tpProfile first.
            if (this.ds8kTPArgs != null) {
            	int seType = this.ds8kTPArgs.getSEType();
            	// If TSE is excluded and the SE type is TSE,
            	// then null out the thin-provisioning profile just for that case
            	if (inputs.excludeTSEVolumes && seType == 1) {
            		this.tpProfile = null;
            	    if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "For target planning, setting thin provisioning to null because TSE is requested and TSE is not supported for non flashcopy target volumes");
            	}
            }
        }
		// Named volumes need a name for each requested volume, no reuse of unassigned volumes and
		// no selected volumes.
		if(this.useSpecifiedVolumeNames) {
			String errorText;
			// Check for correct number of volume names (size of list) in userDefinedVolumesAttrs
			if(this.inputs.userDefinedVolumesAttrs.size() != this.inputs.hiEndNumVol.intValue()) {
				errorText = "The number of volume names specified in the userDefinedVolumesAttrs list (" + this.inputs.userDefinedVolumesAttrs.size() + ") does not match the value of hiEndNumVol (" + this.inputs.hiEndNumVol + ").";
				if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
				cleanUp();
				throw new InvalidParameterException(2, errorText);
			}
			// WebUI provisioning wizard requests may neither use unassigned volumes nor contain selected volumes
			errorText = null;
			if(this.inputs.useUnassignedVol) errorText = "For WebUI provisioning wizard requests inputs.useUnassignedVol must be false";
			// When both conditions hold, this later assignment wins, so the message about selected
			// volumes is reported.
			if(this.planIn.getAllStorageVolumes().length > 0) errorText = "For WebUI provisioning wizard requests planIn must contain no selected volumes";
			if(errorText != null) {
				if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
				cleanUp();
				throw new InvalidParameterException(1, errorText);
			}
			//check for correct volume names, if any name violates the pattern, InvalidParameterException is thrown
			
			List<String> userDefinedVolNames = PlannerDataUtil.getVolNameList(this.inputs.userDefinedVolumesAttrs);
			for(int i = 0; i < userDefinedVolNames.size() ; i++) {
			 	String volumeName = userDefinedVolNames.get(i);
			 	String pattern = "[a-z0-9A-Z_-]*";
				String patternFirstChar = "\\d";
				// A name passes only if it is not blank, matches letters, digits, underscore and
				// dash, does not begin with a digit or dash, and does not begin with "volume";
				// e.g. "db_01" passes while "1db" and "volume7" fail. The failing index goes into
				// the exception.
				if(volumeName!= null && volumeName.trim().length()!=0 && !volumeName.startsWith("volume") && !volumeName.startsWith("-") 
				        && !volumeName.substring(0, 1).matches(patternFirstChar) && volumeName.matches(pattern))
					continue;
				else {
					errorText = "Incorrect volume name " + volumeName + " specified in the userDefinedVolumesAttrs list."
							+ " You can use letters A to Z, a to z, numbers 0 to 9, the dash - and the underscore _."
							+ " However, it cannot start with a number, dash, or the reserved word volume";
					if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
					cleanUp();
					throw new InvalidParameterException(2, i, errorText);
				}
			}
	
			//check for incorrect capacities (cap < 0, null, == 0), if any capacity object is incorrect, InvalidParameterException is thrown
			List<Double> userDefinedVolCapacities = PlannerDataUtil.getVolCapacityList(this.inputs.userDefinedVolumesAttrs);
			// Capacities are checked one by one and the first null, zero or negative one fails
			// with its index.
			for (int i = 0; i < userDefinedVolCapacities.size() ; i++) {
			 	Double volumeCapacity = userDefinedVolCapacities.get(i);
				if (volumeCapacity == null || volumeCapacity <= 0) {
					errorText = "Incorrect volume capacicy " + volumeCapacity + " specified in the userDefinedVolumesAttrs list.";
					if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
					cleanUp();
					throw new InvalidParameterException(2, i, errorText);
				}
			}
			
			//sort volume names and capacities in descending order, and take the smallest vol
			this.userDefinedVolumesAttrs = VolNameAndCapacity.sortByCapacityDesc(this.inputs.userDefinedVolumesAttrs);
			// size becomes the smallest requested capacity, which sizeFilter and the feasibility
			// check use as the base; runPerfScoreSpaceOnlyAlgo then resets size to each volume's
			// own capacity before placing it.
			this.size = this.userDefinedVolumesAttrs.get(userDefinedVolumesAttrs.size()-1).getCapacity();
			// Generated names are not used with a name list, so the prefix is set only to keep the
			// field non-null.
			this.userDefinedVolumeLabelPrefix = "vol";
		}
		else {
			this.userDefinedVolumeLabelPrefix = this.inputs.userDefinedVolumeLabelPrefix;
			// A non-empty prefix must follow the same character rules as volume names; an empty or
			// null prefix falls back to "vol".
			if (this.userDefinedVolumeLabelPrefix != null && this.userDefinedVolumeLabelPrefix.length() > 0) {
				String pattern = "[a-z0-9A-Z_-]*";
				String patternFirstChar = "\\d";
				if (this.userDefinedVolumeLabelPrefix.startsWith("volume") || this.userDefinedVolumeLabelPrefix.startsWith("-") 
				        || this.userDefinedVolumeLabelPrefix.substring(0, 1).matches(patternFirstChar) || !this.userDefinedVolumeLabelPrefix.matches(pattern)) {
					String errorText = "Incorrect name prefix. You can use letters A to Z, a to z, numbers 0 to 9, the dash - and the underscore _." + 
							" It can be between one and n characters in length.";
					if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
					cleanUp();
					throw new InvalidParameterException(2, errorText + " However, it cannot start with a number, dash");
				}
			} else {
				if (traceLogger != null && traceLogger.isLogging()) 
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No volume name prefix defined. Using 'vol'");
				this.userDefinedVolumeLabelPrefix = "vol";
			}
		}

		// PERF_PROF6_NAME acts as the no-profile marker; any other name must resolve to a workload
		// profile or the plan fails.
		if (!this.inputs.perfProfileName.equals("PERF_PROF6_NAME")){
			this.pwpd = PlannerData.getWpd(this.inputs.perfProfileName);
			if (this.pwpd == null){
				if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not find any performance profile based on the input");
				cleanUp();
				throw new InvalidParameterException(2, "Could not find any performance profile based on the input");
			}
		}
		// Performance scores are used exactly when a named workload profile was requested.
		this.usePerfScoreModelCriterion = !"PERF_PROF6_NAME".equals(this.inputs.perfProfileName);
		
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	
	
	/**
	 * Loads the configuration of the selected subsystems into the optimizer map and drops the subsystems
	 * whose information could not be obtained.
	 * @throws InvalidParameterException if the collector rejects the request.
	 * @throws PlannerException if no subsystem is left.
	 */
	private void createConfigurationMap() throws InvalidParameterException, PlannerException
	{			
		final String methodName = "createConfigurationMap";				
		if (traceLogging)traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		// Reads into iDb each subsystem not present there yet; subsystems loaded by an earlier
		// call on this instance are not read again.
		OptimizerCollectorDBConfiguration readDbConfig = new OptimizerCollectorDBConfiguration(iDb, null);
		try {
			for (int i = 0; i < subsystemIDs.length; i++) {
				if (iDb.getEntityObject(new Long(subsystemIDs[i])) == null) {
					//Collect Configuration of subsystem
					readDbConfig.createOptimizerDBConfiguration(subsystemIDs[i],0);
				} 
			}
		} catch (Exception ex) {
			
			if (traceLogging)traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
			
			// Only InvalidParameterException aborts; other failures are printed and the subsystems
			// that did not load are dropped below.
			if (ex instanceof InvalidParameterException) {
				cleanUp();
				throw (InvalidParameterException)ex;
			} else {
				ex.printStackTrace();
			}
		}
		
		//Remove subs systems that we could not obtain information for
		ArrayList<Long> newSSList = new ArrayList<Long>();
		// A subsystem that is still missing from iDb is removed from subsystemIDs and its reason
		// is kept under its id.
		for (int i = 0; i < subsystemIDs.length; i++) {
			if (iDb.getEntityObject(new Long(subsystemIDs[i])) != null) {
				newSSList.add(new Long(subsystemIDs[i]));
			} else {
				String reason = "Not considering Subsystem with ID: " + subsystemIDs[i] + " since we could not obtain its information from the TPC (it could be undetectable).";
				
				if (traceLogging)traceLogger.text(IRecordType.TYPE_WARN, className, methodName, reason);
				
				unacceptableExplanations.put(new Long(subsystemIDs[i]), reason);
				if (msgLogging)
					msgLogger.message(IRecordType.TYPE_WARN, className, methodName,"HWNLM0515W", PlannerDataUtil.getEntityName(Integer.toString(subsystemIDs[i]), "select CASE when subsystem.DISPLAY_NAME IS NOT NULL AND RTRIM(subsystem.DISPLAY_NAME) != ''             then subsystem.DISPLAY_NAME             else subsystem.NAME end from T_RES_STORAGE_SUBSYSTEM subsystem where subsystem.SUBSYSTEM_ID = ?"));
			}
		}
		
		// subsystemIDs is replaced by the loadable ids in their original order; if none loaded,
		// planning fails with PLNMSG_PlanFailSSUndetectable.
		if (newSSList.size() > 0) {
			subsystemIDs = new int[newSSList.size()];
			for (int i = 0; i < subsystemIDs.length; i++)subsystemIDs[i] = newSSList.get(i).intValue();
		} else {
			String reason = "Could not find any subsystem with the given IDs. The subsystems may be undetectable.";
			if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, reason);
			cleanUp();
			if (msgLogging)
				msgLogger.message(IRecordType.TYPE_ERROR, className, methodName,"HWNLM0516E");
			throw new PlannerException("PLNMSG_PlanFailSSUndetectable",null,null);
		}
		
		 if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}
	
	/**
	 * Applies various filters to the configuration map. This function will remove pools that are not able
	 * to support a given configuration from further consideration.
	 * @param checkVolumes indicates whether the user selection, fabric and replication related
	 * steps should be applied as well
	 * @throws PlannerException 
	 */
	@SuppressWarnings("unused")
	private void filterConfigurationMap(boolean checkVolumes) throws PlannerException 	{
		
		final String methodName = "filterConfigurationMap";	
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		
		// All marks and explanations start empty, so a second call from advise rebuilds the
		// decisions instead of adding to those of mapConfig.
		unacceptablePools = new HashMap<Long, Boolean>();
		unacceptableCreatePools = new HashMap<Long, Boolean>();
		unacceptableSubsystems = new HashMap<Long, Boolean>();
		unacceptableExplanations = new HashMap<Long, String>();
		unacceptableCreateExplanations = new HashMap<Long, String>();
		// Subsystem filters run first, so later pool filters skip the pools of rejected
		// subsystems; marking a subsystem also marks all of its pools.
		subsystemFilter();

		// Does nothing unless the planning task type is 2.
		subsystemTPCRFilter();
		
		// Pools marked with input role 1 in the planner data are excluded here.
		ignorePoolFilter();
		
		if(checkVolumes) { 
			userSelectedPoolsFilter(); 
			
			// bypassChecks skips the fabric filter and adds a warning that fabric options were
			// ignored.
			if(inputs.bypassChecks) {							
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No fabric info, skipping all fabric related functions");

				if (msgLogger != null && msgLogger.isLogging()) {}
				 PlannerDataUtil.addMessage(planIn, "WARNING", "PLNMSG_FabricOptionsIgnored", null);     
			} else { 
				fabricBasedFilter(); 
			}
			
			// The replicated volumes are read only when unassigned volumes may be reused; an
			// RMException leaves tpcrRegisteredVolumes as it was.
			if (inputs.useUnassignedVol) {
				try {
					tpcrRegisteredVolumes = ReplicationManager.getRMEnabledSubSystemsWithVolumes(
							false);
				} catch (RMException e) {
					if (traceLogging) traceLogger.exception(IRecordType.TYPE_INFO, className, methodName, e);
				}
			}
			
		}

		
		// From here on, pool filters run in a fixed order; each skips what an earlier one marked,
		// and since marking keeps the first explanation, the reason shown is that of the first
		// filter that rejected the pool.
		poolFormatFilter();

		// sizeFilter and volumeNumberFilter bar pools only from creating volumes, through the
		// create marks; the pools stay acceptable for reusing volumes.
		sizeFilter();
		volumeNumberFilter();
	    // Pools that are not online are dropped for any use.
	    offlinePoolsFilter();
	    solidStateFilter();	    
        encryptionGroupFilter();
        
	    // Runs after the other pool filters so its final check counts subsystems rejected by any
	    // filter.
	    thinProvisioningFilter();
		// Runs last and is skipped entirely when no RAID level was chosen.
		raidLevelFilter();
		
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,"");		
	}
	
	/**
	 * This method marks subsystems unacceptable that are not usable
	 * @throws PlannerException 
	 */
	private void subsystemFilter() throws PlannerException	{	
		
			final String methodName = "subsystemFilter";	
			
			if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
			
			// Loops over the ids that createConfigurationMap kept, so each one has an entity in
			// iDb.
			int noOfSubsystems = subsystemIDs.length;
			for (int i = 0; i < noOfSubsystems; i++) {
				StorageController sc = (StorageController)(iDb.getEntityObject(new Long(subsystemIDs[i])));
				
				// A subsystem marked with input role 1 in the planner data is rejected together
				// with all its pools.
				if (!isUsableSubsystem(sc)) {
					String reason = "User specified that the subsystem be ignored.";
					markUnacceptable(sc, reason);

					if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO,className,methodName,reason);
				}
			}
		
		
		if (inputs.perfProfileName.equals("PERF_PROF6_NAME"))	return;
			
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}
	
	/**
	 * This filter is to make sure that the volume names that the user has specified are not greater
	 * than the max allowable length for that subsystem.
	 * @throws PlannerException 
	 */
	@SuppressWarnings("unused")
	private void maxVolNameLengthFilter() throws PlannerException{
		
		final String methodName = "maxVolNameLengthFilter";
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
	
		if (useSpecifiedVolumeNames) 
		{
			int maxNameLengthSuppliedVolumes = PlannerDataUtil.maxNameLengthSuppliedVolumes(PlannerDataUtil.getVolNameList(inputs.userDefinedVolumesAttrs));
	
			Planner_Subsystem[] plannerSubsystems = planIn.getAllSubsystems();
			HashMap<Integer, Planner_Subsystem> plannerSubsystemHashMap=new HashMap<Integer,Planner_Subsystem>(plannerSubsystems.length);
			for(Planner_Subsystem ss:plannerSubsystems){
				plannerSubsystemHashMap.put(ss.getId(), ss);
			}
			
			for (int i = 0; i < subsystemIDs.length; i++) {
				StorageController sc = (StorageController)iDb.getEntityObject(new Long(subsystemIDs[i]));
	
				if ((sc != null) && !isUnacceptable(sc)) {
					Planner_Subsystem ss = plannerSubsystemHashMap.get(subsystemIDs[i]);
					
					if ((ss!=null) && (maxNameLengthSuppliedVolumes > PlannerDataUtil.maxVolLengthAllowedForSS(ss))) {
						 String reason = "Not considering SS:" + sc.getName() + " since it does not allow volume names of " + maxNameLengthSuppliedVolumes
															+ " characters length.";
						markUnacceptable(sc, reason);

						if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO,className,methodName,reason);
					}
				}
			}
			
		}		
	
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}
	
	/**
	 * This filter is to make sure that a pool has as much unallocated space as the size we are looking for.
	 */
	private void notEnoughSpaceFilter() {
		
		final String methodName = "notEnoughSpaceFilter";
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		
		// For each acceptable pool, compares allocatable space against the size adjusted for that
		// pool.
		for (int i = 0; i < subsystemIDs.length; i++) {
			StorageController subsys = (StorageController)(iDb.getEntityObject(new Long(subsystemIDs[i])));
			if (isUnacceptable(subsys)) continue;
			
			List<StoragePool> pools = subsys.getStoragePools();
			for (int j = 0; j < pools.size(); j++) {
				StoragePool sp = pools.get(j);
				if (isUnacceptable(sp)) continue;
				//This can be ignored/overriden if we have a volume in the pool
				boolean poolAcceptable = false;
				
				// A pool holding a reusable volume is kept whatever its free space, since that
				// volume needs no new space.
				if (usableVols != null) {
					for (int k = 0; k < usableVols.size(); k++) {
						if (usableVols.get(k).getStoragePool().getEntityId() == sp.getEntityId()) {
							poolAcceptable = true;
							break;
						}
					}
					
					if (poolAcceptable) continue;
				}
				
				// E.g. 1500 MB allocatable against a 2048 MB adjusted size marks the pool;
				// allocatable space already subtracts space promised to earlier plans.
				if (getAllocatableSpace(sp) < adjustedSize(size, sp)) {
					String reason = "Not considering Pool:" + sp.getName() + " of SS:" + sp.getStorageController().getName() + " since it does not have enough allocatable space.";
					markUnacceptable(sp, reason);

					if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO,className,methodName,reason);
					
					if (msgLogging)
						   msgLogger.message(IRecordType.TYPE_INFO, className, methodName,"HWNLM0518I",sp.getName(),sp.getStorageController().getDisplayName());
				}
			}
		}
		
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}
	
	private String getCodeLevel(StorageController subsys){
		
		String methodName = "getCodeLevel";
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		
		return null;
	}
	
	/**
	 * offline pools are considered non-allocatable
	 */
	private void offlinePoolsFilter(){
		
		final String methodName = "offlinePoolsFilter";
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		
		for (int i = 0; i < subsystemIDs.length; i++) {
			StorageController subsys = (StorageController)(iDb.getEntityObject(new Long(subsystemIDs[i])));
			if (isUnacceptable(subsys)) continue;
			
			List<StoragePool> pools = subsys.getStoragePools();
			for (int j = 0; j < pools.size(); j++) {
				StoragePool sp = pools.get(j);
				if (isUnacceptable(sp)) continue;	
				// Offline pools are marked for any use, not only for creation.
				boolean poolOnline = sp.isOnline();
				if (!poolOnline) {
					String reason = "Pool is not online";
					markUnacceptable(sp, reason);
					if (traceLogging) traceLogger.text(IRecordType.TYPE_WARN,className,methodName,reason);
					if (msgLogging)
					     msgLogger.message(IRecordType.TYPE_WARN, className, methodName,"HWNLM0519W",sp.getName(),sp.getStorageController().getDisplayName());	
				}
			}
		}
		
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}

	
	/**
	 * Pool format filter - pools that are not fixed-block (FB) are considered non-allocatable.
	 */
    private void poolFormatFilter(){
		
		final String methodName = "poolFormatFilter";
		
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		
		
		for (int i = 0; i < subsystemIDs.length; i++) {
			StorageController subsys = (StorageController)(iDb.getEntityObject(new Long(subsystemIDs[i])));
			if (isUnacceptable(subsys)) continue;
			
			List<StoragePool> pools = subsys.getStoragePools();
			for (int j = 0; j < pools.size(); j++) {
				StoragePool sp = pools.get(j);
				if (isUnacceptable(sp)) continue;			
				
				// Pools whose format is not POOL_FORMAT_FB are marked for any use.
				if (sp.getFormat() != StoragePool.POOL_FORMAT_FB)
				{
					String reason = "Pool is not FB";
					markUnacceptable(sp, reason);
					if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO,className,methodName,reason);
					if (msgLogging)
						msgLogger.message(IRecordType.TYPE_INFO, className, methodName,"HWNLM0520I",sp.getName(),sp.getStorageController().getDisplayName());
				}
			}
		}
		
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
	}

    /**
     * Solid state filter
     */
    private void solidStateFilter() {

        final String methodName = "solidStateFilter";

        if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        //iDb is the group of all storage controllers

        for (int i = 0; i < subsystemIDs.length; i++) {
            StorageController subsys = (StorageController) (iDb.getEntityObject(new Long(subsystemIDs[i])));
            if (isUnacceptable(subsys)) continue;
            //pools is an array of storage pools 

            List<StoragePool> pools = subsys.getStoragePools();
            for (int j = 0; j < pools.size(); j++) {
                StoragePool sp = pools.get(j);
                if (isUnacceptable(sp)) continue;

                // disk type: 0 = HDD only, 1 = SSD, 2 = mixed (Easy Tier)
                short sPoolDiskType = sp.getPoolDiskType();

                // Only when excludeSolidStateDisks is set; any disk type other than 0 is marked,
                // and the reason text differs for type 2.
                if (inputs.excludeSolidStateDisks && (sPoolDiskType != 0)) {
                    String reason = "Pool is SSD pool";
                    if (sPoolDiskType == 2)
                        reason = "Pool is mixed pool (Easy Tier)";
                    markUnacceptable(sp, reason);
                    if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                    if (msgLogging) {
                    	// Each disk type logs its own message code.
                    	if(sPoolDiskType==1){
                    		msgLogger.message(IRecordType.TYPE_INFO, className, methodName,"HWNLM0521I", sp.getName(), sp.getStorageController().getDisplayName());
                    	}
                        else if (sPoolDiskType == 2)
                        	//Separate message for a configured Easy Tier pool
                            msgLogger.message(IRecordType.TYPE_INFO, className, methodName,"HWNLM0566I", sp.getName(), sp.getStorageController().getDisplayName());

                    }

                }
            }
        }
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);

    }
    
    /**
     * Encryption group filter
     */
    private void encryptionGroupFilter() {

        final String methodName = "encryptionGroupFilter";

        if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        String sEncryptionGroupId = null;
        
        if (inputs.encryptionGroup == null || inputs.encryptionGroup.trim().equals("") || inputs.encryptionGroup.equals("<none selected>"))
            return;
        
        for (int i = 0; i < subsystemIDs.length; i++) {
            StorageController subsys = (StorageController) (iDb.getEntityObject(new Long(subsystemIDs[i])));
            if (isUnacceptable(subsys)) continue;
            //pools is an array of storage pools 

            List<StoragePool> pools = subsys.getStoragePools();
            for (int j = 0; j < pools.size(); j++) {
                StoragePool sp = pools.get(j);
                if (isUnacceptable(sp)) continue;

                sEncryptionGroupId = sp.getEncryptionGroupId();

                // When a group is chosen, pools without a group id are rejected as well as pools
                // with another group.
                if ((sEncryptionGroupId == null) || (!(inputs.encryptionGroup.equals(sEncryptionGroupId)))){

                    String reason = "Pool encryptionGrpId not matching with input " + inputs.encryptionGroup;
                 	
                    markUnacceptable(sp, reason);
                    if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                    if (msgLogging) {
                        msgLogger.message(IRecordType.TYPE_INFO, className, methodName,"HWNLM0523I", sp.getName(), sp.getStorageController().getDisplayName());
                    }

                }
            }
        }
        if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);


    }

    private void sizeFilter() throws PlannerException {
        String methodName = "sizeFilter";
        if ( traceLogging ) {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }

        // Counts subsystems whose pools are all rejected, to decide at the end whether no
        // subsystem can take a volume.
        int unAcceptableSubsystems = 0;
        // absoluteMin starts at a large sentinel and absoluteMax at 0; they collect the smallest
        // positive and largest pool limits in MB for the error message.
        double absoluteMin = 1000000000000D;
        double absoluteMax = 0;

        double[] distinctVolSizes = { size }; // By default, the size is just the size param.

        // With named volumes each distinct capacity is checked once, so pools get an adjusted size
        // for every capacity the plan may ask for.
        if ( useSpecifiedVolumeNames ) {
            HashSet<Double> volCapacities = new HashSet<Double>( PlannerDataUtil.getVolCapacityList( inputs.userDefinedVolumesAttrs ) );
            distinctVolSizes = new double[ volCapacities.size() ];

            int i = 0;
            for ( Double d : volCapacities ) {
                distinctVolSizes[ i++ ] = d.doubleValue();
            }

            // Sorted ascending, so distinctVolSizes[0] is the smallest requested capacity.
            Arrays.sort( distinctVolSizes );
        }

        for ( int i = 0; i < subsystemIDs.length; i++ ) {
            StorageController subsys = (StorageController)iDb.getEntityObject( new Long( subsystemIDs[i] ) );
            if ( ! isUnacceptable( subsys ) ) {
                List<StoragePool> pools = subsys.getStoragePools();
                // Counts null, already unacceptable, rangeless and too-small pools of this
                // subsystem.
                int unAcceptablePools = 0;
                for ( int j = 0; j < pools.size(); j++ ) {
                    StoragePool sp = pools.get( j );
                    if ( sp == null || isUnacceptable( sp ) ) {
                        unAcceptablePools++;
                        continue;
                    }

                    // The pool key is framed from the pool's instance id and its subsystem's name
                    // and name format, and is used both to query the size range and in messages.
                    String poolDMID = ExternalKeyConverter.frameKeyStoragePool(
                            sp.getTpcInstanceId(),
                            sp.getStorageController().getName(),
                            sp.getStorageController().getNameFormat() );

                    long minSize, maxSize, divisor;

                    // Supported size range of the pool: min, max and divisor, all in bytes.
                    long[] byteRange = getDefaultSupportedVolumeSizeRange( poolDMID );
                    // A range that could not be read arrives here as {-1, -1, -1}; a divisor of 0
                    // arrives as 1.
                    minSize = byteRange[0];
                    maxSize = byteRange[1];
                    divisor = byteRange[2];

                    if ( traceLogging ) {
                        String info =
                            "Allowed Min size = " + minSize + " (bytes)." +
                            " Max size = " + maxSize + "(bytes)." +
                            " Divisor = " + divisor + "(bytes)" +
                            " for pool " + poolDMID + ".";
                        traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );
                    }

                    // A zero-based range means the device reports no range;
                    // for subsystem type 53 the requested sizes are taken as they are.
                    if ( minSize == 0L && maxSize == 0L && divisor == 1L ) {
                        // The external key for getSubsystemType is the subsystem name, "+", and
                        // its name format.
                        String externalKey = sp.getStorageController().getName() + "+" + sp.getStorageController().getNameFormat();
                        // A failed lookup returns type 0, so such pools go on to the negative
                        // range check below instead.
                        if ( getSubsystemType( externalKey ) == 53 ) {
                            for ( double volSize : distinctVolSizes ) {
                                putAdjustedSize( volSize, sp, volSize ); // The adjusted size is the requested size.
                            }

                            // Skip checking "min" and "max".
                            continue;
                        }
                    }

                    // An unreadable range bars the pool from creation only; it stays usable for
                    // reusing volumes.
                    if ( minSize < 0 || maxSize < 0 ) {
                        String reason = "Unable to get size range for pool " + poolDMID + ".";
                        markUnacceptableCreate( sp, reason );

                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, reason );
                        }
                        unAcceptablePools++;
                        continue;
                    }

                    // The byte limits become MB, the unit of size and of all planned volume sizes.
                    double minSizeMB = minSize / (1024.0 * 1024.0);
                    double maxSizeMB = maxSize / (1024.0 * 1024.0);

                    // Once set for the smallest size it also suppresses repeated trace messages
                    // for the larger sizes.
                    boolean unacceptablePoolDueToSize = false;

                    for ( double volSize : distinctVolSizes ) {
                        // The plan is based on the actual requested volume size.
                        double adjSize = volSize;

                        // Adjust max and min values if they are within range.
                        if ( subsys.getType().getDevType() == 7 ) {
                            // Snap to the pool limits when the requested size is within 0.2% of them.
                            if ( Math.abs( minSizeMB - adjSize ) / adjSize < 0.002 ) {
                                // Snapping keeps a request that is only slightly below the minimum
                                // from being raised and one slightly above the maximum from
                                // failing.
                                adjSize = minSizeMB;
                            }
                            // E.g. 2000 MB requested with a 2003 MB pool maximum: |2003 - 2000| /
                            // 2000 = 0.0015, below 0.002, so the planned size becomes 2003 MB.
                            if ( Math.abs( maxSizeMB - adjSize ) / adjSize < 0.002 ) {
                                adjSize = maxSizeMB;
                            }
                        }

                        // Calculate 2 sizes: one in mbs and one in units of bytes (for comparison with min/max values)
                        double requestedSizeInBytes = volSize * 1024 * 1024;
                        double sizeInBytes = adjSize * 1024 * 1024;

                        // Only positive minima count, so a pool reporting 0 does not pull the
                        // message minimum down to zero.
                        if ( absoluteMin > minSizeMB && minSizeMB > 0 ) {
                            absoluteMin = minSizeMB; // In MB's (TPC Standard)
                        }
                        absoluteMax = absoluteMax < maxSizeMB ? maxSizeMB : absoluteMax;

                        // Below the minimum the size is raised to it; e.g. a 0.5 MB request with a
                        // 1 MB minimum is planned as 1 MB.
                        if ( sizeInBytes < minSize ) {
                            sizeInBytes = minSize;
                            adjSize = sizeInBytes / (1024 * 1024);

                            if ( traceLogging && !unacceptablePoolDueToSize ) {
                                traceLogger.text( IRecordType.TYPE_WARNING, className, methodName,
                                    "Volume Planner has adjusted the requested volume size " + requestedSizeInBytes +
                                    " bytes for pool " + poolDMID + " to be " + sizeInBytes + " bytes. New size (MB): " + adjSize );
                            }
                        } else if ( ( sizeInBytes % divisor ) != 0 ) {
                            // Otherwise the size is rounded up to the next multiple of divisor;
                            // e.g. 1000.5 MB is 1049100288 bytes, with a 1048576-byte divisor the
                            // floor gives 1000, whose product is smaller, so the size becomes 1001
                            // MB.
                            long multipleOfBytes = (long)Math.floor( (adjSize * 1024 * 1024) / divisor );
                            // The floor product can equal the size only when the remainder test
                            // above was fooled by rounding; then the size is left as is.
                            if ( ( (double)(multipleOfBytes) * divisor ) < ( adjSize * 1024 * 1024 ) ) {
                                adjSize = ( ( (double)( multipleOfBytes ) + 1 ) * divisor ) / (1024 * 1024);

                                if ( traceLogging && !unacceptablePoolDueToSize ) {
                                    traceLogger.text( IRecordType.TYPE_WARNING, className, methodName,
                                        "Volume Planner has adjusted the requested volume size " + requestedSizeInBytes +
                                        " bytes for pool " + poolDMID + " to be a multiple of " + divisor +
                                        " bytes. New size (MB): " + adjSize );
                                }

                                // Lastly, update the in-bytes value--
                                sizeInBytes = adjSize * 1024 * 1024;
                            }
                        }

                        // Stored for every size and pool, including unchanged ones, so
                        // adjustedSize finds an entry for each pool that reaches this point.
                        putAdjustedSize( volSize, sp, adjSize );

                        // Pools are not marked unacceptable for size when thin provisioning is requested
                        if ( sizeInBytes > maxSize && tpProfile == null ) {
                            String reason = "Size too big " + (adjSize) + " MB. Max should be " + (maxSizeMB) + " MB" +
                                " for pool " + poolDMID + ".";
                            if ( traceLogging && !unacceptablePoolDueToSize ) {
                                traceLogger.text( IRecordType.TYPE_INFO, className, methodName, reason );
                            }
                            // Only the smallest requested size decides rejection; if it fits,
                            // larger sizes that exceed the maximum leave the pool acceptable.
                            if ( volSize == distinctVolSizes[0] ) {
                                if ( msgLogging ) {
                                    msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                        "HWNLM0554I",
                                        new Object[] { Double.valueOf( adjSize ),
                                            Double.valueOf( minSizeMB ), poolDMID } );
                                }

                                // The pool is counted once even if several sizes exceed the
                                // maximum, because only the smallest size reaches this branch.
                                unacceptablePoolDueToSize = true;
                                markUnacceptableCreate( sp, reason );
                                unAcceptablePools++;
                            }
                        }
                    }

                    if ( !unacceptablePoolDueToSize ) {
                        if ( traceLogging ) {
                            String info =
                                "Allowed Min size = " + (minSizeMB) + " (MBs)" +
                                " Max size = " + (maxSizeMB) + " (MBs)" +
                                " for pool " + poolDMID + ".";
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );
                        }
                    }
                }
                // A subsystem counts as rejected when every pool is null, already unacceptable,
                // rangeless or too small; pools taken as-is through the type 53 path are never
                // counted.
                if ( unAcceptablePools == pools.size() ) {
                    unAcceptableSubsystems++;
                }
            }
        }
        // With no positive minimum seen, the message reports 1 MB.
        if ( absoluteMin == 1000000000000D ) {
            absoluteMin = 1;
        }
        // Fails only when every subsystem was rejected and some pool reported a positive maximum;
        // the message gives total, count, per-volume size and the limits in GB.
        if ( unAcceptableSubsystems == subsystemIDs.length && absoluteMax > 0 ) {
            String totalCapacityRequested = formatSizeValueTostring( size * number );
            String noOfVolumes = Integer.valueOf( number ).toString();
            String individualVolSize = formatSizeValueTostring( size );
            String minimumSize = formatSizeValueTostring( absoluteMin ); // MB can be directly passed to formatSize as it assumes MB as units.
            String maximumSize = formatSizeValueTostring( absoluteMax ); // MB can be directly passed to formatSize as it assumes MB as units.

            // With named volumes the message uses the sum of the capacities and their average
            // instead of size times number.
            if ( useSpecifiedVolumeNames ) {
                double totalRequested = 0;
                for ( Double requestedVolCap : PlannerDataUtil.getVolCapacityList( inputs.userDefinedVolumesAttrs ) ) {
                    totalRequested += requestedVolCap;
                }
                totalCapacityRequested = formatSizeValueTostring( totalRequested );
                individualVolSize = formatSizeValueTostring( totalRequested / number );
            }

            throw new PlannerException(
                "PLNMSG_PlanFailEnhancedInvalidSize",
                new String[] {
                    totalCapacityRequested,
                    noOfVolumes,
                    individualVolSize,
                    minimumSize,
                    maximumSize },
                null );
        }

        if ( traceLogging ) {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
    }

    // Returns the given size, in MB, as a formatted string in GB;
    // an empty string for null.
    private String formatSizeValueTostring( Double sizeValue ) {
        String aStr = "";
        NumberFormat numFormat = NumberFormat.getNumberInstance();
        numFormat.setMinimumIntegerDigits( 1 );

        if ( sizeValue != null ) {
            // More fraction digits for smaller sizes.
            if ( (sizeValue / 1024) < 0.001 ) {
                numFormat.setMaximumFractionDigits( 4 );
            } else if ( (sizeValue / 1024) < 0.01 ) {
                numFormat.setMaximumFractionDigits( 3 );
            } else if ( (sizeValue / 1024) < 0.1 ) {
                numFormat.setMaximumFractionDigits( 2 );
            } else {
                numFormat.setMaximumFractionDigits( 1 );
            }

            // The MB value is shown in GB; e.g. 0.5 MB is about 0.00049 GB and with four fraction
            // digits prints as 0.0005, while 2560 MB prints as 2.5.
            aStr = numFormat.format( sizeValue / 1024 );
        }

        return aStr;
    }

    private void volumeNumberFilter() throws PlannerException {
        String methodName = "volumeNumberFilter";
        if ( traceLogging ) {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }
        String poolNames = "";
        String subsystemNames = "";

        //Checking number of possible volumes that can be created in LSS of that particular pool
        int unAcceptableSubsystems = 0;
        // Pool and subsystem names are gathered for the error message raised when no subsystem can
        // take another volume.
        boolean firstPool = true;
        boolean firstSubsystem = true;
        for ( int i = 0; i < subsystemIDs.length; i++ ) {
            StorageController subsys = (StorageController)iDb.getEntityObject( new Long( subsystemIDs[i] ) );
            if ( isUnacceptable( subsys ) ) {
                continue;
            }

            // Build the LSS volume map for the subsystem; other types are skipped.
            if ( subsys.getType().getDevType() == 1 ) {
                // Types 1, 3 and 2 load LSS volume limits into lssNumberOfVolumes; type 1 keys
                // them by real LSS, types 3 and 2 by even and odd generic LSS.
                try {
                    createESSLssMap( subsys.getEntityId() );
                } catch ( Exception ex ) {
                    if ( traceLogger != null && traceLogger.isLogging() ) {
                        traceLogger.text( IRecordType.TYPE_ERROR, className, methodName, ex.getMessage() );
                    }
                    ex.printStackTrace();
                    // A type 1 load failure skips the subsystem without counting it as rejected.
                    continue;
                }
            } else if ( subsys.getType().getDevType() == 3 ) {
                createDSLssMap( subsys.getEntityId(), 1 );
            } else if ( subsys.getType().getDevType() == 2 ) {
                createDSLssMap( subsys.getEntityId(), 2 );
            } else {
                // Other subsystem types are skipped and never counted, so they alone can never
                // make this filter throw.
                continue;
            }

            // Only subsystems with LSS limits are named in the error message.
            if ( firstSubsystem ) {
                subsystemNames = subsys.getDisplayName();
            } else {
                subsystemNames = subsystemNames + " , " + subsys.getDisplayName();
            }

            firstSubsystem = false;

            List<StoragePool> pools = subsys.getStoragePools();
            int unAcceptablePools = 0;

            for ( int j = 0; j < pools.size(); j++ ) {
                StoragePool currentPool = pools.get( j );
                // Null or already unacceptable pools count toward the subsystem's rejected total.
                if ( currentPool == null || isUnacceptable( currentPool ) ) {
                    unAcceptablePools++;
                    continue;
                }

                if ( firstPool ) {
                    poolNames = currentPool.getName();
                } else {
                    poolNames = poolNames + " , " + currentPool.getName();
                }
                firstPool = false;

                String poolDMID = ExternalKeyConverter.frameKeyStoragePool(
                    currentPool.getTpcInstanceId(), 
                    currentPool.getStorageController().getName(), 
                    currentPool.getStorageController().getNameFormat() );

                // Set the subsystem logical subsystem identifier.
                if ( subsys.getType().getDevType() == 1 ) {
                    try {
                        // Each type 1 pool gets the LSS id of its own LSS, read from the database.
                        currentPool.setSsLssId( getEssLss( subsys.getEntityId(), currentPool.getEntityId() ) );
                    } catch ( Exception ex ) {
                        if ( traceLogger != null && traceLogger.isLogging() ) {
                            traceLogger.text( IRecordType.TYPE_ERROR, className, methodName, ex.getMessage() );
                        }
                        ex.printStackTrace();
                        continue;
                    }
                } else if ( subsys.getType().getDevType() == 3 || 
                        subsys.getType().getDevType() == 2 ) {

                    // Use the "generic" LSS id of the pool.
                    String genericSsLssId = getGenericDsLss( subsys.getEntityId(), currentPool.getTpcInstanceId() );

                    // Types 3 and 2 get the even or odd generic id derived from the pool number;
                    // without one, the pool's LSS id is left unchanged.
                    if ( genericSsLssId != null ) {
                        currentPool.setSsLssId( genericSsLssId );
                    } else {
                        // Only logged.
                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_WARNING, className, methodName, "Culd not determine a generic LSS for storage pool " + currentPool.getName() + " of storage subsystem " + subsys.getDisplayName() );
                        }
                    }
                }

                // Null when the LSS map has no entry for the pool's LSS id
                Integer remainingVolumes = lssNumberOfVolumes.get( currentPool.getSsLssId() );

                // No volumes left in the pool's LSS: the pool is barred from creation.
                if ( remainingVolumes != null && remainingVolumes.intValue() <= 0 ) {
                    String reason = "Not enough volumes in LSS(es) for pool " + poolDMID + ".";
                    markUnacceptableCreate( currentPool, reason );
                    unAcceptablePools++;

                    if ( traceLogging ) {
                        traceLogger.text( IRecordType.TYPE_INFO, className, methodName, reason );
                    }

                    String info = "Processed Storage Pool: " + currentPool.getName() +
                        "  Processed Storage Subsystem: " + subsys.getDisplayName() +
                        "  Allocateable Volumes: " + remainingVolumes.toString();
                    traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );

                } else if ( remainingVolumes != null ) {
                    // Otherwise new volumes already promised on this pool by accepted and current
                    // plans are taken from the budget; e.g. 5 left with 2 promised leaves 3, and
                    // below zero is clamped to 0.
                    int pbsNumberOfVolumes = getPlanVolumeNumber( currentPool );
                    remainingVolumes = remainingVolumes.intValue() - pbsNumberOfVolumes;
                    if ( remainingVolumes.intValue() < 0 ) {
                        remainingVolumes = 0;
                    }

                    // The reduced count is stored back under the LSS id, so pools sharing an LSS
                    // share the remaining budget.
                    lssNumberOfVolumes.put( currentPool.getSsLssId(), remainingVolumes );
                    //We have filtered out all of them
                    if ( remainingVolumes.intValue() <= 0 ) {
                        String reason = "Not enough volumes in LSS(es) for pool " + poolDMID + ".";
                        markUnacceptableCreate( currentPool, reason );
                        unAcceptablePools++;

                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, reason );
                        }

                        String info = "Processed Storage Pool: " + currentPool.getName() +
                            "  Processed Storage Subsystem: " + subsys.getDisplayName() +
                            "  Allocateable Volumes: " + remainingVolumes.toString();
                        traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );
                    } else {
                        if ( traceLogging ) {
                            String info = "Storage Pool: " + poolDMID + "  ssLssId: " + currentPool.getSsLssId() + "  Allocateable Volumes: " + remainingVolumes.toString();
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );

                            info = "Processed Storage Pool: " + currentPool.getName() +
                                "  Processed Storage Subsystem: " + subsys.getDisplayName() +
                                "  Allocateable Volumes: " + remainingVolumes.toString();
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, info );
                        }
                    }
                }
            }

            // A subsystem counts as rejected only when every one of its pools was.
            if ( unAcceptablePools == pools.size() ){
                unAcceptableSubsystems++;
            }
        }

        // Fails only when every subsystem id was counted as rejected, naming the pools and
        // subsystems seen.
        if ( unAcceptableSubsystems == subsystemIDs.length ) {
            if ( traceLogging ) {
                String info = "No volumes available for Storage Pool(s): " + " " + poolNames + " Subsystem(s): " + " " + subsystemNames;
                traceLogger.text( IRecordType.TYPE_ERROR, className, methodName, info );
            }
            throw new PlannerException( "PLNMSG_LSSssVolumeLimitReached", new String[] { poolNames, subsystemNames }, null );
        }
        if ( traceLogging ) {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
    }

    private void thinProvisioningFilter() throws PlannerException {
        String methodName = "thinProvisioningFilter";
        if ( traceLogging ) {
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        }
        // If thin provisioning is not requested there is nothing to filter
        if ( tpProfile == null ) {
            // Thick planning needs no thin-provisioning checks.
            return;
        }

        // Remembered to tell, in the final error, whether only this filter rejected every
        // subsystem.
        int unAcceptableSSBeforeTPCheck = unacceptableSubsystems.size();

        for ( int i = 0; i < subsystemIDs.length; i++ ) {
            StorageController subsys = (StorageController)iDb.getEntityObject( new Long( subsystemIDs[i] ) );
            if ( isUnacceptable( subsys ) ) {
                continue;
            }
            // Device type 7 is checked only with its own arguments in the profile, and device type
            // 3 likewise; other types go straight to the pool loop, where they are not checked.
            if ( subsys.getType().getDevType() == 7 ) {
                if ( xivTPArgs == null ) {
                    continue;
                }
            } else if ( subsys.getType().getDevType() == 3 ) {
                if ( ds8kTPArgs == null ) {
                    continue;
                }
                // Code level check for DS8000 device
                int seType = ds8kTPArgs.getSEType();

                // The code level string decides which SE types the subsystem supports.
                String codeLevel = subsys.getCodeLevelString();

                if ( traceLogging ) {
                    traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                        "Code level " + codeLevel );
                }

                int codeLevelInt = 0;

                // Code levels starting with 5., 6. or 7. have their dots and blanks removed; any
                // other level leaves codeLevelInt at 0, which is below every threshold below.
                if ( codeLevel != null && ( codeLevel.startsWith( "5." ) ||
                        codeLevel.startsWith( "6." ) ||
                        codeLevel.startsWith( "7." ) ) ) {
                    codeLevel = codeLevel.replace( '.', ' ' );
                    codeLevel = codeLevel.replaceAll( "\\s", "" );

                    if ( codeLevel.length() == 6 ) {
                        codeLevel = codeLevel + "0";
                    }

                    // A parse failure is printed and leaves codeLevelInt at 0.
                    NumberFormat nf = NumberFormat.getInstance();
                    Number n;
                    try {
                        n = nf.parse( codeLevel );
                        codeLevelInt = n.intValue();
                    } catch ( ParseException e ) {
                        e.printStackTrace();
                    }
                }

                if ( traceLogging ) {
                    traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "Code level int " + codeLevelInt );
                }

                String reason = "";
                // SE type 0 rejects levels below 5430000 and the ranges 6500000 to 6509999 and
                // 7600000 to 7609999; SE type 1 rejects levels below 5300000.
                if ( seType == 0 ) {
                    // Below checks are for LEVEL CHECKS
                    if ( codeLevelInt < 5430000 ||
                        (codeLevelInt >= 6500000 && codeLevelInt < 6510000) ||
                        (codeLevelInt >= 7600000 && codeLevelInt < 7610000) ) {
                        reason = "Not considering the subsystem "
                            + subsys.getDisplayName()
                            + " Code Level " + codeLevel
                            + " as it does not support ESE volumes";
                        markUnacceptable( subsys, reason );

                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                reason );
                        }
                        //It is for logging if there are messages
                        if ( msgLogging ) {
                            msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                "HWNLM0531I",
                                ( subsys.getDisplayName() ) );
                        }
                    }
                } else if ( seType == 1 ) {
                    // A rejected subsystem still falls through to the pool loop, where all its
                    // pools are already marked and so skipped.
                    if ( codeLevelInt < 5300000 ) {
                        reason = "Not considering the subsystem "
                            + subsys.getDisplayName()
                            + " Code Level " + codeLevel
                            + " as it does not support TSE volumes";
                        markUnacceptable( subsys, reason );

                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                reason );
                        }
                        //It is for logging if there are messages
                        if ( msgLogging ) {
                            msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                "HWNLM0532I",
                                ( subsys.getDisplayName() ) );
                        }
                    }
                }
            }

            // Pool checks apply to subsystems of device types 7 and 3 only.
            List<StoragePool> pools = subsys.getStoragePools();
            for ( int j = 0; j < pools.size(); j++ ) {
                StoragePool sp = pools.get( j );
                if ( isUnacceptable( sp ) ) {
                    continue;
                }

                if ( subsys.getType().getDevType() == 7 ) {
                    // On device type 7 a pool must be space efficient, and its lock behaviour must
                    // match the profile unless the profile says "N/A".
                    boolean isSE = sp.isSpaceEffecient();
                    if ( !isSE ) {
                        String reason = "Pool is not Thin-provisioning enabled ";
                        markUnacceptable( sp, reason );

                        if ( traceLogging ) {
                            traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                reason );
                        }
                        //It is for logging if there are messages
                        if ( msgLogging ) {
                            msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                "HWNLM0524I",
                                ( sp.getName() ), ( sp.getStorageController().getDisplayName() ) );
                        }
                    } else {
                        String lockingMode = xivTPArgs.getLockingBehavior();
                        if ( !lockingMode.equalsIgnoreCase( "N/A" ) ) {
                            // A pool without a lock behaviour cannot match a profile that names
                            // one.
                            if ( sp.getLockBehavior() == null ||
                                    !lockingMode.equalsIgnoreCase( sp.getLockBehavior().trim() ) ) {
                                String reason = "XIV Pool's lock behavior not matching ";
                                markUnacceptable( sp, reason );

                                if ( traceLogging ) {
                                    traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                        reason );
                                }
                                //It is for logging if there are messages
                                if ( msgLogging ) {
                                    msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                        "HWNLM0525I",
                                        ( sp.getName() ), ( sp.getStorageController().getDisplayName() ) );
                                }
                            }
                        }
                    }
                } else if ( subsys.getType().getDevType() == 3 ) {
                    // Any non-zero SE type needs free repository space: repository minus used,
                    // e.g. 100 - 100 = 0, rejects the pool.
                    if ( ds8kTPArgs.getSEType() != 0 ) {
                        long availableRepositoryCapacity = sp.getRepositoryCapacity() -
                                sp.getUsedRepositoryCapacity();
                        if ( availableRepositoryCapacity <= 0 ) {
                            String reason = "For TSE volume, the pool doesn't have repository capacity defined/available.";
                            markUnacceptable( sp, reason );

                            if ( traceLogging ) {
                                traceLogger.text( IRecordType.TYPE_INFO, className, methodName,
                                    reason );
                            }
                            //It is for logging if there are messages
                            if ( msgLogging ) {
                                msgLogger.message( IRecordType.TYPE_INFO, className, methodName,
                                    "HWNLM0533I",
                                    ( sp.getName() ), ( sp.getStorageController().getDisplayName() ) );
                            }
                        }
                    }
                }
            }

        }

        // Throw exception in case no subsystems are accepted
        if ( unacceptableSubsystems.size() == subsystemIDs.length ) {
            // Both errors are raised only when every subsystem ended up unacceptable;
            // PLNMSG_TPRejected when none was unacceptable before this filter, otherwise the error
            // names the message log file.
            if ( unAcceptableSSBeforeTPCheck == 0 ) {
                throw new PlannerException ( "PLNMSG_TPRejected", null, null );
            } else {
                throw new PlannerException ( "PLNMSG_SubsystemsRejected", new String[] { logFileName }, null );
            }
        }
        if ( traceLogging ) {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
    }

    /**
     * Inputs of the session, set by mapConfig and replaced by advise; the filters read them
     * directly.
     */
    private StoragePlannerInputs inputs = null;

    private void userSelectedPoolsFilter() {
        final String methodName = "userSelectedPoolsFilter";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Ids of the subsystems that own at least one selected pool.
        ArrayList<Long> filteredSubsystems = new ArrayList<Long>();
        Planner_StoragePool[] selectedPools = this.planIn.getAllStoragePools();
        if (selectedPools == null || selectedPools.length == 0) {
            // User specified that they do not want to filter on pools
            if (traceLogging) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "User did not create any filters on pools.");
            }
            return;
        } else {
            // User did specify filters on pools
            HashMap<Long, Boolean> mdgHash = new HashMap<Long, Boolean>();
            // Selected pools are keyed by id; each pool's first associated subsystem is taken as
            // its owner.
            for (int i = 0; i < selectedPools.length; i++) {
                mdgHash.put(new Long(selectedPools[i].getId()), Boolean.TRUE);
                Long filteredSSId = new Long(this.planIn.getAssociatedSubsystems(selectedPools[i])[0].getId());
                if (!filteredSubsystems.contains(filteredSSId)) {
                    // Store the subsystem IDs associated with user selected pools
                    filteredSubsystems.add(filteredSSId);
                }
            }
            // Now do the pools filter
            for (int i = 0; i < filteredSubsystems.size(); i++) {
                // First grab the list of Pools defined within a subsystem
                StorageController subsys = (StorageController) this.iDb.getEntityObject(filteredSubsystems.get(i));

                // Only subsystems owning a selected pool are filtered; on those, every pool not
                // selected is marked, while subsystems with no selected pool keep all their pools.
                if (!isUnacceptable(subsys)) {
                    // Check each pool of an acceptable subsystem
                    List<StoragePool> pools = subsys.getStoragePools();
                    for (int j = 0; j < pools.size(); j++) {
                        StoragePool sp = pools.get(j);
                        if (isUnacceptable(sp)) {
                            continue;
                        }

                        // Ask if the current pool belongs to the filtered list of storage pools
                        Long id = new Long(sp.getEntityId());
                        // Pools already unacceptable were skipped above, so the explanation of an
                        // earlier filter is kept.
                        if (!mdgHash.containsKey(id)) {
                            String reason = "Invalid pool since it is not in selected list";
                            markUnacceptable(sp, reason);
                            if (VolumeAdvisor.traceLogging) {
                                VolumeAdvisor.traceLogger.text(IRecordType.TYPE_INFO, VolumeAdvisor.className, methodName, reason);
                            }
                            if (VolumeAdvisor.msgLogging) {
                                VolumeAdvisor.msgLogger.message(IRecordType.TYPE_INFO, VolumeAdvisor.className, methodName, "HWNLM0526I", sp.getName(), sp.getStorageController().getDisplayName());
                            }
                        }
                    }
                }
            }
        }

        if (traceLogging) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    private void raidLevelFilter() {
        final String methodName = "raidLevelFilter";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // First make sure the user specified a raid level
        int inputRaid = inputs.RAIDLevel;
        // RAID level 0 means no RAID filtering.
        if (inputRaid == 0) {
            // User did not specify a RAID level thus not filtering on RAID level
            if (traceLogging) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return;
        }

        // User specified a RAID level, thus do the filter
        // First convert the input raid into type of raid used by the optimizer
        int requiredBackendRaidLevel = 0;
        // Input codes 1 to 4 map to optimizer RAID values 5, 2, 6 and 1; any other non-zero code
        // keeps 0 and marks every pool whose RAID type is not 0.
        if (inputRaid == 1) {
            requiredBackendRaidLevel = 5;
        } else if (inputRaid == 2) {
            requiredBackendRaidLevel = 2;
        } else if (inputRaid == 3) {
            requiredBackendRaidLevel = 6;
        } else if (inputRaid == 4) {
            requiredBackendRaidLevel = 1;
        }

        // Now do the filtering
        for (int i=0; i<this.subsystemIDs.length; i++) {
            // First grab the list of Pools defined within a subsystem
            StorageController subsys = (StorageController) this.iDb.getEntityObject(new Long(this.subsystemIDs[i]));

            // Check if this is an acceptable subsystem
            if (!isUnacceptable(subsys)) {
                // The subsystem is acceptable, so check each pool and see if it satisfies user specified raid level
                List<StoragePool> pools = subsys.getStoragePools();
                for (int j = 0; j < pools.size(); j++) {
                    StoragePool sp = pools.get(j);

                    if (isUnacceptable(sp)) {
                        continue;
                    }

                    // Now whether the current pool has the same RAID level as the one user selected
                    if (sp.getRaidType() != requiredBackendRaidLevel) {
                        // Since this pool does not have same RAID level as user wanted, get rid of this.
                        String reason = "Not considering Pool:" +
                            sp.getName() + " of SS:" + sp.getStorageController().getName() +
                            " since  the RAID is not what the user selected.";
                        // The pool is dropped for any use, not only for creation.
                        markUnacceptable(sp, reason);
                        if (VolumeAdvisor.traceLogging) {
                            VolumeAdvisor.traceLogger.text(IRecordType.TYPE_INFO, VolumeAdvisor.className, methodName, reason);
                        }
                        if (VolumeAdvisor.msgLogging) {
                            VolumeAdvisor.msgLogger.message(IRecordType.TYPE_INFO, VolumeAdvisor.className, methodName, "HWNLM0527I", sp.getName(), sp.getStorageController().getDisplayName());
                        }
                    }
                }
            }
        }

        if (traceLogging) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    private void prepUnassignedVols() {
        final String methodName = "prepUnassignedVols";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Usable volume-no vdisk filter
        if (inputs.useUnassignedVol) {
            // Only when useUnassignedVol is set; candidates are the getStorageVolumes(1) volumes
            // of acceptable pools that pass isUsableVolume.
            for (int i=0; i<this.subsystemIDs.length; i++) {
                StorageController subsys = (StorageController) this.iDb.getEntityObject(new Long(this.subsystemIDs[i]));

                // Grap the pools defined within a subsystem
                List<StoragePool> pools = subsys.getStoragePools();

                // Check if this is an acceptable subsystem
                if (!isUnacceptable(subsys)) {
                    // The subsystem is acceptable, so check each pool
                    for (int j=0; j<pools.size(); j++) {
                        StoragePool sp = pools.get(j);
                        if (isUnacceptable(sp)) {
                            continue;
                        }

                        // We have an acceptable storage pool, so filter on unassigned volumes here
                        List<StorageVolume> vols = sp.getStorageVolumes(1);
                        for (int k=0; k<vols.size(); k++){
                            StorageVolume vol = vols.get(k);
                            // isUsableVolume also checks size, assignment, copy relations,
                            // replication and, with a profile, thin provisioning.
                            if (isUsableVolume(vol)) {
                                usableVols.add(vol);
                            }
                        }
                    }
                }
            }

            if (traceLogging) {
                if (usableVols.size() > 0) {
                    for (int i=0; i<usableVols.size(); i++) {
                        StorageVolume vol = usableVols.get(i);
                        String reason = "Considering volume: " + vol.getName() + " of SS:" + vol.getStoragePool().getStorageController().getName() +
                        " as candidate since it is of the right size, is unassigned and not in a replication relationship " +
                        "(or these requirements were over-ridden by user).";
                        // The acceptance note is stored under the volume's id only when tracing is
                        // on; getExplanations prints such notes for the volumes of candidate
                        // pools.
                        unacceptableExplanations.put(vol.getEntityId(), reason);
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                        if (msgLogging) {
                            VolumeAdvisor.msgLogger.message(IRecordType.TYPE_INFO, VolumeAdvisor.className, methodName, "HWNLM0528I", vol.getDisplayName(), vol.getStoragePool().getStorageController().getDisplayName());
                        }
                    }
                } else {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Did not find any usable unassigned volume (it could be because of multiple things: wrong size, in a replication relationship, unacceptable subsystem, unacceptable pool");
                }
            }
        }
    }

    private void prepSelectedVolumes(boolean useCapacityPlanner) throws PlannerException {
        final String methodName = "prepSelectedVolumes";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Selected volumes come from the planner data and are looked up by id in the entity map.
        Planner_StorageVolume[] selectedVolumes = this.planIn.getAllStorageVolumes();

        for (int i = 0; i < selectedVolumes.length; i++) {
            Planner_StorageVolume pvols = selectedVolumes[i];

            StorageVolume volume = (StorageVolume) this.iDb.getEntityObject(new Long(selectedVolumes[i].getId()));

            // A selected volume missing from the map is fatal, except one with input role 1 when
            // the capacity planner is used.
            if (volume == null && (pvols.getInputRole() != 1 || !useCapacityPlanner)) {
                if ((traceLogger != null) && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "CONFIGURATION MAP DOES NOT CONTAIN SELECTED VOLUME: " + selectedVolumes[i].getName()
                            + ", IDSTR: " + selectedVolumes[i].getIdStr() + ". May it is not detectable");
                }
                cleanUp();
                throw new PlannerException("PLNMSG_InputVolumeNotDetectable", new String[] {selectedVolumes[i].getName()}, null);
            }

            // Input role 3 volumes join the reusable volumes if isUsableInputVolume accepts them;
            // rejected ones get an explanation there.
            if (pvols.getInputRole() == 3 && isUsableInputVolume(volume)) {
                usableVols.add(volume);
            }
        }
    }

    /**
     * Appends to usableVols, unassigned volumes first and selected volumes second.
     */
    private void prepareForPlanning(boolean useCapacityPlanner) throws InvalidParameterException, PlannerException {
        final String methodName = "prepareForPlanning";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Filter on the unassigned volumes
        prepUnassignedVols();

        // Filter on the selected volumes
        prepSelectedVolumes(useCapacityPlanner);

        if (traceLogging) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Counts how many volumes of the requested size fit into acceptable pools, adds the reusable
     * volumes, and throws when the total is below number. Named volumes skip the check because
     * their sizes differ.
     */
    public void checkPlanFeasibility() throws InsufficientSpaceException {
        final String methodName = "checkPlanFeasibility";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // First check if the user specified a list of volume names
        // We cannot perform this check if user did not specify a list of volume names
        if (!this.useSpecifiedVolumeNames) {
            // Counts whole volumes, not MB, across all acceptable pools.
            int numberPossibleVolumesToCreate = 0;

            for (int i=0; i<this.subsystemIDs.length; i++) {
                // First grap the list of Pools defined within a subsystem
                StorageController subsys = (StorageController) this.iDb.getEntityObject(new Long(subsystemIDs[i]));

                // Now check if this is an acceptable subsystem
                if (!isUnacceptable(subsys)) {
                    List<StoragePool> mdgs = subsys.getStoragePools();

                    // The subsystem is acceptable, so check each pool
                    for (int j=0; j<mdgs.size(); j++) {
                        StoragePool sp = mdgs.get(j);
                        if (isUnacceptable(sp)) {
                            continue;
                        }

                        // Each pool adds how many whole volumes of its adjusted size fit; e.g.
                        // 5000 MB allocatable and 2048 MB volumes add 2.
                        numberPossibleVolumesToCreate +=
                            (int) (getAllocatableSpace(sp) / adjustedSize(this.size, sp));

                        // The break leaves only the pool loop of the current subsystem; the next
                        // subsystems still add to the count.
                        if (numberPossibleVolumesToCreate >= this.number) {
                            break;
                        }
                    }
                }
            }
            // Now consider the possibility of unassigned volumes
            if (this.usableVols != null && this.usableVols.size() > 0) {
                // Each reusable volume adds one, whatever pool it is in.
                numberPossibleVolumesToCreate += this.usableVols.size();
            }

            // Now check if the number of volumes requested to create is what was possible
            if (numberPossibleVolumesToCreate < this.number) {
                // Log error
                if (traceLogging) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Not enough space available among candidate resources to allocate");
                }
                // cleanUp runs before the message is built; the values it uses are fields it does
                // not reset.
                cleanUp();

                // Build the volume attributes to be passed {Requested space, available space for volumes}
                String me = "PLNMSG_PlanFailExceededFreeSpace";
                me += ";";
                me += (long) (this.number*this.size);
                me += ";";
                me += (long)(numberPossibleVolumesToCreate*this.size);
                me += "#";
                throw new InsufficientSpaceException((long) (numberPossibleVolumesToCreate*this.size), me);
            }
        }

        if (traceLogging) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Makes one plan per requested volume: first reuses unassigned volumes in comparator order,
     * then places new volumes one at a time on the best pool with room. Throws
     * InsufficientSpaceException when a volume fits nowhere.
     */
    private void runPerfScoreSpaceOnlyAlgo() throws PlannerException, InsufficientSpaceException, InvalidParameterException {
        final String methodName = "runPerfScoreSpaceOnlyAlgo";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Initialize the co-location information
        this.initializeColocationInfo();

        // The cache may hold values from filtering, before any plan existed.
        this.allocatableSpaceCache.clear();

        // MB already placed, reported when planning fails.
        double allocationPromised = 0;
        // With named volumes the total is the sum of their capacities; otherwise size times
        // number, e.g. 2560 times 4 gives 10240.
        double totalRequired = this.useSpecifiedVolumeNames ?
                                    PlannerDataUtil.getSumOfCapacities(this.inputs.userDefinedVolumesAttrs) :
                                        size * number;
        // Plan index and loop counter; plans for reused and new volumes share it.
        int count = 0;

        // Do usable volumes here
        
        if (this.usableVols != null && this.usableVols.size() > 0) {
            // true makes the comparator rank pools by their current allocatable space without
            // subtracting a new volume and bypasses the cache.
            StoragePoolSpaceComparator comparator = new VolumeAdvisor.StoragePoolSpaceComparator(true);
            // Each pass takes the reusable volume whose pool ranks highest, so volumes in the best
            // pool are used first.
            while (count < number && !usableVols.isEmpty()) {
                // Find the usable volume with the pool with maximum space
                StorageVolume bestVol = null;
                Iterator<StorageVolume> iter = usableVols.iterator();

                while (iter.hasNext()) {
                    StorageVolume crtVol = iter.next();
                    // Only a strictly greater comparison replaces the best, so among ties the
                    // earlier volume in the list wins.
                    if (bestVol == null ||
                            comparator.compare(crtVol.getStoragePool(), bestVol.getStoragePool()) > 0) {
                        bestVol = crtVol;
                    }
                }

                if (bestVol != null) {
                    // A reused volume keeps its own element name and size rather than the
                    // requested ones.
                    SubsystemAllocationPlan plan = new SubsystemAllocationPlan(count);
                    plan.setSubsystem(bestVol.getStoragePool().getStorageController());
                    plan.setStoragePool(bestVol.getStoragePool());
                    plan.setExistingUnassigned(bestVol);
                    plan.setName(bestVol.getElementName());
                    plan.setVolumeSize(bestVol.getSize());
                    plans.add(plan);

                    // Mark the co-location state locally
                    promoteColocationScore(plan);

                    // Reused volumes count toward the promised total though they take no new
                    // space.
                    allocationPromised += (double) bestVol.getSize();
                    count++;

                    // remove the usable vol from the list
                    usableVols.remove(bestVol);
                }
            }

            // Clear the list since we don't need it anymore
            usableVols.clear();
        }

        // Enough volumes were reused; no new volume is planned.
        if (count >= number) {
            // All the requested volumes were satisfied with the usable volumes
            return;
        }

        // Create a list of storage pools
        ArrayList<StoragePool> poolsList = new ArrayList<StoragePool>();
        // Default comparator: subtracts the adjusted volume size from each pool's allocatable
        // space before comparing.
        StoragePoolSpaceComparator comparator = new StoragePoolSpaceComparator();
        // Existing volume names per subsystem id, loaded once per subsystem when the first new
        // volume is planned there.
        HashMap<Long, HashMap<String, Boolean>> existingVolumeNames = new HashMap<Long, HashMap<String, Boolean>>();

        // Add the pools from all acceptable subsystems to the list
        for (int i=0; i<this.subsystemIDs.length; i++) {
            StorageController subsys = (StorageController) this.iDb.getEntityObject(new Long(subsystemIDs[i]));

            if (!isUnacceptable(subsys)) {
                List<StoragePool> pools = subsys.getStoragePools();
                for (int j=0; j< pools.size(); j++) {
                    StoragePool sp = pools.get(j);
                    // Pools barred only from creation move into the general unacceptable set with
                    // their create reason, so explanations tell why they were not used.
                    if (!isUnacceptable(sp) && !isUnacceptableCreate(sp)) {
                        poolsList.add(sp);
                    } else if (!isUnacceptable(sp) && isUnacceptableCreate(sp)) {
                        markUnacceptableCreatePool(sp);
                    }
                }
            }
        }

        // Stops when all volumes are planned; the loop also ends if poolsList is empty from the
        // start.
        while (count < number && !poolsList.isEmpty()) {
            // Cleared at every volume because the previous plan changed the space promised on its
            // pool.
            this.allocatableSpaceCache.clear();
            
            if (this.useSpecifiedVolumeNames) {
                // Before calling adjustedSize method set the size
                size = this.userDefinedVolumesAttrs.get(count).getCapacity();
            }

            // Best pool for this volume, or null if no pool has room.
            StoragePool highest = null;
            // Select the pool with maximum space
            Iterator<StoragePool> iter = poolsList.iterator();

            while (iter.hasNext()) {
                StoragePool sp = iter.next();
                // Pools whose allocatable space is below the adjusted size of this volume are
                // skipped for this volume only; they stay in the list for smaller ones.
                if (getAllocatableSpace(sp) < adjustedSize(size, sp)) {
                    // Skip the pool for this volume
                    continue;
                }

                // Only a strictly greater comparison replaces the best, so the first of equal
                // pools is kept.
                if (highest == null || comparator.compare(sp, highest) > 0) {
                    highest = sp;
                }
            }

            if (highest != null) {
                getAllocatableSpace(highest);
                // Read before the plan is added; decremented below once the plan exists.
                Integer remainingVolumes = this.lssNumberOfVolumes.get(highest.getSsLssId());
                StorageController subsys = highest.getStorageController();

                // Now generate the plan for this volume
                SubsystemAllocationPlan plan = new SubsystemAllocationPlan(count);
                // The subsystem is taken from the chosen pool.
                plan.setSubsystem(subsys);
                plan.setStoragePool(highest);

                String potentialName = null;

                if (!this.useSpecifiedVolumeNames) {
                    HashMap<String, Boolean> thisSubsystemVolumes =  existingVolumeNames.get(new Long(subsys.getEntityId()));
                    // First plan on this subsystem: collect display and element names of all its
                    // volumes, trimmed and lowercased.
                    if (thisSubsystemVolumes == null) {
                        // Since a plan hasn't been generated for anything on this subsystem yet, find out the existing
                        // list of volume names (and cache it)
                        thisSubsystemVolumes = new HashMap<String, Boolean>();
                        List<StoragePool> sps = subsys.getStoragePools();

                        for (int j=0; j<sps.size(); j++) {
                            StoragePool sp = sps.get(j);

                            // Now query each storagePool to get the list of volumes and save the name of the volume
                            List<StorageVolume> volumes = sp.getStorageVolumes(1);

                            // Iterate through the volumes to save their names in a list
                            for (int k=0; k<volumes.size(); k++) {
                                StorageVolume vol = volumes.get(k);
                                String existingVolName;
                                if ((existingVolName = vol.getDisplayName()) != null
                                        && existingVolName.trim().length() > 0) {
                                    thisSubsystemVolumes.put(existingVolName.trim().toLowerCase(), Boolean.TRUE);
                                }

                                if ((existingVolName = vol.getElementName()) != null
                                        && existingVolName.trim().length() > 0) {
                                    thisSubsystemVolumes.put(existingVolName.trim().toLowerCase(), Boolean.TRUE);
                                }
                            }
                        }
                        // Now that we have saved the volume names of the specified subsystem in a list, this list will be used
                        // by subsequent method calls
                        existingVolumeNames.put(new Long(subsys.getEntityId()), thisSubsystemVolumes);
                    }
                    // Generate a volume name not yet used on this subsystem
                    int prefix = 0; //incremental counter
                    // Counting from 0, the first prefix plus suffix not already used on the
                    // subsystem, and not present with a leading "*", is taken; the comparison
                    // ignores case.
                    potentialName = this.userDefinedVolumeLabelPrefix + PlannerDataUtil.suffix(prefix);

                    while (thisSubsystemVolumes.containsKey(potentialName.toLowerCase()) ||
                            thisSubsystemVolumes.containsKey("*"+potentialName.toLowerCase())) {
                        // The generated volume name already exists, so generate a different name
                        prefix++;
                        potentialName = this.userDefinedVolumeLabelPrefix + PlannerDataUtil.suffix(prefix);
                    }

                    // Now save the chosen volume name into list of existing volumes but do it in lower case (to be consistent with storage layer)
                    thisSubsystemVolumes.put(potentialName.toLowerCase(), Boolean.TRUE);
                } else {
                    // With a name list, this volume takes the name at the same index as its
                    // capacity.
                    potentialName = this.userDefinedVolumesAttrs.get(count).getName();
                }

                // Now set the name of the planned volume
                plan.setName(potentialName);

                // Now check if this is a thin volume
                if (this.tpProfile != null) {
                    // Device type 7 plans get the locking arguments converted back to their stored
                    // form; device type 3 plans get the SE arguments. Other types get no thin
                    // arguments.
                    if (subsys.getType().getDevType() == 7) {
                        // Need to set the XIV thin volume specific information
                        VolumeAdvisor.setXIVLockingModePlan(this.xivTPArgs);
                        plan.setXivThinProvisioningArgs(this.xivTPArgs);
                    } else if (subsys.getType().getDevType() == 3) {
                        plan.setDs8kThisProvisioningArgs(this.ds8kTPArgs);
                    }
                }

                // Now adjust the size of the volume
                plan.setVolumeSize(adjustedSize(size, highest));
                // The flag stays true once any plan was adjusted.
                this.volumeSizeAdjusted |= wasVolumeSizeAdjusted(size, highest);

                if (traceLogging) {
                    StringBuilder usedCriteria = new StringBuilder();
                    Double perfScore;
                    // A score counts as used only if one exists for the pool and is not the
                    // no-score marker.
                    boolean usedPerfScore = usePerfScoreModelCriterion
                            && ((perfScore = poolsPerfScores.get(plan.getStoragePool().getEntityId())) != null)
                            && (perfScore != Double.MIN_VALUE);

                    if (!this.ignoreColocation) {
                        usedCriteria.append("co-location").append(usedPerfScore ? ", " : " and ");
                    }
                    if (usedPerfScore) {
                        usedCriteria.append("performance and ");
                    }
                    usedCriteria.append("available space ");
                    usedCriteria.append((this.ignoreColocation && !usedPerfScore) ?
                            "criterion" : "criteria");

                    String message = "Plan4Volume: " + plan.getName() + " - Using Pool: " + plan.getStoragePool().getName() + " of subsystem: " + plan.getSubsystem().getName() +
                                " to allocate one volume, since it has the best evaluation based on the "
                                + usedCriteria.toString()
                                + " from the pools satisfying the conditions specified in the request.";
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, message);
                }

                // Adding the plan changes what getAllocatableSpace returns for its pool once the
                // cache is cleared.
                plans.add(plan);

                // Mark the co-location state locally
                promoteColocationScore(plan);

                // The next volume takes the next name and capacity from the list when names are
                // given.
                count++;

                // Track the number of volumes that can still be created in the LSS
                if (remainingVolumes != null) {
                    // Each new volume uses one slot in its pool's LSS, so pools sharing that LSS
                    // see fewer slots.
                    remainingVolumes--;
                    this.lssNumberOfVolumes.put(highest.getSsLssId(), remainingVolumes);
                    if (traceLogging){
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "There are "
                            + remainingVolumes.toString()
                            + " volumes left within storage pool " + highest.getName() + " available for volume creation in LSS " + highest.getSsLssId());
                    }
                }

                // Adds the adjusted size, which may differ from the requested size.
                allocationPromised += plan.getVolumeSize();
            } else {
                // Log an error message and clean up the resources
                if (traceLogging) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Not enough space available among candidate resources to allocate");
                }
                // No pool has room for this volume: planning stops with the MB required and
                // already placed.
                cleanUp();

                // Provide a more sophisticated error message
                String me = "PLNMSG_PlanFailExceededFreeSpace";
                // E.g. 10240 MB required with 7680 placed gives
                // "PLNMSG_PlanFailExceededFreeSpace;10240;7680#".
                me += ";";
                me += (long)totalRequired;
                me += ";";
                me += (long)allocationPromised;
                me += "#";
                throw new InsufficientSpaceException((long)allocationPromised, me);
            }
        }
        
        // Covers the case where the pool list was empty so the loop never ran.
        if (plans == null || plans.size() < number) {
            if (traceLogging) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not generate a valid plan from possible candidate resources");
            }
            cleanUp();
            String me = "PLNMSG_PlanFailExceededFreeSpace";
            me += ";";
            me += (long)totalRequired;
            me += ";";
            me += (long)allocationPromised;
            me += "#";
            throw new InsufficientSpaceException((long)allocationPromised, me);
        }
    }

    private void ignorePoolFilter() {
        final String methodName = "ignorePoolFilter";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Pools of unacceptable subsystems are skipped; they are already marked.
        for (int i = 0; i < this.subsystemIDs.length; i++) {
            StorageController subsys = (StorageController) this.iDb.getEntityObject(new Long(this.subsystemIDs[i]));

            // Check if this is an acceptable subsystem
            if (!isUnacceptable(subsys)) {
                // Grap the pools defined within a subsystem
                List<StoragePool> pools = subsys.getStoragePools();

                // The subsystem is acceptable, so check each pool
                for (int j=0; j<pools.size(); j++) {
                    StoragePool sp = pools.get(j);
                    if (isUnacceptable(sp)) {
                        continue;
                    }

                    // We have a candidate storage pool to consider for filtering
                    if (!isUsableStoragePool(sp)) {
                        // The pool was marked with input role 1 in the planner data.
                        String reason = "User specified that the storage pool be ignored.";
                        markUnacceptable(sp, reason);
                        if (traceLogging) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
                        }
                    }

                }
            }
        }

        if (traceLogging) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Checks whether the pool was not marked with input role 1 in the planner input.
     *
     * @param sp The storage pool to check
     * @return Whether <code>sp</code> may be used
     */
    private boolean isUsableStoragePool(StoragePool sp) {
        final String methodName = "isUsableStoragePool";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // The pool is compared by id with the planner's selected pools.
        Planner_StoragePool[] selectedPools = planIn.getAllStoragePools();
        for (int i = 0; i < selectedPools.length; i++) {
            Planner_StoragePool pPool = selectedPools[i];
            // Only input role 1 rejects; pools absent from the planner data are usable.
            if (pPool.getId() == sp.getEntityId() && pPool.getInputRole() == 1) {
                if (msgLogging) {
                    msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0105I", sp.getName());
                }
                if (traceLogging) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
                return false;
            }
        }
        if (traceLogging) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return true;
    }

    /**
     * Checks whether the subsystem was not marked with input role 1 in the planner input.
     *
     * @param sc The subsystem to check
     * @return Whether <code>sc</code> may be used
     */
    private boolean isUsableSubsystem(StorageController sc) {
        final String methodName = "isUsableSubsystem";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        Planner_Subsystem[] selectedSubsystems = planIn.getAllSubsystems();
        for (int i = 0; i < selectedSubsystems.length; i++) {
            Planner_Subsystem pSS = selectedSubsystems[i];
            // Only input role 1 rejects; subsystems absent from the planner data are usable.
            if (pSS.getId() == sc.getEntityId() && pSS.getInputRole() == 1) {
                if (msgLogging) {
                    msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0104I", sc.getDisplayName());
                }
                if (traceLogging) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
                return false;
            }
        }
        if (traceLogging) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return true;
    }

    /**
     * Checks whether an existing volume can be reused for the request.
     *
     * @param vol The volume to check
     * @return Whether <code>vol</code> may be used
     */
    private boolean isUsableVolume(StorageVolume vol) {
        final String methodName = "isUsableVolume";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // volumes marked with input role 1 or 2 are not candidates
        Planner_StorageVolume[] selectedVolumes = planIn.getAllStorageVolumes();
        // Volumes marked with input role 1 or 2 in the planner data are never reuse candidates.
        for (int i = 0; i < selectedVolumes.length; i++) {
            Planner_StorageVolume pvol = selectedVolumes[i];
            if (pvol.getId() == vol.getEntityId() && (pvol.getInputRole() == 2 || pvol.getInputRole() == 1)) {
                if (msgLogging) {
                    msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0530I", vol.getDisplayName());
                }
                return false;
            }
        }
        // Each check below returns at the first failure; a volume of an unacceptable subsystem or
        // pool fails.
        boolean usable = !isUnacceptable(vol.getStoragePool().getStorageController());
        if (!usable) {
            return usable;
        }
        // On device type 3, SE type 1 or 2 volumes fail when excludeTSEVolumes or
        // excludeESEVolumes is set respectively.
        if (vol.getStoragePool().getStorageController().getType().getDevType() == 3
                && ((inputs.excludeTSEVolumes && vol.getSEVolumeType() == 1)
                        || (inputs.excludeESEVolumes && vol.getSEVolumeType() == 2))) {
            usable = false;
            if (traceLogging) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Not considering " + vol.getElementName() + " as it is a ESE/TSE volume");
            }
            return usable;
        }
        usable = !isUnacceptable(vol.getStoragePool());
        if (!usable) {
            return usable;
        }
        // Device type 1 uses matchESSVolSize, which also accepts sizes equal in GB to two
        // decimals; others accept sizes between the requested and adjusted sizes.
        if (vol.getStoragePool().getStorageController().getType().getDevType() == 1) {
            usable = matchESSVolSize(vol);
        } else {
            usable = isUsableVolumeSize(size, vol);
        }
        if (!usable) {
            return usable;
        }
        // Volumes assigned to a host are not reused.
        usable = !vol.isAssigned();
        if (!usable) {
            return usable;
        }
        // skip volumes already committed to a plan
        for (int i = 0; i < originalPlans.size(); i++) {
            // Traces each comparison with an accepted plan that reuses a volume.
            if (originalPlans.get(i).getExistingUnassigned() != null && traceLogging) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "" + originalPlans.get(i).getExistingUnassigned().getEntityId() + " " + vol.getEntityId());
            }
            // A volume already reused by an accepted plan is not offered again.
            if (originalPlans.get(i).getExistingUnassigned() != null && originalPlans.get(i).getExistingUnassigned().getEntityId() == vol.getEntityId()) {
                if (traceLogging) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Volume already committed " + vol.getDisplayName());
                }
                usable = false;
                break;
            }
        }
        if (!usable) {
            return usable;
        }
        // Nor one reused by a plan of the current run.
        for (int i = 0; i < plans.size(); i++) {
            if (plans.get(i).getExistingUnassigned() != null && plans.get(i).getExistingUnassigned().getEntityId() == vol.getEntityId()) {
                usable = false;
                break;
            }
        }
        if (!usable) {
            return usable;
        }
        String fcId = vol.getFlashCopyId();
        String mmId = vol.getMetroMirrorId();
        // A non-empty copy-relation id of either kind rules the volume out.
        if ((fcId != null && !fcId.equals("")) || (mmId != null && !mmId.equals(""))) {
            if (traceLogging) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Volume " + vol.getElementName() + "is in copyService relation- FC id " + vol.getFlashCopyId() + "MM id " + vol.getMetroMirrorId());
            }
            usable = false;
        }
        if (!usable) {
            return usable;
        }
        // Checks the replication data gathered by filterConfigurationMap.
        boolean inReplicationRelationship = true;
        inReplicationRelationship = isVolumeInReplication(vol);
        usable = !inReplicationRelationship;
        // With a profile in effect the volume must also be a matching thin volume, whose result is
        // returned directly.
        if (usable && tpProfile != null) {
            return isUsableSEVolume(vol);
        }
        if (traceLogging) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return usable;
    }

    /**
     * Checks whether a volume given as input can be used, marking it unacceptable with a reason when it cannot.
     *
     * @param vol The volume to check
     * @return Whether <code>vol</code> may be used
     */
    private boolean isUsableInputVolume(StorageVolume vol) {
        final String methodName = "isUsableVolume";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Each rejection below records a reason for the volume before returning.
        boolean usable = !isUnacceptable(vol.getStoragePool().getStorageController());
        if (!usable) {
            markUnacceptable(vol, "Volume's subsystem is not acceptable");
            return usable;
        }
        usable = !isUnacceptable(vol.getStoragePool());
        if (!usable) {
            markUnacceptable(vol, "Volume's pool is not acceptable");
            return usable;
        }
        // Unlike isUsableVolume, every device type uses the same size window here.
        usable = isUsableVolumeSize(size, vol);
        if (!usable) {
            markUnacceptable(vol, "Volume's size is not matching");
            return usable;
        }
        // An assigned volume is rejected without a recorded reason.
        usable = !vol.isAssigned();
        if (!usable) {
            return usable;
        }
        // Volumes already reused by accepted or current plans are skipped.
        for (int i = 0; i < originalPlans.size(); i++) {
            if (originalPlans.get(i).getExistingUnassigned() != null && originalPlans.get(i).getExistingUnassigned().getEntityId() == vol.getEntityId()) {
                usable = false;
                break;
            }
        }
        if (!usable) {
            return usable;
        }
        for (int i = 0; i < plans.size(); i++) {
            if (plans.get(i).getExistingUnassigned() != null && plans.get(i).getExistingUnassigned().getEntityId() == vol.getEntityId()) {
                usable = false;
                break;
            }
        }
        if (!usable) {
            return usable;
        }
        boolean inReplicationRelationship = false;
        try {
            // Replication state is asked of ReplicationManager directly, and only when it is
            // installed.
            boolean repMgrInstalled = ReplicationManager.isReplicationManagerInstalled();
            if (repMgrInstalled) {
                inReplicationRelationship = ReplicationManager.isVolumeInSession("" + vol.getEntityId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (traceLogging) {
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
                traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Could not obtain replication information for volume: " + vol.getEntityId() + ". Not considering it as candidate");
            }
        }
        // A volume in a replication session is rejected with a reason.
        usable = !inReplicationRelationship;
        if (!usable) {
            markUnacceptable(vol, "Volume is in a known replication relationship.");
            return usable;
        }
        // With a profile in effect the volume must also be a matching thin volume.
        if (tpProfile != null) {
            usable = isUsableSEVolume(vol);
            if (!usable) {
                markUnacceptable(vol, "Volume does not satisfy the thin provisioning requirements.");
                return usable;
            }
        }
        if (traceLogging) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return usable;
    }

    /**
     * Ranks pools so that callers keep the candidate for which compare(candidate, best) is greater
     * than 0. The tiers are co-location score, then performance score when enabled, then space
     * left after the volume.
     */
    public class StoragePoolSpaceComparator implements Comparator<StoragePool> {
        /**
         * True when reused volumes are being ranked: no new volume size is subtracted and the
         * space cache is bypassed.
         */
        private boolean useExistingVolumes = false;

        public StoragePoolSpaceComparator(final boolean useExistingVolumes) {
            this.useExistingVolumes = useExistingVolumes;
        }

        public StoragePoolSpaceComparator() {
            this(false);
        }

        // Compare space remaining
        public int compare(StoragePool first, StoragePool second) {
            // 1a. Colocation scores
            int colocationScoreFirst = evaluateColocationScore(first);
            // A higher co-location score ranks the pool higher; with ignoreColocation both scores
            // are 0.
            int colocationScoreSecond = evaluateColocationScore(second);
            if (colocationScoreFirst < colocationScoreSecond) {
                return -1;
            } else if (colocationScoreFirst > colocationScoreSecond) {
                return 1;
            }

            // 1b. If applicable - Performance driven models (perf score).
            if (usePerfScoreModelCriterion) {
                // A non-zero result of the performance tier decides; otherwise space decides.
                int perfScoreComp = this.comparePoolsPerfScores(first, second);
                if (perfScoreComp != 0) {
                    return perfScoreComp;
                }
            }

            // Space remaining in each pool after adding this volume
            double spaceRemainingAfterAddingFirst = getAllocatableSpace(first, this.useExistingVolumes) - (this.useExistingVolumes ? 0 : adjustedSize(size, first));
            double spaceRemainingAfterAddingSecond = getAllocatableSpace(second, this.useExistingVolumes) - (this.useExistingVolumes ? 0 : adjustedSize(size, second));

            // E.g. totals 10000 and 4000 MB, allocatable 6000 and 3500, volume 1000: ratios 0.5
            // and 0.625 rank the second pool higher in this mode; absolute space 5000 versus 2500
            // ranks the first higher in the other.
            if (!_spaceOnlyUtilizationLogic) {
                if (Math.abs(spaceRemainingAfterAddingFirst - spaceRemainingAfterAddingSecond) < 1e-6) { // double eq
                    return 0;
                } else if (spaceRemainingAfterAddingFirst < spaceRemainingAfterAddingSecond) {
                    return -1; // i.e the pool we want to consider has lesser space remaining (than the pool being compared against, (ie, second)) most utilized
                }
            } else { // common code of utilization calculation
                // Ratios within 1e-6 count as equal, so the caller keeps its current choice.
                if (Math.abs(spaceRemainingAfterAddingFirst / first.getTotalSpace() - spaceRemainingAfterAddingSecond / second.getTotalSpace()) < 1e-6) { // double eq
                    return 0;
                } else if ((spaceRemainingAfterAddingFirst / first.getTotalSpace()) < (spaceRemainingAfterAddingSecond / second.getTotalSpace())) {
                    return -1; // i.e the pool we want to consider has lesser space remaining (than the pool being compared against, (ie, second)) most utilized
                }
            }

            // Reached when first has more space left, so first ranks higher.
            return 1; // second has lesser space remaining, so most utilized
        }

        /**
         * Returns 0 when neither pool has a score, ranks a scored pool above an unscored one, and
         * otherwise returns 1 when first has the lower score.
         */
        private int comparePoolsPerfScores(final StoragePool first, final StoragePool second) {
            long firstPoolId = first.getEntityId();
            long secondPoolId = second.getEntityId();

            Double scoreFirst = poolsPerfScores.get(firstPoolId);
            // The no-score marker is treated like a missing entry.
            if (scoreFirst != null && scoreFirst == Double.MIN_VALUE) {
                scoreFirst = null;
            }

            Double scoreSecond = poolsPerfScores.get(secondPoolId);
            if (scoreSecond != null && scoreSecond == Double.MIN_VALUE) {
                scoreSecond = null;
            }

            // both null
            if (scoreFirst == null && scoreSecond == null) {
                return 0;
            }
            // null means model cannot be applied as scores not avail, so lesser priority
            if (scoreFirst != null && scoreSecond == null) {
                return 1;
            }
            if (scoreFirst == null && scoreSecond != null) {
                return -1;
            }

            // neither are null, normal case
            double s1 = scoreFirst;
            double s2 = scoreSecond;
            // almost equal
            double perfScoreEpsilon = Math.min(Math.min(s1, s2) / 1000, .01);
            if (Math.abs(s1 - s2) <= perfScoreEpsilon) {
                return 0;
            }
            // the pool with the higher score orders first
            return s1 < s2 ? 1 : -1;
        }
    }

    /**
     * Returns the space that can still be allocated in a pool, without considering existing volumes.
     *
     * @param sp The storage pool to check for provisioning a volume
     * @return The allocatable space of <code>sp</code>
     */
    private double getAllocatableSpace(final StoragePool sp) {
        return this.getAllocatableSpace(sp, false);
    }

    /**
     * Returns the space that can still be allocated in a pool, minus the space promised to earlier plans.
     *
     * @param sp The storage pool to check for provisioning a volume
     * @param useExistingVolumes Whether existing volumes are being considered; results are then not cached
     * @return The allocatable space of <code>sp</code>
     */
    private double getAllocatableSpace(final StoragePool sp, boolean useExistingVolumes) {
        final String methodName = "getAllocatableSpace";
        // Cached values are used only when existing volumes are not considered.
        Long spId = sp.getEntityId();
        if (!useExistingVolumes) {
            Double allocatableSpaceFromCache = this.allocatableSpaceCache.get(spId);
            if (allocatableSpaceFromCache != null) {
                return allocatableSpaceFromCache;
            }
        }

        double allocatableSpace = 0;
        // Free real space of the pool before subtracting plans.
        double allocatableRealSpace = sp.getFreeRealSpace();

        /* Space already promised on this pool to new volumes of earlier plans */
        double promisedReal = 0;
        double promisedVirtual = 0;

        // Only plans that create new volumes count; plans reusing a volume add nothing.
        if (originalPlans != null) {
            for (int i = 0; i < originalPlans.size(); i++) {
                if (originalPlans.get(i).getStoragePool().getEntityId() == sp.getEntityId() && originalPlans.get(i).getExistingUnassigned() == null) {
                    promisedReal += originalPlans.get(i).getVolumeRealSize();
                    promisedVirtual += originalPlans.get(i).getVolumeVirtualSize();
                }
            }
        }

        // Current plans are added to the accepted ones.
        if (plans != null) {
            for (int i = 0; i < plans.size(); i++) {
                if (plans.get(i).getStoragePool().getEntityId() == sp.getEntityId() && plans.get(i).getExistingUnassigned() == null) {
                    promisedReal += plans.get(i).getVolumeRealSize();
                    promisedVirtual += plans.get(i).getVolumeVirtualSize();
                }
            }
        }

        if (!useExistingVolumes) /* Dont limit # of existing volumes */
        {
            // no space is allocatable when the pool's LSS cannot take more volumes
            final Integer remainingVolumes = this.lssNumberOfVolumes.get(sp.getSsLssId());
            // No slot left in the LSS means 0 allocatable space, which is cached.
            if (remainingVolumes != null && remainingVolumes <= 0) {
                allocatableSpace = 0;
                this.allocatableSpaceCache.put(spId, allocatableSpace);
                return allocatableSpace;
            }
        }

        // Thick planning.
        if (tpProfile == null) { // NO THIN PROVISIONING

            // these pools are checked in virtual space because repository space does not count as usable space
            if (sp.getStorageController().getStorageControllerType().getDevType() == 7) {
                // only when the configured space equals the total space; otherwise allocatableSpace stays 0
                if (sp.getConfiguredSpace() == sp.getTotalSpace()) {
                    // E.g. 9000 MB free virtual with 2000 promised virtual leaves 7000.
                    allocatableSpace = sp.getFreeVirtualSpace() - promisedVirtual;
                }
            } else {
                // E.g. 8000 MB free real with 3000 promised real leaves 5000.
                allocatableSpace = allocatableRealSpace - promisedReal;
            }
            // The cache is written only when existing volumes are not considered.
            if (!useExistingVolumes) {
                this.allocatableSpaceCache.put(spId, allocatableSpace);
            }
            return allocatableSpace;
        }

        // BELOW IS WITH THIN PROVISIONING

        double allocatableVirtualSpace = 0;
        // Thin planning: the space is virtual and is clamped at 0 in every branch.
        if (sp.getStorageController().getStorageControllerType().getDevType() == 7) {
            // usable only if the pool's current over-allocation is within the profile's bound
            if (tpProfile.getOverAllocationBound() >= ((double) sp.getConfiguredSpace() / sp.getTotalSpace()) * 100) {
                // E.g. bound 150 with configured 12000 and total 10000: 120 is within 150, so free
                // virtual minus promised virtual is returned.
                allocatableVirtualSpace = sp.getFreeVirtualSpace() - promisedVirtual;
                if (allocatableVirtualSpace < 0) {
                    allocatableVirtualSpace = 0;
                }
            }
        } else if (sp.getStorageController().getStorageControllerType().getDevType() == 3) {
            // E.g. bound 200, total 10000 and repository 2000: 2.0 times 8000 gives 16000, minus
            // 9000 virtual, 0 reserved and 1000 promised, plus 500 existing TSE volume capacity,
            // gives 6500.
            allocatableVirtualSpace = (1.0 * tpProfile.getOverAllocationBound() / 100.0) * (sp.getTotalSpace() - sp.getRepositoryCapacity());
            allocatableVirtualSpace -= sp.getVirtualCapacity() + sp.getReservedVirtualSpaceMB() + promisedVirtual;
            allocatableVirtualSpace += sp.getTseVolumeCapacity(); // repository space is already excluded, so the size of existing TSE volumes is added back
            if (allocatableVirtualSpace < 0) {
                allocatableVirtualSpace = 0;
            }
        } else { // all other subsystems
            // E.g. bound 120 and total 10000 give 12000; minus 11000 virtual, 0 reserved and 2000
            // promised gives -1000, which is clamped to 0.
            allocatableVirtualSpace = (1.0 * tpProfile.getOverAllocationBound() / 100.0) * sp.getTotalSpace();
            allocatableVirtualSpace -= sp.getVirtualCapacity() + sp.getReservedVirtualSpaceMB() + promisedVirtual;
            if (allocatableVirtualSpace < 0) {
                allocatableVirtualSpace = 0;
            }
        }
        traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Returning allocatable space for Thin prov. " + allocatableVirtualSpace);
        // Cached like the thick result, under the same condition.
        if (!useExistingVolumes) {
            this.allocatableSpaceCache.put(spId, allocatableVirtualSpace);
        }
        return allocatableVirtualSpace;
    }

    /**
     * Returns number of new volumes promised on the pool by the original and current plans.
     *
     * @param sp The storage pool to check for promised number of volumes
     * @return Number of new volumes promised on the pool
     */
    private Integer getPlanVolumeNumber(StoragePool sp) {
        // Returns 0 rather than null when no new volume is promised on the pool.
        Integer promisedVolumes = 0;
        int numberPromisedVolumes = 0;
        if (originalPlans != null) {
            for (int i = 0; i < originalPlans.size(); i++) {
                if (originalPlans.get(i).getStoragePool().getEntityId() == sp.getEntityId() && originalPlans.get(i).getExistingUnassigned() == null) {
                    numberPromisedVolumes += 1;
                }
            }
        }
        if (plans != null) {
            for (int i = 0; i < plans.size(); i++) {
                if (plans.get(i).getStoragePool().getEntityId() == sp.getEntityId() && plans.get(i).getExistingUnassigned() == null) {
                    numberPromisedVolumes += 1;
                }
            }
        }
        // E.g. two accepted and one current plan creating volumes on the pool return 3.
        if (numberPromisedVolumes > 0) {
            promisedVolumes = new Integer(numberPromisedVolumes);
        }
        return promisedVolumes;
    }

    /**
     * Finds the thin provisioning profile
     *
     * @return the profile, or null if it could not be loaded
     */
    private ThinProvisioningProfile getThinProvisioningProfile(String profileName) {
        final String methodName = "getThinProvisioningProfile";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        try {
            // The profile is loaded from the database and stored in tpProfile as a side effect.
            this.tpProfile = ThinProvisioningProfileDBHelper.getThinProvisioningProfile(traceLogger, profileName);
        } catch (Exception e) {
            e.printStackTrace();
            if (traceLogging) {
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            }
            // Any failure yields null, which processInputs turns into an
            // InvalidParameterException.
            this.tpProfile = null;
        }

        if (traceLogging) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return this.tpProfile;
    }

    /**
     * Checks whether any of the usable volumes lies in the given pool.
     *
     * @param sp
     * @return whether the pool holds at least one usable volume
     */
    private boolean hasUsableVol(StoragePool sp) {
        // Returns true as soon as any reusable volume lies in the given pool.
        boolean hasUsable = false;
        if (usableVols != null) {
            for (int i = 0; i < usableVols.size(); i++) {
                StorageVolume vol = usableVols.get(i);
                if (vol.getStoragePool().getEntityId() == sp.getEntityId()) {
                    hasUsable = true; // Atleast 1 usable volume on the pool we're looking for, that's enough proof
                    break;
                }
            }
        }
        return hasUsable;
    }

    /**
     * Returns the subsystem stats with the old pool's stats removed and the new pool's stats added.
     *
     * @param oldPool
     * @param newPool
     * @param subsystem
     * @return the adjusted subsystem stats
     */
    @Deprecated
    private EntityStats updateSCStats(EntityStats oldPool, EntityStats newPool, EntityStats subsystem) {
        // Returns new stats; the given ones are not changed.
        EntityStats retStats = new EntityStats();
        HashMap<String, Double> retMap = new HashMap<String, Double>();
        HashMap subStats = (HashMap) subsystem.getStats(0.0);
        HashMap oldPoolStats = oldPool == null ? null : (HashMap) oldPool.getStats(0.0);
        HashMap newPoolStats = (HashMap) newPool.getStats(0.0);

        // Keys come from the subsystem stats only; e.g. a subsystem value of 50 with 20 for the
        // old pool and 30 for the new gives 60.
        Iterator iter = subStats.keySet()
                .iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            // subsystem value - old pool's value + new pool's value; missing values count as 0
            Double finalVal = (Double) subStats.get(key) - (oldPool == null || oldPoolStats == null || oldPoolStats.get(key) == null ? 0 : (Double) oldPoolStats.get(key))
                    + (newPool == null || newPoolStats == null || newPoolStats.get(key) == null ? 0 : (Double) newPoolStats.get(key));
            retMap.put(key, finalVal);
        }
        // Stored under time 0, like all stats these deprecated models use.
        retStats.putStats(0.0, retMap);
        return retStats;
    }

    @Deprecated
    private void runFastPerfAlgo() throws InvalidParameterException, InsufficientSpaceException {
        final String methodName = "runFastPerfAlgo";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        if (traceLogging) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    /**
     * Prints, to standard output, each subsystem with its pools, their space figures and up to the
     * first eleven volumes of each pool.
     */
    private void printConfiguration()
    {
        for (int i=0;i<subsystemIDs.length;i++)
        {
            StorageController svc =(StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));
            System.out.println("StorageController: "+svc.getName()+" (DevType= "+svc.getStorageControllerType().getDevType()+")");
            System.out.println("\tPools:");
            List<StoragePool> mdgs = svc.getStoragePools();
            for (int j=0;j<mdgs.size();j++)
            {
                StoragePool sp = mdgs.get(j);
                System.out.println("\t\t|"+sp.getEntityId()+"|"+sp.getName()+"|Vol:"+sp.getStorageVolumes(1).size()+"|MD:"+sp.getStorageVolumes(7).size()+"|FRS:"+sp.getFreeRealSpace()+"|FVS:"+sp.getFreeVirtualSpace()+"|AS:"+getAllocatableSpace(sp)+"|TS:"+sp.getTotalSpace());
                System.out.println("\n\t\t\tVOLUMES:");
                List<StorageVolume> vols = sp.getStorageVolumes(1);
                for (int k=0;k<vols.size();k++)
                {
                    StorageVolume vol = vols.get(k);
                    System.out.println("\t\t\t\t|"+vol.getEntityId()+"|"+vol.getName()+"|"+vol.getSize());
                    // Volume indices 0 to 10 are printed before the break.
                    if (k==10)
                        break;
                }


            }
            System.out.println();
        }
    }
    @Deprecated
    private void populatePortUtilMap(StoragePool pool,HashMap id2PortUtil)
    {
        String methodName = "populatePortUtilMap";
        // For each volume of getStorageVolumes(3) and each time key in its workload map, the
        // per-time port utilization map is filled and stored back in id2PortUtil.
        Iterator<StorageVolume> iter = pool.getStorageVolumes(3).iterator();
        while (iter.hasNext())
        {
            StorageVolume sv = iter.next();
            HashMap<Double,WorkloadProfileData> wpdMap = sv.getWpdMap();
            Iterator<Double> iter1 = wpdMap.keySet().iterator();
            while (iter1.hasNext())
            {
                Double time = iter1.next();
                // A new map is created for a time not seen yet.
                HashMap portUtilMap = (HashMap)id2PortUtil.get(time);
                if (portUtilMap == null)
                    portUtilMap = new HashMap();
                sv.calculatePortUtilizationMap(portUtilMap,sv.getPortList(),wpdMap.get(time));
                id2PortUtil.put(time,portUtilMap);
            }
        }
    }
    @Deprecated
    private SystemStats[] getStatsAnalyzerPool(StoragePool sp,Vector<WorkloadProfileData> wpds,EntityStats poolDB,EntityStats scDB,int iogroupId) throws Exception
    {
        String methodName = "getStatsAnalyzerPool";

        Vector<SystemStats>  resultVec = new Vector<SystemStats>();
        HashMap id2PortUtil = new HashMap();
        populatePortUtilMap(sp,id2PortUtil);
        SystemStats sout= null;
        // An io group id of -1 runs the model for the whole subsystem; any other id runs it for
        // that io group.
        if (iogroupId != -1){ 
            IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(iogroupId));
            sout = igrp.modelRun(wpds,sp,0.0,0.0,false,null);
        }
        else{
            
            sout = sp.getStorageController().modelRun(wpds,sp,0.0,0.0,false,null);
        }
        resultVec.add(sout);

        // The result vector always holds one entry.
        SystemStats[] sArray = new SystemStats[resultVec.size()];
        resultVec.toArray(sArray);

        for (int l=0;l<sArray.length;l++)
        {
            SystemStats results = sArray[l];
            if (results != null)
            {
                // Each result is saved under its start time into the pool and subsystem stats.
                double time = results.getStart();
                sp.saveStats(new Double(time),poolDB,scDB,results);
                // register the pool path configuration changes in the pool's statsHashMap
                sp.getStatsDB(iogroupId).updateStatsMapSpaceUtilization(sp.getBaseUsedSpace(),sp.getTotalSpace(),0.0); 
            }
        }
        return sArray;   
    }
    /**
     * Mark a subsystem and all of its pools as unacceptable.
     * 
     * @param svc
     */
    private void markUnacceptable(StorageController svc)
    {

        // Marking a subsystem marks all its pools, so pool loops skip them.
        unacceptableSubsystems.put(new Long(svc.getEntityId()),Boolean.TRUE);
        Iterator<StoragePool> iter = svc.getStoragePools().iterator();
        while (iter.hasNext())
            markUnacceptable(iter.next());
    }
    /**
     * Mark a pool as unacceptable.
     * 
     * @param sp
     */
    private void markUnacceptable(StoragePool sp)
    {
        // A pool mark excludes it from any use.
        unacceptablePools.put(new Long(sp.getEntityId()),Boolean.TRUE);
    }
    /**
     * Mark a pool as unacceptable for creation purposes. This is different than the general unacceptability
     * that means a pool can't be considered for move OUT of.
     * 
     * @param sp
     */
    private void markUnacceptableCreate(StoragePool sp)
    {
        // A create mark excludes the pool only from planning new volumes.
        unacceptableCreatePools.put(new Long(sp.getEntityId()),Boolean.TRUE);
    }
    private boolean isUnacceptable(StorageController svc)
    {
        // A null entity counts as unacceptable, so loops skip ids missing from iDb.
        if (svc == null)
            return true;
        return unacceptableSubsystems.containsKey(new Long(svc.getEntityId()));
    }
    private boolean isUnacceptable(StoragePool sp)
    {
        if (sp == null)
            return true;
        return unacceptablePools.containsKey(new Long(sp.getEntityId()));
    }
    private boolean isUnacceptableCreate(StoragePool sp)
    {
        if (sp == null)
            return true;
        return unacceptableCreatePools.containsKey(new Long(sp.getEntityId()));
    }
    private void markUnacceptable(StorageController svc, String reason)
    {
        markUnacceptable(svc);
        // The first reason recorded for an id is kept; later filters do not overwrite it.
        if (!unacceptableExplanations.containsKey(new Long(svc.getEntityId())))
            unacceptableExplanations.put(new Long(svc.getEntityId()),reason);
    }

    private void markUnacceptable(StoragePool sp, String reason)
    {
        markUnacceptable(sp);
        // The first reason recorded for a pool is kept.
        if (!unacceptableExplanations.containsKey(new Long(sp.getEntityId())))
            unacceptableExplanations.put(new Long(sp.getEntityId()),reason);
    }
    private void markUnacceptableCreate(StoragePool sp, String reason)
    {
        markUnacceptableCreate(sp);
        // The first create reason is kept, in its own map.
        if (!unacceptableCreateExplanations.containsKey(new Long(sp.getEntityId())))
            unacceptableCreateExplanations.put(new Long(sp.getEntityId()),reason);
    }
    private void markUnacceptableCreatePool(StoragePool sp)
    {
        // Promotes a create-only rejection to a general one.
        markUnacceptable(sp);
        String reason = unacceptableCreateExplanations.get(new Long(sp.getEntityId()));
        // Unlike markUnacceptable with a reason, this overwrites any earlier explanation, with the
        // create reason or a default text.
        if (reason != null)
            unacceptableExplanations.put(new Long(sp.getEntityId()),reason);
        else
            unacceptableExplanations.put(sp.getEntityId(),"unable to create volumes in storage pool");
    }
    private void markUnacceptable(StorageVolume vol, String reason)
    {
        // Volume explanations share the map with subsystems and pools, keyed by entity id, and
        // each call overwrites.
        unacceptableExplanations.put(new Long(vol.getEntityId()),reason);
    }
    /**
     * Get explanations on subsystems, pools and volumes.
     * Also includes data on the allocation plans selected and holding.
     *
     *@return
     */
    public String getExplanations()
    {
        // Without force, the explanations part is returned only after a complete mapConfig or
        // advise.
        return getExplanations(false);
    }
    /**
     * Get explanations on subsystems, pools and volumes.
     * Also includes data on the allocation plans selected and holding.
     *
     * @param force Use this if an advise() failed with an exception, but you still want to see what choices
     * were made before the exception happened.
     * @return
     */
    public String getExplanations(boolean force)
    {
        // Plans are listed first, accepted then current, even when explanations are withheld.
        String ret = "";
        ret += "\nACCEPTED PLANS\n";
        for (int i=0;i<originalPlans.size();i++)
            ret += originalPlans.get(i).toString() + "\n";
        ret += "\nRUNNING PLANS\n";
        for (int i=0;i<plans.size();i++)
            ret += plans.get(i).toString() + "\n";
        ret += "\nEXPLANTION FOR PLANNING: \n\n";

        // _explanationsAreGood is true only after a completed mapConfig with combinedPlanner 0 or
        // a completed advise.
        if (!force && !_explanationsAreGood)
        {
            ret += "To get accurate explanations, this should either be called after mapConfig with combinedPlanner=0 or after an advise() call. If you are calling in one of these two modes, it is possible that some other exception prevented appropriate explanation setup.\n";
            return ret;
        }

        // Ids missing from iDb, for example after cleanUp replaced it, are skipped.
        for (int i=0;i<subsystemIDs.length;i++)
        {
            StorageController svc =(StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));
            if (svc == null)
                continue;
            String explanation = "Subsystem: "+svc.getName()+" -- ";
            // A subsystem with a reason shows only that reason; otherwise it is a candidate and
            // its pools are listed.
            if (unacceptableExplanations.containsKey(svc.getEntityId()))
                explanation += unacceptableExplanations.get(new Long(svc.getEntityId())) + "\n";
            else
            {
                explanation += "CANDIDATE";
                List<StoragePool> mdgs = svc.getStoragePools();
                Iterator<StoragePool> iter = mdgs.iterator();
                while (iter.hasNext())
                {
                    StoragePool sp = iter.next();                
                    if (sp == null)//should NEVER happen
                        continue;
                    explanation += "\n\tPool: "+sp.getName()+" -- ";
                    // Pools without a reason are candidates and list the volumes that have notes.
                    if (unacceptableExplanations.containsKey(sp.getEntityId()))
                        explanation += unacceptableExplanations.get(new Long(sp.getEntityId()));
                    else
                    {
                        explanation += "CANDIDATE";
                        List<StorageVolume> vols = sp.getStorageVolumes(1);
                        Iterator<StorageVolume> iter2 = vols.iterator();
                        while (iter2.hasNext())
                        {
                            StorageVolume vol = iter2.next();                
                            // Only volumes of candidate pools with a recorded note are listed.
                            if (unacceptableExplanations.containsKey(vol.getEntityId()))
                                explanation += "\n\t\t SELECTED/UNASSIGNED VOL:"+vol.getName()+" -- "+unacceptableExplanations.get(new Long(vol.getEntityId()));                        

                        }
                    }
                }
                explanation += "\n";
            }
            ret += explanation;
        }
        ret += "\nNOTE: If there were other input Subsystem IDs than those present in explanations, then it is possible that either that ID was wrong, or the Subsystem was undetectable in TPC.\n";

        return ret;
    }
    @Deprecated
    class PerformanceDataCacheObject
    {
        /**
         * Only used as a map key here; the value is not read.
         */
        static final long serialVersionUID = 3086362000029871169L;
        long subsystemId;
        Calendar startTime;
        Calendar endTime;

        public PerformanceDataCacheObject(long sid, Calendar st, Calendar et)
        {
            this.subsystemId = sid;
            this.startTime = st;
            this.endTime =et;        
        }
        @Override
        public int hashCode()
        {
            // Combines the subsystem id with the hash codes of both times, treating null times as
            // 0.
            int hash = 7;

            hash = 31 * hash + (new Long(this.subsystemId).hashCode());
            hash = 31 * hash + ((null == this.startTime) ? 0 : this.startTime.hashCode());
            hash = 31 * hash + ((null == this.endTime) ? 0 : this.endTime.hashCode());

            return hash;
        }
        @Override
        public boolean equals(Object otherO)
        {
            if (this == otherO) return true;
            // Instances of other classes are never equal.
            if ((otherO == null) || (otherO.getClass() != this.getClass()) )
                return false;
            PerformanceDataCacheObject other = (PerformanceDataCacheObject) otherO; // De-reference is safe as classes match
            // Equal when subsystem id and both times in milliseconds match.
            return ((this.subsystemId == other.subsystemId) &&
            ((this.startTime.getTimeInMillis() == other.startTime.getTimeInMillis()) ) &&
            ((this.endTime.getTimeInMillis() == other.endTime.getTimeInMillis())) );
        }
    }
    /**
     * Deletes the internal model and resets the planning state.
     */
    private void cleanUp()
    {        
        // Called before most exceptions. Resets the map, performance stats, general marks, plans
        // and usable volumes; create marks, explanations, LSS counts and originalPlans are kept.
        iDb = new OptimizerEntityMap();
        originalStats = new HashMap<Long, EntityStats>();
        newStats = new HashMap<Long, EntityStats>();
        havePerformanceDataForSubsystems = new HashMap<PerformanceDataCacheObject,Boolean>();
        unacceptablePools = new HashMap<Long,Boolean>(); 
        unacceptableSubsystems = new HashMap<Long,Boolean>();
        plans = new ArrayList<SubsystemAllocationPlan>();
        usableVols = new ArrayList<StorageVolume>();
        haveCorrectConfig = false;
    }

    /**
     * Makes whatever the current plans are into accepted plans.
     * This is essentially used simultaneously accept the choice made in advise
     * and as the function to use if one is doing a manual, iterative planning process
     * based on non-advise function (eg, customPlans).
     */
    public void acceptAdvice()
    {
        // Moves current plans to the accepted list in order, so later calls count their space and
        // LSS slots as promised.
        for (int i=0;i<plans.size();i++)
            originalPlans.add(plans.get(i));
        // A new list, so plans of later runs start empty.
        plans = new ArrayList<SubsystemAllocationPlan>();
    }
    @Deprecated
    public HashMap<Long, EntityStats> clonePoolStatsMap(HashMap<Long, EntityStats> toClone)
    {
        HashMap<Long, EntityStats> ret = new HashMap<Long, EntityStats>();

        // Deep-copies the time-0 stats of each entry; entries without such stats are left out and
        // a null map returns null.
        if (toClone == null)
            return null;
        
        EntityStats value = null;
        Iterator<Long> iter = toClone.keySet().iterator();
        while (iter.hasNext())
        {
            Long key = iter.next();
            value = toClone.get(key);
            // Only time 0 is copied, matching how these stats are stored.
            HashMap map = (HashMap)value.getStats((new Double(0)).doubleValue());
            if (map == null)
                continue;
            Iterator iter2 = map.keySet().iterator();
            HashMap<String,Double> clonedMap = new HashMap<String,Double>();
            while (iter2.hasNext())
            {
                String key2 = (String)iter2.next();                
                Double value2 = (Double)map.get(key2);
                // Keys and values are copied into new objects.
                clonedMap.put(new String(key2),new Double(value2.doubleValue()));
            }
            EntityStats clonedStats = new EntityStats();
            clonedStats.putStats(new Double(0),clonedMap);
            ret.put(new Long(key.longValue()), clonedStats);
        }
        return ret;
    }

    @Deprecated
    public Vector<WorkloadProfileData> cloneWpdVector(Vector<WorkloadProfileData> toClone)
    {
        Vector<WorkloadProfileData> ret = new Vector<WorkloadProfileData>();
        if (toClone == null)
            return null;
        for (int i=0;i<toClone.size();i++)
        {
            WorkloadProfileData wpd = toClone.get(i);
            // Each entry is copied through the copy constructor.
            WorkloadProfileData cloned = new WorkloadProfileData(wpd);
            // The io rate is set explicitly on the copy.
            cloned.setIoRate(wpd.getIoRate());
           
            ret.add(cloned);
        }
        return ret;
    }



    /** Adds subsystem and pool candidate messages to the output.
     *@param pdIn
     *@return The given plannerData with the messages added.
     */
    private PlannerData addPlannerMessages(PlannerData pdIn)
    {
        // Adds a warning with the reason for each rejected subsystem and pool, and an info message
        // for each candidate; pools of rejected subsystems are not listed.
        for (int i=0;i<subsystemIDs.length;i++)
        {
        	boolean goOn = true;
            StorageController svc = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));
            if (svc != null)
            {
                String ssName = svc.getDisplayName();
                if (unacceptableExplanations.containsKey(svc.getEntityId()))
                {
                    String reason = unacceptableExplanations.get(svc.getEntityId());
                    PlannerDataUtil.addMessage(pdIn,"WARNING","PLNMSG_SS_UNACCEPTABLE_EXPL",new String[]{ssName,reason});
                    goOn = false;
                }
                else
                    PlannerDataUtil.addMessage(pdIn,"INFO","PLNMSG_SS_VALID_CANDIDATE",new String[]{ssName});                
                if (goOn)
                {
                List<StoragePool> mdgs = svc.getStoragePools();
                Iterator<StoragePool> iter = mdgs.iterator();
                while (iter.hasNext())
                {
                    StoragePool sp = iter.next();                
                    if (sp == null)//should NEVER happen
                        continue;
                    String poolName = sp.getName();
                    if (unacceptableExplanations.containsKey(sp.getEntityId()))
                    {
                        String reason = unacceptableExplanations.get(sp.getEntityId());
                        PlannerDataUtil.addMessage(pdIn,"WARNING","PLNMSG_POOL_UNACCEPTABLE_EXPL",new String[]{poolName,reason});
                    }
                    else
                        PlannerDataUtil.addMessage(pdIn,"INFO","PLNMSG_POOL_VALID_CANDIDATE",new String[]{poolName});                                        
                }
                }
            }
        }
        return pdIn;
    }
    /**
     * Get all performance data into memory for the stats queries the need to be done.
     * @throws InsufficientSpaceException 
     */
    @Deprecated
    private void collectPerformance() throws InsufficientSpaceException
    {
        String methodName = "collectPerformance";
        if (traceLogging)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
        }
        // Decides from the cache whether performance data for the current interval is in memory
        // for the acceptable subsystems.
        boolean cacheMiss = false;
        for (int k = 0; k < subsystemIDs.length; k++)
        {
            StorageController subsys = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[k]));
            if (isUnacceptable(subsys))
                continue;
           
            boolean hasPerfData = false;
            PerformanceDataCacheObject cacheO 
            = new PerformanceDataCacheObject(subsystemIDs[k], inputs.startTimeForPerfAnalysis,inputs.endTimeForPerfAnalysis);
            cacheMiss = !havePerformanceDataForSubsystems.containsKey(cacheO);

            if (cacheMiss)
                continue;
            hasPerfData = havePerformanceDataForSubsystems.get(cacheO).booleanValue();
        }
        if (!cacheMiss)
            return;
        // On a miss, all stats, workload maps and plans are reset before reloading.
        havePerformanceDataForSubsystems = new HashMap<PerformanceDataCacheObject,Boolean>();
        originalStats = new HashMap<Long, EntityStats>(); //stats from before we moved anything
        originalWpds = new HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>>();
        plans = new ArrayList<SubsystemAllocationPlan>();
        newStats = new HashMap<Long,EntityStats>();
        // Workload maps of acceptable pools are restored from the originals or cleaned.
        resetEntityWpds();

        long start = System.currentTimeMillis();

        try
        {
            // Loads performance data into iDb per acceptable subsystem and caches whether any was
            // found.
            OptimizerCollectorPerformance perfData = new OptimizerCollectorPerformance(iDb,null);
            for (int k = 0; k < subsystemIDs.length; k++)
            {
                StorageController subsys = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[k]));
                if (isUnacceptable(subsys))
                    continue;

                boolean hasPerfData = false;
                PerformanceDataCacheObject cacheO = 
                    new PerformanceDataCacheObject(subsystemIDs[k], inputs.startTimeForPerfAnalysis, inputs.endTimeForPerfAnalysis);
                Boolean value = havePerformanceDataForSubsystems.get(cacheO);
                if (value != null)
                    hasPerfData = (boolean)value;
                else
                {
                    // Summation level 3 and the interval from the inputs; the result says whether
                    // data was found.
                    hasPerfData = perfData.getFastPerformanceDataForSubsystem(subsystemIDs[k], inputs.startTimeForPerfAnalysis, 
                            inputs.endTimeForPerfAnalysis,
                            (short) 3,0);
                    havePerformanceDataForSubsystems.put(cacheO,new Boolean(hasPerfData));
                    for (int x=0;x<subsys.getStoragePools().size();x++)
                    {
                        StoragePool sp = subsys.getStoragePools().get(x);
                        // Clears any workload map set by an earlier run on the subsystem's pools.
                        sp.setHardSetWpdsMap(new HashMap<Double,Vector<WorkloadProfileData>>());
                    }
                    haveRunModels = false;
                    // A subsystem without data for the interval is marked unacceptable with a
                    // reason.
                    if (!hasPerfData)
                    {
                        String reason = subsys.getName()+" does not have performance data for the specified time interval.";
                        markUnacceptable(subsys,reason);
                        if (traceLogging)
                            traceLogger.text(IRecordType.TYPE_WARN,className,methodName,reason);
                        if (msgLogging)
                            msgLogger.message(IRecordType.TYPE_WARN,className,methodName,"HWNLM0529W",subsys.getDisplayName());

                    }

                    // The current workload maps are saved as originals when models have not been
                    // run since loading.
                    if (!haveRunModels)
                        setOriginalWpds();
                }
            }
            long stop = System.currentTimeMillis();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            traceLogger.exception(IRecordType.TYPE_ERROR,className,methodName,ex);
        }
        // Logged when every subsystem ended unacceptable.
        if (subsystemIDs.length == unacceptableSubsystems.size())
        {
            traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"No subsystem has performance data in the date range provided");
        }

        if (traceLogging)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }
    }

	
	// micro performance Algorithm

	@Deprecated
    private void runPerfAlgo() throws InsufficientSpaceException, InvalidParameterException {

		final String methodName = "runPerfAlgo";
		if (traceLogging) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
			                  className, methodName);
		}

        // Models each candidate pool with the new volume's workload and picks the pool with the
        // best co-location score, then the lowest peak utilization.
        initializeColocationInfo();

        allocatableSpaceCache.clear();

        double totalRequired;
		if(useSpecifiedVolumeNames){
			totalRequired=PlannerDataUtil.getSumOfCapacities(this.inputs.userDefinedVolumesAttrs);
		}else{
			totalRequired=size * number;	
		}

		// Workload maps are restored before modelling.
		resetEntityWpds();

		// Original stats are needed as the baseline for each hypothetical run.
		initializeStats(); // required for getStatsAnalyzerPool

		// newStats is the working copy updated after each chosen volume.
		newStats = clonePoolStatsMap(originalStats);

		HashMap<Long, HashMap<String, Boolean>> existingVolumeNames = new HashMap<Long, HashMap<String, Boolean>>();

		int count = 0;

		// One volume per pass; the loop ends by returning or by throwing.
		while (count < number) {
		    allocatableSpaceCache.clear();

			if(useSpecifiedVolumeNames){
				size=this.userDefinedVolumesAttrs.get(count).getCapacity();
			}
			// Lowest peak utilization found so far; 1E8 means no pool yet.
			double min = 1E8;           // algo seeks pool with min. max of utilization and cache

            /** Score indicated best co-location match. Higher is better. */
            int bestColocationScore = -1;

			// Set when a pool is chosen in this pass.
			boolean newMin = false;
			StoragePool chosenPool = null;
			HashMap<Long, EntityStats> minStats = null;

			for (int i = 0; i < subsystemIDs.length; i++) {
				StorageController subsys =
				  (StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));

				if (!isUnacceptable(subsys)) {
					List<StoragePool> storagePools = subsys.getStoragePools();
					for (int j = 0; j < storagePools.size(); j++) {
						StoragePool pool = storagePools.get(j);
						double max = -1;        // per-pool max of utilization and cache
												// (by per-device or per-Nodepair path)
						String maxComponent = "";
						if (!isUnacceptable(pool)) {
							double allocatableSpace = getAllocatableSpace(pool);
							// Pools with too little space and no reusable volume are skipped.
							if (allocatableSpace < adjustedSize(size, pool)
							    && !hasUsableVol(pool)) {
                                // If there are no usable volumes, and allocatable space on candidate pool is not
                                // enough, then move on to next pool.
                                continue;
                            }
							// Sums the sizes of reusable volumes in this pool.
							long usableAllocation = 0;
							for(int m=0; m<usableVols.size(); m++){
								StorageVolume vol = usableVols.get(m);
								if(vol.getStoragePool().getEntityId()==pool.getEntityId()){
									usableAllocation=usableAllocation+vol.getSize();
								}
							}
							// If reused volumes cannot cover the whole request and the pool is
							// barred from creation, it is promoted to unacceptable and skipped.
							if(usableAllocation<totalRequired){
								if(isUnacceptableCreate(pool)){
									markUnacceptableCreatePool(pool);
									continue;
								}
							}
							HashMap<Long, EntityStats> tempStats = new HashMap<Long, EntityStats>();
							Long l = pool.getEntityId();
							// Used to give the temporary workload a distinct id.
							int numberOfVolsFromThisPool = pool.getNumVolumes(1);
							// Io rate scaled by size in GB; e.g. 2048 MB with demand 0.5 gives
							// 1.0.
							double iorate = size / 1024 * pwpd.getIoDemand();
							// E.g. a pool with 3 volumes gets -3001.
							long wpdId = -1 - 1000 * numberOfVolsFromThisPool;
							WorkloadProfileData wpdSplit = new WorkloadProfileData("" + wpdId, pwpd.getDescription(),
							        iorate, pwpd.getAverageTransferSize(),
							        pwpd.getAverageTransferSize(),
							        pwpd.getRandomReadPerc(), pwpd.getRandomWritePerc(),
							        pwpd.getSequentialReadPerc(), pwpd.getSequentialWritePerc(),
							        pwpd.getReadCacheHitPerc(), pwpd.getWriteDestagePerc(),
							        pwpd.getAverageCacheHoldTime(), pwpd.isCustom());
							// The pool's workload list for time 0.
							Vector<WorkloadProfileData> volWpd =
							  (Vector<WorkloadProfileData>) pool.getWpdMap(-1).get(0.0d);
							// The new workload is added only for this model run and removed
							// afterwards.
							volWpd.add(wpdSplit);

							EntityStats poolDB = new EntityStats();
							EntityStats scDB = new EntityStats();
							try {
								// Fills poolDB and scDB; a failure is printed and the empty stats
								// are used.
								getStatsAnalyzerPool(pool, volWpd, poolDB, scDB, -1);
							} catch (Exception e) {
								e.printStackTrace();
								if (traceLogging) {
									traceLogger.exception(IRecordType.TYPE_ERROR,
									                      this,
									                      methodName, e);
								}

							}
							// Removes the temporary workload so the next pool is modelled from the
							// same baseline.
							volWpd.remove(volWpd.size() - 1);

							// The pool's stats before this volume.
							EntityStats old = newStats.get(l);

							// Uses stats already replaced in this pass if present, otherwise the
							// working copy.
							EntityStats subsystemDB =
							  tempStats.get(new Long(pool.getStorageController().getEntityId()));
							if (subsystemDB == null) {
								subsystemDB =
								  newStats.get(new Long(pool.getStorageController().getEntityId()));
							}
							// Subsystem stats with this pool's old values replaced by the modelled
							// ones.
							EntityStats newSubsystemDB = updateSCStats(old, poolDB, subsystemDB);
							tempStats.put(new Long(pool.getStorageController().getEntityId()), newSubsystemDB);

							// Hypothetical stats for this pool, kept if the pool is chosen.
							tempStats.put(l, poolDB);
							// now done with hypothetical values
							{

								// The peak is the highest utilization over the subsystem and the
								// pool, with the component named for tracing.
								ArrayList<Object> utilal = getMaxUtilization(newSubsystemDB, 0.0);
								double maxPool = ((Double) utilal.get(1)).doubleValue();

								if (max < maxPool) {
									max = maxPool;
									maxComponent = "SUBSYS:" + pool.getStorageController().getName() + "-" +
									               (String) utilal.get(0);
								}
								utilal = getMaxUtilization(poolDB, 0.0);
								maxPool = ((Double) utilal.get(1)).doubleValue();
								if (max < maxPool) {
									max = maxPool;
									maxComponent = "POOL:" + pool.getName() + "(" +
									               pool.getStorageController().getName() + ")-" + (String) utilal.get(0);
								}
							}

                            // Co-location ranks first; utilization breaks ties.
                            int colocationScore = evaluateColocationScore(pool);

							String message = "For Pool: " + pool.getName() + " (of Subsystem: " + subsys.getName()+ ")," +
							                 " if chosen, max utilization of an impacted component (per Disk Magic)" +
							                 " will be " + max + " for COMPONENT:" + maxComponent;
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_INFO,
								                 className,
								                 methodName, message);
							}
							boolean toChange = false;
                            // A better score, or an equal score with a lower peak, makes this pool
                            // the choice.
                            if ((colocationScore > bestColocationScore) // Score of candidate pool is "better"
                                ||
                                (
                                    (colocationScore == bestColocationScore) // Scores same and max utilization is less on candidate
                                    && (min > max)
                                )) {

								toChange = true;
                            } else if (colocationScore == bestColocationScore && min == max) {
                                // Score and utilization same. Prefer the pool that has a usable volume when only one
                                // of the two has one; otherwise compare their allocatable space.
                                boolean poolHasUsableVol1 = hasUsableVol(pool);
                                // Ties on score and peak favour a pool with a reusable volume,
                                // then space.
                                boolean poolHasUsableVol2 = hasUsableVol(chosenPool);
                                if (poolHasUsableVol1 == poolHasUsableVol2) {
                                    if (_spaceOnlyUtilizationLogic) {
                                        // In utilization mode the pool with the smaller fraction
                                        // left is taken.
                                        double as1 = (getAllocatableSpace(pool) - adjustedSize(size, pool)) / pool.getTotalSpace();
                                        double as2 = (getAllocatableSpace(chosenPool) - adjustedSize(size, chosenPool)) / chosenPool.getTotalSpace();
                                        if (as1 < as2) {
                                            // Candidate pool has less "wiggle room" on becoming too full for thin provision allocations
                                            toChange = true;
                                        }
                                    } else if (getAllocatableSpace(pool) > getAllocatableSpace(chosenPool)) {
                                        // Candidate pool has more free space available.
                                        toChange = true;
                                    }

                                } else if (poolHasUsableVol1) {
                                    // Candidate pool has usable volume, whereas chosen doesn't
                                    toChange = true;
                                }
                            }

                            // Records the pool, its hypothetical stats, its peak and its score.
                            if (toChange) {
								newMin = true;
								chosenPool = pool;
								minStats = tempStats;
								min = max;
                                bestColocationScore = colocationScore;
							}
						}
					}
				}
			}
			


			// The chosen pool's hypothetical stats become the working stats.
			if (newMin) {
				Iterator<Long> iter = minStats.keySet().iterator();
				while (iter.hasNext()) {
					Long l = iter.next();
					EntityStats db = minStats.get(l);
					if (db != null) {
						newStats.put(l, db);
					}
				}


				// Used for the id of the workload added permanently below.
				int numberOfVolsFromThisPool = chosenPool.getNumVolumes(1);

				{
					// Same io rate and id formula as in the trial runs.
					double iorate = size / 1024 * pwpd.getIoDemand();
					long wpdId = -1 - 1000 * numberOfVolsFromThisPool;
					WorkloadProfileData wpdSplit = new WorkloadProfileData(wpdId + "", pwpd.getDescription(), iorate,
					                                                       pwpd.getAverageTransferSize(),
					                                                       pwpd.getAverageTransferSize(),
					                                                       pwpd.getRandomReadPerc(),
					                                                       pwpd.getRandomWritePerc(),
					                                                       pwpd.getSequentialReadPerc(),
					                                                       pwpd.getSequentialWritePerc(),
					                                                       pwpd.getReadCacheHitPerc(),
					                                                       pwpd.getWriteDestagePerc(),
					                                                       pwpd.getAverageCacheHoldTime(),
					                                                       pwpd.isCustom());
					Vector<WorkloadProfileData> volWpd =
					  (Vector<WorkloadProfileData>) chosenPool.getWpdMap(-1).get(0.0d);
					// Appended for good this time.
					volWpd.add(wpdSplit);

					//change wpds on entity here!
					HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp =
					  new HashMap<Double, Vector<WorkloadProfileData>>();
					newWpdMap4igrp.put(new Double(0), volWpd);
					HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap =
					  new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
					newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
					// Sets the chosen pool's workload map so later passes model it with this
					// volume.
					chosenPool.setHardSetWpdsMap(newSpWpdMap);
				}
			}
			// MB placed by this pass, reported if planning fails.
			long allocationPromised = 0;
			// A plan is made only if the chosen pool's peak is at most 100; if no pool was found,
			// min is still 1E8 and planning fails.
			if (min <= 100) {


				SubsystemAllocationPlan plan = new SubsystemAllocationPlan(count);
				boolean set = false;
				int chosenIndex = -1;
				// A reusable volume in the chosen pool is taken before a new one is planned.
				if (usableVols.size() > 0) {
					for (int j = 0; j < usableVols.size(); j++) {
						StorageVolume vol = usableVols.get(j);
						if (vol.getStoragePool().getEntityId() == chosenPool.getEntityId()) {
							plan.setSubsystem(vol.getStoragePool().getStorageController());
							plan.setStoragePool(vol.getStoragePool());
							plan.setExistingUnassigned(vol);
							plan.setName(vol.getElementName());
							plan.setVolumeSize(vol.getSize());
							allocationPromised = allocationPromised + vol.getSize();
							chosenIndex = j;
							set = true;
							break;
						}
					}
				}


				// No reusable volume in the pool: a new volume with a generated or given name.
				if (!set) {
					StorageController subsys = (chosenPool).getStorageController();
					plan.setSubsystem(subsys);
					plan.setStoragePool(chosenPool);
					String potentialName=null;
					//Volume naming section

					if(!useSpecifiedVolumeNames){
						// We'll need to check if volume naming suffix is to be used
						HashMap<String, Boolean> thisSubsystemVolumes=existingVolumeNames.get(new Long(subsys.getEntityId()));
						// Existing names are collected once per subsystem, lowercased.
						if(thisSubsystemVolumes==null){
							thisSubsystemVolumes=new HashMap<String, Boolean>();
							List<StoragePool> sps=subsys.getStoragePools();
							for(int j=0; j<sps.size(); j++){
								StoragePool sp = sps.get(j);
								List<StorageVolume> volumes = sp.getStorageVolumes(1);
								for(int k=0; k<volumes.size(); k++){
									StorageVolume vol = volumes.get(k);
									thisSubsystemVolumes.put(vol.getDisplayName().toLowerCase(), Boolean.TRUE);
									thisSubsystemVolumes.put(vol.getElementName().toLowerCase(), Boolean.TRUE);
								}
							}
							existingVolumeNames.put(new Long(subsys.getEntityId()), thisSubsystemVolumes);
						}

						// Counting from 0, the first prefix plus suffix not already used, and not
						// present with a leading "*", is taken.
						int ipostfix = 0;

						potentialName=this.userDefinedVolumeLabelPrefix + PlannerDataUtil.suffix(ipostfix);
						while(true){
							if(thisSubsystemVolumes.containsKey(potentialName.toLowerCase())){
								ipostfix++;
								potentialName=this.userDefinedVolumeLabelPrefix + PlannerDataUtil.suffix(ipostfix);
							}else if(thisSubsystemVolumes.containsKey("*"+potentialName.toLowerCase())){
								ipostfix++;
								potentialName=this.userDefinedVolumeLabelPrefix + PlannerDataUtil.suffix(ipostfix);
							}else{
								break;
							}
						}

						thisSubsystemVolumes.put(potentialName.toLowerCase(), Boolean.TRUE);
					}else{
						// Use User Specified Volumename...
						potentialName= this.userDefinedVolumesAttrs.get(count).getName();
					}
					plan.setName(potentialName);

					if(tpProfile!=null){
						if(chosenPool.getStorageController().getType().getDevType()==7){
							this.setXIVLockingModePlan(xivTPArgs);
							plan.setXivThinProvisioningArgs(xivTPArgs);
						}else if (chosenPool.getStorageController().getType().getDevType()==3){
							plan.setDs8kThisProvisioningArgs(ds8kTPArgs);
						}
					}
					// The adjusted size for the pool.
					plan.setVolumeSize(adjustedSize(size, chosenPool));
					volumeSizeAdjusted |= wasVolumeSizeAdjusted(size, chosenPool);
					allocationPromised = (long)(allocationPromised + adjustedSize(size, chosenPool));

					// Each new volume uses one slot in its pool's LSS.
					Integer remainingVolumes = lssNumberOfVolumes.get(chosenPool.getSsLssId());
					if (remainingVolumes != null) {
						remainingVolumes--;
						lssNumberOfVolumes.put(chosenPool.getSsLssId(), remainingVolumes);
						if (traceLogging) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
							                 "There are " + remainingVolumes.toString() + " volumes left within storage pool " + chosenPool.getName() + " available for volume creation in LSS " + chosenPool.getSsLssId());
						}
					}
				} else {
					// The reused volume is removed so it is not offered again.
					usableVols.remove(chosenIndex);
				}
				// Co-location is promoted after each plan.
				plans.add(plan);

                promoteColocationScore(plan);

				count++;
			} else {
				if (traceLogging) {
					traceLogger.text(IRecordType.TYPE_ERROR,
					                 className,
					                 methodName, "Could not generate a valid plan from possible candidate resources");
				}
				// Planning stops with the required total and this pass's amount.
				cleanUp();
				String me = "PLNMSG_PlanFailExceededFreeSpace;" + (long) totalRequired + ";" + allocationPromised +
				            "#";
				throw new InsufficientSpaceException(allocationPromised, me);
			}
		}
		
		if (traceLogging) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
			                 className,
			                 methodName);
		}
	}

	/**
	 * Resets the wpds of the pools of all acceptable subsystems to their original ones; pools without saved
	 * wpds drop the entries that do not refer to a known entity.
	 */
	@Deprecated private void resetEntityWpds() {
		// Restores each acceptable pool's workload map to a copy of the saved original.
		for (int i = 0; i < subsystemIDs.length; i++) {
			Long svcLong = new Long(subsystemIDs[i]);
			StorageController svc = (StorageController) iDb.getEntityObject(svcLong);
			if (!isUnacceptable(svc)) {
				// Read but not updated here.
				EntityStats scDB = originalStats.get(svcLong);
				if (scDB == null) {
					scDB = new EntityStats();
				}
				for (int k = 0; k < svc.getStoragePools().size(); k++) {
					StoragePool sp = svc.getStoragePools().get(k);
					// Pools with saved originals get a fresh copy for io group -1.
					if(originalWpds.containsKey(new Long(sp.getEntityId()))){
						
						// Only the io group -1 entry is restored.
						if(originalWpds.get(sp.getEntityId()).containsKey(new Long(-1))){
							Vector<WorkloadProfileData> volWpd = originalWpds.get(sp.getEntityId()).get(new Long(-1));
							HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp =
							  new HashMap<Double, Vector<WorkloadProfileData>>();
							newWpdMap4igrp.put(new Double(0), this.cloneWpdVector(volWpd));
							HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap =
							  new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
							newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
							sp.setHardSetWpdsMap(newSpWpdMap);
						}
					}else {
						// Pools without originals keep their current workload list, cleaned.
						Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-2).get(0.0d);
						// Drop entries that refer to volumes not present in the entity map
						ArrayList<Integer> toRemove = new ArrayList<Integer>();
						if (volWpd != null) {
							for (int l = 0; l < volWpd.size(); l++) {
								if (!volWpd.get(l).getId().equals("optimizer-default")
                                    && iDb.getEntityObject(new Long(volWpd.get(l).getId())) == null) {
									toRemove.add(l);
								}
							}
							// Removed from the end so earlier indices stay valid.
							for (int l = toRemove.size() - 1; l >= 0; l--) {
								volWpd.removeElementAt((toRemove.get(l).intValue()));
							}
						}
						HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp =
						  new HashMap<Double, Vector<WorkloadProfileData>>();
						// A copy is stored, so later changes do not alter the list read here.
						newWpdMap4igrp.put(new Double(0), this.cloneWpdVector(volWpd));
						HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap =
						  new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
						newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
						sp.setHardSetWpdsMap(newSpWpdMap);
					}
				}
			}
		}
	}

	@Deprecated private void setOriginalWpds() {
		// save original wpds
		for (int i = 0; i < subsystemIDs.length; i++) {
			// Saves a copy of every acceptable pool's current workload list under io group -1.
			Long svcLong = new Long(subsystemIDs[i]);
			StorageController svc = (StorageController) iDb.getEntityObject(svcLong);
			if (!isUnacceptable(svc)) {
				List<StoragePool> mdgs = svc.getStoragePools();
				for (int j = 0; j < mdgs.size(); j++) {
					StoragePool mdg = mdgs.get(j);
					// Reads the io group -2 entry at time 0.
					Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) mdg.getWpdMap(-2)
                                                                                          .get(0.0d);
					HashMap<Long, Vector<WorkloadProfileData>> map =
					  new HashMap<Long, Vector<WorkloadProfileData>>();
					// cloneWpdVector is required because volWpd is only a copy of reference.
					map.put(new Long(-1), this.cloneWpdVector(volWpd));
					// Keyed by pool id.
					originalWpds.put(new Long(mdg.getEntityId()), map);
				}
			}
		}
	}

	@Deprecated private void initializeStats() {
		final String methodName = "initializeStats";
		if (traceLogging) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
			                  className,
			                  methodName);
		}
		// Stats are computed once until collectPerformance clears the flag.
		if(this.haveRunModels){
			return;
		}
		//Get original values of stats

		// get value for each pool; the entire subsystem stats
		for (int i = 0; i < subsystemIDs.length; i++) {
			Long svcLong = new Long(subsystemIDs[i]);
			StorageController svc = (StorageController) iDb.getEntityObject(svcLong);
			if (!isUnacceptable(svc)) {
				// Existing subsystem stats are extended, or new ones created.
				EntityStats scDB = originalStats.get(svcLong);
				if (scDB == null) {
					scDB = new EntityStats();
				}
				for (int k = 0; k < svc.getStoragePools().size(); k++) {
					StoragePool sp = svc.getStoragePools().get(k);
					EntityStats poolDB = new EntityStats();
					try {
						// Runs the model per pool with its current workloads; a failure is printed
						// and empty stats are kept.
						getStatsAnalyzerPool(sp,
						                     (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(0.0d),
						                     poolDB,
						                     scDB, 
						                     -1);
					} catch (Exception e) {
						e.printStackTrace();
						if (traceLogging) {
							traceLogger.exception(IRecordType.TYPE_ERROR,
							                      this,
							                      methodName, e);
						}
					}
					
					// Stored under the pool id.
					originalStats.put(new Long(sp.getEntityId()), poolDB);
				}
				
				// Stored under the subsystem id after all its pools.
				originalStats.put(svcLong, scDB);
				// Set after the first acceptable subsystem, so the early return works on the next
				// call.
				this.haveRunModels = true;
			}
			
		}


	}
	
	/**
	 * Check if a DS8k SE or XIV thin volume that is usable, i.e. has less than the
	 * service-supplied percentage of "oversubscription".
	 */
    private boolean isUsableSEVolume(StorageVolume vol) {

        final String methodName = "isUsableSEVolume";

        // Volumes of SE type 0 never qualify.
        if (vol.getSEVolumeType() == 0) {
            return false; // Not an SE volume
        }

		StoragePool pool=vol.getStoragePool();
		// Device type 7: lock behaviour must match the profile.
		if (pool.getStorageController().getType().getDevType() == 7) {
			String poolLockMode=pool.getLockBehavior();
			// E.g. bound 150 with configured 1000 gives 1500, which must be below the total
			// available space.
			if ((xivTPArgs != null) && (poolLockMode!=null) && poolLockMode.trim().equalsIgnoreCase(xivTPArgs.getLockingBehavior().trim()) &&
			    tpProfile.getOverAllocationBound() * pool.getConfiguredSpace() / 100L < pool.getTotalAvailableSpace()) {
				if (traceLogging) {
					String reason = "Matching (thin) volume found for XIV " + vol.getDisplayName();
					traceLogger.text(IRecordType.TYPE_INFO,
					                 className,
					                 methodName, reason);
				}
				return true;
			}
		}
		// Device type 3: SE types must pair and virtual capacity must stay under the bound.
		if (pool.getStorageController().getType().getDevType() == 3) {
			// Volume SE type 1 pairs with profile type 1 and volume type 2 with profile type 0;
			// e.g. bound 200 and total 10000 give 20000, which must exceed the virtual capacity.
			if ((ds8kTPArgs != null) && (((vol.getSEVolumeType() == 1) && (ds8kTPArgs.getSEType() == 1) || ((vol.getSEVolumeType() == 2) && (ds8kTPArgs.getSEType() == 0))))
			    && tpProfile.getOverAllocationBound() * pool.getTotalSpace() / 100L > pool.getVirtualCapacity()) {
				if (traceLogging) {
					String reason =
					  "Matching thin volume found for DS8K " + vol.getDisplayName() + " " + ds8kTPArgs.toString();
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
				}
				return true;
			}
		}
		return false;
	}

    /**
	 * Obtains the default size range supported by the storage subsystem
	 */    
	private static long[] getDefaultSupportedVolumeSizeRange(String poolID) {
	    
	    // Returns {min, max, divisor} in bytes.
	    long[] bSizesSupported = null;
	    try {
	        
	        // Asked of the disk manager by pool key.
	        bSizesSupported = DiskManager.get().getDefaultSupportedVolumeSizeRange(poolID);
	       
	        // A missing array, a wrong length or any -1 entry becomes {-1, -1, -1}.
	        if (bSizesSupported == null
	                || (bSizesSupported.length != 3)
	                || (bSizesSupported[0] == -1)
	                || (bSizesSupported[1] == -1)
	                || (bSizesSupported[2] == -1))    {
	            if (traceLogger != null && traceLogger.isLogging()) {
	                traceLogger.text(IRecordType.TYPE_INFO, className, "getDefaultSupportedVolumeSizeRange",
	                        "getSupportedSizeRage returned an invalid value for poolID: " + poolID);
	            }
	            
	            bSizesSupported = new long[3];
	            bSizesSupported[2] = -1;
	            bSizesSupported[1] = -1;
	            bSizesSupported[0] = -1;
	        }
	        // A divisor of 0 becomes 1, so the divisor used in sizeFilter is never zero.
	        if(bSizesSupported[2] == 0){
	        	bSizesSupported[2] = 1;
	        }
	    } catch (Exception e) {
	        
	        if (traceLogger != null && traceLogger.isLogging()) { 
	            traceLogger.text(IRecordType.TYPE_INFO, className, "getDefaultSupportedVolumeSizeRange",
	                    "Error in retrieving supported volume size range of poolID: " + poolID);
	        }
	        
	        // An exception gives {-1, -1, -1} as well.
	        bSizesSupported = new long[3];
	        bSizesSupported[2] = -1;
	        bSizesSupported[1] = -1;
	        bSizesSupported[0] = -1;
	    }
	    
	    
	    // Never null.
	    return bSizesSupported;
	}
	
    /**
	 * Obtains the subsystem type of the specified storage subsystem.
	 */    
	private static short getSubsystemType(String ssID) {
	    // Returns 0 when the lookup fails or finds nothing.
	    short type = 0;
	    
	    try {
	    	// Asks for the OS_TYPE attribute of one subsystem key.
	    	HashMap[] arrAttributes = DiskManager.get().getStorageSubsystemAttributes(
	    			new String[]{ssID},
	    			new String[]{"OS_TYPE"});     
	        
	        if (arrAttributes != null && arrAttributes.length > 0) {
	        	// Read from the first result.
	        	type = (Short)arrAttributes[0].get("OS_TYPE");            
	        } else {
	            if (traceLogger != null && traceLogger.isLogging()) { 
	                traceLogger.text(IRecordType.TYPE_INFO, className, "getSubsystemType",
	                        "Error in retrieving subsystem type for: " + ssID);
	            }
	        }
	    } catch (Exception e) {

	        if (traceLogger != null && traceLogger.isLogging()) { 
	            traceLogger.text(IRecordType.TYPE_INFO, className, "getSubsystemType",
	                    "Error in retrieving subsystem type for: " + ssID);
	        }
	    }
	    
	    return type;
	}
	
	/*
	 * Maps the locking mode between what is saved in the tpc db and
	 * what XIV expects it to be.
	 */
	private static void setXIVLockingMode(XIVThinProvisioningArgs xivTPArgs) {
		// Does nothing when the arguments are null.
		if(xivTPArgs != null){
			String profileLockingMode = xivTPArgs.getLockingBehavior();
			// Other values pass unchanged; setXIVLockingModePlan maps the same two values back.
			if(profileLockingMode.equalsIgnoreCase("Read-only"))
				xivTPArgs.setLockingBehavior("read_only");
			else if(profileLockingMode.equalsIgnoreCase("No IO"))
				xivTPArgs.setLockingBehavior("no_io");
		}
	}
	
	/*
	 * Maps the locking mode from what XIV expects back to the
	 * form saved in the plan.
	 */
	private static void setXIVLockingModePlan(XIVThinProvisioningArgs xivTPArgs) {
		if(xivTPArgs != null){
			String profileLockingMode = xivTPArgs.getLockingBehavior();
			// Reverses setXIVLockingMode for its two values; other values pass unchanged.
			if(profileLockingMode.equalsIgnoreCase("read_only"))
				xivTPArgs.setLockingBehavior("Read-only");
			else if(profileLockingMode.equalsIgnoreCase("no_io"))
				xivTPArgs.setLockingBehavior("No IO");
		}
	}

	/**
	 * lookupHostPorts will retrieve the port names and their fabric WWNs
	 * from the database for a host and return them as a map.
	 * @param id
	 * @return hostPorts
	 * @throws DeviceCfgDataException
	 */
	private HashMap<String, String> lookupHostPorts(int id) throws DeviceCfgDataException {
        final String methodName = "lookupHostPorts";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                "Entry: " + methodName + " method. Parameters: DBConnection " + " ID " + id);
        }

        // Port name to fabric WWN for one host.
        HashMap<String, String> hostPorts = null;

        //  select all T_RES_PORT that are DETECTABLE and connected to this host with DETECTABLE T_RES_PORT2PORT AND T_RES_PORT2PORT2FABRIC
        final String dbpsPortSQL = "SELECT P.PORT_ID, P.NAME, P2P2F.FABRIC_WWN "
                + "FROM T_RES_PORT P, T_VIEW_VHOST2PORT H2P, T_RES_PORT2PORT P2P, T_VIEW_PORT2PORT2FABRIC P2P2F, "
                + "T_RES_FABRIC FABRIC " + "WHERE P.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND P2P2F.DETECTABLE = 1 AND H2P.PREFIX_ID = 'server:' "
                + "and H2P.HOST_ID = ? and H2P.PORT_ID = P.PORT_ID " + "and (P2P.PORT_ID1 = P.PORT_ID OR P2P.PORT_ID2 = P.PORT_ID) "
                + "and P2P.PORT2PORT_ID = P2P2F.PORT2PORT_ID " + "and P2P2F.FABRIC_WWN = FABRIC.FABRIC_WWN "
                + "and (FABRIC.IS_PHYSICAL is null or FABRIC.IS_PHYSICAL = 0)";

        // A connection from the service utilities, closed below.
        DBConnection dbCon = ServiceUtils.getConnection();
        DBPreparedStatement dbpsPort = null;
        // Tells the finally block whether the query completed.
        boolean queryDone = false;
        DBResultSet dbrs = null;

        try {
            dbpsPort = dbCon.prepareStatement(dbpsPortSQL);

            dbpsPort.setInt(1, id);
            dbrs = dbpsPort.executeQuery();

            // A fetch size of 0 is reported as the host having no ports, with the host id in the
            // message.
            if (dbrs.getFetchSize() == 0) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "Info: " + methodName + " method " + "Host " + String.valueOf(id)
                            + "does not have any HBA ports. Throwing exception.");
                }

                String em = "PLNMSG_PlanFailNoHBA;" + String.valueOf(id) + "#";
                Exception ex = new Exception(em);
                throw new DeviceCfgDataException((short) 4, null, null, ex);
            }

            // Sized from the fetch size.
            hostPorts = new HashMap<String, String>(dbrs.getFetchSize());

            while (dbrs.next()) {
                if (dbrs.current() == 0) {
                    // just in case the driver is behaving badly
                    dbrs.next();
                }

                // A duplicate port name keeps the last fabric read.
                hostPorts.put(dbrs.getString("NAME"), dbrs.getString("FABRIC_WWN"));
            }
            // Set only after all rows were read.
            queryDone = true;

        } catch (SQLException dbe) {

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
            }
            throw new DeviceCfgDataException((short) 5, null, null, dbe);

        } finally {
            try {
                dbrs.close();
            } catch (Exception dbe) {
            }
            try {
                dbpsPort.close();
            } catch (Exception dbe) {
            }
            // On failure the connection is closed here; on success it is closed below, where a
            // close failure is thrown.
            if (!queryDone) {
                try {
                    dbCon.close();
                } catch (Exception dbe) {
                }
            }
        }

        // Close failure becomes a DeviceCfgDataException with code 5.
        try {
            dbCon.close();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw new DeviceCfgDataException((short) 5, null, null, e);
        }

        if (traceLogger != null && traceLogger.isLogging()) {

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Exit: " + methodName + " method returning "
                + hostPorts.toString());
        }

        return hostPorts;
    }

    /**
     * Method createESSLssMap...
     * @param id
     *            the subsystem identifier
     * @throws DeviceCfgDataException
     */
    private void createESSLssMap(long id) throws DeviceCfgDataException {
        final String methodName = "createESSLssMap";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                "Entry: " + methodName + " method. Parameters: DBConnection " + " ID " + id);
        }

        // Create the query to collect information relating to LSS and their configured volumes
        // and spares.  Update the map accordingly
        String dbpsESSLssQuerySQL = 
			" SELECT " +
			" LSS, " +
			" SUM(NUMBER_VOLUMES) AS NUMBER_VOLUMES, " +
			" COUNT (LSS) AS NUMBER_SPARES " +
			" FROM " +
			" (SELECT " +
			" POOL.LSS AS LSS, " +
			" (SELECT " +
			" COUNT (*) " +
			"  FROM " +
			" T_RES_STORAGE_VOLUME SV " +
			"  WHERE " +
			" SV.POOL_ID = POOL.POOL_ID) AS NUMBER_VOLUMES " +
			"  FROM " +
			" T_RES_STORAGE_POOL POOL " +
			"  WHERE " +
			" POOL.LSS IS NOT NULL " +
			" AND POOL.SUBSYSTEM_ID = ? " +
			"  GROUP BY " +
			" POOL.LSS, " +
			" POOL.POOL_ID) AS LSS " +
			" GROUP BY " +
			" LSS ";

        // A connection from the service utilities, closed below.
        DBConnection dbCon = ServiceUtils.getConnection();
        DBPreparedStatement dbpsLSS = null;
        DBResultSet dbrs = null;

        try {
            dbpsLSS = dbCon.prepareStatement(dbpsESSLssQuerySQL);
            dbpsLSS.setLong(1, id);
            dbrs = dbpsLSS.executeQuery();
            // One row per LSS with its volume and spare counts.
            while (dbrs.next()) {
				
				int lss = dbrs.getInt("LSS");
				int configuredVolumes = dbrs.getInt("NUMBER_VOLUMES");
				int spareVolumes = dbrs.getInt("NUMBER_SPARES");

				// An LSS holds at most 256 volumes; LSSes above 24 keep 6 spares.
				if (lss > 24) {
					spareVolumes = 6;
				}
		
				//Find the remaining volumes configurable on this LSS
				int remainingVolumes = 256 - configuredVolumes - spareVolumes;
				if (remainingVolumes < 0) {
					remainingVolumes = 0;
				}
	
				// Key is the subsystem id, "-", and the LSS number, e.g. 12-5.
				String ssLssId = Long.toString(id) + "-" + Integer.toString(lss);
	
				// A key already present has this count added to it.
				Integer numOfVolumes = lssNumberOfVolumes.get(ssLssId);
				if ( numOfVolumes == null) {				    
				    lssNumberOfVolumes.put(ssLssId, new Integer(remainingVolumes));
				    String validLSS =  "SS-LSS identifier:  " + ssLssId + " added " + remainingVolumes
                    + " volumes.";
				    if (traceLogger != null && traceLogger.isLogging()) {
				        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            validLSS);
				    }
				} else {
				    String invalidLSS =  "SS-LSS identifier:  " + ssLssId + " currently has " + numOfVolumes.toString() + " volumes and is adding " + remainingVolumes
                    + " volumes.";
				    // Adds to the existing count.
				    numOfVolumes = numOfVolumes.intValue() + remainingVolumes;
				    lssNumberOfVolumes.put(ssLssId, numOfVolumes);
				    if (traceLogger != null && traceLogger.isLogging()) {
				        traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                            invalidLSS);
				    }
				}
				
            }
        } catch (SQLException dbe) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
            }
            throw new DeviceCfgDataException((short) 5, null, null, dbe);
        } finally {
            try {
                dbrs.close();
            } catch (Exception dbe) {
            }
            try {
                dbpsLSS.close();
            } catch (Exception dbe) {
            }
        }

        try {
            dbCon.close();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw new DeviceCfgDataException((short) 5, null, null, e);
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

	/**
	 * Method createDSLssMap...
	 * @param subsystemId long
	 * @param subsystemType int
	 * @return boolean
	 */
	    private boolean createDSLssMap(long subsystemId, int subsystemType) {
		final String methodName = "createDSLssMap";

		if (traceLogging) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					"Entry: " + methodName + " method. Parameters: " +
					"Subsystem ID " + subsystemId +
					" Subsystem Type " + subsystemType
					);
		}

		// Stay -1 unless the range is read.
		int lowerRange = -1;
		int upperRange = -1;
        try {
            Properties props = new Properties();

            final String baseDir = Environment.getEnv().homeDirectory();
            // The properties file is found relative to the home directory.
            final File propertyFile = new File(baseDir, "../device/conf/LSSRange.properties");
           
            try (FileInputStream propertyStream = new FileInputStream(propertyFile)) {
                props.load(propertyStream);
            }

            String propVal = "";
            // Type 1 and type 2 read their own keys; other types get an empty value.
            switch(subsystemType)
            {
                case 1:
                    propVal = props.getProperty("DS8000_H", "");
                    break;
                case 2:
                    propVal = props.getProperty("DS6000_H", "");
                    break;
                default:
            }
            
            // The value is split at the first dash; e.g. "0x10-0x1F" gives 16 and 31 through
            // Integer.decode.
            final int idx = propVal.indexOf("-");
            
            if (idx >= 0)
            {
            	final String lowerRangeStr = propVal.substring(0, idx).trim();
				lowerRange = Integer.decode(lowerRangeStr).intValue();
				final String upperRangeStr = propVal.substring(idx + 1).trim();
				upperRange = Integer.decode(upperRangeStr).intValue();
            }            
		} catch (Exception e) {
			if (traceLogging) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
		
		// An unreadable or inverted range stops here and returns false without touching the LSS
		// map.
		if ((lowerRange < 0) || (upperRange < 0) || (lowerRange > upperRange))
		{
			// Flag an ERROR condition here, we were unable to parse the LSS property file

			if (traceLogging) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						"Unable to load and parse LSS Range Properties file");
			}
			if (traceLogging) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, false);
			}
			return false;
		}
		
		// SQL statement to identify LSSes that contain volumes and the number of volumes in each
		String sql1 = "SELECT LSS, count(*) as EXISTING_VOLUMES FROM T_RES_STORAGE_VOLUME WHERE LSS IS NOT NULL AND SUBSYSTEM_ID = ? GROUP BY LSS";
		    
		// SQL statement to retrieve information about every LSS in current hardware configuration
		String sql2 = "SELECT LSS_ID, IS_CKD, NUM_CONFIGURED_VOL, LAST_VOL_ID FROM T_RES_LSS WHERE SUBSYSTEM_ID = ?";		
		
		DBConnection dbCon = ServiceUtils.getConnection();
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		
		// Stores the number of remaining volumes per existing LSS
		HashMap<Integer, Integer> remainingVolsForExistingLSSes = new HashMap<Integer, Integer>();
		
		// First pass: volumes already on each LSS.
		try {
			
			dbps = dbCon.prepareStatement(sql1);
			dbps.setLong(1, subsystemId);
			dbrs = dbps.executeQuery();
			while (dbrs.next()) {
				
				int lssId = dbrs.getInt("LSS");
				int existingVolumes = dbrs.getInt("EXISTING_VOLUMES");
				// 256 minus existing, clamped at 0.
				int remainingVols = 256 - existingVolumes;
				if (remainingVols < 0) {
					remainingVols = 0;
				}
				
				remainingVolsForExistingLSSes.put(new Integer(lssId), new Integer(remainingVols));				
			}

			try {
				dbrs.close();
			} catch (Exception dbe) {
			}
			// The first result and statement are closed before the second query reuses the
			// variables.
			dbrs = null;
			try {
				dbps.close();
			} catch (Exception dbe) {
			}
			dbps = null;
		
			// Second pass: every LSS in the configuration.
			dbps = dbCon.prepareStatement(sql2);
			dbps.setLong(1, subsystemId);

			dbrs = dbps.executeQuery();
			while (dbrs.next()) {
				
				String lssIdStr = dbrs.getString("LSS_ID");
				// LSS ids are hexadecimal.
				int lssId = Integer.parseInt(lssIdStr, 16);
				int remainingVols = 0;

				// LSS rows with IS_CKD not 0 keep 0 remaining volumes.
				short isCKD = dbrs.getShort("IS_CKD");
				if (isCKD == 0) { // not CKD - i.e. calculate number of FB volumes that may be configured

					int numConfiguredVol = dbrs.getInt("NUM_CONFIGURED_VOL");
					if (numConfiguredVol < 256) {
						
						String lastVolIdStr = dbrs.getString("LAST_VOL_ID");
						// Keeps the last two hex digits; e.g. "3" becomes "03" and "1A2" becomes
						// "A2".
						lastVolIdStr = "00" + lastVolIdStr;
						lastVolIdStr = lastVolIdStr.substring(lastVolIdStr.length()-2);
						// E.g. "A2" is 162.
						int lastVolId = Integer.parseInt(lastVolIdStr, 16);
						
						// Limited by both the configured volume count and the last volume id on the LSS
						remainingVols = Math.min(256 - numConfiguredVol, 255 - lastVolId);
						if (remainingVols < 0) {
							remainingVols = 0;
						}
					}
				}
				
				// The smaller of the two estimates is kept; e.g. 10 configured and last id 0x20
				// give min(246, 223) = 223.
				Integer remainingVolsCounted = remainingVolsForExistingLSSes.get(new Integer(lssId));
				if (remainingVolsCounted != null && remainingVolsCounted.intValue() < remainingVols) {
					remainingVols = remainingVolsCounted.intValue();
				}
				// Stored whether or not it changed.
				remainingVolsForExistingLSSes.put(new Integer(lssId), new Integer(remainingVols));				
			}			
			
		} catch (Exception e) {
			if (traceLogging) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			
			if (traceLogging) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, false);
			}
			// Any failure returns false; the connection is closed in finally.
			return false;
			
		} finally { 
			
			try {
				if (dbrs != null) {
					dbrs.close();
				}
			} catch (Exception dbe) {
			}
			
			try {
				if (dbps != null) {
					dbps.close();
				}
			} catch (Exception dbe) {
			}
			
			try {
				if (dbCon != null) {
					dbCon.close();
				}
			} catch (Exception dbe) {
			}
		}

		//Generic LSSes are identified by 0 or 1
		final int numOfGenericLSSIds = 2;
		// Remaining volumes summed into even and odd totals.
		int[] remainingVolumesPerGenericLSS = new int[numOfGenericLSSIds];
		
		for (int lssId = lowerRange; lssId <= upperRange; lssId++) {
			
			// LSS parity picks the bucket.
			int idx = lssId & (numOfGenericLSSIds -1);			
			// LSS ids in the range without database rows count as 256 free; e.g. range 0 to 3 with
			// LSS 0 at 200 gives even 456 and odd 512.
			remainingVolumesPerGenericLSS[idx] += remainingVolsForExistingLSSes.containsKey(new Integer(lssId)) ? remainingVolsForExistingLSSes.get(new Integer(lssId)).intValue() : 256; 
		}
			
		for (int i = 0; i < numOfGenericLSSIds; i++) {
			
			// Keys are the subsystem id followed by "-0" or "-1".
			String genericSsLssId = Long.toString(subsystemId) + "-" + Integer.toString(i);
			lssNumberOfVolumes.put(genericSsLssId, (new Integer(remainingVolumesPerGenericLSS[i])));
		}
    
		if (traceLogging) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, true);
		}
		
		return true;
	}
    
	/**
	 *  Map a pool instance identifier to its generic (even or odd) LSS.
	 *
	 * @param subsystemId - The subsystem Identifier
	 * @param spTpcInstanceId - The pool instance Identifier, ending in "-P" and the pool number
	 * @return genericSsLssId - The subsystem Identifier + "-" + the parity of the pool number,
	 *          or null if it cannot be parsed
	 */
	private String getGenericDsLss(long subsystemId, String spTpcInstanceId) {

		String genericSsLssId = null;
		// Parse the pool number after the last "-P" and use its parity
		// to support even and odd LSS partitioning

		if (spTpcInstanceId != null && !spTpcInstanceId.isEmpty()) {

			// The pool number follows the last "-P"; its parity picks the generic LSS, e.g.
			// subsystem 12 and "x-P3" give "12-1".
			int idx = spTpcInstanceId.lastIndexOf("-P");
			if (idx >= 0) {
				String poolNoStr = spTpcInstanceId.substring(idx + 2).trim();
				try {
					int poolNo = Integer.parseInt(poolNoStr);
					// A pool number that does not parse returns null.
					genericSsLssId = Long.toString(subsystemId) + "-" + Integer.toString(poolNo & 1);
				} catch (NumberFormatException ne) {
				}
			}
		}
		
		return genericSsLssId;
	}

	/**
	 *  Find the correct storage subsystem partitioning for FlashCopy 
	 *  target volume candidate proposal.
	 *
	 * @param subsysid - The subsystem Identifier
	 * @param poolid - The pool Identifier
	 * @return ssLssId - The subsystem Identifier + LSSIdentifier 
	 * @throws DeviceCfgDataException 
	 */
	private String getEssLss(long subsysid, long poolid) throws DeviceCfgDataException {
		final String methodName = "getEssLss";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
				"Entry: " + methodName + " method. Parameters: DBConnection " + " SUBSYS ID: " + subsysid
					+ " POOL ID: " + poolid);
		}
		
		//  Find the correct storage subsystem partitioning for FlashCopy target volume candidate proposal
		String dbpsESSLssQuerySQL =
				" SELECT " +
				" LSS " +
				" FROM " +
				" T_RES_STORAGE_POOL  " +
				" WHERE " +
				" LSS IS NOT NULL " +
				" AND SUBSYSTEM_ID = ? " +
				" AND POOL_ID = ? ";

		DBConnection dbCon = ServiceUtils.getConnection();
		DBPreparedStatement dbpsLSS = null;
		DBResultSet dbrs = null;
		String ssLssId = null;
		
		try {
			dbpsLSS = dbCon.prepareStatement(dbpsESSLssQuerySQL);
			dbpsLSS.setLong(1, subsysid);
			dbpsLSS.setLong(2, poolid);
			dbrs = dbpsLSS.executeQuery();

			// Only the first row is used; no row returns null.
			if (dbrs.next()) {
				
				int lss = dbrs.getInt("LSS");
				// Same key format as createESSLssMap.
				ssLssId = Long.toString(subsysid) + "-" + Integer.toString(lss);
				String validLSS = "SS-LSS identifier:  " + ssLssId
						+ " added for pool identifier: " + poolid;
				
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
							validLSS);
				}
			} 
			
		} catch (SQLException dbe) {
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
			}
			throw new DeviceCfgDataException((short) 5, null, null, dbe);
			
		} finally {
			
			try {
				dbrs.close();
			} catch (Exception dbe) {
			}
			
			try {
				dbpsLSS.close();
			} catch (Exception dbe) {
			}
		}
		
		try {
			dbCon.close();
		} catch (SQLException e) {
		
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			
			throw new DeviceCfgDataException((short) 5, null, null, e);
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		// Null when the pool has no LSS.
		return ssLssId;
	}


    /**
     * Method that removes subsystems from consideration due to lack of
     * Fabric connectivity on between the subsystem and the hosts in the plan
     * inputs based on certain policy-related fields in the inputs.
     */

    private void fabricBasedFilter() throws PlannerException {
    	String methodName = "fabricBasedFilter";
    	if (traceLogger != null && traceLogger.isLogging())
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // Redundant Fabric Structure check. The minFabricCommonalityRequired defines how
        // many common fabrics must be there, in order to take a subsystem under consideration.
        Planner_Policy []policies = planIn.getAllPolicies();
        // Read from the last policy entry.
        boolean redundantFabrics = false;
        boolean multiplePaths = false;
        int unAcceptableSubsystems = 0;
        String hostNames = "";
        String subsystemNames = "";
        // Redundant paths need two common fabrics.
        if (policies != null && policies.length > 0 && policies[policies.length-1].isRedPath()) {
            redundantFabrics = true;
        }
        // Multipath needs at least two paths per host.
        if (policies != null && policies.length > 0 && policies[policies.length-1].isMultiPath()) {
            multiplePaths = true;
        }
        int minFabricCommonalityRequired = (redundantFabrics ? 2 : 1);
         

        // Calculate a list of the fabrics that each host has ports on and store
        // them in a hashtable keyed by the host's ID. The purpose is to be able to
        // check the number of common fabrics that each subsystem in the input
        // array has on each host in the input.
        HashMap<Integer, HashMap<String, Integer>> hostsFabrics = new HashMap();
        // Fabric port counts per host id.
        Planner_Host []pHosts = planIn.getAllHosts();
        // Without hosts, no subsystem is rejected here.
        if (pHosts == null || pHosts.length==0) {
        	// Without hosts there is nothing to filter.
        	return;
        }
         
        for (int hi=0;hi<pHosts.length;hi++) {

            if (hi==0) {
                hostNames = pHosts[hi].getName(); 
            } else {
                hostNames = hostNames + " , " + pHosts[hi].getName();
            }

            // Fabric to number of host ports on it.
            HashMap<String, Integer> fabrics4host = new HashMap();
            try {
            	// A lookup failure is printed and leaves this host with no fabrics.
            	HashMap<String,String> hostPorts = lookupHostPorts(pHosts[hi].getHostID());

                Iterator<String> it = hostPorts.keySet().iterator();
                while (it.hasNext()) {
                    // The fabric of each host port.
                    String fabric4port = hostPorts.get(it.next());
                    // Counts host ports per fabric.
                    Integer numPorts = fabrics4host.get(fabric4port);
                    if (numPorts == null) {
                        fabrics4host.put(fabric4port, new Integer(1));
                    } else {
                        fabrics4host.put(fabric4port,  numPorts.intValue() + new Integer(1).intValue());
                    }
                }
            } catch (Exception ex) {
            	// The exception is logged and the host keeps an empty map.
            	if (traceLogger != null && traceLogger.isLogging())
            		traceLogger.text(IRecordType.TYPE_ERROR,className,methodName,ex.getMessage());
            	ex.printStackTrace();
            }
          // Stored by host id for the subsystem loop.
          hostsFabrics.put(new Integer(pHosts[hi].getHostID()),fabrics4host);
        }

        //Loop thru all the hosts
		{
			// Traces each host's fabrics, or NONE.
			String debugPrint = "[" + pHosts.length + "] ";
			for (int hi = 0; hi < pHosts.length; hi++) {
				debugPrint += "HOST::" + pHosts[hi].getName() + "::";
				Iterator<String> it = hostsFabrics.get(pHosts[hi].getHostID()).keySet().iterator();
				int numHostFabric = 0;
				if (it.hasNext()) {
					while (it.hasNext()) {
						if (numHostFabric == 0) {
							debugPrint += it.next();
						} else {
							debugPrint += "," + it.next();
						}
						numHostFabric++;
					}
				} else {
					debugPrint += "NONE";
				}
				debugPrint += "\n";
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
		}
        
        //Loop thru all the subsystems
        for (int i=0;i<subsystemIDs.length;i++) {

            // Names for tracing.
            StorageController subsys = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));
            if (i==0) {
                subsystemNames = subsys.getDisplayName();
            } else {
                subsystemNames = subsystemNames + " , " + subsys.getDisplayName();
            }
            // Already unacceptable subsystems count toward the total but are not rechecked.
            if (isUnacceptable(subsys)) {
                // Skip the subsystem if it is already unacceptable for some reason
                unAcceptableSubsystems++;
                continue;
            }

            // Per host: fabrics shared with this subsystem.
            HashMap<Integer, Integer> numCommonFabricsWithHosts = new HashMap();
            // Per host: paths through shared fabrics.
            HashMap<Integer, Integer> numPathsWithHosts = new HashMap();
            // Per host: fabrics already counted, to count each once.
            HashMap<Integer, HashMap<String, Integer>> hostssFabrics = new HashMap();

            // Get the fabrics the ports are on for this subsystem and see which
            // fabrics are common w/ the hosts.
            List<Port> ports4subsys = subsys.getPortList();
            // Each subsystem port with a fabric is checked against every host.
            for (int k=0;k<ports4subsys.size();k++) {
                String fabric = ports4subsys.get(k).getFabricWWN();
                // Ports without a fabric are skipped.
                if (fabric != null) {
                    for (int hi=0;hi<pHosts.length;hi++) {
                        HashMap<String, Integer> hostFabrics = hostsFabrics.get(pHosts[hi].getHostID());

                        HashMap<String, Integer> commonFabrics = hostssFabrics.get(pHosts[hi].getHostID());

                        // The host's port count on this fabric.
                        Integer numOfPorts = hostFabrics.get(fabric);
                        if (numOfPorts != null) {
                            // A fabric is counted once per host.
                            if (commonFabrics==null || !commonFabrics.containsKey(fabric)) {
                                Integer numCommon = numCommonFabricsWithHosts.get(new Integer(pHosts[hi].getHostID()));
                                if (numCommon == null) {
                                    numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(1));
                                } else {
                                    numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(numCommon.intValue()+1));
                                }
                                if (commonFabrics==null ) { 
                                    commonFabrics = new HashMap<String, Integer>();
                                }
                                commonFabrics.put(fabric, numOfPorts);
                                hostssFabrics.put(pHosts[hi].getHostID(), commonFabrics);
                            }
                            // Paths grow by the host's port count on this fabric for each
                            // subsystem port; e.g. 2 subsystem ports and 1 host port on one fabric
                            // give 2 paths.
                            Integer hostPaths = numPathsWithHosts.get(pHosts[hi].getHostID());
                            if (hostPaths != null) {
                                Integer hostPorts = new Integer(hostPaths.intValue()+numOfPorts.intValue());
                                numPathsWithHosts.put(pHosts[hi].getHostID(), hostPorts);
                            } else {
                                numPathsWithHosts.put(pHosts[hi].getHostID(), numOfPorts);                            
                            }
                        } else if (!numCommonFabricsWithHosts.containsKey(new Integer(pHosts[hi].getHostID()))) {
                            // A host sharing no fabric so far gets 0, so it is checked below.
                            numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(0));
                        }
                    }
                }
            }
			// Traces the subsystem's fabrics, or NONE.
			int numFabric = 0;
			String debugPrint = "SUBSYSTEM::" + subsys.getDisplayName() + "::";
			for (int k = 0; k < ports4subsys.size(); k++) {
				String fabricName = ports4subsys.get(k).getFabricWWN();
				if (fabricName != null) {
					if (numFabric == 0) {
						debugPrint += fabricName;
					} else {
						debugPrint += "," + fabricName;
					}
					numFabric++;
				}
			}
			if (numFabric == 0)
				debugPrint += "NONE";
			debugPrint += "\n";
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);

            // Check to see if there are enough common fabrics between the given subsystem
            // and the hosts.
            Iterator<Integer> it = numCommonFabricsWithHosts.keySet().iterator();
            // Holds the count of the host at which the loop stopped.
            int numCommonFabrics;
            if (it.hasNext()) {
                do {
                    // The loop stops at the first host below the requirement; e.g. needing 2 with
                    // hosts at 2 and 1 rejects the subsystem.
                    numCommonFabrics = numCommonFabricsWithHosts.get(it.next()).intValue();
                    
                    String numFabrics = "Number of common fabrics with hosts: " + numCommonFabrics 
                        + " Number of required common fabrics: " + minFabricCommonalityRequired;
                	if (traceLogger != null && traceLogger.isLogging())
                		traceLogger.text(IRecordType.TYPE_INFO,className,methodName,numFabrics);

                } while (it.hasNext() && numCommonFabrics >= minFabricCommonalityRequired);
                // Only the host the loop stopped at is tested.
                if (numCommonFabrics < minFabricCommonalityRequired)
                {
                    String reason = "Not considering Subsystem with ID: " + subsystemIDs[i]
                        + " since there are not enough common fabrics to the the host to satisfy the request.";
                    markUnacceptable(subsys, reason);
                    // The reason overwrites any earlier explanation.
                    unacceptableExplanations.put(new Long(subsystemIDs[i]), reason);
                    
                    if(traceLogging)
                    	traceLogger.text(IRecordType.TYPE_INFO,className,methodName, reason);
                    
                    unAcceptableSubsystems++;
                }
            } else {
                // No host data at all means no common fabric.
                String reason = "Not considering Subsystem with ID: " + subsystemIDs[i]
                    + " since there are no common fabrics to the the host to satisfy the request.";
                markUnacceptable(subsys, reason);
                unacceptableExplanations.put(new Long(subsystemIDs[i]), reason);
                
                if(traceLogging)
                	traceLogger.text(IRecordType.TYPE_INFO,className,methodName, reason);
                
                unAcceptableSubsystems++;
            }

            // When multipathing is required, each host needs at least two paths.
            if (!isUnacceptable(subsys)) {
                // Checked only if the fabric check passed.
                it = numPathsWithHosts.keySet().iterator();
                int numPaths;
                if (it.hasNext()) {
                    do {
                        numPaths = numPathsWithHosts.get(it.next()).intValue();
                        String numFabrics = "Number of paths with hosts: " + numPaths; 
                    	if (traceLogger != null && traceLogger.isLogging())
                    		traceLogger.text(IRecordType.TYPE_INFO,className,methodName,numFabrics);
                    	
                    } while (it.hasNext() && (!multiplePaths || numPaths >= 2));
                    // Without multiPath the loop runs over all hosts and no subsystem is rejected
                    // here.
                    if (multiplePaths && numPaths < 2)
                    {
                        String reason = "Not considering Subsystem with ID: " + subsystemIDs[i]
                            + " since there are not enough enough paths to the the host to satisfy the request.";
                        markUnacceptable(subsys, reason);
                        unacceptableExplanations.put(new Long(subsystemIDs[i]), reason);

                        if(traceLogging)
                    		traceLogger.text(IRecordType.TYPE_INFO,className,methodName, reason);

                        unAcceptableSubsystems++;
                        continue;
                    }
                } else {
                    String reason = "Not considering Subsystem with ID: " + subsystemIDs[i]
                        + " since there are no paths to the the host to satisfy the request.";
                    markUnacceptable(subsys, reason);
                    unacceptableExplanations.put(new Long(subsystemIDs[i]), reason);
                    
                    if(traceLogging)
                		traceLogger.text(IRecordType.TYPE_INFO,className,methodName, reason);

                    unAcceptableSubsystems++;
                    continue;
                }

            }
        }

        // Fails only when every subsystem was rejected.
        if (unAcceptableSubsystems == subsystemIDs.length) {
            throw new PlannerException("PLNMSG_PlanFailCommonFabrics", null, null);      
        }
    	if (traceLogger != null && traceLogger.isLogging())
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /* Set PoolDMIDs of the planner StoragePool (if any) */
    private void setPoolDMID() {
        // Pools that already have a DMID are left as they are.
        Planner_StoragePool []pPools = planIn.getAllStoragePools();
        for (int i=0; i < pPools.length; i++) {
            if (pPools[i].poolDMID != null && !pPools[i].poolDMID.trim().equals("")) {
                continue;
            }

            StoragePool sp = (StoragePool) iDb.getEntityObject(new Long(pPools[i].getId()));
            if (sp != null) {
                // The DMID is framed from the pool's instance id and subsystem name and format.
                pPools[i].poolDMID = ExternalKeyConverter.frameKeyStoragePool(sp.getTpcInstanceId(), sp.getStorageController().getName(), sp.getStorageController().getNameFormat());
            }

        }

    }


    /**
     * This method finds the statistic type with the highest utilization.
     */
    @Deprecated
    public ArrayList<Object> getMaxUtilization(EntityStats aggrStatsDB, double time) {
    	
        // Index 0 is the stats type and index 1 the utilization.
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add("");                    // Stats type
        ret.add(new Double(0.0));       // MaxUtilization

        double maxUtil = 0.0;
        // Stats at the given time only.
        Object []results = aggrStatsDB.getStats(time, time);
        if (results == null)
            return ret;
        HashMap statsMap = (HashMap)results[0];
        if (statsMap==null)
            return ret;

        Iterator iter = statsMap.keySet().iterator();
        while(iter.hasNext()) {
            String statsType = (String)iter.next();
            // IOrate and SERVICE_TIME are skipped.
            if (statsType.equals("IOrate") || statsType.equals("SERVICE_TIME"))
                continue;
            // Keeps the highest value above 0; e.g. 0.4 and 0.7 give 0.7.
            double statUtil = ((Double)statsMap.get(statsType)).doubleValue();
            if ( statUtil> maxUtil ) {
                //set max utilization

                maxUtil = statUtil;
                ret.set(0,statsType);
                ret.set(1,new Double(maxUtil));
            }
        }
        return ret;
    }

    private static boolean getEvenOrOddSFI(String aPoolDMID) {
    	String methodName = "getEvenOrOddSFI";
        // True=even
        // False=odd
        boolean even = false;
        int idx = aPoolDMID.lastIndexOf("-P");
        if (idx != -1) {
            try {
                int poolNumber = Integer
                        .parseInt(aPoolDMID.substring(idx+2, aPoolDMID.indexOf("+", idx)));

                if (poolNumber % 2 == 0)
                    even = true;
            } catch (java.lang.NumberFormatException e) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    String warn = "Unable to parse Pool Name " + aPoolDMID + ".";
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, warn);
                }
            }
        }

        return even;
    }

    private boolean matchESSVolSize(StorageVolume vol)
    {
        // The usual size window is tried first.
        if(this.isUsableVolumeSize(size, vol)) {
            return true;

        }

        // Both sizes shown as GB with at most two decimals.
        long essVolSize = vol.getSize();
        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(2);
        String reqSz = format.format(size / 1024.0);
        String volSz = format.format(essVolSize / 1024.0);
        // E.g. requested 2048 MB and volume 2050 MB both format as 2.
        if(reqSz.equals(volSz)) {
            return true;

        }
        return false;
    }

    private void subsystemTPCRFilter() throws PlannerException
    {
    	String methodName = "subsystemTPCRFilter";
    	if(traceLogging)
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        try {
        		
        	// Runs only for planning task type 2.
        	if (!inputs.planningTaskType.equals(2)) {
        		return;

        	}

        	// Fails if replication manager is not installed.
        	boolean replicationInstalled = ReplicationManager.isReplicationManagerInstalled();
        	if(!replicationInstalled) {

        		throw new PlannerException("PLNMSG_ReplicationManagerNotInstalled", null, null);
        	}

        	// Counted to tell whether this filter rejected every subsystem.
        	int unacceptableBefore = unacceptableSubsystems.size();
        	String name = "";

        	Collection<RMSubSystemBean> tpcrRegisteredSubsystems 
        		= ReplicationManager.getRMEnabledSubSystems(); 


        	// The message has no names yet.
        	if (tpcrRegisteredSubsystems == null || tpcrRegisteredSubsystems.size() == 0) {

                throw new PlannerException("PLNMSG_SubsystemNotRegisteredToTPCR", 
                                 new String [] {name}, null);      
        	}

        	//Check for matching Subsystems
        	for (int i=0;i<subsystemIDs.length;i++) {

        		StorageController subsys = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));

        		// Skipped ones keep their earlier reason.
        		if(isUnacceptable(subsys)) {
        			//continue to next
        			continue;
        		}

        		boolean foundInTPCR = false;

        		for (RMSubSystemBean rmssbn : tpcrRegisteredSubsystems) {

        			if(traceLogging)
        				traceLogger.text(IRecordType.TYPE_INFO,className,methodName,
        						rmssbn.getType() + " " + subsys.getType().getContType() + " "
                                + /*tpcr serial*/ rmssbn.getSerialNumber()  + " " 
                                + /*tpc serial*/ subsys.getSerialNum());
        			
                    // Types must match by container name.
                    if(!rmssbn.getType().equals(subsys.getType().getContName()))
                        continue;
                    
                    // The first five characters of the registered serial are dropped.
                    String rmser = rmssbn.getSerialNumber();
                    rmser = rmser.trim().substring(5);
                    // E.g. "ABCDE12345" gives "12345", which the subsystem serial must end with.
                    if(subsys.getSerialNum().trim().endsWith(rmser)) {
                        foundInTPCR = true;
                        break;
                    }
        		}

        		// A subsystem not found is rejected and named.
        		if(!foundInTPCR) {

        			//Found a subsystem that is not registered into 
                	//TPC-R
        			String reason = "Subsystem " +subsys.getDisplayName()
        				+ " not registerred into TPC-R, skipping it.";
        			name += " " + subsys.getDisplayName();
        			this.markUnacceptable(subsys, reason);
        			if(traceLogging) {
        				traceLogger.text(IRecordType.TYPE_INFO,className,methodName, reason);
        			}
        			if(msgLogging) {
        				msgLogger.message(IRecordType.TYPE_INFO, className, methodName, 
        						"HWNLM815W",subsys.getDisplayName());
        			}
        		}
        	} //outer for end. 0 -num subs


        	int unacceptableAfter = unacceptableSubsystems.size();

        	// Fails only if none were rejected before and all are now.
        	if((unacceptableBefore == 0 && unacceptableAfter == subsystemIDs.length)) {
        		throw new PlannerException("PLNMSG_SubsystemNotRegisteredToTPCR", 
        				new String [] {name}, null);      
        	}
        }
        catch (RMException e)
        {
        	// An RMException is logged and filtering ends without further checks.
        	if(traceLogging) {

        		traceLogger.exception(IRecordType.TYPE_ERR, className, methodName,e);
        	}
        }

    	if(traceLogging)
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }

    private boolean isVolumeInReplication(StorageVolume sv)
    {
        String methodName = "isVolumeInReplication";
        if(traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        }
        // Without registered data no volume counts as replicated.
        if(tpcrRegisteredVolumes != null && tpcrRegisteredVolumes.size() != 0) {
            
            Collection<RMVolumeBean> vols;
            // Subsystem serial and type of the volume.
            String ssSN = sv.getStoragePool().getStorageController().getSerialNum();
            String ssType = sv.getStoragePool().getStorageController().getType().getContName();
            for (RMSubSystemBean rmssbn : tpcrRegisteredVolumes) {
                if(traceLogging)
        			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, rmssbn.getType()
        					+ " " + rmssbn.getSerialNumber());
                
                // Matches by type, then by serial suffix.
                if(ssType.equals(rmssbn.getType())) {
                    if(ssSN.endsWith(rmssbn.getSerialNumber())) {
                        
                        vols = rmssbn.getRMVolumes();
                        // The volume serial is the part after "/".
                        String tpcsvSerial = this.getSerialFromUniqueId(sv.getUniqueId());
                        for (RMVolumeBean rmVol : vols) {
                            if(traceLogging)
                    			traceLogger.text(IRecordType.TYPE_INFO,className,methodName, 
                    					rmVol.getVolumeSerial() + " " + tpcsvSerial);
                            
                            // Compared ignoring case.
                            if(tpcsvSerial.equalsIgnoreCase(rmVol.getVolumeSerial())) {
                            	if(traceLogging)
                            		traceLogger.text(IRecordType.TYPE_INFO,className,methodName
                                		, sv.getElementName() + " found in existing replication relationship");
                                return true;
                            }
                        }
                        
                    }
                }
           }
            
            if(traceLogging) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

            }

            return false;
        } 
        
        // No data means not replicated.
        return false;
    }
    
    //Unique ID - subsystem.uid/volume.uid
    private String getSerialFromUniqueId(String volUniqueId)
    {
        // A null id gives an empty serial.
        if(volUniqueId == null) {
            return ""; // invalid
        }
        // E.g. "ss1/v9" gives "v9"; no "/" or more than one gives an empty string.
        String split[] = volUniqueId.split("/");
        if(split.length == 2) {
            return split[1];

        } 
        
        return "";
    }
    
    //The size of a created volume may differ from what the user asks for,
    //so the adjusted size is remembered per requested size and pool.
    private void putAdjustedSize(double requestedSize, StoragePool sp, double adjSize)
    {
        adjustedVolSizeMap.putAdjustedVolSize(requestedSize, sp, adjSize);
    }

    private double adjustedSize(double requestedSize, StoragePool sp)
    {
        // Falls back to the requested size when none was recorded for the pool.
        return adjustedVolSizeMap.getAdjustedVolSize(requestedSize, sp);
    }
     
    /**
     * True when the recorded size for the pool differs from the request by more than a relative
     * epsilon.
     */
    private boolean wasVolumeSizeAdjusted(double requestedSize, StoragePool sp)
    {
        return adjustedVolSizeMap.wasVolSizeAdjusted(requestedSize, sp);

    }

    
    private boolean isUsableVolumeSize(double requestedSize, StorageVolume vol)
    {
        // Accepts sizes between the requested and adjusted sizes, inclusive within 1e-6.
        boolean usable = false;
        double volSize = vol.getSize();
        double size1 = requestedSize;
        double size2 = this.adjustedSize(requestedSize, vol.getStoragePool());
        // Ordered so size1 is the smaller bound.
        if(size1 > size2) {
            double tmp = size1;
            size1 = size2;
            size2 = tmp;
        }
        // E.g. requested 1000.5 and adjusted 1001 accept 1000.7 and reject 1002.
        usable = ( volSize - size1 >= -1e-06) && ( volSize - size2 <= 1e-06);
        return usable;
    }
    /**
     * Maps requested size and pool id to the adjusted size; lookups need the same double value as
     * was stored.
     */
    public static class AdjustedVolSizeMap {
        /**
         * Requested size to pool id to adjusted size.
         */
        private final HashMap<Double, HashMap<Long, Double>> requestedSize2hashMap = new HashMap<Double, HashMap<Long, Double>>();//(Double, Hashmap (Long)storagePool_id -> Double adjustedSize)
        
        /**
         * Method to add an adjusted volume size for the specified requested volume size 
         * and storage pool
         * @param requestedSize requested volume size
         * @param sp storage pool
         * @param adjSize adjusted volume size
         */
        public void putAdjustedVolSize(double requestedSize, StoragePool sp, double adjSize) {
            // Null pools are ignored.
            if (sp == null) {
                return;
            }
            // Creates the inner map on first use.
            HashMap<Long, Double> hashMap = requestedSize2hashMap.get(requestedSize);
            if (hashMap == null) {
                hashMap = new HashMap<Long, Double>();
                hashMap.put(sp.getEntityId(), adjSize);
                requestedSize2hashMap.put(requestedSize, hashMap);                
            } else {
                hashMap.put(sp.getEntityId(), adjSize);
            }
        }
        
        /**
         * Method that returns the adjusted volume size for the specified requested volume size 
         * and storage pool.
         * @param requestedSize requested volume size
         * @param sp storage pool
         * @return adjusted volume size, or the requested size if no adjusted size is known
         */
        public double getAdjustedVolSize(double requestedSize, StoragePool sp) {
        	String methodName = "getAdjustedVolSize";
                double adjSize;
            
            if (sp == null) {
                if(traceLogger != null && traceLogger.isLogging()) {
                    String text = "The Storage Pool sent as parameter to the "+methodName+" method was null";
                    traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, text);
                }
                return requestedSize;
            }
            Double dblAdjSize = null;
            // The inner map may be missing.
            HashMap<Long, Double> hashMap = requestedSize2hashMap.get(requestedSize);            
            if (hashMap != null) {
                dblAdjSize = hashMap.get(sp.getEntityId());                
            }
            // A missing entry falls back to the requested size.
            if (dblAdjSize == null) {
                if(traceLogger != null && traceLogger.isLogging()) {
                         String text = "The "+methodName+" method did not find the adjusted volume size in adjustedSizeMap for requested size "+
		                requestedSize + " and Storage Pool "+ExternalKeyConverter.frameKeyStoragePool(sp.getTpcInstanceId(), sp.getStorageController().getName(), sp.getStorageController().getNameFormat())+" with ID "+sp.getEntityId();
                          traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, text);
                }
                return requestedSize;
            }
            else {
               adjSize = dblAdjSize;
            }
            return adjSize;
        }
	
        /**
         * Method thet returns true if the given requested size was adjusted in the specified 
         * storage pool.
         * @param requestedSize
         * @param sp
         * @return true if the adjusted size differs from the requested size by more than a relative epsilon
         */
        public boolean wasVolSizeAdjusted(double requestedSize, StoragePool sp) {
            final double epsilon = 1.0E-6;
            double adjSize = getAdjustedVolSize(requestedSize, sp);            
                                                            
            // E.g. requested 1000.5 and adjusted 1001: 0.5 exceeds 1.0005e-3, so true.
            return (adjSize != requestedSize) && (Math.abs(adjSize-requestedSize) > epsilon * requestedSize);            
        }   
                	
    }
    
    /**
     * Initializes the co-location information from the planner data and promotes the
     * co-location score of the pools and subsystems of the original plans.
     * If the initialization fails, the co-location criterion is disabled.
     * @return true if the co-location information was initialized
     */
    private boolean initializeColocationInfo() {
        String methodName = "initializeColocationInfo";
        if(traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        boolean rez = false;
        // Once disabled, co-location stays off until init.
        if(!ignoreColocation){
            try {
                // Loaded from the planner data.
                colocationInfo = PlannerDataUtil.initializeColocationInfo(planIn);
                // Accepted plans are promoted so their pools rank as co-located.
                if(originalPlans != null && !originalPlans.isEmpty()){
                    for(SubsystemAllocationPlan origPlan : originalPlans){
                        promoteColocationScore(origPlan);
                    }
                }
                rez = true;
            } catch (Exception e) {
                if(traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e, "Exception encountered during co-location info initialization. Co-location criterion has been disabled.");
                }
                // Any failure disables co-location for this session.
                ignoreColocation = true;
            }
        }
        // Logged whenever co-location is off.
        if(ignoreColocation && msgLogger != null && msgLogger.isLogging()) {
            msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0111I");
        }
        if(traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rez);
        }
        return rez;
    }
        
    /**
     * Evaluates the co-location criterion between the production volume and the backup volumes.
     * It returns a score between 0 and 5.
     * Semnification: 0 - not colocated at all (not even in the subsystem) 
     *                1 - in the same subsystem, but one of the backup volumes is in a different pool
     *                2 - in the same subsystem, but the production volume is in a different pool
     *                3 - in the same subsystem and the 2nd backup volume is in a different pool
     *                4 - on the same pool, but the first backup volume is different from the production volume
     *                5 - all 3 volumes are on the same pool
     * @param sp storage pool
     * @return a score between 0 and 5
     */
    private int evaluateColocationScore(StoragePool sp) {
        int rez = 0;
        // 5 if the pool is first-level; else 4 or 3 if the subsystem is; else 2, 1 or 0 from the
        // second level. With co-location off every pool scores 0.
        if(!ignoreColocation && sp != null){
            long poolId = sp.getEntityId();
            long subsystemId = sp.getStorageController().getEntityId();            
            // First-level pool.
            if(colocationInfo[0].contains(poolId))
                rez = 5;
            else{
                // First-level subsystem: 4 if the pool is second-level, else 3.
                if(colocationInfo[0].contains(subsystemId)){
                    //backup volumes on the same pool
                    if(colocationInfo[1].contains(poolId))
                        rez = 4;
                    else
                        //backup volumes on the same subsystem
                        rez =3;
                } else {
                    // Second level only.
                    if(colocationInfo[1].contains(poolId))
                        rez = 2;
                    else if(colocationInfo[1].contains(subsystemId))
                        rez = 1;                
                    else
                        rez = 0;
                }                
            }            
        }
        return rez;
    }
    
    /**
     * Updates the co-location information so that the pool and the subsystem of the given
     * allocation plan are considered co-located at the first level.
     * @param allocationPlan allocation plan of the latest volume allocated on a storage pool
     */
    private void promoteColocationScore(SubsystemAllocationPlan allocationPlan) {
        // The plan's pool and subsystem move to the first level.
        if(!ignoreColocation && allocationPlan != null){
            StoragePool sp = allocationPlan.getStoragePool();
            StorageController sc = allocationPlan.getSubsystem();
            if(sp != null){
                Long poolId = sp.getEntityId();
                colocationInfo[0].add(poolId);
                //if the pool is colocated 1st level, it should not be colocated in the 2nd level anymore
                colocationInfo[1].remove(poolId);
            }
            if(sc != null){
                Long subsystemId = sc.getEntityId();
                colocationInfo[0].add(subsystemId);      
                //if the subsystem is colocated 1st level, it should not be colocated in the 2nd level anymore
                colocationInfo[1].remove(subsystemId);
            }
        }
    }
    	
    /**
     * Method that collects, from the database, the performance scores for all the acceptable storage pools
     * of the acceptable selected subsystems that have performance data for the specified interval.
     * 
     * Initializes the data structure poolsPerfScores.
     * 
     * @throws PlannerException
     */
    private void collectScorePerfData() throws PlannerException {
    	
    	// Cleared first so stale scores do not remain.
    	poolsPerfScores.clear();
    	
    	// Only when a workload profile is used.
    	if (usePerfScoreModelCriterion){
    		
    		// Acceptable subsystem ids.
    		ArrayList<Integer> ssIDs = new ArrayList<Integer>();	
    		
    		// Collect all the potentially acceptable subsystems and their pools
    		HashSet<Long> acceptablePools = new HashSet<Long>();
    		
    		// Only acceptable subsystems and their acceptable pools are used.
    		for(int ssId : subsystemIDs){
    			StorageController subsys = (StorageController)iDb.getEntityObject(new Long(ssId));
    			
    			// Consider only the acceptable subsystems
    			if(!isUnacceptable(subsys)){
    				// Added before its pools.
    				ssIDs.add(ssId);
    				List<StoragePool> pools = subsys.getStoragePools();
	    			for(StoragePool sp : pools) {	    				
		    			// Add only the acceptable pools
		    			if(!isUnacceptable(sp)) {    				
		    				// Used only to decide which pools are traced.
		    				acceptablePools.add(sp.getEntityId());
		    			}
	    			}
    			}
    		}
    		
    		// Collect the performance data 
    		poolsPerfScores.putAll(collectScorePerfDataForSubsystems(ssIDs, acceptablePools, inputs.startTimeForPerfAnalysis, inputs.endTimeForPerfAnalysis,
    				(short) 3, traceLogger));
    	}
    }
    
    /**
     * Given a list of storage subsystems ids and a set of acceptable storage pools ids, collects from the
     * database the scores for all the pools of the given storage subsystems which have performance data
     * for the time interval defined by startTime and endTime.
     * 
     * If endTime is null, the current time is used. If startTime is null or not before endTime, the
     * interval starts 7 days before the start of the end day, minus 10 minutes.
	 * 
     * @param ssIDs IDs of the involved storage subsystems
     * @param acceptablePools IDs of the pools whose scores are traced
     * @param startTime start of the time interval for collecting performance data
     * @param endTime end of the time interval for collecting performance data
     * @param summationLevel summation level of the performance data
     * @param traceLogger
     * @return poolsScores HashMap<Pool ID, Pool performance score>     
     * @throws PlannerException
     */
    public static HashMap<Long,Double> collectScorePerfDataForSubsystems(List<Integer> ssIDs,
			HashSet<Long> acceptablePools, Calendar startTime, Calendar endTime,
			short summationLevel, ILogger traceLogger) throws PlannerException {
		
		String methodName = "collectScorePerfDataForSubsystems";
			
		if(traceLogging) 
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {ssIDs, acceptablePools, startTime != null ? startTime.getTime() : null, endTime != null ? endTime.getTime() : null});
		
		// Define the set of os types of the defined subsystems that are supported by the score based performance model
		short[] osTypesSupportedForPerformanceScoresArray = new short[] {21, 38, 44, 54, 25, 27, 36, 12};
		
		// Allowed subsystem OS types as a set.
		HashSet<Short> osTypesSupportedForPerformanceScoresSet = new HashSet<Short>(osTypesSupportedForPerformanceScoresArray.length);
		for(short osType : osTypesSupportedForPerformanceScoresArray){
		    osTypesSupportedForPerformanceScoresSet.add(osType);
		}
		
		// Default interval length in days.
		final int defaultPerfDataDays = 7;
		
		// Pool id to score.
		HashMap<Long,Double> poolsScores = new HashMap<Long,Double>();
		// No end means now.
		if(endTime == null) {
			endTime = Calendar.getInstance();
	    }
		// A missing or late start gives the default interval.
		if(startTime == null || !startTime.before(endTime)) {
			//Compute the start time of the default time interval for collecting performance data
			startTime = (Calendar)endTime.clone();
	    	// E.g. an end at 14:30 on day D gives a start at 23:50 on day D minus 8.
	    	startTime.set(Calendar.MILLISECOND, 0);
	    	startTime.set(Calendar.SECOND, 0);
	    	startTime.set(Calendar.MINUTE, 0);					
	    	startTime.set(Calendar.HOUR_OF_DAY, 0);
	    	startTime.add(Calendar.DAY_OF_YEAR, -defaultPerfDataDays);
	    	startTime.add(Calendar.MINUTE, -10);
		}
		
		// Length in whole seconds.
		int durationSeconds = (int)((endTime.getTimeInMillis() - startTime.getTimeInMillis())/1000);
				
		DBConnection dbCon = null;
		
		try {
			dbCon = ServiceUtils.getConnection();
			// No connection fails the collection.
			if(dbCon == null){
				if(traceLogging) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "ServiceUtils.getConnection returned null");
				}
				PlannerException plannerException = new PlannerException("HWN021800E", null, null);
				throw plannerException;
			}
			
			if(traceLogging) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Collecting performance scores for storage pools, Start time: "+startTime.getTime()+",  End time: "+endTime.getTime()+", Duration: "+durationSeconds+" seconds");
			}
			
			for(int ssId : ssIDs) {				
				// A logical model per subsystem.
				SubsystemModeler sm = new SubsystemModeler();
				
				//Do not generate additional unnecessary information.
				sm.setRetrieveGroupMembershipInformation(false);
			    sm.setRetrieveHostAssignmentsForVolumes(false);
				sm.setRetrieveStorageVolumeInformation(false);
			    
			    // Built from the database.
			    StorageSubsystemModel ssm = (StorageSubsystemModel)sm.generateLogicalModel(ssId, dbCon);
				
			    // Used in trace text.
			    String ssName = ssm.getName();
			    
			    //Only consider the subsystems that are supported by the score based performance model.
			    if(!osTypesSupportedForPerformanceScoresSet.contains(ssm.getOsType())){
			        if(traceLogging) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Not considering subsystem "+quoteString(ssName)+" of type "+ssm.getDeviceType()+" for performance score evaluation because this subsystem type is not supported by the score based performance model.");
					}
			        continue;
			    }

			    if(traceLogging) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Collecting performance scores for storage pools of subsystem "+quoteString(ssName));
				}

				// Fills performance data into the model.
				SubsystemIORatePerformanceModeler performanceModeler = new SubsystemIORatePerformanceModeler();

				//Do not collect unnecessary volume performance information
				performanceModeler.setRetrieveStorageVolumePerformanceInformation(false);
				// For the interval and summation level given.
				performanceModeler.populateModelPerformance(ssm,dbCon,startTime,durationSeconds,summationLevel);
				
				// The pools of the model.
				HashSet<StoragePoolModel> poolModels = ssm.getStoragePools();
				
				// Collect the score for the pools that have performance data
				// (those pools that do not have performance data will not have the score set (they have the default score value)
				int nrOfPoolsWithPerfData = 0;
				for(StoragePoolModel poolModel : poolModels){
				    int poolId = poolModel.getID();
				    String poolName = poolModel.getName();
				    // Marker for no score.
				    double poolScore = Double.MIN_VALUE;					
					
					boolean hasPerfScore = false;
					PerformanceData poolPerformanceData = poolModel.getModelPerformanceData();
					// Pools without data keep the marker.
					if(poolPerformanceData != null){
						poolScore = poolPerformanceData.getScore();
						if(poolScore != Double.MIN_VALUE){
							// Stored for every scored pool of the subsystem, acceptable or not.
							poolsScores.put(new Long(poolId), poolScore);
							hasPerfScore = true;
							nrOfPoolsWithPerfData++;
						}
					}
					
					// Only acceptable pools are traced
					if(acceptablePools.contains(new Long(poolId))){
						if(hasPerfScore){
						    if(traceLogging) {
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Pool "+quoteString(poolName)+" has performance score "+poolScore);
							}
						} 
						else{
						    if(traceLogging) {
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Pool "+quoteString(poolName)+" has no performance data for the specified time interval.");
							}
						}
					} 					
					
				}
				
				// Traced when none has data.
				if(nrOfPoolsWithPerfData == 0){
				    if(traceLogging) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "None of the pools of the subsystem "+quoteString(ssName)+" has performance data for the specified time interval. Probably no performance data was collected for this subsystem during the specified time interval.");
					}
				}
			}					
    		
			
		} catch (PlannerException e) {
			// Passed on as is.
			throw e;
		} catch (Exception e) {
		    if(traceLogging) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e, "Exception encountered when invoking the optimizer score based performance modeler");
			}
			// Other failures are wrapped.
			PlannerException plannerException = new PlannerException("HWN021503E", null, e);
				throw plannerException;
		} finally {
			// The connection is always closed.
			if(dbCon != null){
				try{
					dbCon.close();
				}catch(Exception ex){}
			}
			if(traceLogging) 
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
		}
		
		return poolsScores;
		
	}
    
    /**
     * Method that returns as String the quoted string parameter. 
     * If the parameter is null, null will be returned.
     * @param str
     * @return quoted string or null if str is null
     */
    private static String quoteString(String str) {
    	// Null stays null.
    	return (str != null) ? ("\"" + str + "\"") : null;
    }

}
