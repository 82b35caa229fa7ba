package com.ibm.tpc.planner.virtualization;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Component;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_Iogroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_ReplicationSession;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCNode2Iogroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk2SVCNode;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;

public class SVCAdvisor {

    public StoragePlannerInputs inputs;

    // The input planner data
    protected PlannerData planIn;

    // The input infrastructure DB - an OptimizerEntityMap
    protected OptimizerEntityMap iDb;

    //original SVC allocation plans
    private ArrayList<SVCAllocationPlan> originalPlans = null;

    // The ultimate allocation plans
    protected ArrayList<SVCAllocationPlan> plans = null;

    // A marker saying that we're working on mirror targets
    private boolean _mirrorTargetPlanning = false;

    private static final String className = SVCAdvisor.class.getName();

    protected static ILogger traceLogger;

    // Set when the volume size was adjusted based on pool capacity; a message
    // is then added to the output.
    private boolean volumeSizeAdjusted = false;

    /**
     * Builds the output by adding to the input planner data, not to a copy, so planIn is changed
     * too. Every SVC, mdiskgroup, IO group, node and vdisk already in the input is recorded by id
     * in alreadyIn, so each plan adds only components and links not yet present. Throws
     * PlannerException when a mirror copy has no primary vdisk created in this run.
     */
    private PlannerData createOutputPlannerDataAdviseWithoutPruning()
            throws PlannerException {
        final String methodName = "createOutputPlannerDataAdviseWithoutPruning";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // The output planner data we'll return, built on the input planner data.
        PlannerData planOut = planIn;

        // First, fill out a big hash map so we don't put two copies of
        // anything in the output
        HashMap<Long, Planner_Component> alreadyIn = new HashMap<Long, Planner_Component>();

        // A flag to determine whether we should display a potential name
        // message in the planner display
        boolean hasNewVol = false;

        Planner_SVC[] psvcs = planIn.getAllSVCs();
        for (int i = 0; i < psvcs.length; i++) {
            alreadyIn.put(new Long(psvcs[i].getId()), psvcs[i]);
        }
        Planner_Mdiskgroup[] pmdgs = planIn.getAllMdiskgroups();
        for (int i = 0; i < pmdgs.length; i++) {
            alreadyIn.put(new Long(pmdgs[i].getId()), pmdgs[i]);

            // Mdiskgroups known to the infrastructure map are rebuilt from the current
            // StoragePool, so the output reflects its data rather than the stale input entry.
            StoragePool sp = (StoragePool) iDb.getEntityObject(new Long(pmdgs[i].getId()));
            if (sp != null) {
                pmdgs[i] = getPlannerData(pmdgs, sp);
            }
        }
        Planner_Iogroup[] pigrps = planIn.getAllIogroups();
        for (int i = 0; i < pigrps.length; i++) {
            alreadyIn.put(new Long(pigrps[i].getId()), pigrps[i]);
        }
        Planner_SVCNode[] pnodes = planIn.getAllSVCNodes();
        for (int i = 0; i < pnodes.length; i++) {
            alreadyIn.put(new Long(pnodes[i].getId()), pnodes[i]);
        }
        Planner_SVCVdisk[] pvdisks = planIn.getAllSVCVdisks();
        for (int i = 0; i < pvdisks.length; i++) {
            alreadyIn.put(new Long(pvdisks[i].getId()), pvdisks[i]);
        }

        // Loop over the plans and add objects as needed.
        for (int i = 0; i < plans.size(); i++) {

            SVCAllocationPlan plan = plans.get(i);

            // For mirror targets only the last plan is handled
            if (_mirrorTargetPlanning) {
                plan = plans.get(plans.size() - 1);
                i = plans.size();
            }

            StoragePool mdg = plan.getMdiskgroup();

            Double min = plan.getMin();
            Planner_Mdiskgroup pmdg = null;

            // Get the SVC and set its display name
            Planner_SVC psvc = (Planner_SVC) alreadyIn.get(new Long(plan
                    .getSvc().getEntityId()));
            psvc.setDisplayName(plan.getSvc().getDisplayName());

            // Get the mdiskgroup and the link
            if (!alreadyIn.containsKey(new Long(mdg.getEntityId()))) {
                pmdg = getPlannerData(null, plan.getMdiskgroup());
                planOut.add(pmdg);

                Planner_Mdiskgroup2SVC mdg2svc = new Planner_Mdiskgroup2SVC(pmdg, psvc);
                planOut.add(mdg2svc);
                alreadyIn.put(new Long(pmdg.getId()), pmdg);
            } else {
                pmdg = (Planner_Mdiskgroup) alreadyIn.get(new Long(mdg
                        .getEntityId()));
            }
            // The pool key is derived from the mdiskgroup's instance id and controller name and
            // name format, and is stored on the planner mdiskgroup as its DMID.
            String poolIDString = ExternalKeyConverter.frameKeyStoragePool(
                    mdg.getTpcInstanceId(), mdg.getStorageController()
                            .getName(), mdg.getStorageController()
                            .getNameFormat());
            if (pmdg != null) {
                pmdg.poolDMID = poolIDString;// DMID of the storage pool
                pmdg.setMin(min);
            }

            // Get the IOGroup and the link
            IOGroup igrp = plan.getIoGroup();
            SVCNode node = plan.getPreferredNode();

            Planner_Iogroup pigrp = null;
            Planner_SVCNode pnode = null;

            if (!alreadyIn.containsKey(new Long(igrp.getEntityId()))) {
                pigrp = getPlannerData(null, plan.getIoGroup());
                planOut.add(pigrp);

                Planner_Iogroup2SVC igrp2svc = new Planner_Iogroup2SVC(pigrp,
                        psvc);
                planOut.add(igrp2svc);

                // Add the nodes in the IO group
                SVCNode[] nodes = plan.getIoGroup().getNodes();
                if (nodes != null) {
                    for (int j = 0; j < nodes.length; j++) {
                        Planner_SVCNode tmpPnode = getPlannerData(null, nodes[j]);
                        // The preferred node's planner object is picked out while the IO group's
                        // nodes are added, so the vdisk-to-node link can point at it. If the IO
                        // group was already present, the node is looked up in alreadyIn instead
                        // and may be null there.
                        if (nodes[j].getEntityId() == node.getEntityId()) {
                            pnode = tmpPnode;
                        }
                        planOut.add(tmpPnode);
                        Planner_SVCNode2Iogroup node2iogrp = new Planner_SVCNode2Iogroup(tmpPnode, pigrp);
                        planOut.add(node2iogrp);
                        alreadyIn.put(new Long(nodes[j].getEntityId()), tmpPnode);
                    }
                }

                alreadyIn.put(new Long(igrp.getEntityId()), pigrp);
            } else {
                pigrp = (Planner_Iogroup) alreadyIn.get(new Long(igrp
                        .getEntityId()));
                pnode = (Planner_SVCNode) alreadyIn.get(new Long(node
                        .getEntityId()));
            }

            // Get the vdisk - if an entry exists, just set the name. 
            Planner_SVCVdisk pvdisk = null;
            if (plan.getExistingUnassigned() != null) {
            	
            	// An existing unassigned volume is added if missing, and marked as used
                if (!alreadyIn.containsKey(new Long(plan.getExistingUnassigned().getEntityId()))) {
                    pvdisk = getPlannerData(null, plan.getExistingUnassigned());
                    pvdisk.setName(plan.getExistingUnassigned().getElementName());
                    // The volume size from the plan is in MB and the output size is in bytes,
                    // hence * 1024 * 1024; 10 MB becomes 10485760. The volume's own size is used
                    // when positive, otherwise the plan's requested size.
                    pvdisk.setSize(plan.getExistingUnassigned().getSize() > 0 ? plan.getExistingUnassigned().getSize() * 1024 * 1024 : (long) (plan.getVolumeSize() * 1024 * 1024));
                    // State 1 marks an existing volume that is now used; new volumes below get
                    // state 2. Pruning drops vdisks still at state 0.
                    pvdisk.setState(1);
                    planOut.add(pvdisk);

                    Planner_SVCVdisk2Mdiskgroup vdisk2mdg = new Planner_SVCVdisk2Mdiskgroup(pvdisk, pmdg);
                    planOut.add(vdisk2mdg);
                }
                else {
                    pvdisk = (Planner_SVCVdisk) alreadyIn.get(new Long(plan.getExistingUnassigned().getEntityId()));
                    pvdisk.setName(plan.getExistingUnassigned().getElementName());
                    // A size already present on the vdisk is kept; it is only filled in when
                    // missing or non-positive.
                    if (pvdisk.getSize() <= 0)
                    	pvdisk.setSize(plan.getExistingUnassigned().getSize() > 0 ? plan.getExistingUnassigned().getSize() * 1024 * 1024 : (long) (plan.getVolumeSize() * 1024 * 1024));
                    pvdisk.setState(1);
                }

                // Link the vdisk to the preferred node
                Planner_SVCVdisk2SVCNode vdisk2node = new Planner_SVCVdisk2SVCNode(pvdisk, pnode);
                planOut.add(vdisk2node);                                
            }
        
            // ...if not, make a fake one, so later on if we advise for more
            // vdisks, they're different. Then add the link between the vdisk,
            // IO group, and mdiskgroup. Oh, and don't forget to set the name.
            else {
                // Each new vdisk gets a distinct negative id, -(i + originalPlans.size() + 1), so
                // it cannot collide with positive ids of existing components. With 3 original
                // plans, plan 0 gets -4 and plan 2 gets -6; the mirror lookup below recomputes the
                // same formula, so the two must stay in step.
                Planner_SVCVdisk newVdisk = new Planner_SVCVdisk(-1 * (i
                        + originalPlans.size() + 1));
                newVdisk.setName(plan.getName());
                newVdisk.setSize((long) (plan.getVolumeSize() * 1024 * 1024));
                newVdisk.setState(2);
                
                // Set the compression flag
                if (inputs.compressVolumes) {
                   newVdisk.setCompressed();
                } else {
                   newVdisk.setNotCompressed();
                }
                
                hasNewVol = true;
                
                if( plan.getTpArgs() != null ){
                    newVdisk.setThinProvisioned( plan.getTpArgs().getRSizePercent(),
                                                plan.getTpArgs().getGrainsize(),
                                                plan.getTpArgs().getAutoexpand(),
                                                plan.getTpArgs().getWarningPercent() );
                }
                
                planOut.add(newVdisk);

                // Add the reservation to the mdiskgroup...
                updateNewReservationForMdiskgroup(pmdg, plan);

                Planner_SVCVdisk2Mdiskgroup vdisk2mdg = new Planner_SVCVdisk2Mdiskgroup(newVdisk, pmdg);
                planOut.add(vdisk2mdg);

                // Add the relationship between the vdisk and the iogroup IF NOT
                // MIRROR TARGET
                if (!plan.isMirrorTarget()) {
                    Planner_SVCVdisk2SVCNode vdisk2node = new Planner_SVCVdisk2SVCNode(newVdisk, pnode);
                    planOut.add(vdisk2node);
                }

                // Now if it's a vdisk and mirror plan AND this is a mirror
                // target, link the two together by finding the vdisk in the
                // output. If the primary vdisk doesn't exist we can't link it!
                if (planningBothVdiskAndMirror() && plan.isMirrorTarget()
                        && plan.getVdiskNumber() >= 100000) {

                    // Set a flag showing that this vdisk is a mirror target
                    newVdisk.setMirrored(true);

                    // Now find the related vdisk and make the link
                    Planner_SVCVdisk primaryVdisk = null;
                    // A mirror target's vdisk number is its primary's number plus 100000; only
                    // earlier plans are searched, so the primary's plan must come before its
                    // mirror in the list. Example: target 100007 pairs with the plan numbered 7,
                    // found under id -(j + originalPlans.size() + 1).
                    for (int j = i - 1; j >= 0; j--) {
                        if (plans.get(j).getVdiskNumber() == plan
                                .getVdiskNumber() - 100000) {
                            primaryVdisk = planOut
                                    .getSVCVdisk(-1
                                            * (j + originalPlans.size() + 1));
                            break;
                        }
                    }

                    // If the primary vdisk wasn't created with this, it can't
                    // be associated.
                    if (primaryVdisk == null) {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(
                                    IRecordType.TYPE_ERROR,
                                    className,
                                    methodName,
                                    "The VDisk mirror copy "
                                            + newVdisk.getName()
                                            + " was generated without a corresponding primary VDisk.");
                        }
                        // A mirror copy without a primary created in this same output cannot be
                        // paired, so planning stops here.
                        throw new PlannerException("HWN021503E", null, null);
                    }

                    // Right. Now - we need something to link up the vdisk pair
                    Planner_SVCVdiskSynchronized vdiskSync = new Planner_SVCVdiskSynchronized(
                            primaryVdisk, newVdisk);
                    vdiskSync.setCopyType(2);
                    vdiskSync.setSyncRate(inputs.resiliencyPlannerInput.getSyncRate());
                    vdiskSync.setVdiskMirrorWritePriority(inputs.resiliencyPlannerInput.getVdiskMirrorWritePriority());
                    planOut.add(vdiskSync);
                }
            }
        }

