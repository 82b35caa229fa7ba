package com.ibm.tpc.planner.storage.volume;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfileDBHelper;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class VolumeAdvisor {
    private StoragePlannerInputs inputs;
    private PlannerData planIn;
    private double size;

    private ThinProvisioningProfile tpProfile = null;

    private HashMap<String, Integer> lssNumberOfVolumes;
    private final ArrayList<SubsystemAllocationPlan> originalPlans;
    private ArrayList<SubsystemAllocationPlan> plans;
    private ArrayList<StorageVolume> usableVols;

    private final HashMap<Long, Double> allocatableSpaceCache = new HashMap<>();
    boolean usePerfScoreModelCriterion = false;
    HashMap<Long, Double> poolsPerfScores = new HashMap<Long, Double>();

    /*
     * Determines whether utilization calculations for selecting pools/volumes are based on space only, or on the
     * space remaining after adding the volume.
     */
    public boolean _spaceOnlyUtilizationLogic = true;

    private static final String className = VolumeAdvisor.class.getName();
    private static ILogger traceLogger;
    private static ILogger msgLogger;
    private static boolean msgLogging;
    private static boolean traceLogging;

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
        Planner_StoragePool[] selectedPools = planIn.getAllStoragePools();
        for (int i = 0; i < selectedPools.length; i++) {
            Planner_StoragePool pPool = selectedPools[i];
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
        for (int i = 0; i < selectedVolumes.length; i++) {
            Planner_StorageVolume pvol = selectedVolumes[i];
            // Input role 2 excludes volumes as well as role 1, while pools and subsystems are
            // excluded only on role 1.
            if (pvol.getId() == vol.getEntityId() && (pvol.getInputRole() == 2 || pvol.getInputRole() == 1)) {
                if (msgLogging) {
                    msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0530I", vol.getDisplayName());
                }
                return false;
            }
        }
        // Checks run cheapest-first and return on the first failure, so later checks such as the
        // replication lookup run only for volumes that passed everything before.
        boolean usable = !isUnacceptable(vol.getStoragePool().getStorageController());
        if (!usable) {
            return usable;
        }
        // TSE (type 1) and ESE (type 2) volumes are excluded only on device type 3 subsystems, and
        // only when the matching input flag is set.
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
        // Device type 1 volumes are matched with matchESSVolSize; all other types are compared
        // against the requested size.
        if (vol.getStoragePool().getStorageController().getType().getDevType() == 1) {
            usable = matchESSVolSize(vol);
        } else {
            usable = isUsableVolumeSize(size, vol);
        }
        if (!usable) {
            return usable;
        }
        usable = !vol.isAssigned();
        if (!usable) {
            return usable;
        }
        // skip volumes already committed to a plan
        for (int i = 0; i < originalPlans.size(); i++) {
            if (originalPlans.get(i).getExistingUnassigned() != null && traceLogging) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "" + originalPlans.get(i).getExistingUnassigned().getEntityId() + " " + vol.getEntityId());
            }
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
        // A non-empty FlashCopy or Metro Mirror id puts the volume in a copy relationship; null
        // and empty string both mean none.
        if ((fcId != null && !fcId.equals("")) || (mmId != null && !mmId.equals(""))) {
            if (traceLogging) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Volume " + vol.getElementName() + "is in copyService relation- FC id " + vol.getFlashCopyId() + "MM id " + vol.getMetroMirrorId());
            }
            usable = false;
        }
        if (!usable) {
            return usable;
        }
        boolean inReplicationRelationship = true;
        inReplicationRelationship = isVolumeInReplication(vol);
        usable = !inReplicationRelationship;
        // With a thin provisioning profile the thin provisioning check decides the result, and the
        // exit trace below is skipped.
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
        // Traces under the name isUsableVolume although this method is isUsableInputVolume.
        final String methodName = "isUsableVolume";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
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
        usable = isUsableVolumeSize(size, vol);
        if (!usable) {
            markUnacceptable(vol, "Volume's size is not matching");
            return usable;
        }
        // Assigned volumes are rejected without a reason being recorded, as are volumes taken by
        // other plans below.
        usable = !vol.isAssigned();
        if (!usable) {
            return usable;
        }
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
        usable = !inReplicationRelationship;
        if (!usable) {
            markUnacceptable(vol, "Volume is in a known replication relationship.");
            return usable;
        }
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

    public class StoragePoolSpaceComparator implements Comparator<StoragePool> {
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
            int colocationScoreSecond = evaluateColocationScore(second);
            if (colocationScoreFirst < colocationScoreSecond) {
                return -1;
            } else if (colocationScoreFirst > colocationScoreSecond) {
                return 1;
            }

            // 1b. If applicable - Performance driven models (perf score).
            if (usePerfScoreModelCriterion) {
                int perfScoreComp = this.comparePoolsPerfScores(first, second);
                if (perfScoreComp != 0) {
                    return perfScoreComp;
                }
            }

            // Space remaining in each pool after adding this volume
            double spaceRemainingAfterAddingFirst = getAllocatableSpace(first, this.useExistingVolumes) - (this.useExistingVolumes ? 0 : adjustedSize(size, first));
            double spaceRemainingAfterAddingSecond = getAllocatableSpace(second, this.useExistingVolumes) - (this.useExistingVolumes ? 0 : adjustedSize(size, second));

            // Raw remaining space decides the order here; in the else branch remaining space is
            // divided by total space, so a large and a small pool are compared by fraction left.
            // Example: 100 left of 1000 is 0.10 and 50 left of 200 is 0.25, so the first pool
            // orders first.
            if (!_spaceOnlyUtilizationLogic) {
                // Values closer than 1e-6 are treated as equal so rounding noise does not give an
                // order between pools of equal space.
                if (Math.abs(spaceRemainingAfterAddingFirst - spaceRemainingAfterAddingSecond) < 1e-6) { // double eq
                    return 0;
                } else if (spaceRemainingAfterAddingFirst < spaceRemainingAfterAddingSecond) {
                    return -1; // i.e the pool we want to consider has lesser space remaining (than the pool being compared against, (ie, second)) most utilized
                }
            } else { // common code of utilization calculation
                // Dividing by getTotalSpace assumes it is non-zero; a zero total gives infinity or
                // NaN, and NaN fails both tests and falls to return 1.
                if (Math.abs(spaceRemainingAfterAddingFirst / first.getTotalSpace() - spaceRemainingAfterAddingSecond / second.getTotalSpace()) < 1e-6) { // double eq
                    return 0;
                } else if ((spaceRemainingAfterAddingFirst / first.getTotalSpace()) < (spaceRemainingAfterAddingSecond / second.getTotalSpace())) {
                    return -1; // i.e the pool we want to consider has lesser space remaining (than the pool being compared against, (ie, second)) most utilized
                }
            }

            // Reached when first has more space left, so pools with less space left sort ahead,
            // i.e. the most utilized pools come first.
            return 1; // second has lesser space remaining, so most utilized
        }

        private int comparePoolsPerfScores(final StoragePool first, final StoragePool second) {
            long firstPoolId = first.getEntityId();
            long secondPoolId = second.getEntityId();

            // Double.MIN_VALUE in the score map is taken to mean no score, the same as a missing
            // entry.
            Double scoreFirst = poolsPerfScores.get(firstPoolId);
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
        Long spId = sp.getEntityId();
        // Cached results are read and written only when existing volumes are not considered; with
        // existing volumes the value is computed each time.
        if (!useExistingVolumes) {
            Double allocatableSpaceFromCache = this.allocatableSpaceCache.get(spId);
            if (allocatableSpaceFromCache != null) {
                return allocatableSpaceFromCache;
            }
        }

        double allocatableSpace = 0;
        double allocatableRealSpace = sp.getFreeRealSpace();

        /* Space already promised on this pool to new volumes of earlier plans */
        double promisedReal = 0;
        double promisedVirtual = 0;

        // Only plans that create a new volume (no existing unassigned volume) use up space;
        // reusing an existing volume consumes nothing more in the pool.
        if (originalPlans != null) {
            for (int i = 0; i < originalPlans.size(); i++) {
                if (originalPlans.get(i).getStoragePool().getEntityId() == sp.getEntityId() && originalPlans.get(i).getExistingUnassigned() == null) {
                    promisedReal += originalPlans.get(i).getVolumeRealSize();
                    promisedVirtual += originalPlans.get(i).getVolumeVirtualSize();
                }
            }
        }

        if (plans != null) {
            for (int i = 0; i < plans.size(); i++) {
                if (plans.get(i).getStoragePool().getEntityId() == sp.getEntityId() && plans.get(i).getExistingUnassigned() == null) {
                    promisedReal += plans.get(i).getVolumeRealSize();
                    promisedVirtual += plans.get(i).getVolumeVirtualSize();
                }
            }
        }

        // The LSS volume limit applies only to new volumes, so it is skipped when existing volumes
        // are considered.
        if (!useExistingVolumes) /* Dont limit # of existing volumes */
        {
            // no space is allocatable when the pool's LSS cannot take more volumes
            final Integer remainingVolumes = this.lssNumberOfVolumes.get(sp.getSsLssId());
            // A missing entry means the LSS has no known limit; zero or below means it is full,
            // and 0 is cached for the pool.
            if (remainingVolumes != null && remainingVolumes <= 0) {
                allocatableSpace = 0;
                this.allocatableSpaceCache.put(spId, allocatableSpace);
                return allocatableSpace;
            }
        }

        // Without thin provisioning, device type 7 pools are measured in free virtual space minus
        // promised virtual space, and all others in free real space minus promised real space. The
        // result can be negative when promises exceed free space.
        if (tpProfile == null) { // NO THIN PROVISIONING

            // these pools are checked in virtual space because repository space does not count as usable space
            if (sp.getStorageController().getStorageControllerType().getDevType() == 7) {
                // only when the configured space equals the total space; otherwise allocatableSpace stays 0
                if (sp.getConfiguredSpace() == sp.getTotalSpace()) {
                    allocatableSpace = sp.getFreeVirtualSpace() - promisedVirtual;
                }
            } else {
                allocatableSpace = allocatableRealSpace - promisedReal;
            }
            if (!useExistingVolumes) {
                this.allocatableSpaceCache.put(spId, allocatableSpace);
            }
            return allocatableSpace;
        }

        // BELOW IS WITH THIN PROVISIONING

        double allocatableVirtualSpace = 0;
        if (sp.getStorageController().getStorageControllerType().getDevType() == 7) {
            // usable only if the pool's current over-allocation is within the profile's bound
            if (tpProfile.getOverAllocationBound() >= ((double) sp.getConfiguredSpace() / sp.getTotalSpace()) * 100) {
                allocatableVirtualSpace = sp.getFreeVirtualSpace() - promisedVirtual;
                if (allocatableVirtualSpace < 0) {
                    allocatableVirtualSpace = 0;
                }
            }
        } else if (sp.getStorageController().getStorageControllerType().getDevType() == 3) {
            // The bound percent scales the total minus repository capacity. Example: bound 200,
            // total 1000, repository 100 gives 1800 before the existing virtual, reserved and
            // promised space is taken off.
            allocatableVirtualSpace = (1.0 * tpProfile.getOverAllocationBound() / 100.0) * (sp.getTotalSpace() - sp.getRepositoryCapacity());
            allocatableVirtualSpace -= sp.getVirtualCapacity() + sp.getReservedVirtualSpaceMB() + promisedVirtual;
            allocatableVirtualSpace += sp.getTseVolumeCapacity(); // repository space is already excluded, so the size of existing TSE volumes is added back
            if (allocatableVirtualSpace < 0) {
                allocatableVirtualSpace = 0;
            }
        } else { // all other subsystems
            // Example: bound 150 and total 1000 give 1500 of virtual space before virtual
            // capacity, reserved space and promised space are taken off; the result is floored at
            // 0.
            allocatableVirtualSpace = (1.0 * tpProfile.getOverAllocationBound() / 100.0) * sp.getTotalSpace();
            allocatableVirtualSpace -= sp.getVirtualCapacity() + sp.getReservedVirtualSpaceMB() + promisedVirtual;
            if (allocatableVirtualSpace < 0) {
                allocatableVirtualSpace = 0;
            }
        }
        // This trace call is not guarded by traceLogging, unlike the others.
        traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Returning allocatable space for Thin prov. " + allocatableVirtualSpace);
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
        // Always returns a non-null Integer; 0 when nothing is promised.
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
            // Also stores the result in tpProfile, so a failed load turns thin provisioning off
            // for later space calculations.
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        try {
            this.tpProfile = ThinProvisioningProfileDBHelper.getThinProvisioningProfile(traceLogger, profileName);
        } catch (Exception e) {
            e.printStackTrace();
            if (traceLogging) {
                traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
            }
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
        boolean hasUsable = false;
        if (usableVols != null) {
            for (int i = 0; i < usableVols.size(); i++) {
                StorageVolume vol = usableVols.get(i);
                if (vol.getStoragePool().getEntityId() == sp.getEntityId()) {
                    // Stops at the first volume in the pool; a null list means no pool has a
                    // usable volume.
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
        EntityStats retStats = new EntityStats();
        HashMap<String, Double> retMap = new HashMap<String, Double>();
        HashMap subStats = (HashMap) subsystem.getStats(0.0);
        HashMap oldPoolStats = oldPool == null ? null : (HashMap) oldPool.getStats(0.0);
        HashMap newPoolStats = (HashMap) newPool.getStats(0.0);

        Iterator iter = subStats.keySet()
                .iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            // subsystem value - old pool's value + new pool's value; missing values count as 0
            Double finalVal = (Double) subStats.get(key) - (oldPool == null || oldPoolStats == null || oldPoolStats.get(key) == null ? 0 : (Double) oldPoolStats.get(key))
                    + (newPool == null || newPoolStats == null || newPoolStats.get(key) == null ? 0 : (Double) newPoolStats.get(key));
            retMap.put(key, finalVal);
        }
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
}
