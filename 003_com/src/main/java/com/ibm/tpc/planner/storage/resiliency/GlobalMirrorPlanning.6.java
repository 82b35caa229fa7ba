package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.data.PlannerData;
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
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Merges target volumes planned in a separate target PlannerData into the main PlannerData and
 * links them to their source volume. Naming state lives in static fields, so it is shared by every
 * call in the same JVM and is not reset by this class.
 */
public class GlobalMirrorPlanning {

    /**
     * Class Name for trace logger.
     */
    private static final String className = GlobalMirrorPlanning.class.getName();

    /**
     * Trace logger object
     */
    @Deprecated private static ILogger traceLogger = null;

    /**
     * Existing volume names, used when generating target volume names
     */
    private static HashMap<String, Vector<String>> existingVNames = null;

    /**
     * Last suffix used for generated volume names
     */
    private static HashMap<String, Integer> lastVSuffix = null;

    /**
     * Set when a new target volume is created
     */
    private static boolean targetVolCreated = false;

    /**
     * Copies the target volumes in targetPlannerData into plannerData, along with their pool, SVC,
     * nodes and I/O groups, then adds the synchronization records that tie them to sourceVol. The
     * same plannerData instance is always returned. If targetPlannerData holds no vdisks, it comes
     * back unchanged. An early return can leave it partly updated.
     */
    private static PlannerData updatePlannerDataWithResiliencyDetailsVirtual(Planner_SVCVdisk sourceVol, ArrayList<Planner_StorageVolumeSynchronized> volSyncs, StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs, PlannerData plannerData,
            PlannerData targetPlannerData) throws ResiliencyPlannerException {
        final String methodName = "updatePlannerDataWithResiliencyDetailsVirtual";
        Planner_SVCVdisk[] newTargets = targetPlannerData.getAllSVCVdisks();
        if (newTargets.length > 0) {
            if (targetSPInputs.resiliencyPlannerInput.getSessionType().intValue() == 8) {
                int numTargetsPerSource = ResiliencyPlannerUtils.getNumberOfTargetVolumesForSessionType(spInputs.resiliencyPlannerInput.getSessionType(), 2, spInputs.virtualizedStorage, false);
                // Session type 8 indexes newTargets[0] and newTargets[1] below, so the target
                // count has to match the per-source count exactly. Anything else throws before any
                // volume is touched.
                if (newTargets.length != numTargetsPerSource) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Number of targets created is not equal to number of target per source for this copy type");
                    }
                    String[] insertArgs = null;
                    insertArgs = new String[1];
                    insertArgs[0] = "";
                    throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
                }
                Planner_SVCVdisk targetVolH2 = newTargets[0];
                targetVolH2.setVolumeRole((short) 4);
                Planner_SVCVdisk targetVolI2 = newTargets[1];
                targetVolI2.setVolumeRole((short) 5);
                // The two characters held back from the maximum length leave room for the
                // two-character role suffix. With a limit of 15, for example, the prefix is capped
                // at 13, and 13 plus "H2" gives 15.
                String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix, targetPlannerData.getMaxVolumeLengthAllowed() - 2);
                // Only targets in state 2 are renamed and counted as created. Targets in any other
                // state keep the name they already have.
                if (targetVolH2.getState() == 2) {
                    // This stays true once set, because this class never clears it, so it reflects
                    // any creation since the class was loaded.
                    targetVolCreated = true;
                    String targetRoleH2Suffix = "H2";
                    if (targetVolH2.getName() == null) {
                        targetVolH2.setName(targetRoleH2Suffix);
                    } else if (srcPrefix != null && srcPrefix.length() >= 0) {
                        targetVolH2.setName(srcPrefix + targetRoleH2Suffix);
                    }
                    Planner_Mdiskgroup[] targetAssocPools = targetPlannerData.getAssociatedMdiskgroups(targetVolH2);
                    if (targetAssocPools.length <= 0) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume H2.");
                        }
                        // Nothing has been added to plannerData yet at this point, so returning
                        // here leaves it as it was on entry.
                        return plannerData;
                    }
                    Planner_Mdiskgroup pool = targetAssocPools[0];
                    try {
                    	String svcId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
                    	
                        // Picks a name on the target SVC that avoids the names already recorded in
                        // the shared static maps. The planned name is replaced only when a
                        // non-empty result comes back.
                        String potentialName = ResiliencyPlannerUtils.setPotentialName(svcId, targetVolH2.getName(), targetRoleH2Suffix, true, existingVNames, lastVSuffix, srcPrefix,
                                targetPlannerData.getMaxVolumeLengthAllowed());
                        if (potentialName != null && potentialName.length() > 0) {
                            targetVolH2.setName(potentialName);
                        }
                    } catch (Exception e) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
                        }
                    }

                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume H2 TPC_ID = " + targetVolH2.getId() + " - " + targetVolH2.getName());
                }
                // I2 follows the same naming rules as H2 but uses the "I2" suffix. It shares the
                // prefix computed for H2.
                if (targetVolI2.getState() == 2) {
                    targetVolCreated = true;
                    String targetRoleI2Suffix = "I2";
                    if (targetVolI2.getName() == null) {
                        targetVolI2.setName(targetRoleI2Suffix);
                    } else if (srcPrefix != null && srcPrefix.length() >= 0) {
                        targetVolI2.setName(srcPrefix + targetRoleI2Suffix);
                    }
                    Planner_Mdiskgroup[] targetAssocPools = targetPlannerData.getAssociatedMdiskgroups(targetVolI2);
                    if (targetAssocPools.length <= 0) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume I2.");
                        }
                        return plannerData;
                    }
                    Planner_Mdiskgroup pool =   targetAssocPools[0];
                    try {
                    	String svcId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
                    	
                        String potentialName = ResiliencyPlannerUtils.setPotentialName(svcId, targetVolI2.getName(), targetRoleI2Suffix, true, existingVNames, lastVSuffix, srcPrefix,
                                targetPlannerData.getMaxVolumeLengthAllowed());
                        if (potentialName != null && potentialName.length() > 0) {
                            targetVolI2.setName(potentialName);
                        }
                    } catch (Exception e) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
                        }
                    }
                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume I2 TPC_ID = " + targetVolI2.getId() + " - " + targetVolI2.getName());
                }

                // The pool is looked up again here because the naming block above runs only for
                // state-2 targets. An existing H2 target still needs its pool.
                Planner_Mdiskgroup[] mDiskgroups = targetPlannerData.getAssociatedMdiskgroups(targetVolH2);
                if (mDiskgroups.length <= 0) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume H2.");
                    }
                    return plannerData;
                }
                Planner_Mdiskgroup targetAssocPoolH2 = mDiskgroups[0];
                Planner_SVC targetSubsystemH2 = targetPlannerData.getAssociatedSVC(targetVolH2);
                Planner_Mdiskgroup2SVC targetPool2SubsystemH2 = new Planner_Mdiskgroup2SVC(targetAssocPoolH2, targetSubsystemH2);
                Planner_SVCVdisk2Mdiskgroup targetVol2PoolH2 = new Planner_SVCVdisk2Mdiskgroup(targetVolH2, targetAssocPoolH2);
                Planner_SVCNode[] svcNodesH2 = targetPlannerData.getAssociatedSVCNodes(targetVolH2);
                // The volume and its volume-to-pool link are always added. The pool, SVC and
                // pool-to-SVC link are added only when plannerData does not already hold them, so
                // a target that shares them with other volumes does not create duplicates.
                plannerData.add(targetVolH2);
                Planner_Mdiskgroup tmpMDiskGroupH2 = plannerData.getMdiskgroup(targetAssocPoolH2.getId());
                Planner_SVC tmpSVCH2 = plannerData.getSVC(targetSubsystemH2.getId());

                if (tmpMDiskGroupH2 == null) {
                    plannerData.add(targetAssocPoolH2);
                }
                if (tmpSVCH2 == null) {
                    plannerData.add(targetSubsystemH2);
                }
                Planner_Mdiskgroup2SVC tmpMDiskGrp2SVCH2 = plannerData.getMdiskgroup2SVC(targetPool2SubsystemH2);
                if (tmpMDiskGrp2SVCH2 == null) {
                    plannerData.add(targetPool2SubsystemH2);
                }
                plannerData.add(targetVol2PoolH2);

                // Nodes and I/O groups are added only if missing, by id. The volume-to-node,
                // node-to-I/O-group and I/O-group-to-SVC links are added on every pass.
                for (int idx = 0; idx < svcNodesH2.length; idx++) {
                    Planner_SVCNode tmpSVCNodeH2 = plannerData.getSVCNode(svcNodesH2[idx].getId());
                    if (tmpSVCNodeH2 == null) {
                        plannerData.add(svcNodesH2[idx]);
                    }

                    Planner_SVCVdisk2SVCNode svcVDisk2SVCNodeH2 = new Planner_SVCVdisk2SVCNode(targetVolH2, svcNodesH2[idx]);
                    plannerData.add(svcVDisk2SVCNodeH2);

                    Planner_Iogroup ioGroupH2 = targetPlannerData.getAssociatedIogroup(svcNodesH2[idx]);
                    // getAssociatedIogroup is dereferenced directly, so every target node must
                    // have an I/O group in targetPlannerData.
                    Planner_Iogroup tmpIOGroupH2 = plannerData.getIogroup(ioGroupH2.getId());
                    if (tmpIOGroupH2 == null) {
                        plannerData.add(ioGroupH2);
                    }

                    Planner_SVCNode2Iogroup svcNode2IOGroupH2 = new Planner_SVCNode2Iogroup(svcNodesH2[idx], ioGroupH2);
                    plannerData.add(svcNode2IOGroupH2);

                    Planner_Iogroup2SVC ioGroup2SVCH2 = new Planner_Iogroup2SVC(ioGroupH2, targetSubsystemH2);
                    plannerData.add(ioGroup2SVCH2);
                }

                // H2 and everything linked to it are already in plannerData. Returning here leaves
                // H2 in place without I2 or any synchronization records.
                mDiskgroups = targetPlannerData.getAssociatedMdiskgroups(targetVolI2);
                if (mDiskgroups.length <= 0) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume I2.");
                    }
                    return plannerData;
                }
                Planner_Mdiskgroup targetAssocPoolI2 = mDiskgroups[0];
                Planner_SVC targetSubsystemI2 = targetPlannerData.getAssociatedSVC(targetVolI2);
                Planner_Mdiskgroup2SVC targetPool2SubsystemI2 = new Planner_Mdiskgroup2SVC(targetAssocPoolI2, targetSubsystemI2);
                Planner_SVCVdisk2Mdiskgroup targetVol2PoolI2 = new Planner_SVCVdisk2Mdiskgroup(targetVolI2, targetAssocPoolI2);
                Planner_SVCNode[] svcNodesI2 = targetPlannerData.getAssociatedSVCNodes(targetVolI2);
                plannerData.add(targetVolI2);
                Planner_Mdiskgroup tmpMDiskGroupI2 = plannerData.getMdiskgroup(targetAssocPoolI2.getId());
                Planner_SVC tmpSVCI2 = plannerData.getSVC(targetSubsystemI2.getId());

                if (tmpMDiskGroupI2 == null) {
                    plannerData.add(targetAssocPoolI2);
                }
                if (tmpSVCI2 == null) {
                    plannerData.add(targetSubsystemI2);
                }
                Planner_Mdiskgroup2SVC tmpMDiskGrp2SVCI2 = plannerData.getMdiskgroup2SVC(targetPool2SubsystemI2);
                if (tmpMDiskGrp2SVCI2 == null) {
                    plannerData.add(targetPool2SubsystemI2);
                }
                plannerData.add(targetVol2PoolI2);

                for (int idx = 0; idx < svcNodesI2.length; idx++) {

                    Planner_SVCNode tmpSVCNodeI2 = plannerData.getSVCNode(svcNodesI2[idx].getId());
                    if (tmpSVCNodeI2 == null) {
                        plannerData.add(svcNodesI2[idx]);
                    }
                    Planner_SVCVdisk2SVCNode svcVDisk2SVCNodeI2 = new Planner_SVCVdisk2SVCNode(targetVolI2, svcNodesI2[idx]);
                    plannerData.add(svcVDisk2SVCNodeI2);

                    Planner_Iogroup ioGroupI2 = targetPlannerData.getAssociatedIogroup(svcNodesI2[idx]);
                    Planner_Iogroup tmpIOGroupI2 = plannerData.getIogroup(ioGroupI2.getId());
                    if (tmpIOGroupI2 == null) {
                        plannerData.add(ioGroupI2);
                    }

                    Planner_SVCNode2Iogroup svcNode2IOGroupI2 = new Planner_SVCNode2Iogroup(svcNodesI2[idx], ioGroupI2);
                    plannerData.add(svcNode2IOGroupI2);

                    Planner_Iogroup2SVC ioGroup2SVCI2 = new Planner_Iogroup2SVC(ioGroupI2, targetSubsystemI2);
                    plannerData.add(ioGroup2SVCI2);
                }

                // The chain runs from the source to I2 with role 7, and then from I2 to H2 with
                // role 9. Both records take the target session type and state 1.
                Planner_SVCVdiskSynchronized vSync1 = new Planner_SVCVdiskSynchronized(sourceVol, targetVolI2);
                vSync1.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
                vSync1.setRole((short) 7);
                vSync1.setState(1);
                plannerData.add(vSync1);

                Planner_SVCVdiskSynchronized vSync2 = new Planner_SVCVdiskSynchronized(targetVolI2, targetVolH2);
                vSync2.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
                vSync2.setRole((short) 9);
                vSync2.setState(1);

                plannerData.add(vSync2);



            } else {
                // Any session type other than 8 uses only the first target, with role 4. No count
                // check is made here, so any extra targets are ignored.
                Planner_SVCVdisk targetVol = newTargets[0];
                targetVol.setVolumeRole((short) 4);

                if (targetVol.getState() == 2) {
                    targetVolCreated = true;
                    String targetRoleH2Suffix = "H2";
                    // Unlike the session type 8 branch, the prefix here is computed only for
                    // state-2 targets, because it is used for naming alone.
                    String srcPrefix = ResiliencyPlannerUtils.generatePrefixName(sourceVol.getName(), targetSPInputs.userDefinedVolumeLabelPrefix,
                            targetPlannerData.getMaxVolumeLengthAllowed() - 2);
                    if (targetVol.getName() == null) {
                        targetVol.setName(targetRoleH2Suffix);
                    } else if (srcPrefix != null && srcPrefix.length() >= 0) {
                        targetVol.setName(srcPrefix + targetRoleH2Suffix);
                    } 
                    Planner_Mdiskgroup[] targetAssocPools = targetPlannerData.getAssociatedMdiskgroups(targetVol);
                    if (targetAssocPools.length <= 0) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume H2.");
                        }
                        return plannerData;
                    }
                    Planner_Mdiskgroup pool = targetAssocPools[0];
                    try {
                    	String svcId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
                    	
                        String potentialName = ResiliencyPlannerUtils.setPotentialName(svcId, targetVol.getName(), targetRoleH2Suffix, true, existingVNames, lastVSuffix, srcPrefix,
                                targetPlannerData.getMaxVolumeLengthAllowed());
                        if (potentialName != null && potentialName.length() > 0) {
                            targetVol.setName(potentialName);
                        }
                    } catch (Exception e) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Unable to parse pool Id: " + pool.poolDMID + ".");
                        }
                    }

                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Target Volume TPC_ID = " + targetVol.getId() + " - " + targetVol.getName());
                }

                // Looked up again so that existing (non-state-2) targets are also merged with
                // their pool.
                Planner_Mdiskgroup[] mDiskgroups = targetPlannerData.getAssociatedMdiskgroups(targetVol);
                if (mDiskgroups.length <= 0) {
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unable to retrieve managed disk group for target volume.");
                    }
                    return plannerData;
                }
                Planner_Mdiskgroup targetAssocPool = mDiskgroups[0];
                Planner_SVC targetSubsystem = targetPlannerData.getAssociatedSVC(targetVol);
                Planner_Mdiskgroup2SVC targetPool2Subsystem = new Planner_Mdiskgroup2SVC(targetAssocPool, targetSubsystem);
                Planner_SVCVdisk2Mdiskgroup targetVol2Pool = new Planner_SVCVdisk2Mdiskgroup(targetVol, targetAssocPool);
                Planner_SVCNode[] svcNodes = targetPlannerData.getAssociatedSVCNodes(targetVol);
                // The same merge rules as for H2 apply: the volume and its pool link are always
                // added, and shared objects are added only when absent by id.
                plannerData.add(targetVol);
                Planner_Mdiskgroup tmpMDiskGroup = plannerData.getMdiskgroup(targetAssocPool.getId());
                Planner_SVC tmpSVC = plannerData.getSVC(targetSubsystem.getId());

                if (tmpMDiskGroup == null) {
                    plannerData.add(targetAssocPool);
                }
                if (tmpSVC == null) {
                    plannerData.add(targetSubsystem);
                }
                Planner_Mdiskgroup2SVC tmpMDiskGrp2SVC = plannerData.getMdiskgroup2SVC(targetPool2Subsystem);
                if (tmpMDiskGrp2SVC == null) {
                    plannerData.add(targetPool2Subsystem);
                }
                plannerData.add(targetVol2Pool);

                for (int idx = 0; idx < svcNodes.length; idx++) {
                    Planner_SVCNode tmpSVCNode = plannerData.getSVCNode(svcNodes[idx].getId());
                    if (tmpSVCNode == null) {
                        plannerData.add(svcNodes[idx]);
                    }

                    Planner_SVCVdisk2SVCNode svcVDisk2SVCNode = new Planner_SVCVdisk2SVCNode(targetVol, svcNodes[idx]);
                    plannerData.add(svcVDisk2SVCNode);

                    Planner_Iogroup ioGroup = targetPlannerData.getAssociatedIogroup(svcNodes[idx]);
                    Planner_Iogroup tmpIOGroup = plannerData.getIogroup(ioGroup.getId());
                    if (tmpIOGroup == null) {
                        plannerData.add(ioGroup);
                    }

                    Planner_SVCNode2Iogroup svcNode2IOGroup = new Planner_SVCNode2Iogroup(svcNodes[idx], ioGroup);
                    plannerData.add(svcNode2IOGroup);

                    Planner_Iogroup2SVC ioGroup2SVC = new Planner_Iogroup2SVC(ioGroup, targetSubsystem);
                    plannerData.add(ioGroup2SVC);

                }

                // A single source-to-target synchronization record with role 5. Its copy type is
                // taken from the target inputs' session type.
                Planner_SVCVdiskSynchronized vSync = new Planner_SVCVdiskSynchronized(sourceVol, targetVol);
                vSync.setCopyType(targetSPInputs.resiliencyPlannerInput.getSessionType());
                vSync.setRole((short) 5);
                vSync.setState(1);
                plannerData.add(vSync);


            }
        }

        return plannerData;
    }
}
