package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.csm.common.CSMException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.api.SanPlannerOrchestrator;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class GlobalMirrorPlanning {
    private static final String className = GlobalMirrorPlanning.class.getName();

    @Deprecated
    private static ILogger traceLogger = null;

    /**
     * Plans one target for the source volumes of a new XIV Global Mirror session. It tries
     * candidate subsystems one at a time until generateXivSessionPlan yields a plan, then merges
     * the target details into plannerData. If every candidate fails, it throws
     * ResiliencyPlannerException.
     */
    private static PlannerData processNewXivTargetPlan(SanPlannerOrchestrator spOrchestrator, PlannerData plannerData,
                                                       StoragePlannerInputs spInputs) throws ResiliencyPlannerException {
        String methodName = "processNewXivTargetPlan";

        ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList();
        com.ibm.tpc.planner.data.spec.Planner_StorageVolume[] sourceVols = plannerData.getAllStorageVolumes();


        PlannerData targetPlannerData = new PlannerData();
        StoragePlannerInputs targetSPInputs = (StoragePlannerInputs) spInputs.clone();
        if (isValidSecondaryCandidateSRG(spInputs)) {
            targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);
        }

        ArrayList<Planner_Subsystem> excludeSubsystemList = new ArrayList();
        // The source volume's own subsystem is excluded so the mirror target is always looked for
        // on a different subsystem. sourceVols must not be empty and the first volume must have at
        // least one associated subsystem, or this line fails with an index error.
        excludeSubsystemList.add(plannerData.getAssociatedSubsystems(sourceVols[0])[0]);

        boolean targetPlanningSuccess = false;
        Planner_Subsystem selectedSubsystem = null;
        selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVols[0], spInputs,
                plannerData,
                excludeSubsystemList);
        if ((selectedSubsystem != null) && (traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
        }

        HashMap<String, com.ibm.tpc.planner.api.PlannerException> msgMap = new HashMap();
        while (selectedSubsystem != null) {
            targetPlannerData = createPlannerDataFromCandidateSRG(selectedSubsystem, spInputs, plannerData, targetPlannerData);


            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
            }
            try {
                Planner_StoragePool[] inPools = targetPlannerData.getAllStoragePools();
                targetPlannerData = XIVVolCopyPlanning.generateXivSessionPlan(spOrchestrator, targetPlannerData,
                        targetSPInputs,
                        inPools, false);
                if (targetPlannerData == null) {
                    // Reported size is capacity times 1024 times the high-end volume count,
                    // truncated to long; for example capacity 2.5 with 4 volumes gives 10240.
                    long size = (long) (targetSPInputs.capacity * 1024.0D * targetSPInputs.hiEndNumVol.intValue());
                    String[] totalSize = {new Long(size).toString()};
                    throw new com.ibm.tpc.planner.api.PlannerException("PLNMSG_CannotSatisfySnapshotInSinglePool", totalSize, null);
                }
                spOrchestrator.getSp().acceptAdvice();
                // The break is reached only when the plan came back non-null; any exception in the
                // try lands in the catch, which picks the next candidate, so the loop ends on the
                // first success or when no candidate is left.
                targetPlanningSuccess = true;
                break;
            } catch (Exception ex) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                }
                if ((ex instanceof com.ibm.tpc.planner.api.PlannerException)) {
                    com.ibm.tpc.planner.api.PlannerException pEx = (com.ibm.tpc.planner.api.PlannerException) ex;
                    String msgID = pEx.getMessageCode();
                    // Only the first exception seen for each message code is kept, so repeated
                    // failures with the same code count once; this is what lets msgMap.size() tell
                    // a single distinct cause apart from several.
                    com.ibm.tpc.planner.api.PlannerException tmpEx = (com.ibm.tpc.planner.api.PlannerException) msgMap.get(msgID);
                    if (tmpEx == null) {
                        msgMap.put(msgID, pEx);
                    }
                }
                // The same exclude list is passed on every call, so whether a new subsystem comes
                // back, or the same one again, is decided by
                // selectValidTargetStorageSubsystemForGlobalMirror; if it keeps returning a
                // failing subsystem this loop does not end.
                selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVols[0], spInputs,
                        plannerData,
                        excludeSubsystemList);
            }
        }

        if (targetPlanningSuccess) {
            plannerData = updateXivPlannerDataWithResiliencyDetails(volSyncs, spInputs, targetSPInputs, plannerData,
                    targetPlannerData);
        } else {
            // With exactly one distinct cause, its code becomes the insert argument and the
            // exception is chained, so the caller sees the specific reason; with zero or several
            // causes, the generic message below is thrown with an empty insert and no cause.
            if (msgMap.size() == 1) {
                Collection<PlannerException> vals = msgMap.values();
                PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
                PlannerException pEx = pExs[0];
                String[] insertArgs = null;
                insertArgs = new String[1];
                insertArgs[0] = pEx.getMessageCode();
                // This call does not check traceLogger for null as the other trace calls do, so it
                // needs the logger to be set before this path is reached.
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
                throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
            }

            if ((traceLogger != null) && (traceLogger.isLogging())) {
                Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVols[0]);
                if (pools.length > 0) {
                    Planner_StoragePool pool = pools[0];
                    Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
                    if (subsystems.length > 0) {
                        Planner_Subsystem subsystem = subsystems[0];
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source volume : " + sourceVols[0].getName() + ", Pool = " + pool.getDisplayName() + ", Subsystem = " + subsystem.getName());
                    }
                }
            }

            String[] insertArgs = null;
            insertArgs = new String[1];
            insertArgs[0] = "";
            throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
        }
        return plannerData;
    }

    /**
     * Plans Global Mirror targets for source volumes in an existing XIV session. First a pool is
     * sized to hold all sources on a chosen target subsystem, then one target volume is
     * provisioned per source inside that layout. Any source that fails aborts the whole plan with
     * an exception.
     */
    private static PlannerData processExistingXivTargetPlan(SanPlannerOrchestrator spOrchestrator,
                                                            PlannerData plannerData,
                                                            StoragePlannerInputs spInputs) throws ResiliencyPlannerException {
        String methodName = "processExistingXivTargetPlan";
        ArrayList<Planner_StorageVolumeSynchronized> volSyncs = new ArrayList();
        Planner_StorageVolume[] sourceVols = plannerData.getAllStorageVolumes();
        Planner_Volume2Pool[] v2ps = plannerData.getAllVolume2Pools();
        // All source volumes must share one pool; a single volume, or none at all, skips this
        // check.
        if (v2ps.length > 1) {
            int poolId = v2ps[0].getPool().getId();
            boolean samePool = true;
            for (int i = 1; i < v2ps.length; i++) {
                if (poolId != v2ps[i].getPool().getId()) {
                    samePool = false;
                    break;
                }
            }
            if (!samePool) {
                throw new ResiliencyPlannerException("PLNMSG_VolumesMustBeInSamePool", null, null);
            }
        }
        if (spInputs.resiliencyPlannerInput.getSessionID() != null) {
            int poolId = ReplicationManager.getPoolIdFromXivSession(spInputs.resiliencyPlannerInput.getSessionName(), true);
            boolean samePool = true;
            // A negative pool id from the session skips the comparison, so in that case no
            // same-pool rule is enforced.
            if (poolId >= 0) {
                for (int i = 0; i < v2ps.length; i++) {
                    if (poolId != v2ps[i].getPool().getId()) {
                        samePool = false;
                        break;
                    }
                }
            }
            if (!samePool) {
                throw new ResiliencyPlannerException("PLNMSG_VolumesMustBeInSameSessionPool", null, null);
            }
        }
        // The sum of all source sizes is used to size the single pool plan, so one target pool can
        // hold a target for every source.
        long totalSize = 0L;
        for (int volIdx = 0; volIdx < sourceVols.length; volIdx++) {
            totalSize += sourceVols[volIdx].getSize();
        }

        PlannerData singlePlannerData = new PlannerData();
        StoragePlannerInputs singleSPInputs = (StoragePlannerInputs) spInputs.clone();
        singleSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, singleSPInputs, 2, totalSize, true);
        if (isValidSecondaryCandidateSRG(spInputs)) {
            singleSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, singleSPInputs);
        }
        ArrayList<Planner_Subsystem> excludeSubsystemList = new ArrayList();
        excludeSubsystemList.add(plannerData.getAssociatedSubsystems(sourceVols[0])[0]);
        boolean targetPlanningSuccess = false;
        Planner_Subsystem selectedSubsystem = null;
        selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVols[0], spInputs,
                plannerData,
                excludeSubsystemList);
        if ((selectedSubsystem != null) && (traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
        }

        HashMap<String, com.ibm.tpc.planner.api.PlannerException> msgMap = new HashMap();
        while (selectedSubsystem != null) {
            singlePlannerData = createPlannerDataFromCandidateSRG(selectedSubsystem, spInputs, plannerData, singlePlannerData);

            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
            }
            try {
                Planner_StoragePool[] inPools = singlePlannerData.getAllStoragePools();
                singlePlannerData = XIVVolCopyPlanning.generateXivSessionPlan(spOrchestrator, singlePlannerData,
                        singleSPInputs,
                        inPools, false);
                if (singlePlannerData == null) {
                    long size = (long) (singleSPInputs.capacity * 1024.0D * singleSPInputs.hiEndNumVol.intValue());
                    String[] totalSizeP = {new Long(size).toString()};
                    throw new com.ibm.tpc.planner.api.PlannerException("PLNMSG_CannotSatisfySnapshotInSinglePool", totalSizeP, null);
                }
                // Unlike the new-session path, acceptAdvice is not called here; this pass only
                // settles the target subsystem and pool layout, and advice is accepted per volume
                // further down.
                targetPlanningSuccess = true;
                break;
            } catch (Exception ex) {
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                }
                if ((ex instanceof com.ibm.tpc.planner.api.PlannerException)) {
                    com.ibm.tpc.planner.api.PlannerException pEx = (com.ibm.tpc.planner.api.PlannerException) ex;
                    String msgID = pEx.getMessageCode();
                    com.ibm.tpc.planner.api.PlannerException tmpEx = (com.ibm.tpc.planner.api.PlannerException) msgMap.get(msgID);
                    if (tmpEx == null) {
                        msgMap.put(msgID, pEx);
                    }
                }
                selectedSubsystem = selectValidTargetStorageSubsystemForGlobalMirror(sourceVols[0], spInputs,
                        plannerData,
                        excludeSubsystemList);
            }
        }
        if (targetPlanningSuccess) {
            // Drop the planned volumes in state 1 or 2, with their pool and subsystem links, keeping only the layout
            Planner_StorageVolume[] singleVols = singlePlannerData.getAllStorageVolumes();
            for (int i = 0; i < singleVols.length; i++) {
                if ((singleVols[i].getState() == 2) || (singleVols[i].getState() == 1)) {
                    Planner_Volume2Pool[] vol2ps;
                    vol2ps = singlePlannerData.getAllVolume2Pools();
                    for (int j = 0; j < vol2ps.length; j++) {
                        if (vol2ps[j].getVolume().getId() == singleVols[i].getId()) {
                            singlePlannerData.getData().remove(vol2ps[j]);
                        }
                    }
                    Planner_Volume2Subsystem[] vol2ss;
                    vol2ss = singlePlannerData.getAllVolume2Subsystems();
                    for (int j = 0; j < vol2ss.length; j++) {
                        if (vol2ss[j].getVolume().getId() == singleVols[i].getId()) {
                            singlePlannerData.getData().remove(vol2ss[j]);
                        }
                    }
                    singlePlannerData.getData().remove(singleVols[i]);
                }
            }
            // idx moves on only after a target is provisioned; every failure path throws, so the
            // loop either covers every source or leaves the method.
            int idx = 0;
            while (idx < sourceVols.length) {
                Planner_StorageVolume sourceVol = sourceVols[idx];
                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getName());
                }
                try {
                    if (!ReplicationManager.isVolumeDetectable(sourceVol.getId())) {
                        throw new ResiliencyPlannerException("PLNMSG_InputVolumeNotDetectable", new String[]{sourceVol.getName()}, null);
                    }

                    // A volume already in the named session, or in a snapshot target role, is
                    // rejected outright. A continuous copy target role or an existing snapshot
                    // session only adds a warning and planning goes on.
                    if (ReplicationManager.isVolumeInCurrentSession(spInputs.resiliencyPlannerInput.getSessionName(), sourceVol.getId())) {
                        throw new ResiliencyPlannerException("PLNMSG_VolumeAlreadyInCurrentSession", new String[]{sourceVol.getName()}, null);
                    }


                    if (ReplicationManager.isVolumeInSnapshotCopyTargetRole(sourceVol.getId())) {
                        throw new ResiliencyPlannerException("PLNMSG_VolumeDefinedInSnapshotRole", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()}, null);
                    }


                    if (ReplicationManager.isVolumeInContinuousCopyTargetRole(sourceVol.getId())) {
                        plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_CONTINUOUS_MESSAGE_5", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()});
                    }


                    if (ReplicationManager.isVolumeInExistingSnapshotSession(sourceVol.getId())) {
                        plannerData = PlannerDataUtil.addMessage(plannerData, "WARNING", "PLNMSG_ContinuousVolumeAlreadyDefinedInSnapshotRole", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()});
                    }
                }
                catch (IDParseException ex) {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr());
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                    }
                    throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);


                }
                catch (RMException ex) {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr());
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                    }
                    // This RM message id is the one case mapped to a specific user message; every
                    // other RMException becomes the generic internal error.
                    if (ex.getMessageId().equalsIgnoreCase("HWNRM0108E")) {
                        throw new ResiliencyPlannerException("PLNMSG_VolumeCannotBeInSnapshotRole", new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()}, null);


                    }

                    throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);

                }
                catch (SQLException ex)
                {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr());
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                    }
                    throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
                }
                catch (CSMException ex)
                {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr());
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                    }
                    throw new ResiliencyPlannerException("PLNMSG_ResiliencyPlannerInternalError", null, null);
                }

                // Each source gets a fresh PlannerData sized to that volume alone, seeded with the
                // subsystems, pools and pool links of the pool plan, so the provisioning call can
                // only place the target there.
                PlannerData targetPlannerData = new PlannerData();
                StoragePlannerInputs targetSPInputs = (StoragePlannerInputs) spInputs.clone();
                targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs, 2, sourceVol.getSize(), true);
                if (isValidSecondaryCandidateSRG(spInputs)) {
                    targetSPInputs = createStoragePlannerInputsFromCandidateSRG(spInputs, targetSPInputs);
                }

                targetPlanningSuccess = false;
                if ((selectedSubsystem != null) && (traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Selected Subsystem TPC_ID = " + selectedSubsystem.getId() + " - " + selectedSubsystem.getDisplayName());
                }

                // msgMap is reset for each source, so the failure causes reported for a volume
                // come from that volume's attempt only.
                msgMap = new HashMap();
                Planner_Subsystem[] ss = singlePlannerData.getAllSubsystems();
                Planner_StoragePool[] ps = singlePlannerData.getAllStoragePools();
                Planner_Pool2Subsystem[] p2s = singlePlannerData.getAllPool2Subsystems();

                for (int i = 0; i < ss.length; i++) {
                    targetPlannerData.add(ss[i]);
                }
                for (int i = 0; i < ps.length; i++) {
                    targetPlannerData.add(ps[i]);
                }
                for (int i = 0; i < p2s.length; i++) {
                    targetPlannerData.add(p2s[i]);
                }

                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoke Volume Provisioning Planner for target volume creation");
                }
                try
                {
                    targetPlannerData = spOrchestrator.integratedSANAdviseProvisioningStorage(targetPlannerData, targetSPInputs);

                    spOrchestrator.getSp().acceptAdvice();
                    targetPlanningSuccess = true;
                } catch (Exception ex) {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, ex);
                    }
                    if ((ex instanceof com.ibm.tpc.planner.api.PlannerException)) {
                        com.ibm.tpc.planner.api.PlannerException pEx = (com.ibm.tpc.planner.api.PlannerException) ex;
                        String msgID = pEx.getMessageCode();
                        com.ibm.tpc.planner.api.PlannerException tmpEx = (com.ibm.tpc.planner.api.PlannerException) msgMap.get(msgID);
                        if (tmpEx == null) {
                            msgMap.put(msgID, pEx);
                        }
                    }
                }

                if (targetPlanningSuccess) {
                    Planner_StorageVolume[] newTargets = targetPlannerData.getAllStorageVolumes();
                    // Only the first volume returned is linked as the target of this source.
                    plannerData = updateXivPlannerDataForGlobalMirror(volSyncs, sourceVol, newTargets[0], spInputs,
                            targetSPInputs, plannerData,
                            targetPlannerData);
                    idx++;
                    continue;
                }
                // Here there is no retry on another subsystem: one failed provisioning attempt
                // ends planning for every remaining source.
                if (msgMap.size() == 1) {
                    Collection<PlannerException> vals = msgMap.values();
                    PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
                    PlannerException pEx = pExs[0];
                    String[] insertArgs = null;
                    insertArgs = new String[1];
                    insertArgs[0] = pEx.getMessageCode();
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
                    throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
                }

                if ((traceLogger != null) && (traceLogger.isLogging())) {
                    Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVol);
                    if (pools.length > 0) {
                        Planner_StoragePool pool = pools[0];
                        Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
                        if (subsystems.length > 0) {
                            Planner_Subsystem subsystem = subsystems[0];
                            // This trace names the subsystem by display name, while the other
                            // failure traces use getName.
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source volume : " + sourceVol.getName() + ", Pool = " + pool.getDisplayName() + ", Subsystem = " + subsystem.getDisplayName());
                        }
                    }
                }
                String[] insertArgs = null;
                insertArgs = new String[1];
                insertArgs[0] = "";
                throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
            }
        }
        else {
            if (msgMap.size() == 1) {
                Collection<PlannerException> vals = msgMap.values();
                PlannerException[] pExs = vals.toArray(new PlannerException[vals.size()]);
                PlannerException pEx = pExs[0];
                String[] insertArgs = null;
                insertArgs = new String[1];
                insertArgs[0] = pEx.getMessageCode();
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source vDisk one exception : " + pEx.getLocalizedMessage());
                throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, pEx);
            }

            if ((traceLogger != null) && (traceLogger.isLogging())) {
                Planner_StoragePool[] pools = plannerData.getAssociatedPools(sourceVols[0]);
                if (pools.length > 0) {
                    Planner_StoragePool pool = pools[0];
                    Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(pool);
                    if (subsystems.length > 0) {
                        Planner_Subsystem subsystem = subsystems[0];
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to provision Target for source volume : " + sourceVols[0].getName() + ", Pool = " + pool.getDisplayName() + ", Subsystem = " + subsystem.getName());
                    }
                }
            }

            String[] insertArgs = null;
            insertArgs = new String[1];
            insertArgs[0] = "";
            throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
        }

        return plannerData;
    }
}
