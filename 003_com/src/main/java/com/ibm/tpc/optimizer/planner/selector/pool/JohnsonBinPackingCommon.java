/*
 * Picks a destination pool for one source volume by bin packing and turns the choice into a
 * MigrationPlan. getMaxPool gathers candidates through getPotentialTargetPool, then analyzes the
 * source pool and each candidate. The given algorithm type scores candidates into a shared
 * PoolSelectorAlgoData, and the winner's what-if statistics then get the projected space change.
 * The two static totals are shared by every instance: updateTotalPoolUsedSpace and each planned
 * migration add to them, and nothing here resets them.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.PlannerPool;
import com.ibm.tpc.optimizer.planner.plan.MigrationCandidate;
import com.ibm.tpc.optimizer.planner.plan.MigrationPlan;
import com.ibm.tpc.optimizer.planner.plan.MiragePlan;
import com.ibm.tpc.optimizer.planner.selector.pool.ranker.PoolRanker;
import com.ibm.tpc.optimizer.planner.selector.volume.VolumeSelector;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class JohnsonBinPackingCommon implements PoolSelector {
    private static double totalPoolUsedSpace;
    private static double totalMigratedSpace;
    /**
     * Holds the last stats recorded for each pool or controller, which serve as the baseline for
     * the next diff; while a map is null, the diff falls back to the entity's own statistics
     * database.
     */
    private HashMap poolUtilStatsMap;
    private HashMap scUtilStatsMap;
    
    private static void addTotalPoolUsedSpace(double size) {
        totalPoolUsedSpace = totalPoolUsedSpace + size;
    }
    
    private void addTotalMigratedSpace(double size) {
        totalMigratedSpace = totalMigratedSpace + size;
    }
    
    public static double getTotalPoolUsedSpace() {
        return totalPoolUsedSpace;
    }
    
    public static double getTotalMigratedSpace() {
        return totalMigratedSpace;
    }
        
    /**
     * Adds every pool's used real space to the running total, so calling it twice on the same
     * array counts each pool twice.
     */
    public static void updateTotalPoolUsedSpace(PlannerPool[] poolArray) {
        for(int i = 0; i < poolArray.length; i++) {
            PlannerPool sPool = poolArray[i];
            addTotalPoolUsedSpace(sPool.getPool().getUsedRealSpace());
        }
    }
    
    private boolean verifyPotentialTargetPool(double currTime, StorageVolume srcVol, PlannerPool targetPool) { 
        // Asks the target for unassigned volumes that could take srcVol's size given its used
        // space; the pool then judges its suitability from that list.
        List svList = targetPool.getCandidateUnassignedVolumes(srcVol.getSize(), targetPool.getPool().getUsedRealSpace());
        if(targetPool.isPoolSuitableForMigration(srcVol, svList, currTime)) {
            return true;
        }
        return false;
    }

    /**
     * Fills retTargetPoolList and returns whether it holds any pool. The greedy type tries only
     * the first pool in the source's out-volume map, and leaves that result unsorted. Every other
     * case scans all other pools, adds those that pass verification, and ranks them with
     * PoolRanker.
     */
    private boolean getPotentialTargetPool(double currTime, StorageVolume srcVol, PlannerPool srcPool, PlannerPool[] poolArray, PoolSelectorAlgoTypeInterface poolSelectorAlgoType, List retTargetPoolList) {
        
        // Stays empty when srcPool is null, which sends every algorithm into the full scan.
        HashMap outVolMap = new HashMap();
        
        if(srcPool!=null)
            outVolMap = srcPool.getPool().getAlgoOutVolMap(srcPool.getIoGroupId());
            
        // Greedy selection only follows the first pool already receiving volumes from the source
        if(poolSelectorAlgoType instanceof GreedyPool && !outVolMap.isEmpty()) {
            Iterator iter = outVolMap.values().iterator();
            if(iter.hasNext()) {                
                PlannerPool tPool = (PlannerPool)iter.next();
                if(verifyPotentialTargetPool(currTime, srcVol, tPool)) {
                    retTargetPoolList.add(tPool);
                }
            }
        }
        else {
            for(int i = 0; i < poolArray.length; i++) {
                PlannerPool tPool = poolArray[i];
                if(tPool.equals(srcPool)) {
                    continue;
                }
                        
                // Under the greedy type a pool that already receives volumes is skipped, so each
                // greedy target starts with no incoming volumes; other types consider every pool.
                if(!(poolSelectorAlgoType instanceof GreedyPool)||tPool.getPool().getAlgoInVolList(tPool.getIoGroupId()).isEmpty()) {
                    if(verifyPotentialTargetPool(currTime, srcVol, tPool)) {
                        retTargetPoolList.add(tPool);
                    }
                }
            }
            
            Collections.sort(retTargetPoolList, new PoolRanker());
        }
        
        return (!retTargetPoolList.isEmpty());
    }
    
    /**
     * A migration counts as independent unless the source or the target pool both receives and
     * sends volumes.
     */
    private boolean checkIndependentMigration(PlannerPool srcPool, PlannerPool targetPool) {

        boolean isIndependent = true;

        if(!srcPool.getAlgoInVolList().isEmpty() && !srcPool.getAlgoOutVolMap().keySet().isEmpty())
            isIndependent = false;

        if(!targetPool.getAlgoInVolList().isEmpty() && !targetPool.getAlgoOutVolMap().keySet().isEmpty())
            isIndependent = false;

        return isIndependent;
    }
    
    /**
     * Returns inStatsMap diffed against the pool's last recorded stats (or its stats database), or
     * null when inStatsMap is null. When the cache map exists, inStatsMap becomes the new
     * baseline.
     */
    private EntityStats calculatePoolDiffStatsMap(PlannerPool pool, EntityStats inStatsMap) {
        
        EntityStats poolMap = null;
        EntityStats diffStatsMap = null;
        
        if(poolUtilStatsMap != null)
            poolMap = (EntityStats)poolUtilStatsMap.get(pool);
                    
        if(poolMap == null)
            poolMap = pool.getStatsDB();
            
        if(inStatsMap != null) 
           diffStatsMap = inStatsMap.diffEntityStats(poolMap, 0.0);
        
        if(poolUtilStatsMap != null)
            poolUtilStatsMap.put(pool, inStatsMap);
            
        return diffStatsMap;
}
    
    /**
     * Same diff for a storage controller, whose fallback baseline is getStatsDB(-1).
     */
    private EntityStats calculateScDiffStatsMap(StorageController sc, EntityStats inStatsMap) {
        
        EntityStats scMap = null;
        EntityStats diffStatsMap = null;
        
        if(scUtilStatsMap != null)
            scMap = (EntityStats)scUtilStatsMap.get(sc);
                    
        if(scMap == null)
            scMap = sc.getStatsDB(-1);
            
        if(inStatsMap != null) 
           diffStatsMap = inStatsMap.diffEntityStats(scMap, 0.0);
        
        if(poolUtilStatsMap != null)
            poolUtilStatsMap.put(sc, inStatsMap);
            
        return diffStatsMap;
}
   	
    /**
     * Returns null when no candidate survives filtering, when the source pool fails analysis, or
     * when srcPool is null, because a plan is only built for a source pool. Candidates that fail
     * analysis are skipped, and after each scored candidate the algorithm's JBPProcessNext decides
     * whether scanning goes on.
     */
    public MiragePlan getMaxPool(double currTime, StorageVolume srcVol, PlannerPool srcPool, PlannerPool[] poolArray, PoolSelectorAlgoTypeInterface poolSelectorAlgoType, PoolUtilizationSelector poolUtilizationSelector, OptimizerJob nJob)
        throws Exception {
        MiragePlan result = null;
        LinkedList potentialTargetPoolList = new LinkedList();
        PoolSelectorAlgoData minAlgoRes = new PoolSelectorAlgoData();
                
        if(!getPotentialTargetPool(currTime, srcVol, srcPool, poolArray, poolSelectorAlgoType, potentialTargetPoolList)) {
            return null;
        }               
                
        HashMap wpdMap = srcVol.getWpdMap();

        if(srcPool != null) {
            // The source is analyzed once, with the flag pair (true, false); each target is
            // analyzed with (false, true).
            if(!srcPool.analyze(wpdMap, true, false, currTime, nJob)) {
                return null;
            }
        }
      
        poolSelectorAlgoType.initAlgoData(poolArray, srcPool, currTime, minAlgoRes,poolUtilizationSelector);
        Iterator iter = potentialTargetPoolList.iterator();
        
        while(iter.hasNext()) {
            PlannerPool targetPool = (PlannerPool)iter.next();
            
            if(!targetPool.analyze(wpdMap, false, true, currTime, nJob)) {   
                continue;
            }
            
            poolSelectorAlgoType.updateAlgoData(srcVol, srcPool, targetPool, currTime, minAlgoRes,poolUtilizationSelector);
                        
            if(!poolSelectorAlgoType.JBPProcessNext()) {
                break;
            }
        }

        // The winner comes from whatever updateAlgoData recorded in minAlgoRes, not from the
        // candidate list order.
        PlannerPool targetPool = minAlgoRes.getMinPlannerPool();
        
        if(targetPool != null) {
            List svList = targetPool.getCandidateUnassignedVolumes(srcVol.getSize(), targetPool.getPool().getUsedRealSpace());
            
            if(srcPool != null) {
                boolean isIndependentMigration = checkIndependentMigration(srcPool, targetPool);
                
                if(result == null)
                    result = new MigrationPlan(srcVol);
            
                // Projects the move onto minAlgoRes's stats objects: srcVol's size comes off the
                // source's base and real used space and is added to the target's. For example,
                // size 10 turns a source at 100 into 90 and a target at 40 into 50.
                minAlgoRes.getsourcePoolStatsDB().updateStatsMapSpaceUtilization(srcPool.getPool().getBaseUsedSpace() - srcVol.getSize(), srcPool.getPool().getTotalSpace(), currTime);      
                minAlgoRes.getsourcePoolStatsDB().updateStatsMapProjectedUsedSpaced((srcPool.getPool().getUsedRealSpace() - srcVol.getSize()), currTime);
                minAlgoRes.getTargetPoolStatsDB().updateStatsMapSpaceUtilization(targetPool.getPool().getBaseUsedSpace() + srcVol.getSize(), targetPool.getPool().getTotalSpace(), currTime);
                minAlgoRes.getTargetPoolStatsDB().updateStatsMapProjectedUsedSpaced((targetPool.getPool().getUsedRealSpace() + srcVol.getSize()), currTime);
                
                // The diffs read the freshly projected stats, so they must follow the updates
                // above.
                EntityStats sourceDiffStatsDB = calculatePoolDiffStatsMap(srcPool, minAlgoRes.getsourcePoolStatsDB());
                EntityStats targetDiffStatsDB = calculatePoolDiffStatsMap(targetPool, minAlgoRes.getTargetPoolStatsDB());

                EntityStats sourceDiffStatsDBSc = calculateScDiffStatsMap(srcPool.getStorageController(), minAlgoRes.getSourceSCStatsDB());
                EntityStats targetDiffStatsDBSc = calculateScDiffStatsMap(targetPool.getStorageController(), minAlgoRes.getTargetSCStatsDB());
                
                ((MigrationPlan)result).getList().add(new MigrationCandidate(srcPool, minAlgoRes.getMinPlannerPool(), minAlgoRes.getConfidence(), minAlgoRes.getTargetPoolStatsDB().copyInstance(), minAlgoRes.getsourcePoolStatsDB().copyInstance(), minAlgoRes.getTargetSCStatsDB().copyInstance(), minAlgoRes.getSourceSCStatsDB().copyInstance(), targetDiffStatsDB, sourceDiffStatsDB, targetDiffStatsDBSc, sourceDiffStatsDBSc, svList, isIndependentMigration));
            
                // Adds the volume's size once for each plan produced.
                addTotalMigratedSpace(srcVol.getSize());
            }
        }       
        return result;
    }
    
    public  MiragePlan[] getSwapPool(double currTime, StorageVolume srcVol, PlannerPool[] poolArray, PoolSelectorAlgoTypeInterface poolSelectorAlgoType, VolumeSelector volSelector, PoolUtilizationSelector poolUtilizationSelector, OptimizerJob nJob) {
        // Returns null; this selector builds no swap plans.
        return null;
    }
}
