package com.ibm.tpc.planner.virtualization;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Component;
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
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SVCAdvisor {

    private static final String className = SVCAdvisor.class.getName();

    protected static ILogger traceLogger;

    public StoragePlannerInputs inputs;

    protected PlannerData planIn;

    protected int[] svcSubsystemIDs;

    protected double size;

    protected OptimizerEntityMap iDb;

    protected boolean haveCorrectConfig = false;

    private boolean _mirrorTargetPlanning = false;

    private boolean _workingOnExistingStorage = false;

    protected boolean _explanationsAreGood = false;

    public PlannerData getRecommendedVdiskMirrors(PlannerData plannerData,
                                                  StoragePlannerInputs sinputs,
                                                  Planner_Mdiskgroup[] candidates) throws InvalidParameterException, InsufficientSpaceException, PlannerException {
        String methodName = "getRecommendedVdiskMirrors";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className,
                              methodName);

        //this indicates if the results were deterministic
        //and number of volumes, mdisks etc were expected or something like
        //svc reached its extent limit and hence we did our best
        this._explanationsAreGood = false;

        // mapConfig must have run before each call; it sets this flag.
        if (!this.haveCorrectConfig) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_ERROR,
                                 className,
                                 methodName,
                                 "Seems like " + methodName + " was called without calling mapConfig. Each invocation of " + methodName
                                     + " requires an invocation of mapConfig");

            cleanUp();
            throw new InvalidParameterException(1, "Seems like " + methodName + " was called without calling mapConfig. Each invocation of " + methodName
                + " requires an invocation of mapConfig");
        }

        Planner_SVCVdisk[] vdisks = plannerData.getAllSVCVdisks();
        // An empty or missing vdisk list is rejected before anything is planned.
        if (vdisks == null || vdisks.length == 0) {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO,
                                 className,
                                 methodName,
                                 "Input contained no vdisks to be used as mirroring source.");

            cleanUp();
            throw new InvalidParameterException(1, "Input contained no vdisks to be used as mirroring source.");
        }
        for (int i = 0; i < vdisks.length; i++) {
            // must provide this for the data mapping in the mirror target planning step
            this.inputs = sinputs;

            Planner_SVCVdisk pvdisk = vdisks[i];
            // Vdisks with input role 1 or 2 are not used as sources.
            if (pvdisk.getInputRole() == 2 || pvdisk.getInputRole() == 1) {
                continue; // ignore mirror vdisks
            }
            // A fresh planning input per source vdisk, holding only its SVC, iogroup, node and
            // candidate mdiskgroups.
            PlannerData pd = new PlannerData();

            Planner_Mdiskgroup[] pmdgs = plannerData.getAssociatedMdiskgroups(pvdisk);
            // A source vdisk must sit in exactly one mdiskgroup.
            if (pmdgs == null || pmdgs.length != 1) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Invalid mdiskgroup data in input.");

                cleanUp();
                throw new InvalidParameterException(1, "Invalid mdiskgroup data in input.");
            }
            Planner_Mdiskgroup pmdg = pmdgs[0];

            Planner_SVC psvc = plannerData.getAssociatedSVC(pmdg);
            if (psvc == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Invalid SVC data in input.");

                cleanUp();
                throw new InvalidParameterException(1, "Invalid SVC data in input.");
            }
            pd.add(psvc);
            // The SVC must also exist in the configuration map built by mapConfig.
            SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(new Long(psvc.getId()));
            if (svc == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Could not find SVC: " + psvc.getId() + " in configuration map. Maybe its not detectable");

                cleanUp();
                throw new InvalidParameterException(1, "Could not find SVC: " + psvc.getId()
                    + " in configuration map. Maybe its not detectable");
            }

            IOGroup inputIogroup = null;
            Planner_SVCNode[] pnodes = plannerData.getAssociatedSVCNodes(pvdisk);
            Planner_SVCNode pnode = null;
            Planner_Iogroup pigrp = null;
            // Without a preferred node in the input, the node is looked up in the configuration by
            // finding the node that holds this vdisk. The node, its iogroup and their links are
            // then added to plannerData, so the returned data also carries them.
            if (pnodes == null || pnodes.length == 0) {
                //this can either happen if planner did not have to distribute
                //or if input had configuration which had preferred nodes
                //but the i/p planner data object does not have this set
                //we got to fix this. cant tell the user that his input is incorrect
                //so lets find it from configuration and fill it in input
                //and find its iogroup

                //get svc
                //get iogroup
                //check which ionodes on that iogroup have the vdisk
                //use that ionodes iogroup
                Vector<Integer> igrps = svc.getIoGroupVec();
                if (igrps != null) { //it will never be null but still
                    boolean found = false;
                    for (int j = 0; j < igrps.size(); j++) {
                        IOGroup igrp = (IOGroup) this.iDb.getEntityObject(new Long(igrps.get(j).longValue()));
                        SVCNode[] nodes = igrp.getNodes();
                        if (nodes == null || nodes.length != 2)
                            continue; //wont happen, but still

                        // Only the two nodes of an iogroup are searched; iogroups without exactly
                        // two nodes were skipped above.
                        for (int k = 0; k < 2; k++) {
                            ArrayList<StorageVolume> vd = nodes[k].getVdisks();
                            for (int l = 0; l < vd.size(); l++) {
                                if (vd.get(l).getEntityId() == pvdisk.getId()) { //yes, use this one
                                    inputIogroup = igrp; //in case we have to add this iogroup as part of input data

                                    // An existing planner node with the same id is reused, so
                                    // plannerData never gets a second entry for it.
                                    Planner_SVCNode[] n2 = plannerData.getAllSVCNodes();
                                    boolean exists = false;
                                    for (int x = 0; x < n2.length; x++) {
                                        if (n2[x].getId() == nodes[k].getEntityId()) {
                                            exists = true;
                                            pnode = n2[x];
                                            break;
                                        }
                                    }
                                    if (!exists) {
                                        pnode = this.getPlannerData(null,
                                                                    nodes[k]);
                                        plannerData.add(pnode);
                                    }
                                    plannerData.add(new Planner_SVCVdisk2SVCNode(pvdisk,
                                                                                 pnode));

                                    // The iogroup is reused the same way. A new one also gets its
                                    // SVC link and its node link.
                                    Planner_Iogroup[] pigrps = plannerData.getAllIogroups();
                                    exists = false;
                                    for (int x = 0; x < pigrps.length; x++) {
                                        if (pigrps[x].getId() == igrp.getEntityId()) {
                                            exists = true;
                                            pigrp = pigrps[x];
                                            break;
                                        }
                                    }
                                    if (!exists) {
                                        pigrp = this.getPlannerData(null,
                                                                    igrp);
                                        plannerData.add(pigrp);
                                        plannerData.add(new Planner_Iogroup2SVC(pigrp,
                                                                                psvc));
                                        plannerData.add(new Planner_SVCNode2Iogroup(pnode,
                                                                                    pigrp));
                                    }
                                    else {
                                        // The node-to-iogroup link is added only when the node has
                                        // none, so an existing link is not duplicated.
                                        Planner_Iogroup i2 = plannerData.getAssociatedIogroup(pnode);
                                        if (i2 == null) {
                                            plannerData.add(new Planner_SVCNode2Iogroup(pnode,
                                                                                        pigrp));
                                        }
                                    }
                                    found = true;
                                }
                                // The search stops at the first node that holds the vdisk.
                                if (found)
                                    break;
                            }
                            if (found)
                                break;
                        }
                        if (found)
                            break;
                    }
                }
            }
            else {
                // With preferred nodes given, the first one and its iogroup are used.
                pnode = pnodes[0];
                pigrp = plannerData.getAssociatedIogroup(pnode);
                inputIogroup = (IOGroup) this.iDb.getEntityObject(new Long(pigrp.getId()));
            }
            // Both a node and an iogroup must be resolved by one of the two paths above, otherwise
            // the input is rejected.
            if (pnode == null || pigrp == null) {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Invalid iogroup and preferred node data in input.");

                cleanUp();
                throw new InvalidParameterException(1, "Invalid iogroup and preferred node data in input.");
            }
            // planning a mirror for an existing vdisk
            size = pvdisk.getSize() / 1048576L;
            // The iogroup of the source must support vdisk mirroring, otherwise the whole request
            // fails.
            if (!this.isVdiskMirroringSupported4Iogroup(inputIogroup,
                                                        svc,
                                                        true)) {
                String message = "IOgroup: " + pigrp.getName() + " of vdisk: " + pvdisk.getName()
                    + " can not be used for mirroring.  (Maybe mirroring memory is not configured or doesnt have enough size)";
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     message);
                cleanUp();
                throw new InvalidParameterException(1, message);
            }
            pd.add(pigrp);
            pd.add(new Planner_Iogroup2SVC(pigrp,
                                           psvc));
            pd.add(pnode);
            pd.add(new Planner_SVCNode2Iogroup(pnode,
                                               pigrp));

            boolean zeroEntries4SVC = true;
            // Candidates are filtered to the source SVC, excluding the source mdiskgroup.
            // Candidates missing from the map are only logged and skipped.
            if (candidates != null) { //there is input SRG

                // candidates on the same SVC, other than the source mdiskgroup, are passed to planning
                for (int c = 0; c < candidates.length; c++) {
                    StoragePool mdg = (StoragePool) this.iDb.getEntityObject(new Long(candidates[c].getId()));
                    if (mdg == null) {
                        if (traceLogger != null && traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_INFO,
                                             className,
                                             methodName,
                                             "Could not find Mdiskgroup: " + candidates[c].getDisplayName()
                                                 + " in database. Maybe candidate SRG contained elements not in original planning.");
                    }
                    else {
                        if (mdg.getStorageController().getEntityId() == psvc.getId()) {
                            if (mdg.getEntityId() != pmdg.getId()) {
                                zeroEntries4SVC = false;
                                pd.add(candidates[c]);
                                pd.add(new Planner_Mdiskgroup2SVC(candidates[c],
                                                                  psvc));
                            }
                        }
                    }
                }
            }
            // When no candidate survived the filter, every pool of the SVC except the source one
            // becomes a candidate. An empty result here is an error.
            if (zeroEntries4SVC) { //zero entries for psvc
                //get mdisks from the SVC
                //there was no usable input SRG, so lets compute it using whole configuration
                //and hence add all the Mdgs of the svc as candidates except for the one
                //that has the source
                boolean zeroCandidates = true;
                SVCCluster mySvc = (SVCCluster) this.iDb.getEntityObject(new Long(psvc.getId()));
                if (mySvc == null) {
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_INFO,
                                         className,
                                         methodName,
                                         "Invalid SVC data in input.");
                    cleanUp();
                    throw new InvalidParameterException(1, "Invalid SVC data in input.");
                }
                Iterator<StoragePool> iter = mySvc.getStoragePools().iterator();
                while (iter.hasNext()) {
                    StoragePool myMdg = iter.next();
                    if (myMdg.getEntityId() == pmdg.getId()) {
                        continue; //skip the mdiskgroup where this vdisk is
                    }
                    Planner_Mdiskgroup candidate = this.getPlannerData(null,
                                                                       myMdg);
                    pd.add(candidate);
                    pd.add(new Planner_Mdiskgroup2SVC(candidate,
                                                      psvc));
                    zeroCandidates = false;
                }
                if (zeroCandidates) {
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_INFO,
                                         className,
                                         methodName,
                                         "No valid candidate mdiskgroup exists in the input. Valid candidate is one which is on the same SVC as source, but a different mdiskgroup than the source.");
                    cleanUp();
                    throw new InvalidParameterException(1, "No valid candidate mdiskgroup exists in the input. Valid candidate is one which is on the same SVC as source, but a different mdiskgroup than the source.");
                }
            }
            //no udv needed for finding the exact size
            StoragePlannerInputs svci = (StoragePlannerInputs) sinputs.clone();
            // No division of capacity, so the single volume carries the whole source size.
            svci.divideCapacity = new Integer(0);
            // Exactly one volume is requested, so the planning output below is expected to hold a
            // single vdisk, which is taken as the mirror copy.
            svci.hiEndNumVol = new Integer(1);
            svci.lowEndNumVol = svci.hiEndNumVol;
            // Capacity asked of the planner is the source size divided by 1073741824. For example,
            // 1073741824 gives 1.0, so the copy matches the source exactly.
            svci.capacity = new Double(((double) pvdisk.getSize() * 1.0) / 1073741824D);
            // workloadAttributes are available as part of sinputs
            svci.useUnassignedVol = false;
            svci.RAIDLevel = inputs.RAIDLevel;
            // The loop index makes the label prefix differ for each source vdisk.
            svci.userDefinedVolumeLabelPrefix = "Mirror4V" + i;
            svci.planningTaskType = 1;
            svci.useCapacityPlanner = true;
            svci.userDefinedVolumesAttrs = null;
            this._mirrorTargetPlanning = true;
            // The state of the source vdisk decides whether planning works on existing storage.
            // Both flags are set just before advise and are reset only after the loop ends
            // normally.
            this._workingOnExistingStorage = pvdisk.getState() != 2;

            PlannerData pdOut = this.advise(pd,
                                            svci);

            Planner_SVCVdisk[] vdisks2 = pdOut.getAllSVCVdisks();
            if (vdisks2 == null || vdisks2.length != 1) { //only sanity check
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Only sanity check. Should never happen. During mirror target planning, vdisks planned were incorrect");
            }
            Planner_SVCVdisk mirrorVdisk = vdisks2[0];
            mirrorVdisk.setMirrored(true);
            mirrorVdisk.setName(vdisks[i].getName() + "-copy");
            // shift the id of the planned copy until it no longer matches an input vdisk id
            boolean idCollides = true;
            // Each collision moves the copy's id down by the number of input vdisks, and the scan
            // restarts until no input vdisk has that id. For example, with inputs 5, 6 and 7, a
            // copy planned as 6 becomes 3. Only input vdisks are checked, not copies added in
            // earlier iterations.
            while (idCollides) {
                idCollides = false;
                for (int k = 0; k < vdisks.length; k++) {
                    if (mirrorVdisk.getId() == vdisks[k].getId()) {
                        idCollides = true;
                        mirrorVdisk.setId(mirrorVdisk.getId() - vdisks.length);
                        break;
                    }
                }

            }
            Planner_Mdiskgroup[] mdgs2 = pdOut.getAssociatedMdiskgroups(mirrorVdisk);
            if (mdgs2 == null || mdgs2.length > 1) { //only sanity check
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO,
                                     className,
                                     methodName,
                                     "Only sanity check. Should never happen. During mirror target planning, mdiskgroups planned were incorrect");
            }
            // The first planned mdiskgroup is the copy's target.
            Planner_Mdiskgroup mirrorMdg = mdgs2[0];
            Planner_SVC mirrorSvc = pdOut.getAssociatedSVC(mirrorMdg);
            // The target mdiskgroup and its SVC link are added only if plannerData does not
            // already hold an mdiskgroup with that id.
            Planner_Mdiskgroup[] currentMdgs = plannerData.getAllMdiskgroups();
            boolean exists = false;
            if (currentMdgs != null) {
                for (int j = 0; j < currentMdgs.length; j++) {
                    if (currentMdgs[j].getId() == mirrorMdg.getId()) {
                        exists = true;
                        break;
                    }
                }
            }
            if (!exists) {
                plannerData.add(mirrorMdg);
                plannerData.add(new Planner_Mdiskgroup2SVC(mirrorMdg,
                                                           mirrorSvc));
            }
            plannerData.add(new Planner_SVCVdisk2Mdiskgroup(mirrorVdisk,
                                                            mirrorMdg));
            plannerData.add(mirrorVdisk);
            // Pairs the source with its copy; sync rate and write priority come from the
            // resiliency inputs.
            Planner_SVCVdiskSynchronized vdiskSync = new Planner_SVCVdiskSynchronized(vdisks[i],
                                                                                      mirrorVdisk);
            vdiskSync.setCopyType(2);
            vdiskSync.setSyncRate(inputs.resiliencyPlannerInput.getSyncRate());
            vdiskSync.setVdiskMirrorWritePriority(inputs.resiliencyPlannerInput.getVdiskMirrorWritePriority());
            plannerData.add(vdiskSync);
            // Advice is accepted once per source vdisk, before the next one is planned.
            this.acceptAdvice();
        }
        // Runs once, after all copies are in plannerData.
        PlannerData planOut = this.createOutputPlannerDataVdiskMirror(plannerData);

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO,
                             className,
                             methodName,
                             "PLANNERDATA RETURNED BY GetRecommendedVdiskMirros: \n" + this.printPlannerData(planOut));

        this._mirrorTargetPlanning = false;
        this._workingOnExistingStorage = false;
        // Cleared so that the next call must run mapConfig again.
        this.haveCorrectConfig = false;
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,
                             className,
                             methodName);

        return planOut;
    }

    /**
     * Prunes and annotates the given object in place and returns that same object. Mdiskgroups
     * without vdisks go first, then SVCs left without mdiskgroups.
     */
    private PlannerData createOutputPlannerDataVdiskMirror(PlannerData plannerData) {

        //remove all mdgs that no vdisk is placed on
        String methodName = "createOutputPlannerDataVdiskMirror";
        PlannerData planOut = plannerData;
        Planner_Mdiskgroup[] currentMdgs = planOut.getAllMdiskgroups();
        if (currentMdgs != null) {
            for (int j = 0; j < currentMdgs.length; j++) {
                // Fetched again on each pass because earlier passes may have removed entries.
                Planner_SVCVdisk2Mdiskgroup[] vdisk2mdgs = planOut.getAllSVCVdisk2Mdiskgroups();
                boolean shouldStay = false;
                for (int k = 0; k < vdisk2mdgs.length; k++) {
                    if (vdisk2mdgs[k].getMdiskgroup().getId() == currentMdgs[j].getId()) {
                        shouldStay = true;
                        break;
                    }
                }
                if (!shouldStay) {
                    //now since this is going to go out, drop svc2mdg also
                    Planner_Mdiskgroup2SVC[] mdg2svcs = planOut.getAllMdiskgroup2SVCs();
                    // Only the first link of the pruned mdiskgroup to an SVC is removed.
                    for (int k = 0; k < mdg2svcs.length; k++) {
                        if (mdg2svcs[k].getMdg().getId() == currentMdgs[j].getId()) {
                            planOut.getData().remove(mdg2svcs[k]);
                            break;
                        }
                    }
                    planOut.getData().remove(currentMdgs[j]);
                }
            }
        }
        // fill in display names and drop svcs that have no mdiskgroups left
        Planner_SVC[] psvcs = planOut.getAllSVCs();
        if (psvcs != null) {
            for (int i = 0; i < psvcs.length; i++) {
                Planner_SVC psvc = psvcs[i];
                SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(new Long(psvc.getId()));
                // An SVC not found in the map gets a null display name.
                psvc.setDisplayName(svc != null ? svc.getDisplayName() : null);

                Planner_Mdiskgroup[] mdgs = planOut.getAssociatedMdiskgroups(psvc);
                if (mdgs == null || mdgs.length == 0) {
                    planOut.getData().remove(psvc);
                }
            }
        }

        Planner_SVCVdisk[] vdisks = plannerData.getAllSVCVdisks();
        // if vdisk represents vdisk in external controller, frame external key to return 
        // return the external key
        for (int i = 0; i < vdisks.length; i++) {
            // For vdisks in state 0 or 1, the external key is framed from the vdisk name and its
            // controller name. Such a vdisk must be present in the map.
            if (vdisks[i].getState() == 0 || vdisks[i].getState() == 1) {
                StorageVolume vdiskIn = (StorageVolume) this.iDb.getEntityObject(new Long(vdisks[i].getId()));
                String dmID = ExternalKeyConverter.frameKeyStorageVolume(vdiskIn.getName(),
                                                                         vdiskIn.getNameFormat(),
                                                                         vdiskIn.getStoragePool().getStorageController().getName(),
                                                                         vdiskIn.getStoragePool().getStorageController().getNameFormat());
                vdisks[i].setIdStr(dmID);
            }
        }

        return planOut;
    }

    /**
     * Rebuilds the SVC part of planIn from the configuration, keeping only acceptable SVCs and
     * pools.
     */
    protected PlannerData createOutputPlannerDataGetRecommendedMdgs() throws InsufficientSpaceException {

        String methodName = "createOutputPlannerDataGetRecommendedMdgs";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className,
                              methodName);

        PlannerData planOut = this.planIn;

        // remove all svc and it's children constructed previously 
        Planner_Component[][] savedPlannerComponents = planOut.cleanSVCPlannerData();

        for (int i = 0; i < this.svcSubsystemIDs.length; i++) {
            SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(new Long(this.svcSubsystemIDs[i]));
            // Unacceptable SVCs are left out together with all their pools.
            if (isUnacceptable(svc)) continue;

            Planner_SVC psvc = this.getPlannerData(savedPlannerComponents[0],
                                                   svc);
            psvc.setDisplayName(svc.getDisplayName());
            boolean toAdd = false;
            List<StoragePool> mdgs = svc.getStoragePools();
            for (int j = 0; j < mdgs.size(); j++) {
                StoragePool sp = mdgs.get(j);
                if (isUnacceptable(sp)) continue;

                //send every acceptable MDG
                Planner_Mdiskgroup pmdg = this.getPlannerData(savedPlannerComponents[1],
                                                              sp);
                planOut.add(pmdg);
                Planner_Mdiskgroup2SVC pmdg2svc = new Planner_Mdiskgroup2SVC(pmdg,
                                                                             psvc);
                planOut.add(pmdg2svc);
                toAdd = true;
            }

            // An SVC is added only when at least one of its pools was acceptable.
            if (toAdd) {
                planOut.add(psvc);
            }

        }

        // if vdisk represents vdisk in external controller, frame external key to return 
        // return the external key 
        Planner_SVCVdisk[] vdisks = planOut.getAllSVCVdisks();
        for (int i = 0; i < vdisks.length; i++) {
            // Same external key framing as in the mirror output, for vdisks in state 0 or 1.
            if (vdisks[i].getState() == 0 || vdisks[i].getState() == 1) {
                StorageVolume vdiskIn = (StorageVolume) this.iDb.getEntityObject(new Long(vdisks[i].getId()));
                String dmID = ExternalKeyConverter.frameKeyStorageVolume(vdiskIn.getName(),
                                                                         vdiskIn.getNameFormat(),
                                                                         vdiskIn.getStoragePool().getStorageController().getName(),
                                                                         vdiskIn.getStoragePool().getStorageController().getNameFormat());
                vdisks[i].setIdStr(dmID);
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,
                             className,
                             methodName);
        return planOut;
    }

}