        // Add the replication session when planning vdisks and mirrors together
        if (planningBothVdiskAndMirror()) {
            // Without a session id a new session is made with id -1, and a default name is used
            // when none is given; with an id, it is parsed as an int, so a non-numeric id throws
            // NumberFormatException. Only the new session gets state 1.
            if (inputs.resiliencyPlannerInput.getSessionID() == null) {
                Planner_ReplicationSession session = new Planner_ReplicationSession();
                session.setID(-1);
                session.setType(2);
                // Use a default session name if none was given
                if (inputs.resiliencyPlannerInput.getSessionName() != null) {
                    session.setName(inputs.resiliencyPlannerInput
                            .getSessionName());
                } else {
                    session.setName("SVC_VDISK_MIRROR_SESSION");
                }
                session.setState(1);
                session.setDriver(1);
                planOut.add(session);
            } else {
                Planner_ReplicationSession session = new Planner_ReplicationSession();
                session.setID(Integer.parseInt(inputs.resiliencyPlannerInput
                        .getSessionID()));
                session.setType(2);
                session.setName(inputs.resiliencyPlannerInput.getSessionName());
                session.setDriver(1);
                // Add this object to the plan
                planOut.add(session);
            }
        }
        
        // If volume size has been adjusted due to the pool capacity, a message should be displayed in the GUI.
        if (volumeSizeAdjusted) {
            PlannerDataUtil.addMessage(planOut, "INFO", "PLNMSG_VolumeSizeAdjusted", null);
        }
        
