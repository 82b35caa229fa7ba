package com.ibm.tpc.planner.storage.volume;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.planner.VolNameAndCapacity;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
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

public class VolumeAdvisor {

    private StoragePlannerInputs inputs = null;
    private boolean useSpecifiedVolumeNames = false;

    // Values from the inputs
    private List<VolNameAndCapacity> userDefinedVolumesAttrs = null;
    private boolean ignoreColocation = false;
    private PlannerData planIn;
    private int[] subsystemIDs;
    private double size;
    private int number;
    private ThinProvisioningProfile tpProfile = null;
    private XIVThinProvisioningArgs xivTPArgs = null;
    private DS8KThinProvisioningArgs ds8kTPArgs = null;
    private String userDefinedVolumeLabelPrefix = null;
    private OptimizerEntityMap iDb;

    // Selection and filtering information
    private HashMap<String, Integer> lssNumberOfVolumes;
    private HashMap<Long,String> unacceptableExplanations;
    private ArrayList<SubsystemAllocationPlan> plans;
    private ArrayList<StorageVolume> usableVols;
    private final HashMap<Long, Double> allocatableSpaceCache = new HashMap<Long, Double>();
    boolean usePerfScoreModelCriterion = false;
    HashMap<Long, Double> poolsPerfScores = new HashMap<Long, Double>();

    private static final String className = VolumeAdvisor.class.getName();
    private static ILogger traceLogger = null;
    private static ILogger msgLogger = null;
    private static boolean msgLogging = false;
    private static boolean traceLogging = false;
    private boolean volumeSizeAdjusted = false;

