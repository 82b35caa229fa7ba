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

public class VolumeAdvisor {
	private final static boolean USE_SCORE_BASED_PERFORMANCE_MODEL = true;
	/**
	 * Storage Planner Inputs object.
	 */
	private StoragePlannerInputs inputs;

	private boolean useSpecifiedVolumeNames = false;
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
	/**
	 * This is a tolerance for comparing floating-point capacities.
	 */
	private final double epsilon = 1.0e-06;
	/**
	 * This is the relative size difference accepted when matching volumes of that subsystem type.
	 */
	private final static double XIV_VOL_ACCEPTED_DIFFERENCE = 0.002;
	private int number;
	private ThinProvisioningProfile tpProfile = null;
	/** Set with thin provisioning parameters (null if not set)*/
	private XIVThinProvisioningArgs xivTPArgs = null;
	/** Set with thin provisioning parameters (null if not set)*/
	private DS8KThinProvisioningArgs ds8kTPArgs = null;
	@SuppressWarnings("unused")
	private final int rsize = 1024;
	private Planner_WorkloadProfile pwpd = null;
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


	@Deprecated
	private HashMap<PerformanceDataCacheObject,Boolean> havePerformanceDataForSubsystems;

	private VolumeAdvisor.AdjustedVolSizeMap adjustedVolSizeMap = new VolumeAdvisor.AdjustedVolSizeMap();

	private final HashMap<Long, Double> allocatableSpaceCache = new HashMap<Long, Double>();

	boolean usePerfScoreModelCriterion = false;
	HashMap<Long, Double> poolsPerfScores = new HashMap<Long, Double>();

	@Deprecated
	private boolean haveRunModels = false;

	/**
	 * Only set this to true once a final planner explanation is set
	 */
	private boolean _explanationsAreGood = false;

	public boolean _spaceOnlyUtilizationLogic = true;
	@Deprecated
	public boolean _fastPerformanceResults = false;

	private static final String className = VolumeAdvisor.class.getName();
	private static ILogger traceLogger = null;
	private static ILogger msgLogger = null;
	private static boolean msgLogging = false;
	private static boolean traceLogging = false;
	private static final short ERROR_POLICY = 4;
	private static final short ERROR_DATABASE = 5;
	private static String logFileName = null;
	private boolean volumeSizeAdjusted = false;
	private static final double DS8K_EXTENT_SIZE = 1024.0;
	private Collection<RMSubSystemBean> tpcrRegisteredVolumes;
	private static final boolean deepLogging = false;

	static {
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogging=true;
        }
        msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
        msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
        if (msgLogger != null && msgLogger.isLogging()) {
            msgLogging=true;
        }