        // Names of newly created vdisks are only proposals, so the GUI is told they may change.
        if (hasNewVol) {
            // Add a general message saying the volume names are only potential
            PlannerDataUtil.addMessage(planOut,
                    "INFO",
                    "PLNMSG_VolumeNameIsPotential", null);
        }
        return planOut;
    }

    /**
     * Adds the plan's real and virtual volume sizes, in MB, to the reservation the mdiskgroup will
     * create.
     */
    private void updateNewReservationForMdiskgroup(Planner_Mdiskgroup pmdg,
            SVCAllocationPlan plan) {
        pmdg.getReservationToCreate().addMBToPhysicalSpace(
            plan.getVolumeRealSize());
        pmdg.getReservationToCreate().addMBToVirtualSpace(
            plan.getVolumeVirtualSize());
    }

    /**
     * Prunes all the unnecessary {@link PlannerData} entities from the input
     * {@link PlannerData}. This includes unused SVC, IO Group, Vdisk and Mdisk
     * Group entities, as well as all storage volumes, storage pools and
     * subsystems.
     * 
     * @param pd
     *            - the input {@link PlannerData} object.
     * @return the pruned {@link PlannerData} object.
     */
    public PlannerData pruneSVCPlannerData(PlannerData pd) {
        final String methodName = "pruneSVCPlannerData";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        PlannerData planOut = pd;

        // remove unused vdisks that were not part of the initial input, with their links
        Planner_SVCVdisk[] currentVdisks = planOut.getAllSVCVdisks();
        if (currentVdisks != null) {
            for (int j = 0; j < currentVdisks.length; j++) {
                Planner_SVCVdisk pvdisk = currentVdisks[j];
                // Only unused vdisks (state 0) are dropped, and not those with input role 2; their
                // mdiskgroup and node links are removed first so no link points at a missing
                // vdisk.
                if ((pvdisk.getState() == 0)
                        && (pvdisk.getInputRole() != 2)) {
                    Planner_SVCVdisk2Mdiskgroup[] vdisk2mdgs = planOut.getAllSVCVdisk2Mdiskgroups();
                    for (int k = 0; k < vdisk2mdgs.length; k++) {
                        if (vdisk2mdgs[k].getVdisk().getId() == currentVdisks[j].getId()) {
                            planOut.getData().remove(vdisk2mdgs[k]);
                        }
                    }
                    Planner_SVCVdisk2SVCNode[] vdisk2nodes = planOut.getAllSVCVdisk2SVCNodes();
                    for (int k = 0; k < vdisk2nodes.length; k++) {
                        if (vdisk2nodes[k].getVdisk().getId() == currentVdisks[j].getId()) {
                            planOut.getData().remove(vdisk2nodes[k]);
                        }
                    }
                    planOut.getData().remove(pvdisk);
                }
            }
        }

        // check if the mdiskgroup should be included or not and remove if
        // necessary
        Planner_Mdiskgroup[] currentMdgs = planOut.getAllMdiskgroups();
        if (currentMdgs != null) {
            for (int j = 0; j < currentMdgs.length; j++) {
                // The link list is fetched again for each mdiskgroup because earlier removals
                // change it.
                Planner_SVCVdisk2Mdiskgroup[] vdisk2mdgs = planOut.getAllSVCVdisk2Mdiskgroups();
                boolean shouldStay = false;
                for (int k = 0; k < vdisk2mdgs.length; k++) {
                    if (vdisk2mdgs[k].getMdiskgroup().getId() == currentMdgs[j].getId()) {
                        shouldStay = true;
                        break;
                    }
                }
                if (!shouldStay) {
                    Planner_Mdiskgroup2SVC[] mdg2svc = planOut.getAllMdiskgroup2SVCs();
                    for (int k = 0; k < mdg2svc.length; k++) {
                        if (mdg2svc[k].getMdg().getId() == currentMdgs[j].getId()) {
                            planOut.getData().remove(mdg2svc[k]);
                            // Only the first mdiskgroup-to-SVC link is removed, so each mdiskgroup
                            // is assumed to belong to one SVC.
                            break;
                        }
                    }
                    planOut.getData().remove(currentMdgs[j]);
                }
            }
        }

        // check if the svc should not be used anymore and remove it
        Planner_SVC[] currentSvcs = planOut.getAllSVCs();
        if (currentSvcs != null) {
            for (int j = 0; j < currentSvcs.length; j++) {
                Planner_Mdiskgroup[] mdgs = planOut.getAssociatedMdiskgroups(currentSvcs[j]);
                // An SVC with no remaining mdiskgroup is removed together with its IO groups,
                // their nodes and all the links between them.
                if (mdgs == null || mdgs.length == 0) {
                    Planner_Iogroup[] iogrps = planOut.getAssociatedIogroups(currentSvcs[j]);
                    if (iogrps != null) {
                        Planner_Iogroup2SVC[] iogrp2svc = planOut.getAllIogroup2SVCs();
                        for (int k = 0; k < iogrp2svc.length; k++) {
                            if (iogrp2svc[k].getSvc().getId() == currentSvcs[j].getId()) {
                                planOut.getData().remove(iogrp2svc[k]);
                            }
                        }
                        for (int k = 0; k < iogrps.length; k++) {
                            Planner_SVCNode[] nodes = planOut.getAssociatedSVCNodes(iogrps[k]);
                            if (nodes != null) {
                                Planner_SVCNode2Iogroup[] node2iogrp = planOut.getAllSVCNodes2Iogroups();
                                for (int i = 0; i < node2iogrp.length; i++) {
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

        // remove unnecessary objects (SSs, pools, vols)
        Planner_StorageVolume[] currentVolumes = planOut.getAllStorageVolumes();
        if (currentVolumes != null) {
            for (int j = 0; j < currentVolumes.length; j++) {
                Planner_StorageVolume pvol = currentVolumes[j];
                Planner_Volume2Pool[] volume2pools = planOut.getAllVolume2Pools();
                if (volume2pools != null) {
                    for (int k = 0; k < volume2pools.length; k++) {
                        if (volume2pools[k].getVolume().getId() == currentVolumes[j].getId()) {
                            planOut.getData().remove(volume2pools[k]);
                        }
                    }
                }
                Planner_Volume2Subsystem[] volume2subsystems = planOut.getAllVolume2Subsystems();
                if (volume2subsystems != null) {
                    for (int k = 0; k < volume2subsystems.length; k++) {
                        if (volume2subsystems[k].getVolume().getId() == currentVolumes[j].getId()) {
                            planOut.getData().remove(volume2subsystems[k]);
                        }
                    }
                }
                planOut.getData().remove(pvol);
            }
        }
        Planner_StoragePool[] currentPools = planOut.getAllStoragePools();
        if (currentPools != null) {
            for (int j = 0; j < currentPools.length; j++) {
                Planner_Pool2Subsystem[] pool2SS = planOut.getAllPool2Subsystems();
                if (pool2SS != null) {
                    for (int k = 0; k < pool2SS.length; k++) {
                        if (pool2SS[k].getPool().getId() == currentPools[j].getId()) {
                            planOut.getData().remove(pool2SS[k]);
                            // Only the first pool-to-subsystem link is removed for each pool.
                            break;
                        }
                    }
                }
                planOut.getData().remove(currentPools[j]);
            }
        }
        Planner_Subsystem[] currentSSs = planOut.getAllSubsystems();
        if (currentSSs != null) {
            for (int j = 0; j < currentSSs.length; j++) {
                planOut.getData().remove(currentSSs[j]);
            }
        }

        return planOut;
    }

    private Planner_Mdiskgroup[] getSourceCandidateMDGs(PlannerData pd) {
        Planner_Mdiskgroup[] mdgs = pd.getAllMdiskgroups();
        return mdgs;
    }
}