    private void userSelectedPoolsFilter() {
        final String methodName = "userSelectedPoolsFilter";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        ArrayList<Long> filteredSubsystems = new ArrayList<Long>();
        Planner_StoragePool[] selectedPools = this.planIn.getAllStoragePools();
        // No selected pools means no pool filtering, and the method returns at once.
        if (selectedPools == null || selectedPools.length == 0) {
            // User specified that they do not want to filter on pools
            if (traceLogging) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "User did not create any filters on pools.");
            }
            return;
        } else {
            // User did specify filters on pools
            HashMap<Long, Boolean> mdgHash = new HashMap<Long, Boolean>();
            for (int i = 0; i < selectedPools.length; i++) {
                mdgHash.put(new Long(selectedPools[i].getId()), Boolean.TRUE);
                // Only the first associated subsystem of each selected pool is used, so every
                // selected pool must have at least one associated subsystem.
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

                if (!isUnacceptable(subsys)) {
                    // Check each pool of an acceptable subsystem
                    List<StoragePool> pools = subsys.getStoragePools();
                    for (int j = 0; j < pools.size(); j++) {
                        StoragePool sp = (StoragePool) pools.get(j);
                        if (isUnacceptable(sp)) {
                            continue;
                        }

                        // Ask if the current pool belongs to the filtered list of storage pools
                        Long id = new Long(sp.getEntityId());
                        // In subsystems that own a selected pool, every other acceptable pool is
                        // marked unacceptable. Subsystems without a selected pool are not touched
                        // here.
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
        // A RAID level of 0 means no filter. Inputs 1, 2, 3 and 4 map to backend levels 5, 2, 6
        // and 1. Any other value leaves the required level at 0.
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
                        StorageVolume vol = (StorageVolume)usableVols.get(i);
                        String reason = "Considering volume: " + vol.getName() + " of SS:" + vol.getStoragePool().getStorageController().getName() +
                        " as candidate since it is of the right size, is unassigned and not in a replication relationship " +
                        "(or these requirements were over-ridden by user).";
                        // While tracing, an entry is also written into unacceptableExplanations
                        // for each candidate volume, keyed by its entity id.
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

        Planner_StorageVolume[] selectedVolumes = this.planIn.getAllStorageVolumes();

        for (int i = 0; i < selectedVolumes.length; i++) {
            Planner_StorageVolume pvols = selectedVolumes[i];

            StorageVolume volume = (StorageVolume) this.iDb.getEntityObject(new Long(selectedVolumes[i].getId()));

            // A selected volume missing from the map is tolerated only when its input role is 1
            // and the capacity planner is used. In every other case resources are cleaned up and
            // the planning fails.
            if (volume == null && (pvols.getInputRole() != 1 || !useCapacityPlanner)) {
                if ((traceLogger != null) && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "CONFIGURATION MAP DOES NOT CONTAIN SELECTED VOLUME: " + selectedVolumes[i].getName()
                            + ", IDSTR: " + selectedVolumes[i].getIdStr() + ". May it is not detectable");
                }
                // Resources are cleaned up before the exception is thrown, so callers get no
                // half-prepared state.
                cleanUp();
                throw new PlannerException("PLNMSG_InputVolumeNotDetectable", new String[] {selectedVolumes[i].getName()}, null);
            }

            // Only selected volumes with input role 3 that pass the usability check become reuse
            // candidates.
            if (pvols.getInputRole() == 3 && isUsableInputVolume(volume)) {
                usableVols.add(volume);
            }
        }
    }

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

    public void checkPlanFeasibility() throws InsufficientSpaceException {
        final String methodName = "checkPlanFeasibility";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // First check if the user specified a list of volume names
        // We cannot perform this check if user did not specify a list of volume names
        if (!this.useSpecifiedVolumeNames) {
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

                        // The count is truncated per pool. For example, 250 of allocatable space
                        // with an adjusted size of 100 gives 2 volumes.
                        numberPossibleVolumesToCreate +=
                            (int) (getAllocatableSpace(sp) / adjustedSize(this.size, sp));

                        // This break leaves only the pool loop of the current subsystem. The outer
                        // loop continues, which only raises the count further.
                        if (numberPossibleVolumesToCreate >= this.number) {
                            break;
                        }
                    }
                }
            }
            // Now consider the possibility of unassigned volumes
            if (this.usableVols != null && this.usableVols.size() > 0) {
                // Each usable existing volume counts as one volume, whatever its size.
                numberPossibleVolumesToCreate += this.usableVols.size();
            }

            // Now check if the number of volumes requested to create is what was possible
            if (numberPossibleVolumesToCreate < this.number) {
                // Log error
                if (traceLogging) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Not enough space available among candidate resources to allocate");
                }
                cleanUp();

                // Build the volume attributes to be passed {Requested space, available space for volumes}
                String me = "PLNMSG_PlanFailExceededFreeSpace";
                me += ";";
                // The message reports requested and possible space as whole numbers. For example,
                // 10 volumes of 50 with 7 possible gives 500 and 350.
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

    private void runPerfScoreSpaceOnlyAlgo() throws PlannerException, InsufficientSpaceException, InvalidParameterException {
        final String methodName = "runPerfScoreSpaceOnlyAlgo";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Initialize the co-location information
        this.initializeColocationInfo();

        this.allocatableSpaceCache.clear();

        double allocationPromised = 0;
        // totalRequired is used only in failure messages. It is the sum of the user capacities, or
        // size times number, for example 10 volumes of 50 giving 500.
        double totalRequired = this.useSpecifiedVolumeNames ?
                                    PlannerDataUtil.getSumOfCapacities(this.inputs.userDefinedVolumesAttrs) :
                                        size * number;
        int count = 0;

        // Do usable volumes here
        
        if (this.usableVols != null && this.usableVols.size() > 0) {
            StoragePoolSpaceComparator comparator = new VolumeAdvisor.StoragePoolSpaceComparator(true);
            // Reused volumes count toward the requested number first. Each pass picks the volume
            // whose pool compares highest and removes it, so the list shrinks until it is empty or
            // enough volumes are planned.
            while (count < number && !usableVols.isEmpty()) {
                // Find the usable volume with the pool with maximum space
                StorageVolume bestVol = null;
                Iterator<StorageVolume> iter = usableVols.iterator();

                while (iter.hasNext()) {
                    StorageVolume crtVol = iter.next();
                    // The first volume seeds bestVol. A later volume replaces it only if its pool
                    // compares strictly greater.
                    if (bestVol == null ||
                            comparator.compare(crtVol.getStoragePool(), bestVol.getStoragePool()) > 0) {
                        bestVol = crtVol;
                    }
                }

                if (bestVol != null) {
                    SubsystemAllocationPlan plan = new SubsystemAllocationPlan(count);
                    plan.setSubsystem(bestVol.getStoragePool().getStorageController());
                    plan.setStoragePool(bestVol.getStoragePool());
                    // A reused volume keeps its existing name and size, and its size is never
                    // adjusted.
                    plan.setExistingUnassigned(bestVol);
                    plan.setName(bestVol.getElementName());
                    plan.setVolumeSize(bestVol.getSize());
                    plans.add(plan);

                    // Mark the co-location state locally
                    promoteColocationScore(plan);

                    allocationPromised += (double) bestVol.getSize();
                    count++;

                    // remove the usable vol from the list
                    usableVols.remove(bestVol);
                }
            }

            // Clear the list since we don't need it anymore
            usableVols.clear();
        }

        // When reused volumes meet the request, no new volumes are created and pool selection is
        // skipped.
        if (count >= number) {
            // All the requested volumes were satisfied with the usable volumes
            return;
        }

        // Create a list of storage pools
        ArrayList<StoragePool> poolsList = new ArrayList<StoragePool>();
        StoragePoolSpaceComparator comparator = new StoragePoolSpaceComparator();
        HashMap<Long, HashMap<String, Boolean>> existingVolumeNames = new HashMap<Long, HashMap<String, Boolean>>();

        // Add the pools from all acceptable subsystems to the list
        for (int i=0; i<this.subsystemIDs.length; i++) {
            StorageController subsys = (StorageController) this.iDb.getEntityObject(new Long(subsystemIDs[i]));

            if (!isUnacceptable(subsys)) {
                List<StoragePool> pools = subsys.getStoragePools();
                for (int j=0; j< pools.size(); j++) {
                    StoragePool sp = pools.get(j);
                    // Pools that are acceptable but not usable for creation are recorded
                    // separately and excluded from creation. Pools that are unacceptable are left
                    // as they are.
                    if (!isUnacceptable(sp) && !isUnacceptableCreate(sp)) {
                        poolsList.add(sp);
                    } else if (!isUnacceptable(sp) && isUnacceptableCreate(sp)) {
                        markUnacceptableCreatePool(sp);
                    }
                }
            }
        }

        while (count < number && !poolsList.isEmpty()) {
            // The cache is emptied before each volume, so space figures computed for an earlier
            // volume, before its plan was added, are not reused when choosing the next pool.
            this.allocatableSpaceCache.clear();
            
            if (this.useSpecifiedVolumeNames) {
                // Before calling adjustedSize method set the size
                size = this.userDefinedVolumesAttrs.get(count).getCapacity();
            }

            StoragePool highest = null;
            // Select the pool with maximum space
            Iterator<StoragePool> iter = poolsList.iterator();

            while (iter.hasNext()) {
                StoragePool sp = iter.next();
                // A pool is skipped only for the current volume. It stays in poolsList, so a
                // smaller later volume may still fit there.
                if (getAllocatableSpace(sp) < adjustedSize(size, sp)) {
                    // Skip the pool for this volume
                    continue;
                }

                // The comparator decides which pool is best. On a tie the pool found first is
                // kept.
                if (highest == null || comparator.compare(sp, highest) > 0) {
                    highest = sp;
                }
            }

            // A null here means no listed pool can hold the current volume. Planning stops with an
            // insufficient-space error rather than returning a partial plan.
            if (highest != null) {
                getAllocatableSpace(highest);
                Integer remainingVolumes = this.lssNumberOfVolumes.get(highest.getSsLssId());
                StorageController subsys = (StorageController) highest.getStorageController();

                // Now generate the plan for this volume
                SubsystemAllocationPlan plan = new SubsystemAllocationPlan(count);
                plan.setSubsystem(subsys);
                plan.setStoragePool(highest);

                String potentialName = null;

                if (!this.useSpecifiedVolumeNames) {
                    // Existing names are gathered once per subsystem and cached in
                    // existingVolumeNames. Names chosen in this run are added to the same map, so
                    // it grows as plans are made.
                    HashMap<String, Boolean> thisSubsystemVolumes =  existingVolumeNames.get(new Long(subsys.getEntityId()));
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
                                // Both the display name and the element name are reserved, trimmed
                                // and lower-cased. Blank or null names are skipped, so they never
                                // block a generated name.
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
                    potentialName = this.userDefinedVolumeLabelPrefix + PlannerDataUtil.suffix(prefix);

                    // A candidate is rejected if its lower-cased form exists either as is or with
                    // a leading '*'. The counter keeps increasing until both lookups miss.
                    while (thisSubsystemVolumes.containsKey(potentialName.toLowerCase()) ||
                            thisSubsystemVolumes.containsKey("*"+potentialName.toLowerCase())) {
                        // The generated volume name already exists, so generate a different name
                        prefix++;
                        potentialName = this.userDefinedVolumeLabelPrefix + PlannerDataUtil.suffix(prefix);
                    }

                    // Now save the chosen volume name into list of existing volumes but do it in lower case (to be consistent with storage layer)
                    thisSubsystemVolumes.put(potentialName.toLowerCase(), Boolean.TRUE);
                } else {
                    potentialName = this.userDefinedVolumesAttrs.get(count).getName();
                }

                // Now set the name of the planned volume
                plan.setName(potentialName);

                // Now check if this is a thin volume
                if (this.tpProfile != null) {
                    // Thin-provisioning arguments are attached only when a profile is set. XIV
                    // arguments go with device type 7 and DS8K arguments with device type 3. Other
                    // types get neither.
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
                // The flag is sticky. Once any planned volume had its size adjusted, it stays true
                // for the rest of the run.
                this.volumeSizeAdjusted |= wasVolumeSizeAdjusted(size, highest);

                if (traceLogging) {
                    StringBuilder usedCriteria = new StringBuilder();
                    Double perfScore;
                    // A missing score, or a score equal to Double.MIN_VALUE, means performance was
                    // not counted for this pool, and the trace wording reflects that.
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

                plans.add(plan);

                // Mark the co-location state locally
                promoteColocationScore(plan);

                count++;

                // Track the number of volumes that can still be created in the LSS
                if (remainingVolumes != null) {
                    // Decrementing an Integer makes a new boxed value, so the put below is what
                    // records the lower count in lssNumberOfVolumes. LSS entries without a count
                    // are not limited here.
                    remainingVolumes--;
                    this.lssNumberOfVolumes.put(highest.getSsLssId(), remainingVolumes);
                    if (traceLogging){
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "There are "
                            + remainingVolumes.toString()
                            + " volumes left within storage pool " + highest.getName() + " available for volume creation in LSS " + highest.getSsLssId());
                    }
                }

                // allocationPromised counts adjusted sizes, so it can differ from size times the
                // number of volumes planned.
                allocationPromised += plan.getVolumeSize();
            } else {
                // Log an error message and clean up the resources
                if (traceLogging) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Not enough space available among candidate resources to allocate");
                }
                cleanUp();

                // Provide a more sophisticated error message
                String me = "PLNMSG_PlanFailExceededFreeSpace";
                me += ";";
                me += (long)totalRequired;
                me += ";";
                me += (long)allocationPromised;
                me += "#";
                throw new InsufficientSpaceException((long)allocationPromised, me);
            }
        }
        
        // This is reached when no pool was acceptable for creation, so the loop above never ran,
        // or when the reused and created volumes together still fall short of the requested
        // number.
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
            // The exception carries the space promised so far, and the message holds the key, the
            // total required and the amount promised, separated by ';' and ended by '#'.
            throw new InsufficientSpaceException((long)allocationPromised, me);
        }
    }

    private void ignorePoolFilter() {
        final String methodName = "ignorePoolFilter";
        if (traceLogging) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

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
}
