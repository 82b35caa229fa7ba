package com.ibm.tpc.planner.virtualization;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.thinprovisioning.SVCThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SVCAdvisor
{
    public StoragePlannerInputs inputs;

    private static final String className = SVCAdvisor.class.getName();

    protected PlannerData planIn;
    protected int[] svcSubsystemIDs;
    protected double size; // in MB
    private ThinProvisioningProfile tpProfile = null;
    /**
     * Cap on compressed volumes per I/O group, counted over both nodes of the group. A candidate
     * group is skipped when its count plus the volumes being created exceeds this value.
     */
    private static int MAX_COMPRESSED_VDISKS_PER_IOGROUP = 2 * 100;

    protected OptimizerEntityMap iDb;

    /**
     * In plan validation mode, we work on storage that is already present. There could be such storage
     * including non-assigned vdisks, that are referred from input plans. So, we will maintain planned
     * volumes of the plan that is to be validated.
     */
    private ArrayList<SVCAllocationPlan> originalPlans = null;
    /*
     * In plan creation mode, we work on storage that may not have yet been created. Assigned volumes
     * should not be referred in plans at all, since user cannot specify such vdisks(initial input validation).
     * So, we will maintain states of non-existing MDGs and Volumes.
     */
    protected ArrayList<SVCAllocationPlan> plans = null;

    private boolean _workingOnExistingStorage = false;
    public boolean _spaceOnlyIogroupNodeDecideBySizeLogic = true; // if iogroup/node should be
                                                                  // decided by the volume size
    // on the two nodes (true)
    // or by the volume count on the two nodes (false)
    // Trace logger.
    protected static ILogger traceLogger;

    // Message logger.
    protected static ILogger msgLogger;
    protected static boolean msgLogging;

    /**
     * Get the Volume Count for a node.
     * 
     * @param node The Node for which volume count is required
     * @return SVC Volume Count from original space + from input plan
     */
    private int getVolumeCount(SVCNode node, boolean countOnlyCompressedVolumes)
    {
        /* Initialize count from space */
        int count = countOnlyCompressedVolumes ? node.getCompressedVolumeCount()
                : node.getVolumeCount();

        /*
         * Iterate over the original plan. If already decided preferred node, increment its volume
         * count to compute space balance.
         */
        if (originalPlans != null)
        {
            for (SVCAllocationPlan plan : originalPlans)
            {
                if (plan.getPreferredNode().getEntityId() == node.getEntityId())
                {
                    if (!countOnlyCompressedVolumes || plan.isCompressed())
                    {
                        count++;
                    }
                }
            }
        }

        /*
         * Iterate over the proposed plan. If already decided preferred node, increment its volume
         * count to compute space balance.
         */
        if (plans != null)
        {
            for (SVCAllocationPlan plan : plans)
            {
                if (plan.getPreferredNode().getEntityId() == node.getEntityId())
                {
                    if (!countOnlyCompressedVolumes || plan.isCompressed())
                    {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Get the Volume Count for a node.
     * 
     * @param node The Node for which volume count is required
     * @return SVC Volume Count from original space + from input plan
     */
    private int getVolumeCount(SVCNode node)
    {
        return getVolumeCount(node, false);
    }

    /**
     * Get the Volume Size for a node
     * 
     * @param node The Node for which volume size is required
     * @return SVC Volume Size from original space + from input plan
     */
    private long getVolumeSize(SVCNode node)
    {
        /* Initialize size from space */
        long vSize = node.getVolumeSize();

        /*
         * Iterate over the original plan. If already decided preferred node, increment its volume
         * size to compute space balance.
         */
        if (originalPlans != null)
        {
            for (int i = 0; i < originalPlans.size(); i++)
            {
                if (originalPlans.get(i).getPreferredNode().getEntityId() == node.getEntityId())
                {
                    // Each matching planned volume adds the node's current total volume size
                    // again, not the planned size; the planned size stands in only while that
                    // total is 0. For example, with a node total of 500 and two matching plans,
                    // the result is 1500.
                    vSize += node.getVolumeSize() > 0 ? node.getVolumeSize() : size;
                }
            }
        }

        /*
         * Iterate over the proposed plan. If already decided preferred node, increment its volume
         * size to compute space balance.
         */
        if (plans != null)
        {
            for (int i = 0; i < plans.size(); i++)
            {
                if (plans.get(i).getPreferredNode().getEntityId() == node.getEntityId())
                {
                    vSize += node.getVolumeSize() > 0 ? node.getVolumeSize() : size;
                }
            }
        }

        return vSize;
    }

    /**
     * Picks the I/O group whose two nodes together carry the least load, then the less loaded node
     * within it. Load is measured by size or by volume count, as described on the flag above.
     * Groups marked unacceptable are skipped, along with groups short of mirroring memory or over
     * the compressed cap. If no group qualifies, the plan's group and node are set to null and
     * only a trace is written. No exception is thrown.
     */
    protected void selectIOgroupAndNodeSpaceOnly(SVCCluster svc, SVCAllocationPlan plan)
            throws InsufficientSpaceException
    {
        String methodName = "selectIOgroupAndNodeSpaceOnly";
        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        Vector<Integer> iogrps = svc.getIoGroupVec();
        IOGroup chosenIogrp = null;
        SVCNode chosenNode = null;
        long minVolumeSize = (long) -1, node1VolumeSize, node2VolumeSize;
        int minVolumeCnt = -1, node1VolumeCnt, node2VolumeCnt;
        int nrVdisksToCreate = 1;

        // A volume planned together with its mirror creates two vdisks in the group, which matters
        // for the compressed-volume cap.
        if (planningBothVdiskAndMirror())
        {
            nrVdisksToCreate = 2;
        }

        if (iogrps != null && iogrps.size() > 0)
        {
            for (int i = 0; i < iogrps.size(); i++)
            {
                IOGroup igrp = (IOGroup) iDb.getEntityObject(new Long(iogrps.get(i).longValue()));
                if (!isUnacceptable(igrp))
                {
                    // In this mode, a group is checked for mirroring memory. Free memory has the
                    // needs of every already planned volume in this group taken away, from both
                    // plan lists. The group is skipped unless enough remains for a volume of the
                    // requested size. This branch reads both lists without a null check, so both
                    // must be set before this method runs in this mode.
                    if ((inputs.planningTaskType.equals(2)
                            && inputs.resiliencyPlannerInput.getSessionType().equals(2))
                            || _workingOnExistingStorage)
                    {
                        // If working on a volume which alredy assigned in the setup
                        double avlFreeMemory = 1.0 * igrp.getMirroringFreeMemory();
                        for (int j = 0; j < this.originalPlans.size(); j++)
                        {
                            if (this.originalPlans.get(j).getIoGroup().getEntityId() == igrp
                                    .getEntityId())
                                avlFreeMemory -= requiredFreeMirrorMemory(this.originalPlans.get(j)
                                        .getVolumeSize());
                        }
                        for (int j = 0; j < this.plans.size(); j++)
                        {
                            if (this.plans.get(j).getIoGroup().getEntityId() == igrp.getEntityId())
                                avlFreeMemory -= requiredFreeMirrorMemory(this.plans.get(j)
                                        .getVolumeSize());
                        }

                        double memoryRequired = requiredFreeMirrorMemory(this.size);
                        if (avlFreeMemory < memoryRequired)
                        {
                            // Ignore not enough free mirroring memory
                            continue;
                        }
                    }

                    // first select iogroup and then the node within the iogroup

                    SVCNode[] nodes = igrp.getNodes();

                    // find out the number of vdisks on each node
                    node1VolumeCnt = getVolumeCount(nodes[0], inputs.compressVolumes);
                    node1VolumeSize = getVolumeSize(nodes[0]);

                    node2VolumeCnt = getVolumeCount(nodes[1], inputs.compressVolumes);
                    node2VolumeSize = getVolumeSize(nodes[1]);

                    // The counts used here are compressed-only counts when compression is
                    // requested. A group is excluded before it can become the chosen candidate.
                    // For example, with nodes holding 120 and 79 and a mirrored pair to create,
                    // 201 exceeds the cap of 200.
                    if (inputs.compressVolumes
                            && (node1VolumeCnt + node2VolumeCnt + nrVdisksToCreate > MAX_COMPRESSED_VDISKS_PER_IOGROUP))
                        continue; // Cannot have more compressed volumes in iogroup

                    // Compression always forces the count logic, whatever the size flag says,
                    // because the compressed-volume limit is count based.
                    if (_spaceOnlyIogroupNodeDecideBySizeLogic && !inputs.compressVolumes)
                    {
                        // using the "size" logic only to decide iogroup and node
                        if (chosenIogrp == null)
                        {
                            chosenIogrp = igrp;
                            // choose the node with lesser space used to build vdisks on.
                            chosenNode = (node1VolumeSize <= node2VolumeSize) ? nodes[0] : nodes[1];
                            minVolumeSize = node1VolumeSize + node2VolumeSize;
                        }
                        else
                        {
                            // A strict less-than keeps the earliest group among groups with equal
                            // totals, so the order of the cluster's group list breaks ties.
                            if ((node1VolumeSize + node2VolumeSize) < minVolumeSize)
                            {
                                chosenIogrp = igrp;
                                chosenNode = (node1VolumeSize <= node2VolumeSize) ? nodes[0]
                                        : nodes[1];

                                minVolumeSize = node1VolumeSize + node2VolumeSize;
                            }
                        }
                    }
                    else
                    {
                        // using the volume count logic to decide iogroup and node

                        if (chosenIogrp == null)
                        {
                            chosenIogrp = igrp;
                            // choose the node with lesser # of vdisks.
                            chosenNode = (node1VolumeCnt <= node2VolumeCnt) ? nodes[0] : nodes[1];

                            minVolumeCnt = node1VolumeCnt + node2VolumeCnt;
                        }
                        else
                        {
                            if ((node1VolumeCnt + node2VolumeCnt) < minVolumeCnt)
                            {
                                chosenIogrp = igrp;
                                chosenNode = (node1VolumeCnt <= node2VolumeCnt) ? nodes[0]
                                        : nodes[1];

                                minVolumeCnt = node1VolumeCnt + node2VolumeCnt;
                            }
                        }
                    }
                }
            }

            if (chosenIogrp == null)
            {
                if ((traceLogger != null) && (traceLogger.isLogging()))
                {
                    traceLogger
                            .text(IRecordType.TYPE_ERROR,
                                    className,
                                    methodName,
                                    "Could not generate a valid plan from possible candidate resources - could not choose iogroup. Maybe iogroup memory for mirroring was exhausted while planning for vdisks");
                }
            }

            if (chosenNode == null)
            {
                if ((traceLogger != null) && (traceLogger.isLogging()))
                {
                    traceLogger
                            .text(IRecordType.TYPE_ERROR,
                                    className,
                                    methodName,
                                    "Could not generate a valid plan from possible candidate resources - could not choose preferred node.");
                }
            }

            // These are set even when nothing was chosen, which leaves the plan with null values
            // for callers to detect.
            plan.setIoGroup(chosenIogrp);
            plan.setPreferredNode(chosenNode);
        }
        else
        {
            if ((traceLogger != null) && (traceLogger.isLogging()))
            {
                traceLogger
                        .text(IRecordType.TYPE_ERROR, className, methodName,
                                "Could not generate a valid plan from possible candidate resources - could not find iogroup.");
            }
        }

        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Exclude those MDGs which are marked for ignoring.
     */
    private void ignoreMdiskgroupFilter()
    {
        String methodName = "ignoreMdiskgroupFilter";
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        StoragePool mdg;
        String reason;

        for (int i = 0; i < svcSubsystemIDs.length; i++)
        {
            SVCCluster svc = (SVCCluster) iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
            if (!isUnacceptable(svc))
            {
                List<StoragePool> mdgs = svc.getStoragePools();
                for (int j = 0; j < mdgs.size(); j++)
                {
                    mdg = mdgs.get(j);
                    if (!isUnacceptable(mdg))
                        if (!isUsableMdiskgroup(mdg))
                        {
                            reason = "User specified that the managed disk group is to be ignored.";
                            markUnacceptable(mdg, reason);
                            if ((traceLogger != null) && (traceLogger.isLogging()))
                            {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        reason);
                            }
                        }
                }
            }
        }
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Returns false when the planner input lists this pool with role 1, which is the ignore role
     * used by the filter above.
     */
    private boolean isUsableMdiskgroup(StoragePool mdg)
    {
        String methodName = "isUsableMdiskgroup";
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        Planner_Mdiskgroup[] selectedMdgs = planIn.getAllMdiskgroups();
        Planner_Mdiskgroup pMdg;

        for (int i = 0; i < selectedMdgs.length; i++)
        {
            pMdg = selectedMdgs[i];
            if (pMdg.getId() == mdg.getEntityId() && pMdg.getInputRole() == 1)
            {
                if (msgLogging)
                {
                    msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0107I",
                            mdg.getName());
                }
                if ((traceLogger != null) && (traceLogger.isLogging()))
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                return false;
            }
        }
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return true;
    }

    /**
     * 
     * @param svc SVCCluster
     * @return true if this SVC need be considered for planning. False otherwise.
     */
    private boolean isUsableSVC(SVCCluster svc)
    {
        String methodName = "isUsableSVC";
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        Planner_SVC[] selectedSVCs = planIn.getAllSVCs();
        Planner_SVC pSVC;

        for (int i = 0; i < selectedSVCs.length; i++)
        {
            pSVC = selectedSVCs[i];
            if (pSVC.getId() == svc.getEntityId() && pSVC.getInputRole() == 1)
            {
                if (msgLogging)
                {
                    msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0106I",
                            svc.getDisplayName());
                }
                if ((traceLogger != null) && (traceLogger.isLogging()))
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                return false;
            }
        }
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return true;
    }

    /**
     * 
     * @param vol StorageVolume
     * @return true if this volume can be used for planning. False otherwise.
     */
    private boolean isUsableVolume(StorageVolume vol)
    {
        String methodName = "isUsableVolume";
        if ((traceLogger != null) && (traceLogger.isLogging()))
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        Planner_SVCVdisk[] selectedVolumes = planIn.getAllSVCVdisks();
        Planner_SVCVdisk pvol;

        for (int i = 0; i < selectedVolumes.length; i++)
        {
            pvol = selectedVolumes[i];
            // A volume listed in the input with role 1 or 2 is never reused.
            if (pvol.getId() == vol.getEntityId()
                    && (pvol.getInputRole() == 2 || pvol.getInputRole() == 1))
            {
                if (msgLogging)
                {
                    msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0530I",
                            vol.getDisplayName());
                }
                return false;
            }
        }

        boolean usable;

        // reject volumes of unacceptable clusters, pools and iogroups
        usable = !isUnacceptable((SVCCluster) vol.getStoragePool().getStorageController());
        if (!usable)
            return usable;

        usable = !isUnacceptable(vol.getStoragePool());
        if (!usable)
            return usable;

        usable = !(isUnacceptableIogrp(vol.getIogroupId()));
        if (!usable)
            return usable;

        // check if the volume is large enough
        usable = isUsableVolumeSize(this.size, vol);
        if (!usable)
            return usable;

        usable = (!vol.isAssigned());
        if (!usable)
            return usable;

        // skip volumes already used by another plan
        for (int i = 0; i < this.originalPlans.size(); i++)
        {
            if (this.originalPlans.get(i).getExistingUnassigned() != null
                    && this.originalPlans.get(i).getExistingUnassigned().getEntityId() == vol
                            .getEntityId())
            {
                usable = false;
                break;
            }
        }
        if (!usable)
            return usable;
        // skip volumes already used by another plan
        for (int i = 0; i < this.plans.size(); i++)
        {
            if (this.plans.get(i).getExistingUnassigned() != null
                    && this.plans.get(i).getExistingUnassigned().getEntityId() == vol.getEntityId())
            {
                usable = false;
                break;
            }
        }
        if (!usable)
            return usable;

        // Without a thin provisioning profile, volumes of space-efficient type 1 are rejected.
        // With a profile, the volume's settings must match the profile's settings.
        if (tpProfile == null)
        {
            usable = (vol.getSEVolumeType() != 1);
            if (!usable)
                return usable;
        }
        else
        {
            SVCThinProvisioningArgs args = (SVCThinProvisioningArgs) tpProfile
                    .getThinProvisioningArgs4Subsystem("SVC");

            int ae = args.getAutoexpand() == true ? 1 : 0;
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, this, methodName, ">>>>>>>> "
                        + vol.getDisplayName() + "|" + vol.getAutoexpand() + "|"
                        + vol.getGrainSize() + "|" + vol.getWarningLevel() + "|"
                        + vol.getUsedCapacity());
                traceLogger.text(IRecordType.TYPE_INFO, this, methodName, ">>>>>>>> ARGS:"
                        + args.getAutoexpand() + "|" + args.getGrainsize() + "|"
                        + args.getWarningPercent() + "|" + args.getRSizePercent() + "|"
                        + ((this.size * args.getRSizePercent()) / 100));
            }

            // A volume is rejected when its autoexpand or grain size differs from the profile. A
            // differing warning level rejects it only when the real size the profile requires
            // exceeds the volume's used capacity. For example, with a size of 1000 and an rsize of
            // 10 percent, 100 is compared against the used capacity.
            if ((ae != vol.getAutoexpand())
                    || (args.getGrainsize() != vol.getGrainSize())
                    || (args.getWarningPercent() != vol.getWarningLevel()
                            && (((this.size * args.getRSizePercent()) / 100) > vol
                                    .getUsedCapacity())))
            {
                usable = false;
                return usable;
            }
        }

        // When compression is requested, only volumes that are already compressed qualify.
        if (inputs.compressVolumes)
        {
            usable = (vol.getCompressed() == 1);
            if (!usable)
                return usable;
        }

        // volumes in a FlashCopy or Metro Mirror relationship are not used
        String fcId = vol.getFlashCopyId();
        String mmId = vol.getMetroMirrorId();
        // A null or empty ID means there is no FlashCopy or Metro Mirror relationship. Any other
        // value rejects the volume.
        if ((fcId != null && !fcId.equals("")) || (mmId != null && !mmId.equals("")))
        {
            if ((traceLogger != null) && (traceLogger.isLogging()))
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Vdisk "
                        + vol.getElementName() + "is in copyService relation- FC id "
                        + vol.getFlashCopyId() + "MM id " + vol.getMetroMirrorId());
            }
            usable = false;
            return usable;
        }

        // Determine if the volume has a mirror
        int mirrorCount = vol.getMirrorCount();
        // A volume that already has more than one copy is not reused.
        if (mirrorCount > 1)
        {
            usable = false;
            return usable;
        }

        // if the volume is in replication relation with other volume, it cannot be chosen as an
        // input volume
        boolean inReplicationRelationship = true;
        inReplicationRelationship = isVolumeInReplication(vol);
        usable = !inReplicationRelationship;
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return usable;
    }

    protected boolean isUsableInputVolume(StorageVolume vol)
    {
        return isUsableInputVolume(vol, true);
    }

}
