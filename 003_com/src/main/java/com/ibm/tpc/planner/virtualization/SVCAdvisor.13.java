package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.Mdisk;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Plans for SVC clusters by taking snapshots of the workload profiles on backend pools and SVC
 * pools, and putting them back on the pools. Backend pools are keyed by -1 in place of an IO group
 * ID, and every profile vector sits under time key 0.0.
 */
public class SVCAdvisor {
    protected int[] svcSubsystemIDs;

    protected OptimizerEntityMap iDb;

    // this keeps the controllers connected to an SVCluster
    @Deprecated
    private HashMap<Long, ArrayList<Long>> backendSubsystems;

    // controller stats, by controller ID
    @Deprecated
    private HashMap<Long, EntityStats> originalOrigStats;

    // workload profile data first taken from the pools, by pool ID and IO group ID (-1 for backend pools)
    @Deprecated
    private HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>> originalOrigWpds;

    // controller stats, by controller ID
    @Deprecated
    private HashMap<Long, EntityStats> originalStats;

    // same as originalOrigWpds, but these are updated during the planning and hardset to the pools
    @Deprecated
    private HashMap<Long, HashMap<Long, Vector<WorkloadProfileData>>> originalWpds;

    // list of all usable volumes
    private ArrayList<StorageVolume> usableVols;

    // to verify if the usableVol list contains any vol for the input pool
    private boolean hasUsableVol(StoragePool sp) {
        // Stays false when usableVols is null or empty. Pools are matched by entity ID, not by
        // object identity.
        boolean hasUsable = false;

        if (this.usableVols != null) {
            for (int i = 0; i < this.usableVols.size(); i++) {
                StorageVolume vol = this.usableVols.get(i);
                if (vol.getStoragePool().getEntityId() == sp.getEntityId()) {
                    hasUsable = true;
                    break;
                }
            }

        }

        return hasUsable;
    }

    // subsystem stats with the old pool stats replaced by the new pool stats
    @Deprecated
    private EntityStats updateSCStats(EntityStats oldPool, EntityStats newPool, EntityStats subsystem) {
        // Each key of the subsystem stats becomes subsystem - oldPool + newPool. For example, 100
        // - 20 + 35 = 115. A null oldPool counts as 0. Only keys found in the subsystem stats are
        // returned.
        EntityStats retStats = new EntityStats();
        HashMap<String, Double> retMap = new HashMap<String, Double>();

        HashMap subStats = (HashMap) subsystem.getStats(0.0);

        HashMap oldPoolStats = (oldPool == null ? null : (HashMap) oldPool.getStats(0.0));
        HashMap newPoolStats = (HashMap) newPool.getStats(0.0);

        // The loop walks the subsystem's keys, so keys that appear only in the pool stats are
        // dropped.
        Iterator iter = subStats.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            Double finalVal = ((Double) subStats.get(key))
                    - (oldPool == null ? 0 : ((Double) oldPoolStats.get(key))) + ((Double) newPoolStats.get(key));
            retMap.put(key, finalVal);
        }