        logFileName = LogManagerFactory.getLogFileName(msgLogger);


    }

	public VolumeAdvisor() {
		String methodName = "VolumeAdvisor";
    	if(traceLogging) { traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);}

		iDb = new OptimizerEntityMap();
		originalStats = new HashMap<Long, EntityStats>();
		originalWpds = new HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>>();
		newStats = new HashMap<Long, EntityStats>();
		havePerformanceDataForSubsystems = new HashMap<PerformanceDataCacheObject,Boolean>();
		originalPlans = new ArrayList<SubsystemAllocationPlan>();

		if(traceLogging) {traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);}

	}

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
		// This is a raw generic array: one set per volume of a two-volume pair. Java cannot create
		// an array of HashSet<Long> directly.
		colocationInfo = new HashSet[] {new HashSet<Long>(),
                new HashSet<Long>()};
		// The map is cleared rather than replaced because it is created once with the instance and
		// declared package-visible.
		poolsPerfScores.clear();

		if(traceLogging) {traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);}
	}

	public PlannerData mapConfig(PlannerData plannerData, StoragePlannerInputs inputs, int combinedPlanner) throws InvalidParameterException, InsufficientSpaceException, PlannerException {
		String methodName = "mapConfig";
    	if(traceLogging) { traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);}

		// init resets all per-run filter maps, plans and colocation state, so a reused instance
		// does not carry results over from an earlier run.
		init();
		planIn = plannerData;
		this.inputs = inputs;

		processInputs();
		createConfigurationMap();

		PlannerData planOut = planIn; //already set

		// With combinedPlanner 0, mapConfig does the filtering and feasibility check and returns
		// only the recommended pools. Any other value just marks the map as ready so that advise
		// can run.
		if (combinedPlanner == 0) {
			filterConfigurationMap(false);

			prepUnassignedVols();           	// this setup the pool object for unassigned volumes
			prepSelectedVolumes(inputs.useCapacityPlanner);      // can we allocate the selected volumes ?

			notEnoughSpaceFilter();         // put white flags on pools which are not satisfying the volume assignment on them

			// This is set before the feasibility check, so the explanations gathered by the
			// filters above count as final for that check.
			_explanationsAreGood = true;
			checkPlanFeasibility();
			planOut = createOutputPlannerDataGetRecommendedPools();
		} else {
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

			// Explanations are marked invalid for the duration of a run. They are marked valid
			// again only after the capacity-planner path has completed.
			_explanationsAreGood = false;

			// advise depends on the configuration map built by mapConfig, either directly in
			// combined mode or through checkPlanFeasibility. On the capacity-planner path the flag
			// is cleared again after planning, so each advise call needs its own fresh mapConfig
			// call.
			if (haveCorrectConfig == false) {
				if(traceLogging) { traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Seems like "+methodName+" was called without calling mapConfig. Each invocation of "+methodName+" requires an invocation of mapConfig"); }
				cleanUp();
				throw new InvalidParameterException(1,
						"Seems like "+methodName+" was called without calling mapConfig. Each invocation of "+methodName+" requires an invocation of mapConfig");
			}
			planIn = plannerData;
			this.inputs = inputs;

			PlannerData planOut = null;

			// Filtering for the capacity planner happens here rather than in mapConfig, because
			// mapConfig only filters when combinedPlanner is 0.
			if (inputs.useCapacityPlanner) {
				filterConfigurationMap(true);
			}
			prepareForPlanning(inputs.useCapacityPlanner);   // can we allocate the selected volumes ?

			if (inputs.useCapacityPlanner) {
				// The not-enough-space filter is applied only for planning task types 1 and 2;
				// other task types keep all pools that are still acceptable.
				if(inputs.planningTaskType.equals(1) || inputs.planningTaskType.equals(2)) {
                    notEnoughSpaceFilter();         // put white flags on pools which are not satisfying the volume assignment on them
                }

				checkPlanFeasibility();

				collectScorePerfData();

				runPerfScoreSpaceOnlyAlgo();  // score based Utilization and allocation algos
				planOut = planIn; //already set
				// The flag is cleared before the output is built, so a second advise call without
				// a new mapConfig call fails fast instead of reusing stale filter state.
				haveCorrectConfig = false;
				// If plans is null, the input planner data is returned unchanged and unpruned.
				if (plans != null) {
					planOut = createOutputPlannerDataAdviseWithoutPruning();
					pruneVolumePlannerData(planOut);
				}
				_explanationsAreGood = true;
			} else {
				// When the capacity planner is not used, no allocation runs; only the pool ids are
				// set on the planner data.
				planOut = planIn; // already set
				setPoolDMID();
			}
			return planOut;
		} finally{
			if(msgLogging) {msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0535I");}
		}
	}


	private PlannerData createOutputPlannerDataGetRecommendedPools() throws InsufficientSpaceException {

		String methodName = "createOutputPlannerDataGetRecommendedPools";
		if(traceLogging) { traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);}

		PlannerData planOut = planIn;
		// Saved components are indexed with 0 for subsystems and 1 for pools, and are used to look
		// up the existing planner objects for each entity.
		Planner_Component[][] savedPlannerComponents = planOut.cleanVolumePlannerData();

		// the recommended pools will be all of the pools that were not marked as unacceptable after filtering.
		// so add plannerData objects for all pools on all subsystems and wired subsystems to the returned plannerData
		for(int i=0; i<subsystemIDs.length; i++) {
			StorageController subsys = (StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));
			if (isUnacceptable(subsys)) {
				continue;
			}
			Planner_Subsystem plannerSS = PlannerDataUtil.getPlannerData(savedPlannerComponents[0], subsys);
			// A subsystem is added only if at least one of its pools is acceptable, so subsystems
			// with no recommended pools are left out of the output.
			boolean toAdd = false;
			@SuppressWarnings("unchecked")
			List<StoragePool> pools = subsys.getStoragePools();
			for (int j = 0; j < pools.size(); j++) {
				StoragePool sp = pools.get(j);
				if (isUnacceptable(sp)) {
					continue;
				}
				Planner_StoragePool plannerPool = PlannerDataUtil.getPlannerData(savedPlannerComponents[1], sp);
				planOut.add(plannerPool);
				Planner_Pool2Subsystem plannerPool2SS = new Planner_Pool2Subsystem(plannerPool, plannerSS);
				planOut.add(plannerPool2SS);
				toAdd = true;
			}
			if (toAdd) {
				planOut.add(plannerSS);
			}
		}

		if(traceLogging) { traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);}
		return planOut;
	}

	public PlannerData pruneVolumePlannerData2(PlannerData pd) {
		// The toKeep map is filled but never read; the planner data is returned unchanged. Each
		// volume is assumed to have at least one associated pool.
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

		PlannerData planOut = pd;

		//Volume
		Planner_StorageVolume[] currentVolumes = planOut.getAllStorageVolumes();
		if (currentVolumes != null) {
			for (int j = 0; j < currentVolumes.length; j++) {
				Planner_StorageVolume pvol = currentVolumes[j];

				// Only volumes in state 0 whose input role is not 2 are dropped, together with
				// their pool and subsystem links; every other volume is kept. The volume is
				// removed after its relation entries so that no link is left pointing at a removed
				// volume.
				if ((pvol.getState() == 0) && (pvol.getInputRole() != 2)) {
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
		if (currentPools != null) {
			for (int j = 0; j < currentPools.length; j++) {
				// The volume-to-pool links are read again for each pool because the volume pass
				// above may have removed some, so a pool keeps its place only if a surviving
				// volume still refers to it.
				Planner_Volume2Pool[] volume2Pools = planOut.getAllVolume2Pools();
				boolean shouldStay = false;
				for (int k = 0; k < volume2Pools.length; k++)
					if (volume2Pools[k].getPool().getId() == currentPools[j].getId()) {
						shouldStay = true;
						break;
					}
				if (!shouldStay) {
					Planner_Pool2Subsystem[] pool2SS = planOut.getAllPool2Subsystems();
					// Only the first pool-to-subsystem link found for this pool is removed, which
					// relies on a pool having at most one such link.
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
		if (currentSSs != null) {
			for (int j = 0; j < currentSSs.length; j++) {
				// This runs after the pool pass, so a subsystem whose pools were all removed above
				// now has no associated pools and is dropped as well.
				Planner_StoragePool[] pools = planOut.getAssociatedPools(currentSSs[j]);
				if (pools == null || pools.length == 0) {
					planOut.getData().remove(currentSSs[j]);
				}
			}
		}

		//Vdisk of SVC
		Planner_SVCVdisk[] currentVdisks = planOut.getAllSVCVdisks();
		// Every SVC vdisk is removed, with no condition on state or role, along with all of its
		// mdisk group and node links.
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
		// Every mdisk group is removed. Only the first mdisk-group-to-SVC link found is removed
		// for each, so each group is assumed to have at most one such link.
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
		if (currentSvcs != null) {
			for (int j = 0; j < currentSvcs.length; j++) {
				// This runs after all mdisk groups have been removed, so in practice every SVC has
				// none left. Each SVC is therefore removed together with its I/O groups, nodes and
				// their links.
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

						for (int k = 0; k < iogrps.length; k++) {
							Planner_SVCNode[] nodes = planOut.getAssociatedSVCNodes(iogrps[k]);

							if (nodes != null) {
								Planner_SVCNode2Iogroup[] node2iogrp = planOut.getAllSVCNodes2Iogroups();
								if (node2iogrp != null) {
									// Links are matched on the I/O group id, so every
									// node-to-I/O-group link of this group is removed before the
									// nodes themselves.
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

}
