package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.storage.resiliency.common.PlannerDataHelper;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;

public class GlobalMirrorPlanning {

    private static final String className = GlobalMirrorPlanning.class.getName();
    @Deprecated
    private static ILogger traceLogger;
    @Deprecated
    private static ILogger msgLogger;

    /**
     * Selects a valid storage subsystem for creating the target volumes.
     * 
     * @param sourceVol
     *            The source volume.
     * @param spInputs
     *            The planning inputs associated with the source volume.
     * @param plannerData
     *            PlannerData object which in turn has all the planner entities
     *            like the subsystems, pools, volumes, etc.
     * @param excludeSubsystemList
     *            List of subsystems that should be skipped if they are encountered;
     *            every subsystem looked at is added to it.
     * 
     * @return
     *            The target subsystem, or null if none is found.
     * 
     */
    private static Planner_Subsystem selectValidTargetStorageSubsystemForGlobalMirror(Planner_StorageVolume sourceVol, StoragePlannerInputs spInputs, PlannerData plannerData, ArrayList<Planner_Subsystem> excludeSubsystemList) {
        final String methodName = "selectValidTargetStorageSubsystemForGlobalMirror";

        // Determine if the subsystem is registered with TPC-R. If it is not
        // registered then log the appropriate warning.
        // If secondaryCandidateSRGID is specified then we should use one of the
        // subsystemID on which the secondaryCandidateSRGID resources reside.

        // Pick the Subsystem that is associated
        // with the secondaryCandidateSRGID.
        int candidateSRGID;
        // A candidate SRG restricts the choice to subsystems its pools, subsystems or volumes
        // belong to; without one, all subsystems are scanned.
        if (isValidSecondaryCandidateSRG(spInputs)) {
            candidateSRGID = spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID().intValue();
            ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);

            // The contents list is read by position: 0 holds subsystem ids, 1 pool ids and 2
            // volume ids.
            ArrayList<Integer> subsystems = srgContents.get(0);
            ArrayList<Integer> pools = srgContents.get(1);
            ArrayList<Integer> volumes = srgContents.get(2);
            int subsystemID = -1;

            // First check for the pool IDs of the scope objects. This is for a pool level SRG.
            for (int idx = 0; idx < pools.size(); idx++) {
                int poolID = pools.get(idx).intValue();
                subsystemID = PlannerDataHelper.getSubsystemIDFromPoolID(poolID);
                // Excluded and unregistered subsystems are still added to excludeSubsystemList
                // before the registration check, so a later call will not retry them.
                Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);

                // Determine if this subsystem is is one of the excluded subsystem list.
                boolean exclude = false;
                // Match is by getId() with ==, so a subsystem counts as excluded when its id
                // equals that of any entry, even a different object.
                for (int idx2 = 0; idx2 < excludeSubsystemList.size(); idx2++) {
                    Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
                    if (excludeSubsystem.getId() == subsystem.getId()) {
                        exclude = true;
                        break;
                    }
                }
                // The subsystem is appended on both paths, so each one looked at is recorded for
                // later calls, and one seen twice is added again and the list can hold duplicates.
                if (exclude == false) {
                    excludeSubsystemList.add(subsystem);
                } else {
                    excludeSubsystemList.add(subsystem);
                    continue;
                }

                try {
                    boolean registered = ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem);
                    if (!registered) {
                        // Both loggers are static and can be null, so each use is guarded.
                        if (msgLogger != null && msgLogger.isLogging()) {
                            msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
                        }
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R");
                        }
                    } else {
                        // The first registered subsystem not already excluded wins; the rest of
                        // the SRG contents are not examined.
                        return subsystem;
                    }
                } catch (ResiliencyPlannerException rmEx) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
                    }
                }
            }

            // Also check for the subsystem IDs of the scope objects. This is for a subsystem level SRG.
            for (int idx = 0; idx < subsystems.size(); idx++) {
                subsystemID = subsystems.get(idx).intValue();
                Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);

                // Determine if this subsystem is is one of the excluded subsystem list.
                boolean exclude = false;
                for (int idx2 = 0; idx2 < excludeSubsystemList.size(); idx2++) {
                    Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
                    if (excludeSubsystem.getId() == subsystem.getId()) {
                        exclude = true;
                        break;
                    }
                }
                if (exclude == false) {
                    excludeSubsystemList.add(subsystem);
                } else {
                    excludeSubsystemList.add(subsystem);
                    continue;
                }

                try {
                    boolean registered = ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem);
                    if (!registered) {
                        if (msgLogger != null && msgLogger.isLogging()) {
                            msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
                        }
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R");
                        }
                    } else {
                        return subsystem;
                    }
                } catch (ResiliencyPlannerException rmEx) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
                    }
                }
            }

            // Also check for the subsystem IDs of the scope objects. This is for a volume level SRG.
            for (int idx = 0; idx < volumes.size(); idx++) {
                int volumeID = volumes.get(idx).intValue();
                subsystemID = PlannerDataHelper.getSubsystemIDFromVolumeID(volumeID);
                Planner_Subsystem subsystem = PlannerDataHelper.getSubSystem(subsystemID);

                // Determine if this subsystem is is one of the excluded subsystem list.
                boolean exclude = false;
                for (int idx2 = 0; idx2 < excludeSubsystemList.size(); idx2++) {
                    Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
                    if (excludeSubsystem.getId() == subsystem.getId()) {
                        exclude = true;
                        break;
                    }
                }
                if (exclude == false) {
                    excludeSubsystemList.add(subsystem);
                } else {
                    excludeSubsystemList.add(subsystem);
                    continue;
                }

                try {
                    boolean registered = ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem);
                    if (!registered) {
                        if (msgLogger != null && msgLogger.isLogging()) {
                            msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
                        }
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R");
                        }
                    } else {
                        return subsystem;
                    }
                } catch (ResiliencyPlannerException rmEx) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
                    }
                }
            }
        } else {
            // If the secondaryCandidateSRGID is not specified, then we should check for the
            // subsystem on which the secondary could be placed.
            Planner_Subsystem[] subsystems = plannerData.getAllSubsystems();
            for (int idx = 0; idx < subsystems.length; idx++) {
                Planner_Subsystem subsystem = subsystems[idx];

                // Determine if this subsystem is is one of the excluded subsystem list.
                boolean exclude = false;
                for (int idx2 = 0; idx2 < excludeSubsystemList.size(); idx2++) {
                    Planner_Subsystem excludeSubsystem = excludeSubsystemList.get(idx2);
                    if (excludeSubsystem.getId() == subsystem.getId()) {
                        exclude = true;
                        break;
                    }
                }
                if (exclude == false) {
                    excludeSubsystemList.add(subsystem);
                } else {
                    excludeSubsystemList.add(subsystem);
                    continue;
                }

                try {
                    boolean registered = ResiliencyPlannerUtils.checkForSubsystemRegistrationToReplnManager(subsystem);
                    if (!registered) {
                        if (msgLogger != null && msgLogger.isLogging()) {
                            msgLogger.text(IRecordType.TYPE_WARNING, className, methodName, "HWNLM815W", subsystem.getDisplayName());
                        }
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Not considering the subsystem " + subsystem.getDisplayName() + " because it is not registered in TPC-R");
                        }
                    } else {
                        return subsystem;
                    }
                } catch (ResiliencyPlannerException rmEx) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_WARNING, className, methodName, rmEx);
                    }
                }
            }
        }
        // Reached when every candidate was excluded, unregistered or failed its check, or when
        // there were no candidates at all.
        return null;
    }
    
    /**
     * Creates the planner inputs for passing to planner to select storage for
     * the target volumes.
     * 
     * @param spInputs
     *            The planing inputs for which the secondary volumes need to be
     *            generated.
     * @param targetSPInputs
     *            The target planning inputs to be filled in.
     * @param site
     *            The site of the target volumes.
     * @param size
     *            Size of the source volume.
     * @param isXiv
     *            Whether the storage is XIV.
     * 
     * @return A StoragePlannerInputs object that can be passed on to the storage planner.
     *            
     */
    private static StoragePlannerInputs createStoragePlannerInputsForTargetVolume(StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs, int site, long size, boolean isXiv) {
        // Default the number of volumes created on the primary site.
        int numTargetsPerSource = 1;
        double dSize = size;
        // Bytes are turned into GiB by dividing by 2^30; for example a size of 2147483648 gives
        // 2.0.
        Double srcVolSizeInGB = new Double(dSize / 1.073741824E09);
        targetSPInputs.capacity = srcVolSizeInGB;
        targetSPInputs.divideCapacity = new Integer(0);
        targetSPInputs.hiEndNumVol = new Integer(numTargetsPerSource);
        targetSPInputs.lowEndNumVol = new Integer(numTargetsPerSource);
        // Both flags are set once and left unchanged by the session-type step below.
        targetSPInputs.excludeTSEVolumes = true;
        targetSPInputs.excludeESEVolumes = true;
        
        String sessionType = spInputs.resiliencyPlannerInput.getSessionType();
        // The default of one target is replaced by the count for the session type, site,
        // virtualization and XIV flag, so the first set of fields above is overwritten below.
        numTargetsPerSource = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(sessionType, site, spInputs.virtualizedStorage, isXiv);
        
        // Now use the size and the numTargetsPerSource to allocate space for
        // all the target volumes.
        srcVolSizeInGB = new Double(numTargetsPerSource * (dSize / 1.073741824E09));
        targetSPInputs.capacity = srcVolSizeInGB;
        // Zero divideCapacity with equal high and low volume counts asks for exactly
        // numTargetsPerSource volumes.
        targetSPInputs.divideCapacity = new Integer(0);
        targetSPInputs.hiEndNumVol = new Integer(numTargetsPerSource);
        targetSPInputs.lowEndNumVol = new Integer(numTargetsPerSource);
        // The task type is only set at the end, after capacity and volume counts are final.
        targetSPInputs.planningTaskType = 1;
        return targetSPInputs;
    }

    /** 
     * Creates the StoragePlannerInputs for the secondary volume provisioning profile
     * 
     * @param spInputs
     *            The planing inputs for the primary volume for which the secondary volumes need to generated.
     * @param targetSPInputs
     *            The target planing inputs to be created.
     * 
     * @return A StoragePlannerInputs object that can be passed on to the storage planner.
     * 
     */
    private static StoragePlannerInputs createStoragePlannerInputsFromCandidateSRG(StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs) {

        // Fill the StoragePlannerInputs for the secondary volume provisioning profile
        if (spInputs.resiliencyPlannerInput.getSecondaryProvisioningProfileID() != null) {
            StoragePlannerInputs spInputsTargetTmp = PlannerDataHelper.createStoragePlannerInputs(spInputs.resiliencyPlannerInput.getSecondaryProvisioningProfileID());
            // Only the performance profile name, RAID level and label prefix are copied from the
            // profile; all other fields of targetSPInputs are kept.
            targetSPInputs.perfProfileName = spInputsTargetTmp.perfProfileName;
            targetSPInputs.RAIDLevel = spInputsTargetTmp.RAIDLevel;
            targetSPInputs.userDefinedVolumeLabelPrefix = spInputsTargetTmp.userDefinedVolumeLabelPrefix;
        }
        return targetSPInputs;
    }

    /**
     * Checks if the secondaryCandidateSRG id is null or not. This indicates whether the planning inputs have
     * an associated secondary candidate SRG.
     * 
     * @param spInputs
     *            The planing inputs for which the secondary volumes need to generated.
     * 
     * @return Whether the plannerInputs has an secondary candidate SRG associated with it or not.
     * 
     */
    private static boolean isValidSecondaryCandidateSRG(StoragePlannerInputs spInputs) {
        boolean result = false;
        // Only null is checked here; the id itself is not looked up, so any non-null value counts
        // as valid.
        if (spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID() != null) {
            result = true;
        }
        return result;
    }
}
