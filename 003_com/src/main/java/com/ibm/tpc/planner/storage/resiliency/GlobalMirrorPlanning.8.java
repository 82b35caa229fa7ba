package com.ibm.tpc.planner.storage.resiliency;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.storage.resiliency.common.PlannerDataHelper;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class GlobalMirrorPlanning {

    private static final String className = GlobalMirrorPlanning.class.getName();
    @Deprecated
    private static ILogger traceLogger;

    /**
     * Keyed by subsystem id and shared across all calls, so names handed out for one target volume
     * are taken into account when naming the next one in the same subsystem.
     */
    private static HashMap<String, Vector<String>> existingVNames;
    private static HashMap<String, Integer> lastVSuffix;

    /**
     * Static flags that are only ever set to true here, so once set they stay true for every later
     * plan in the same class loader.
     */
    private static boolean newVolumeMsgIssued;
    private static boolean targetVolCreated;


    /**
     * update the planner data information with global mirror related elements for every source volume
     *
     * @param spInputs
     * @param plannerData
     * @param targetPlannerData
     */
    private static PlannerData updateXivPlannerDataWithResiliencyDetails(ArrayList<Planner_StorageVolumeSynchronized> volSyncs,
                                                                         StoragePlannerInputs spInputs,
                                                                         StoragePlannerInputs targetSPInputs,
                                                                         PlannerData plannerData, PlannerData targetPlannerData)
            throws ResiliencyPlannerException {

        Planner_StorageVolume[] sourceVols = plannerData.getAllStorageVolumes();
        Planner_StorageVolume[] targetVols = targetPlannerData.getAllStorageVolumes();

        for (int volIdx = 0; volIdx < sourceVols.length; volIdx++) {
            // Pairs source and target volumes by array index, so the target planner data must list
            // its volumes in the same order as the source, and the target array must be at least
            // as long as the source array. Otherwise a target index past the end throws
            // ArrayIndexOutOfBoundsException.
            plannerData = updateXivPlannerDataForGlobalMirror(volSyncs, sourceVols[volIdx], targetVols[volIdx], targetSPInputs, targetSPInputs, plannerData, targetPlannerData);
        }

        return plannerData;
    }


    /**
     * update the information with resiliency(global mirroring) related elements
     *
     * @param spInputs
     * @param sourceVol
     * @param targetVol
     * @param plannerData
     * @param targetPlannerData
     */
    private static PlannerData updateXivPlannerDataForGlobalMirror(ArrayList<Planner_StorageVolumeSynchronized> volSyncs, Planner_StorageVolume sourceVol, Planner_StorageVolume targetVol,
                                                                   StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs, PlannerData plannerData,
                                                                   PlannerData targetPlannerData) throws ResiliencyPlannerException {
        String methodName = "updateXivPlannerDataForGlobalMirror";

        // check the source volume, if it is a new source volume set the newVolumeMsgIssued to true
        if (sourceVol.getState() == 2) {
            newVolumeMsgIssued = true;
        }

        targetVol.setVolumeRole((short) 4);

        // The length limit is reduced by 2 to leave room for the two-character "H2" suffix. For
        // example, a maximum of 16 gives a prefix of at most 14 characters.
        String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix, targetPlannerData.getMaxVolumeLengthAllowed() - 2);

        // check if the target volume is a new volume set the targetVolCreated to true, and name the volume
        if (targetVol.getState() == 2) {
            // this is new volume
            targetVolCreated = true;

            // add the suffix to the new volume
            String targetRoleH2Suffix = "H2";

            // An unnamed new target volume gets the bare suffix "H2"; a named one is renamed to
            // the source-derived prefix followed by "H2".
            if (targetVol.getName() == null) {
                targetVol.setName(targetRoleH2Suffix);
            } else {
                if (srcPrefix != null && srcPrefix.length() >= 0) {
                    // prepend the prefix to the target volume suffix
                    targetVol.setName(srcPrefix + targetRoleH2Suffix);
                }
            }

            // Returning here skips the relationship setup entirely, and the target volume is never
            // added to plannerData or volSyncs.
            Planner_StoragePool[] targetAssocPools = targetPlannerData.getAssociatedPools(targetVol);
            if (targetAssocPools.length <= 0) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume H2.");
                return plannerData;
            }

            // use the first associated pool
            Planner_StoragePool pool = targetAssocPools[0];
            // parse subsystem id from pool Id for naming the volume
            try {
                // Any failure while building the subsystem id or the candidate name is only
                // traced; the volume keeps the prefix plus "H2" name set above.
                String ssId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
                // check whether volume names do not exist in the same storage subsystem
                String potentialName = ResiliencyPlannerUtils.setPotentialName(ssId, targetVol.getName(), targetRoleH2Suffix,
                        false, existingVNames,
                        lastVSuffix, srcPrefix,
                        targetPlannerData.getMaxVolumeLengthAllowed());
                // A null or empty candidate leaves the current name in place.
                if (potentialName != null && potentialName.length() > 0) {
                    targetVol.setName(potentialName);
                }
            } catch (Exception e) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
            }

        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume TPC_ID = " + targetVol.getId() + " - " + targetVol.getName());
        // Add the target relationship
        Planner_StoragePool[] targetPools = targetPlannerData.getAssociatedPools(targetVol);


        if (targetPools.length <= 0) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve storage pool for target volume.");
            return plannerData;
        }

        // Setup planner_pool2sub and store it
        Planner_StoragePool targetAssocPool = targetPools[0];
        Planner_Subsystem[] targetSubsystems = targetPlannerData.getAssociatedSubsystems(targetVol);

        if (targetSubsystems.length <= 0) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve subsystem for target volume.");

            return plannerData;
        }

        // use the first associated subsystem
        Planner_Subsystem targetSubsystem = targetSubsystems[0];
        // Links are built from the first associated pool and the first associated subsystem only.
        Planner_Pool2Subsystem targetPool2Subsystem = new Planner_Pool2Subsystem(targetAssocPool, targetSubsystem);

        Planner_Volume2Subsystem targetVol2Subsystem = new Planner_Volume2Subsystem(targetVol, targetSubsystem);
        Planner_Volume2Pool targetVol2Pool = new Planner_Volume2Pool(targetVol, targetAssocPool);

        // add the entire planner data objects
        plannerData.add(targetVol);

        // make sure the pool is not duplicated
        if (!PlannerDataHelper.ifStoragePoolExistsInPlannerData(plannerData, targetAssocPool)) {
            plannerData.add(targetAssocPool);
        }

        // make sure the subsystem is not duplicated
        if (!PlannerDataHelper.ifSubsystemExistsInPlannerData(plannerData, targetSubsystem)) {
            plannerData.add(targetSubsystem);
        }

        // make sure the PoolSubsystem is not duplicated
        Planner_Pool2Subsystem tmpPool2SS = plannerData.getPool2Subsystem(targetPool2Subsystem);
        if (tmpPool2SS == null) {
            plannerData.add(targetPool2Subsystem);
        }

        plannerData.add(targetVol2Subsystem);
        plannerData.add(targetVol2Pool);

        // The relationship runs from the source to the target. It is recorded both in plannerData
        // and in the caller's volSyncs list.
        Planner_StorageVolumeSynchronized vSync = new Planner_StorageVolumeSynchronized(sourceVol, targetVol);
        vSync.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
        vSync.setRole((short) 5);
        vSync.setState(1);
        plannerData.add(vSync);
        volSyncs.add(vSync);

        return plannerData;
    }

}