        retStats.putStats(0.0, retMap);
        return retStats;
    }

    @Deprecated
    protected HashMap<Long, HashMap<Long, Integer>> getImpactedPoolsHashMap() {
        // per SVC pool: ID of backend storage pool -> number of the SVC pool's non-local mdisks backed by it
        HashMap<Long, HashMap<Long, Integer>> impactedPools = new HashMap<Long, HashMap<Long, Integer>>();

        // The result is keyed by SVC pool ID. Each value maps a backend pool ID to the number of
        // mdisks backed by that pool. For example, two mdisks on pool 7 and one on pool 9 give
        // {7=2, 9=1}.
        for (int i = 0; i < this.svcSubsystemIDs.length; i++) {
            SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(new Long(this.svcSubsystemIDs[i]));

            if (isUnacceptable(svc)) {
                continue;
            }

            List<StoragePool> mdgs = svc.getStoragePools();

            for (int j = 0; j < mdgs.size(); j++) {
                StoragePool mdg = mdgs.get(j);

                if (isUnacceptable(mdg)) {
                    continue;
                }

                // An acceptable SVC pool whose mdisks are all local still gets an entry, holding
                // an empty map.
                HashMap<Long, Integer> impactedPools4Mdg = new HashMap<Long, Integer>();

                List<StorageVolume> vols = mdg.getStorageVolumes(4);
                for (int k = 0; k < vols.size(); k++) {
                    Mdisk vol = (Mdisk) vols.get(k);

                    // Local mdisks have no backend pool to count, so they are skipped.
                    if (vol.isLocalMdisk()) {
                        continue;
                    }

                    Long l = new Long(vol.getBackendStorageVolume().getStoragePool().getEntityId());
                    if (!impactedPools4Mdg.containsKey(l)) {
                        impactedPools4Mdg.put(l, new Integer(1));
                    } else {
                        impactedPools4Mdg.put(l, new Integer(1 + impactedPools4Mdg.get(l).intValue()));
                    }
                }

                impactedPools.put(new Long(mdg.getEntityId()), impactedPools4Mdg);
            }
        }

        return impactedPools;
    }

    // sets the stored workload profile data back on the backend pools and on the SVC pools per IO group
    @Deprecated
    private void resetEntityWpds() {
        // Restores the working snapshot (originalWpds). It does not restore the first-taken one.
        for (int i = 0; i < this.svcSubsystemIDs.length; i++) {
            Long svcLong = new Long(this.svcSubsystemIDs[i]);
            SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(svcLong);

            if (isUnacceptable(svc)) {
                continue;
            }

            ArrayList<Long> beSubsys4SVC = this.backendSubsystems.get(svcLong);
            // An SVC with no recorded backend subsystems gets neither its backend pools nor its
            // own pools reset.
            if (beSubsys4SVC == null) {
                // No backend subsystems for SVC.
                continue;
            }

            for (int j = 0; j < beSubsys4SVC.size(); j++) {
                Long beLong = beSubsys4SVC.get(j);
                StorageController sc = (StorageController) this.iDb.getEntityObject(beLong);

                EntityStats scDB = this.originalStats.get(beLong);
                if (scDB == null) {
                    scDB = new EntityStats();
                }

                for (int k = 0; k < sc.getStoragePools().size(); k++) {
                    StoragePool sp = (StoragePool) sc.getStoragePools().get(k);

                    // If the backend pool has a stored snapshot, that snapshot is hard-set.
                    // Otherwise the pool's current profiles are pruned and then hard-set.
                    if (this.originalWpds.containsKey(new Long(sp.getEntityId()))) {
                        if (this.originalWpds.get(sp.getEntityId()).containsKey(new Long(-1))) {
                            Vector<WorkloadProfileData> volWpd = this.originalWpds.get(sp.getEntityId()).get(new Long(-1));
                            HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                            newWpdMap4igrp.put(new Double(0), cloneWpdVector(volWpd));
                            HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                            newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
                            ((StoragePool) sp).setHardSetWpdsMap(newSpWpdMap);
                        }
                    } else {
                        // This is the pool's own vector, so removals below change the pool's
                        // current profiles in place.
                        Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(new Double(0));

                        // drop profiles whose entity no longer exists
                        ArrayList<Integer> toRemove = new ArrayList<Integer>();
                        if (volWpd != null) {
                            for (int l = 0; l < volWpd.size(); l++) {
                                // The "optimizer-default" profile is always kept. Any other ID is
                                // parsed as a long and looked up as an entity. An ID that is not
                                // numeric throws NumberFormatException.
                                if (!volWpd.get(l).getId().equals("optimizer-default") && this.iDb.getEntityObject(new Long(volWpd.get(l).getId())) == null) {
                                    toRemove.add(l);
                                }
                            }

                            // Removal runs from the highest index down, so the indices still
                            // waiting in toRemove stay valid. The Integer is unboxed, so this
                            // removes by position.
                            for (int l = toRemove.size() - 1; l >= 0; l--) {
                                volWpd.removeElementAt(toRemove.get(l));
                            }
                        }
                        HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                        // The pool is given the result of cloneWpdVector, not the stored or live
                        // vector itself.
                        newWpdMap4igrp.put(new Double(0), cloneWpdVector(volWpd));
                        HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                        newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
                        ((StoragePool) sp).setHardSetWpdsMap(newSpWpdMap);
                    }
                }
            }

            List<StoragePool> mdgs = svc.getStoragePools();

            Vector<Integer> igrps = svc.getIoGroupVec();
            for (int j = 0; j < mdgs.size(); j++) {
                StoragePool mdg = (StoragePool) mdgs.get(j);
                // Each call passes a map that holds only the current IO group.
                for (int k = 0; k < igrps.size(); k++) {
                    int iogrp_id = (igrps.get(k)).intValue();
                    IOGroup igrp = (IOGroup) this.iDb.getEntityObject(new Long(iogrp_id));
                    if (isUnacceptable(igrp)) {
                        continue;
                    }
                    // IO groups with no stored snapshot for this pool are left untouched.
                    if (!this.originalWpds.containsKey(mdg.getEntityId())
                            || !this.originalWpds.get(mdg.getEntityId()).containsKey(new Long(igrp.getEntityId()))) {
                        continue;
                    }
                    Vector<WorkloadProfileData> mdgWpd = this.originalWpds.get(mdg.getEntityId()).get(new Long(igrp.getEntityId()));
                    HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                    newWpdMap4igrp.put(new Double(0), cloneWpdVector(mdgWpd));
                    HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                    newSpWpdMap.put(new Long(igrp.getEntityId()), newWpdMap4igrp);
                    mdg.setHardSetWpdsMap(newSpWpdMap);
                }
            }
        }
    }

    @Deprecated
    private void absoluteResetEntityWpds() {
        // Like resetEntityWpds, but it restores from the first-taken snapshot (originalOrigWpds).
        // It also writes the same profiles back into originalWpds, so later resets start from the
        // first state.
        for (int i = 0; i < this.svcSubsystemIDs.length; i++) {
            Long svcLong = new Long(this.svcSubsystemIDs[i]);
            SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(svcLong);

            if (isUnacceptable(svc)) {
                continue;
            }

            ArrayList<Long> beSubsys4SVC = this.backendSubsystems.get(svcLong);
            if (beSubsys4SVC == null) {
                // No backend subsystems for SVC.
                continue;
            }

            for (int j = 0; j < beSubsys4SVC.size(); j++) {
                Long beLong = beSubsys4SVC.get(j);
                StorageController sc = (StorageController) this.iDb.getEntityObject(beLong);

                EntityStats scDB = this.originalOrigStats.get(beLong);
                if (scDB == null) {
                    scDB = new EntityStats();
                }

                for (int k = 0; k < sc.getStoragePools().size(); k++) {
                    StoragePool sp = (StoragePool) sc.getStoragePools().get(k);

                    if (this.originalOrigWpds.containsKey(new Long(sp.getEntityId()))) {
                        if (this.originalOrigWpds.get(sp.getEntityId()).containsKey(new Long(-1))) {
                            Vector<WorkloadProfileData> volWpd = this.originalOrigWpds.get(sp.getEntityId()).get(new Long(-1));
                            HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                            newWpdMap4igrp.put(new Double(0), cloneWpdVector(volWpd));
                            HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                            newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
                            ((StoragePool) sp).setHardSetWpdsMap(newSpWpdMap);

                            // This assumes originalWpds already has an entry for the pool whenever
                            // originalOrigWpds has one.
                            this.originalWpds.get(sp.getEntityId()).put(new Long(-1), cloneWpdVector(volWpd));
                        }
                    } else {
                        // This pool has no first-taken snapshot, so its current profiles are
                        // pruned and used instead.
                        Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(new Double(0));

                        // drop profiles whose entity no longer exists
                        ArrayList<Integer> toRemove = new ArrayList<Integer>();
                        if (volWpd != null) {
                            for (int l = 0; l < volWpd.size(); l++) {
                                if (!volWpd.get(l).getId().equals("optimizer-default") && this.iDb.getEntityObject(new Long(volWpd.get(l).getId())) == null) {
                                    toRemove.add(l);
                                }
                            }

                            for (int l = toRemove.size() - 1; l >= 0; l--) {
                                volWpd.removeElementAt(toRemove.get(l));
                            }
                        }

                        HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                        newWpdMap4igrp.put(new Double(0), cloneWpdVector(volWpd));
                        HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                        newSpWpdMap.put(new Long(-1), newWpdMap4igrp);
                        ((StoragePool) sp).setHardSetWpdsMap(newSpWpdMap);

                        // only if not null
                        if (this.originalWpds != null && originalWpds.containsKey(sp.getEntityId())) {
                            this.originalWpds.get(sp.getEntityId()).put(new Long(-1), cloneWpdVector(volWpd));
                        }
                    }
                }
            }

            List<StoragePool> mdgs = svc.getStoragePools();

            Vector<Integer> igrps = svc.getIoGroupVec();
            for (int j = 0; j < mdgs.size(); j++) {
                StoragePool mdg = (StoragePool) mdgs.get(j);
                for (int k = 0; k < igrps.size(); k++) {
                    int iogrp_id = (igrps.get(k)).intValue();
                    IOGroup igrp = (IOGroup) this.iDb.getEntityObject(new Long(iogrp_id));
                    if (isUnacceptable(igrp)) {
                        continue;
                    }
                    if (!this.originalOrigWpds.containsKey(mdg.getEntityId())
                            || !this.originalOrigWpds.get(mdg.getEntityId()).containsKey(new Long(igrp.getEntityId()))) {
                        continue;
                    }
                    Vector<WorkloadProfileData> mdgWpd = this.originalOrigWpds.get(mdg.getEntityId()).get(new Long(igrp.getEntityId()));
                    HashMap<Double, Vector<WorkloadProfileData>> newWpdMap4igrp = new HashMap<Double, Vector<WorkloadProfileData>>();
                    newWpdMap4igrp.put(new Double(0), cloneWpdVector(mdgWpd));
                    HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>> newSpWpdMap = new HashMap<Long, HashMap<Double, Vector<WorkloadProfileData>>>();
                    newSpWpdMap.put(new Long(igrp.getEntityId()), newWpdMap4igrp);
                    mdg.setHardSetWpdsMap(newSpWpdMap);

                    // The stored working entry for this pool and IO group is replaced with a new
                    // vector from cloneWpdVector.
                    this.originalWpds.get(mdg.getEntityId()).put(new Long(igrp.getEntityId()), cloneWpdVector(mdgWpd));
                }
            }
        }
    }

    @Deprecated
    private void setOriginalOrigWpdsForSVC(int svcId) {
        // Records the first-taken snapshot for one SVC and its backend pools. Existing entries for
        // the same pool IDs are replaced.
        Long svcLong = new Long(svcId);
        SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(svcLong);

        if (isUnacceptable(svc)) {
            return;
        }

        ArrayList<Long> beSubsys4SVC = this.backendSubsystems.get(svcLong);
        // With no recorded backend subsystems, nothing is recorded for this SVC, including its own
        // pools.
        if (beSubsys4SVC == null) {
            return;
        }

        for (int j = 0; j < beSubsys4SVC.size(); j++) {
            Long beLong = beSubsys4SVC.get(j);
            StorageController sc = (StorageController) this.iDb.getEntityObject(beLong);

            EntityStats scDB = this.originalStats.get(beLong);
            if (scDB == null) {
                scDB = new EntityStats();
            }

            for (int k = 0; k < sc.getStoragePools().size(); k++) {
                StoragePool sp = (StoragePool) sc.getStoragePools().get(k);

                // The vector under time key 0.0 for backend key -1 is stored under -1.
                Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(new Double(0));
                HashMap<Long, Vector<WorkloadProfileData>> map = new HashMap<Long, Vector<WorkloadProfileData>>();
                map.put(new Long(-1), cloneWpdVector(volWpd));
                this.originalOrigWpds.put(new Long(sp.getEntityId()), map);
            }
        }

        List<StoragePool> mdgs = svc.getStoragePools();
        Vector<Integer> igrps = svc.getIoGroupVec();
        for (int j = 0; j < mdgs.size(); j++) {
            StoragePool mdg = (StoragePool) mdgs.get(j);
            // All IO groups of one SVC pool share one map. If every IO group is unacceptable, the
            // pool gets no entry at all.
            HashMap<Long, Vector<WorkloadProfileData>> map = new HashMap<Long, Vector<WorkloadProfileData>>();
            for (int k = 0; k < igrps.size(); k++) {
                int iogrp_id = (igrps.get(k)).intValue();
                IOGroup igrp = (IOGroup) this.iDb.getEntityObject(new Long(iogrp_id));
                if (isUnacceptable(igrp)) {
                    continue;
                }
                // The IO group entity ID is narrowed to int to select the pool's profile map.
                Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) mdg.getWpdMap((int) igrp.getEntityId()).get(new Double(0));
                map.put(new Long(igrp.getEntityId()), cloneWpdVector(volWpd));
                this.originalOrigWpds.put(new Long(mdg.getEntityId()), map);
            }
        }
    }

    @Deprecated
    private void setOriginalWpdsForSVC(int svcId) {
        // Same as setOriginalOrigWpdsForSVC, but it fills the working snapshot that planning
        // updates and that resetEntityWpds restores.
        Long svcLong = new Long(svcId);
        SVCCluster svc = (SVCCluster) this.iDb.getEntityObject(svcLong);

        if (isUnacceptable(svc)) {
            return;
        }

        ArrayList<Long> beSubsys4SVC = this.backendSubsystems.get(svcLong);
        if (beSubsys4SVC == null) {
            return;
        }

        for (int j = 0; j < beSubsys4SVC.size(); j++) {
            Long beLong = beSubsys4SVC.get(j);
            StorageController sc = (StorageController) this.iDb.getEntityObject(beLong);

            EntityStats scDB = this.originalStats.get(beLong);
            if (scDB == null) {
                scDB = new EntityStats();
            }

            for (int k = 0; k < sc.getStoragePools().size(); k++) {
                StoragePool sp = (StoragePool) sc.getStoragePools().get(k);
                Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) sp.getWpdMap(-1).get(new Double(0));
                HashMap<Long, Vector<WorkloadProfileData>> map = new HashMap<Long, Vector<WorkloadProfileData>>();
                map.put(new Long(-1), cloneWpdVector(volWpd));
                this.originalWpds.put(new Long(sp.getEntityId()), map);
            }
        }

        List<StoragePool> mdgs = svc.getStoragePools();
        Vector<Integer> igrps = svc.getIoGroupVec();
        for (int j = 0; j < mdgs.size(); j++) {
            StoragePool mdg = (StoragePool) mdgs.get(j);
            HashMap<Long, Vector<WorkloadProfileData>> map = new HashMap<Long, Vector<WorkloadProfileData>>();
            for (int k = 0; k < igrps.size(); k++) {
                int iogrp_id = (igrps.get(k)).intValue();
                IOGroup igrp = (IOGroup) this.iDb.getEntityObject(new Long(iogrp_id));
                if (isUnacceptable(igrp)) {
                    continue;
                }
                Vector<WorkloadProfileData> volWpd = (Vector<WorkloadProfileData>) mdg.getWpdMap((int) igrp.getEntityId()).get(new Double(0));
                map.put(new Long(igrp.getEntityId()), cloneWpdVector(volWpd));
                this.originalWpds.put(new Long(mdg.getEntityId()), map);
            }
        }
    }

    @Deprecated
    private void setOriginalWpds() {
        // Takes the working snapshot for every SVC in svcSubsystemIDs, in array order.
        for (int i = 0; i < this.svcSubsystemIDs.length; i++) {
            setOriginalWpdsForSVC(this.svcSubsystemIDs[i]);
        }
    }

}
