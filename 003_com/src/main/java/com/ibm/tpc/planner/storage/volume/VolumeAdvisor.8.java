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
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.thinprovisioning.DS8KThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.planner.thinprovisioning.XIVThinProvisioningArgs;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class VolumeAdvisor {
	private StoragePlannerInputs inputs;

	// Inputs
	private boolean useSpecifiedVolumeNames = false;
	private List<VolNameAndCapacity> userDefinedVolumesAttrs = null;
	private int[] subsystemIDs;                // To restrict pool choices to selected subsystems
	private double size;                 // per-volume Size in MB
	private int number;                // number of volumes
	private ThinProvisioningProfile tpProfile = null;
	private XIVThinProvisioningArgs xivTPArgs = null;
	private DS8KThinProvisioningArgs ds8kTPArgs = null;
	private Planner_WorkloadProfile pwpd = null;
	private String userDefinedVolumeLabelPrefix = null;

	private OptimizerEntityMap iDb;

	// final results re utilization for pools and subsystems if recommendation is followed
	@Deprecated HashMap<Long, EntityStats> originalStats;

	// original wpds read from inventory
	@Deprecated HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>> originalWpds;


	// stats for the updated candidate resources
	@Deprecated HashMap<Long, EntityStats> newStats;

	private HashMap<String, Integer> lssNumberOfVolumes;
	private ArrayList<SubsystemAllocationPlan> plans;

	private ArrayList<StorageVolume> usableVols;

    /**
     * A cached presentation of space available by pool. It is cleared between each volume creation recommendation.
     */
    private final HashMap<Long, Double> allocatableSpaceCache = new HashMap<Long, Double>();

    @Deprecated private boolean haveRunModels = false; // Has Disk Magic been run on pool stats
    public boolean _spaceOnlyUtilizationLogic = true;

	private static final String className = VolumeAdvisor.class.getName();

	private static ILogger traceLogger;
	private static boolean traceLogging;

	/** Flag whether any planned volume size was adjusted from the requested size */
	private boolean volumeSizeAdjusted = false;

	
	// micro performance Algorithm

	@Deprecated
    private void runPerfAlgo() throws InsufficientSpaceException, InvalidParameterException {

		final String methodName = "runPerfAlgo";
		if (traceLogging) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
			                  className, methodName);
		}

        // Co-location data must be ready before the scoring loop calls evaluateColocationScore.
        initializeColocationInfo();

        allocatableSpaceCache.clear();

        double totalRequired;
		if(useSpecifiedVolumeNames){
			totalRequired=PlannerDataUtil.getSumOfCapacities(this.inputs.userDefinedVolumesAttrs);
		}else{
			totalRequired=size * number;	
		}

		// Restores each pool's workload profiles to their saved state so earlier runs' planned
		// volumes do not count as load.
		resetEntityWpds();

		// Stats are modeled only once; haveRunModels makes later calls return at once with the
		// first results.
		initializeStats(); // required for getStatsAnalyzerPool

		// Works on a copy so the original stats stay as the baseline for later runs.
		newStats = clonePoolStatsMap(originalStats);

		HashMap<Long, HashMap<String, Boolean>> existingVolumeNames = new HashMap<Long, HashMap<String, Boolean>>();

		int count = 0;

		while (count < number) {
		    allocatableSpaceCache.clear();

			if(useSpecifiedVolumeNames){
				size=this.userDefinedVolumesAttrs.get(count).getCapacity();
			}
			// Starts far above any utilization so the first scored pool always lowers it; if no
			// pool is scored, min stays at 1E8 and the check below the loop fails the plan.
			double min = 1E8;           // algo seeks pool with min. max of utilization and cache

            /** Score indicated best co-location match. Higher is better. */
            int bestColocationScore = -1;

			boolean newMin = false;
			StoragePool chosenPool = null;
			HashMap<Long, EntityStats> minStats = null;

			for (int i = 0; i < subsystemIDs.length; i++) {
				StorageController subsys =
				  (StorageController) iDb.getEntityObject(new Long(subsystemIDs[i]));

				if (!isUnacceptable(subsys)) {
					List<StoragePool> storagePools = subsys.getStoragePools();
					for (int j = 0; j < storagePools.size(); j++) {
						StoragePool pool = (StoragePool) storagePools.get(j);
						double max = -1;        // per-pool max of utilization and cache
												// (by per-device or per-Nodepair path)
						String maxComponent = "";
						if (!isUnacceptable(pool)) {
							double allocatableSpace = getAllocatableSpace(pool);
							// A pool short of space for a new volume is still scored when it holds
							// an existing usable volume, since that volume can be handed out
							// without new allocation.
							if (allocatableSpace < adjustedSize(size, pool)
							    && !hasUsableVol(pool)) {
                                // If there are no usable volumes, and allocatable space on candidate pool is not
                                // enough, then move on to next pool.
                                continue;
                            }
							long usableAllocation = 0;
							for(int m=0; m<usableVols.size(); m++){
								StorageVolume vol = usableVols.get(m);
								if(vol.getStoragePool().getEntityId()==pool.getEntityId()){
									usableAllocation=usableAllocation+vol.getSize();
								}
							}
							// The create restriction only matters when the usable volumes already
							// in this pool cannot cover the whole request; otherwise the pool is
							// kept even if creation there is not allowed.
							if(usableAllocation<totalRequired){
								if(isUnacceptableCreate(pool)){
									markUnacceptableCreatePool(pool);
									continue;
								}
							}
							// Holds the projected stats for this candidate only; they are copied
							// into newStats only if this pool ends up chosen.
							HashMap<Long, EntityStats> tempStats = new HashMap<Long, EntityStats>();
							Long l = pool.getEntityId();
							int numberOfVolsFromThisPool = pool.getNumVolumes(1);
							double iorate = size / 1024 * pwpd.getIoDemand();
							// The id is derived from the pool's volume count so each hypothetical
							// split profile gets a distinct negative id; with 3 volumes it is -1 -
							// 3000 = -3001. Negative ids keep it apart from the entity ids real
							// profiles carry.
							long wpdId = -1 - 1000 * numberOfVolsFromThisPool;
							WorkloadProfileData wpdSplit = new WorkloadProfileData("" + wpdId, pwpd.getDescription(),
							        iorate, pwpd.getAverageTransferSize(),
							        pwpd.getAverageTransferSize(),
							        pwpd.getRandomReadPerc(), pwpd.getRandomWritePerc(),
							        pwpd.getSequentialReadPerc(), pwpd.getSequentialWritePerc(),
							        pwpd.getReadCacheHitPerc(), pwpd.getWriteDestagePerc(),
							        pwpd.getAverageCacheHoldTime(), pwpd.isCustom());
							// This is the live vector held by the pool, not a copy, so anything
							// added here changes the pool's workload until it is removed again.
							Vector<WorkloadProfileData> volWpd =
							  (Vector<WorkloadProfileData>) pool.getWpdMap(-1).get(0.0d);
							volWpd.add(wpdSplit);

							EntityStats poolDB = new EntityStats();
							EntityStats scDB = new EntityStats();
							try {
								getStatsAnalyzerPool(pool, volWpd, poolDB, scDB, -1);
							} catch (Exception e) {
								e.printStackTrace();
								if (traceLogging) {
									traceLogger.exception(IRecordType.TYPE_ERROR,
									                      this,
									                      methodName, e);
								}

							}
							// The split profile was appended only to model this candidate; it is
							// removed right away so the pool's profile list is unchanged when the
							// next pool is tried.
							volWpd.remove(volWpd.size() - 1);

							EntityStats old = newStats.get(l);

							// tempStats is new for each pool, so this lookup always misses and the
							// subsystem stats come from newStats.
							EntityStats subsystemDB =
							  (EntityStats) tempStats.get(new Long(pool.getStorageController().getEntityId()));
							if (subsystemDB == null) {
								subsystemDB =
								  (EntityStats) newStats.get(new Long(pool.getStorageController().getEntityId()));
							}
							EntityStats newSubsystemDB = updateSCStats(old, poolDB, subsystemDB);
							tempStats.put(new Long(pool.getStorageController().getEntityId()), newSubsystemDB);

							tempStats.put(l, poolDB);
							// now done with hypothetical values
							{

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
                            // Co-location score ranks above utilization: a pool with a higher
                            // score wins even when its projected utilization is worse, and
                            // utilization only breaks ties between equal scores.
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
                                // On the first candidate chosenPool is still null, but
                                // bestColocationScore starts at -1, so a first pool with a score
                                // of -1 or more never reaches this branch unless min also equals
                                // max at 1E8.
                                boolean poolHasUsableVol2 = hasUsableVol(chosenPool);
                                if (poolHasUsableVol1 == poolHasUsableVol2) {
                                    if (_spaceOnlyUtilizationLogic) {
                                        // Remaining space after the volume as a fraction of pool
                                        // size; for example 600 MB free, a 100 MB volume and a
                                        // 1000 MB pool give 0.5. The smaller fraction wins, so
                                        // pools are filled tightly.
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
			


			// Commits the winner: its projected pool and subsystem stats replace the running ones,
			// and its split profile is added permanently so later volumes are scored against the
			// load already placed.
			if (newMin) {
				Iterator<Long> iter = minStats.keySet().iterator();
				while (iter.hasNext()) {
					Long l = iter.next();
					EntityStats db = minStats.get(l);
					if (db != null) {
						newStats.put(l, db);
					}
				}


				int numberOfVolsFromThisPool = chosenPool.getNumVolumes(1);

				{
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
					volWpd.add(wpdSplit);

					//change wpds on entity here!
					HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp =
					  new HashMap<Double, Vector<WorkloadProfileData>>();
					newWpdMap4igrp.put(new Double(0), volWpd);
					HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap =
					  new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
					newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
					// Writes the grown profile list back as the pool's fixed workload under key
					// -1, the key that the scoring reads through getWpdMap(-1).
					chosenPool.setHardSetWpdsMap(newSpWpdMap);
				}
			}
			long allocationPromised = 0;
			// A utilization above 100 percent, or no candidate at all, means the volume cannot be
			// placed, and the whole run fails instead of returning a partial plan.
			if (min <= 100) {


				SubsystemAllocationPlan plan = new SubsystemAllocationPlan(count);
				boolean set = false;
				int chosenIndex = -1;
				// An existing usable volume in the chosen pool is reused before a new one is
				// planned; it takes that volume's own name and size, not the requested size.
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


				if (!set) {
					StorageController subsys = (chosenPool).getStorageController();
					plan.setSubsystem(subsys);
					plan.setStoragePool(chosenPool);
					String potentialName=null;
					//Volume naming section

					if(!useSpecifiedVolumeNames){
						// We'll need to check if volume naming suffix is to be used
						HashMap<String, Boolean> thisSubsystemVolumes=existingVolumeNames.get(new Long(subsys.getEntityId()));
						// Built once per subsystem from the names of its existing volumes and
						// reused for later volumes, so names planned earlier in this run are also
						// avoided.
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

						int ipostfix = 0;

						potentialName=this.userDefinedVolumeLabelPrefix + PlannerDataUtil.suffix(ipostfix);
						// Tries suffix 0, 1, 2 and so on until the name is free, either bare or
						// with a leading "*", compared without case.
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

						// Reserves the chosen name so the next volume on this subsystem gets a
						// higher suffix.
						thisSubsystemVolumes.put(potentialName.toLowerCase(), Boolean.TRUE);
					}else{
						// Use User Specified Volumename...
						potentialName= this.userDefinedVolumesAttrs.get(count).getName();
					}
					plan.setName(potentialName);

					if(tpProfile!=null){
						// Device types 7 and 3 are the XIV and DS8K types that the thin
						// provisioning arguments apply to; other types get no thin provisioning
						// arguments.
						if(chosenPool.getStorageController().getType().getDevType()==7){
							this.setXIVLockingModePlan(xivTPArgs);
							plan.setXivThinProvisioningArgs(xivTPArgs);
						}else if (chosenPool.getStorageController().getType().getDevType()==3){
							plan.setDs8kThisProvisioningArgs(ds8kTPArgs);
						}
					}
					plan.setVolumeSize(adjustedSize(size, chosenPool));
					volumeSizeAdjusted |= wasVolumeSizeAdjusted(size, chosenPool);
					// Counts the adjusted size, not the requested one, so the failure message
					// reports what the pool would really allocate.
					allocationPromised = (long)(allocationPromised + adjustedSize(size, chosenPool));

					Integer remainingVolumes = lssNumberOfVolumes.get(chosenPool.getSsLssId());
					if (remainingVolumes != null) {
						// Tracks how many volumes each LSS can still hold; an LSS with no entry is
						// not limited here.
						remainingVolumes--;
						lssNumberOfVolumes.put(chosenPool.getSsLssId(), remainingVolumes);
						if (traceLogging) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
							                 "There are " + remainingVolumes.toString() + " volumes left within storage pool " + chosenPool.getName() + " available for volume creation in LSS " + chosenPool.getSsLssId());
						}
					}
				} else {
					// A reused volume is removed from the pool of candidates so the same volume is
					// never given to two plans.
					usableVols.remove(chosenIndex);
				}
				plans.add(plan);

                promoteColocationScore(plan);

				count++;
			} else {
				if (traceLogging) {
					traceLogger.text(IRecordType.TYPE_ERROR,
					                 className,
					                 methodName, "Could not generate a valid plan from possible candidate resources");
				}
				cleanUp();
				// Message key followed by the total required and the amount promised so far,
				// separated by ";" and ended by "#"; the promised amount counts only the volume
				// being planned, since it is reset on each pass.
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
		for (int i = 0; i < subsystemIDs.length; i++) {
			Long svcLong = new Long(subsystemIDs[i]);
			StorageController svc = (StorageController) iDb.getEntityObject(svcLong);
			if (!isUnacceptable(svc)) {
				EntityStats scDB = (EntityStats) originalStats.get(svcLong);
				if (scDB == null) {
					scDB = new EntityStats();
				}
				for (int k = 0; k < svc.getStoragePools().size(); k++) {
					StoragePool sp = (StoragePool) svc.getStoragePools().get(k);
					// Pools with saved profiles get a fresh copy of them, so later changes during
					// planning never reach the saved list.
					if(originalWpds.containsKey(new Long(sp.getEntityId()))){
						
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
						Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-2).get(0.0d);
						// Drop entries that refer to volumes not present in the entity map
						ArrayList<Integer> toRemove = new ArrayList<Integer>();
						if (volWpd != null) {
							for (int l = 0; l < volWpd.size(); l++) {
								// Profile ids are parsed as entity ids, so any id other than
								// "optimizer-default" must be numeric or this throws.
								if (!volWpd.get(l).getId().equals("optimizer-default")
                                    && iDb.getEntityObject(new Long(volWpd.get(l).getId())) == null) {
									toRemove.add(l);
								}
							}
							// Removal runs from the highest index down so earlier removals do not
							// shift the positions still to be removed.
							for (int l = toRemove.size() - 1; l >= 0; l--) {
								volWpd.removeElementAt((toRemove.get(l).intValue()));
							}
						}
						HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp =
						  new HashMap<Double, Vector<WorkloadProfileData>>();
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
			Long svcLong = new Long(subsystemIDs[i]);
			StorageController svc = (StorageController) iDb.getEntityObject(svcLong);
			if (!isUnacceptable(svc)) {
				List<StoragePool> mdgs = svc.getStoragePools();
				for (int j = 0; j < mdgs.size(); j++) {
					StoragePool mdg = (StoragePool) mdgs.get(j);
					Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) mdg.getWpdMap(-2)
                                                                                          .get(0.0d);
					HashMap<Long, Vector<WorkloadProfileData>> map =
					  new HashMap<Long, Vector<WorkloadProfileData>>();
					// cloneWpdVector is required because volWpd is only a copy of reference.
					map.put(new Long(-1), this.cloneWpdVector(volWpd));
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
		// The first acceptable subsystem sets haveRunModels, so this method models stats only on
		// its first call.
		if(this.haveRunModels){
			return;
		}
		//Get original values of stats

		// get value for each pool; the entire subsystem stats
		for (int i = 0; i < subsystemIDs.length; i++) {
			Long svcLong = new Long(subsystemIDs[i]);
			StorageController svc = (StorageController) iDb.getEntityObject(svcLong);
			if (!isUnacceptable(svc)) {
				EntityStats scDB = (EntityStats) originalStats.get(svcLong);
				if (scDB == null) {
					scDB = new EntityStats();
				}
				for (int k = 0; k < svc.getStoragePools().size(); k++) {
					StoragePool sp = (StoragePool) svc.getStoragePools().get(k);
					EntityStats poolDB = new EntityStats();
					try {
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
					
					// Pool stats are stored under the pool id and subsystem stats under the
					// subsystem id in the same map, so the two id ranges must not overlap.
					originalStats.put(new Long(sp.getEntityId()), poolDB);
				}
				
				originalStats.put(svcLong, scDB);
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

        // Type 0 means a fully allocated volume, which is never reused as a thin volume.
        if (vol.getSEVolumeType() == 0) {
            return false; // Not an SE volume
        }

		StoragePool pool=vol.getStoragePool();
		if (pool.getStorageController().getType().getDevType() == 7) {
			String poolLockMode=pool.getLockBehavior();
			// For XIV the pool lock mode must match the requested one and the over-allocation
			// bound, as a percentage of configured space, must stay below the available space.
			if ((poolLockMode!=null) && poolLockMode.trim().equalsIgnoreCase(xivTPArgs.getLockingBehavior().trim()) &&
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
		if (pool.getStorageController().getType().getDevType() == 3) {
			// For DS8K, volume type 1 pairs with requested type 1 and volume type 2 with requested
			// type 0; the bound as a percentage of total space must exceed the pool's virtual
			// capacity.
			if ((((vol.getSEVolumeType() == 1) && (ds8kTPArgs.getSEType() == 1) || ((vol.getSEVolumeType() == 2) && (ds8kTPArgs.getSEType() == 0))))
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


}
