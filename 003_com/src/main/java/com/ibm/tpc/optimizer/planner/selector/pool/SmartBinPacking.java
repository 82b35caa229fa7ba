package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.PlannerPool;
import com.ibm.tpc.optimizer.planner.plan.AllocationCandidate;
import com.ibm.tpc.optimizer.planner.plan.AllocationPlan;
import com.ibm.tpc.optimizer.planner.plan.MigrationCandidate;
import com.ibm.tpc.optimizer.planner.plan.MigrationPlan;
import com.ibm.tpc.optimizer.planner.plan.MiragePlan;
import com.ibm.tpc.optimizer.planner.selector.pool.ranker.PoolRanker;
import com.ibm.tpc.optimizer.planner.selector.volume.VolumeSelector;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class implements the pool scoring algorithm.
 * It identifies the most suitable candidate pool for an incoming volume
 * or a volume selected for migration ( through getMaxPool ).
 *
 */
public class SmartBinPacking implements PoolSelector
{
    /**
     * private members
     */
    private String className = SmartBinPacking.class.getName();
    /**
     * Passed on to each target pool's suitability check.
     */
    private boolean useLegacyCode = true;
    
    private static ILogger traceLogger = OptimizerConstants.traceLogger;
    
    /**
     * Running totals of the space used by the pools and of the space
     * migrated by the planner.
     */
    private double totalPoolUsedSpace = 0;
    private  double totalMigratedSpace = 0; 
    
    /**
     * Utilization Hashmaps used by the Pool Selector Algorithm
     */
    private HashMap poolUtilStatsMap = new HashMap();
    private HashMap scUtilStatsMap =  new HashMap();
    
    private void addTotalPoolUsedSpace(double size) {
        totalPoolUsedSpace += size;
    }
    
    private void addTotalMigratedSpace(double size) {
        totalMigratedSpace += size;
    }
    
    public double getTotalPoolUsedSpace() {
        return totalPoolUsedSpace;
    }
    
    public double getTotalMigratedSpace() {
        return totalMigratedSpace;
    }
    
    public void updateTotalPoolUsedSpace(StoragePool[] poolArray) {
      
        for (int i = 0; i < poolArray.length; i++) {
            StoragePool sPool = poolArray[i];
            // Adds to the running total; calling this twice with the same pools counts them twice.
            addTotalPoolUsedSpace(sPool.getUsedRealSpace());
        }
    }
        
    /**
     * Checks whether the target pool is suitable to receive the source volume.
     */
    private boolean verifyPotentialTargetPool(double currTime, StorageVolume srcVol, PlannerPool srcPool, 
                         PlannerPool targetPool, ILogger jobLogger){        
        // Unassigned volumes are looked up with the source size and the target's current used
        // space, and passed to the suitability check.
        List svList = targetPool.getCandidateUnassignedVolumes(srcVol.getSize(), targetPool.getPool().getUsedRealSpace());
        // clear job logger once the method exits or returns.
        targetPool.setMsgLogger(jobLogger);
        // The target pool reports through the job logger only during this check; it is reset to
        // null right after so later calls on the pool do not log to this job.
        boolean result = targetPool.isPoolSuitableForMigration(srcVol, svList, currTime, useLegacyCode); 
        targetPool.setMsgLogger(null);            
        return result;
    }    
    
    /**
     * This method will look up all the pools other than the source pool and
     * collect those that are suitable for the volume, ranked by PoolRanker.
     *
     * @return true if at least one suitable pool was found
     */
    private boolean getPotentialTargetPool( double currTime, StorageVolume srcVol, PlannerPool srcPool,
            PlannerPool[] poolArray, 
            PoolSelectorAlgoTypeInterface poolSelectorAlgoType, List retTargetPoolList, ILogger jobLogger )
    {
        // loop through all pools
        for( int i = 0; i < poolArray.length; i++)
        {   
            PlannerPool tPool = poolArray[i];
                         
            // Make sure that the volume can fit into the targe pool.
            if( !tPool.equals(srcPool) && 
                verifyPotentialTargetPool( currTime, srcVol, srcPool, tPool, jobLogger )){
                retTargetPoolList.add( tPool );           
            }            
        }
         
        // sort the ret list
        Collections.sort( retTargetPoolList, new PoolRanker());
                                
        return !retTargetPoolList.isEmpty();
    }

    
    /**
     * Check if a migration is independent or not. If either pool already has
     * both incoming and outgoing volumes then this migration cannot be independent.
     */
    private boolean checkIndependentMigration( PlannerPool srcPool, PlannerPool targetPool ){
        
        // A migration stays independent unless one of the two pools already has both incoming and
        // outgoing volumes from earlier steps.
        boolean isIndependent = true;
        
        if( (!srcPool.getAlgoInVolList().isEmpty() ) &&
            (!srcPool.getAlgoOutVolMap().keySet().isEmpty()))
            isIndependent = false;
        
        
        if( (!targetPool.getAlgoInVolList().isEmpty() ) &&
            (!targetPool.getAlgoOutVolMap().keySet().isEmpty()))
            isIndependent = false;
        
        return isIndependent;
    }
    
    
    /**
     * The last stats of each pool are cached, so that the next difference
     * is calculated against them instead of the pool's original stats.
     */
    private EntityStats calculatePoolDiffStatsMap(PlannerPool pool, EntityStats inStatsMap ){
        
        EntityStats poolMap = null;
        
        poolMap = (EntityStats) poolUtilStatsMap.get(pool);
        if( poolMap == null )
            poolMap = pool.getStatsDB();
        
        // The diff is the incoming stats against the cached or original stats of the pool; a
        // second migration from the same pool yields only its own change.
        EntityStats diffStatsMap = inStatsMap.diffEntityStats(poolMap, 0.0);
        
        // The new stats replace the cached ones, so the next diff for this pool is taken against
        // this migration's projection rather than against the pool's original stats.
        poolUtilStatsMap.put(pool, inStatsMap );
        
        return diffStatsMap;
    }
    
    private EntityStats calculateScDiffStatsMap(StorageController sc, EntityStats inStatsMap, int ioGroupId ){
        
        HashMap scUtilHashMap = null;
        EntityStats scMap = null;
        
        scUtilHashMap = (HashMap) scUtilStatsMap.get(sc);
        if( scUtilHashMap == null ){
            scUtilHashMap = new HashMap();
        }
        
        scMap = (EntityStats) scUtilHashMap.get(ioGroupId);        
        if( scMap == null ){
            // With nothing cached yet for this io group, the controller's original stats are the
            // baseline of the first diff.
            scMap = sc.getStatsDB(ioGroupId);
            scUtilHashMap.put(ioGroupId, scMap );
        }
        
        EntityStats diffStatsMap = inStatsMap.diffEntityStats(scMap, 0.0);
        
        // The new stats replace the cached ones, so the next diff for this controller and io
        // group is taken against this migration's projection.
        scUtilHashMap.put(ioGroupId, inStatsMap );
        
        // Putting the map back is needed only the first time, when a new map was created for this
        // controller.
        scUtilStatsMap.put(sc, scUtilHashMap );
        
        return diffStatsMap;
    }
    
      
    /**
     * This method will get the pool that is most suitable for the volume.
     * Returns null if no pool is found. If a source pool is given, a migration
     * plan is created, otherwise an allocation plan.
     *
     * Pools whose simulated utilization or space utilization goes beyond
     * the threshold are skipped.
     *
     * The WPD map of the volume is passed into the analysis of the pools.
     */
    public MiragePlan getMaxPool(  double currTime, StorageVolume srcVol,  PlannerPool srcPool,
                                   PlannerPool[] poolArray, 
                                   PoolSelectorAlgoTypeInterface poolSelectorAlgoType, 
                                   PoolUtilizationSelector poolUtilizationSelector,
                                   OptimizerJob nJob) throws Exception {
        
        String methodName = "getMaxPool";
        MiragePlan result = null;
               
        LinkedList potentialTargetPoolList = new LinkedList();
               
        PoolSelectorAlgoData minAlgoRes = new PoolSelectorAlgoData();
             
        if( !getPotentialTargetPool( currTime, srcVol, srcPool, poolArray, 
                                     poolSelectorAlgoType, potentialTargetPoolList, nJob.getJobLogger() ) ){
            
            if( nJob.getJobLogger() != null ){
                nJob.getJobLogger().message(IRecordType.TYPE_WARNING, 
                        "SmartBinPacking", 
                        "getMaxPool", 
                        "HWN024026W", 
                        new String[] { srcVol.getDisplayName() , srcPool != null ? srcPool.getName() : "" });
            }
            // No pool other than the source fits, so a warning is written to the job log when
            // there is one, and no plan is returned.
            return null;
        }

        HashMap wpdMap = srcVol.getWpdMap();
        
        if( srcPool != null ) {
            // The source pool is analysed once, before the targets, with the volume's WPD map; if
            // that fails no plan is made.
            if( !srcPool.analyze( wpdMap, true, false, currTime, nJob ) ){
                return null;
            }
        }
 
        // initialize the algo data to the starting stat value.
        poolSelectorAlgoType.initAlgoData(poolArray, srcPool, currTime, minAlgoRes, poolUtilizationSelector);
                          
        // Loop through all the target pools and try to minimize your cost function
        Iterator iter = potentialTargetPoolList.iterator();
        while( iter.hasNext()){
         
            PlannerPool targetPool = (PlannerPool) iter.next();
            
            // run a sim to find out the changed utilization levels
            targetPool.analyze(wpdMap, false, false, currTime, nJob);
            
            // if the newly simulated utilization values is beyond threshold, continue to the next pool.
            if( !(targetPool.getMaxUtilization( targetPool.getWhatifAggrStatsDB(), currTime ) < targetPool.getUtilizationThreshold() ) || 
                 !( targetPool.getPool().isSpaceUtilizationBelowThreshold( srcVol.getSize() ) ) ) {
                
                if( traceLogger != null && traceLogger.isLogging() ){
                    traceLogger.text( IRecordType.TYPE_INFORMATION, 
                                      className, 
                                      methodName, 
                                      new String( "Target Pool:" + targetPool.getEntityId() + 
                                                  " utilization levels go beyond the threshold for volume:" +
                                                   srcVol.getEntityId() + " utilization values:" +
                                                   targetPool.getWhatifAggrStatsDB().toString() ) );
                }
               
                continue;
            }
                
            // Update the min Algo resource data
            poolSelectorAlgoType.updateAlgoData(srcVol, srcPool, targetPool, currTime, minAlgoRes, poolUtilizationSelector);
              
            /**
             * Stop here if the algorithm does not need to loop through
             * the remaining pools.
             */
            if ( !poolSelectorAlgoType.JBPProcessNext( ) )
                break;
                        
        }
                
        // Null when every candidate was skipped by the threshold checks; the method then returns
        // null.
        PlannerPool targetPool = minAlgoRes.getMinPlannerPool();
        if( targetPool != null ) {
            
            List svList = targetPool.getCandidateUnassignedVolumes(srcVol.getSize(), targetPool.getPool().getUsedRealSpace());
            
            // if there is a src pool - migration, if not - allocation.
            // that is what segregates the migration/allocation job.
            if( srcPool != null ) {
                
                boolean isIndependentMigration = checkIndependentMigration(srcPool, targetPool);
                
                // result is always null here, so a new plan is created for each call.
                if (result == null) result = new MigrationPlan(srcVol);
                MigrationCandidate mc = determineStatChanges(currTime, srcVol, 
                        srcPool, minAlgoRes, svList, isIndependentMigration);
                
                ((MigrationPlan)result).getList().add(mc);
                // The running total grows with every migration planned, not with allocations.
                addTotalMigratedSpace(srcVol.getSize());   
                
            }else {
                /* limit the allocation size to the free space of the pool */
                long freeSpace = targetPool.getPool().getTotalSpace() - targetPool.getPool().getUsedRealSpace();
                // The smaller of the pool's free space and the volume's maximum size; for example
                // 300 free and a maximum of 500 gives an allocation of 300.
                long allocSize = freeSpace < srcVol.getMaxSize() ? freeSpace : srcVol.getMaxSize();
                
                /* only the size is updated here, not the display names */
                srcVol.setSizeNoUpdateDisplay(allocSize);
                if (result == null) result = new AllocationPlan(srcVol);
                ((AllocationPlan)result).getList().add(new AllocationCandidate(targetPool, allocSize,
                        minAlgoRes.getConfidence(),
                        minAlgoRes.getTargetPoolStatsDB().copyInstance(), 
                        minAlgoRes.getTargetSCStatsDB().copyInstance(),
                        svList));
            }                    
        }
                
        return result;
    }
  
    
    public MigrationCandidate determineStatChanges(double currTime, StorageVolume srcVol, PlannerPool srcPool,
            PoolSelectorAlgoData minAlgoRes, List svList, boolean isIndependentMigration){
        
        PlannerPool targetPool = minAlgoRes.getMinPlannerPool();
        
        // The used space only moves between the pools when they are on
        // different storage virtualization.
        long diffVolSize = PlannerPool.isDiffSvcStoragePool(srcPool, targetPool) ? srcVol.getSize() : 0L;
        
        // Update the src and the target pool stats with the
        // newly projected space values
        minAlgoRes.getsourcePoolStatsDB().updateStatsMapSpaceUtilization( srcPool.getPool().getUsedRealSpace() - diffVolSize,
                                                                          srcPool.getPool().getTotalSpace(), currTime );
        minAlgoRes.getsourcePoolStatsDB().updateStatsMapProjectedUsedSpaced( srcPool.getPool().getUsedRealSpace() - diffVolSize, currTime );
        
        minAlgoRes.getTargetPoolStatsDB().updateStatsMapSpaceUtilization( targetPool.getPool().getUsedRealSpace() + diffVolSize,
                                                                          targetPool.getPool().getTotalSpace(), currTime );
        minAlgoRes.getTargetPoolStatsDB().updateStatsMapProjectedUsedSpaced( targetPool.getPool().getUsedRealSpace() + diffVolSize, currTime );
       
        /**
         * Let us calculate both the source and the target diff maps. which is different from
         * the what-if maps . These maps calculate the actual value change between the source and the
         * target.
         */
        EntityStats sourceDiffStatsDB = calculatePoolDiffStatsMap( srcPool, minAlgoRes.getsourcePoolStatsDB() );
        EntityStats targetDiffStatsDB = calculatePoolDiffStatsMap( targetPool, minAlgoRes.getTargetPoolStatsDB() );

        EntityStats sourceDiffStatsDBSc = calculateScDiffStatsMap( srcPool.getStorageController(), 
                minAlgoRes.getSourceSCStatsDB(), srcPool.getIoGroupId() );
        
        EntityStats targetDiffStatsDBSc = calculateScDiffStatsMap( targetPool.getStorageController(),
                minAlgoRes.getTargetSCStatsDB(), targetPool.getIoGroupId() );
                    
        
        return new MigrationCandidate( srcPool , minAlgoRes.getMinPlannerPool(),
                minAlgoRes.getConfidence(), 
                minAlgoRes.getTargetPoolStatsDB().copyInstance(), 
                minAlgoRes.getsourcePoolStatsDB().copyInstance(),
                minAlgoRes.getTargetSCStatsDB().copyInstance(), 
                minAlgoRes.getSourceSCStatsDB().copyInstance(),
                targetDiffStatsDB, sourceDiffStatsDB, targetDiffStatsDBSc, 
                sourceDiffStatsDBSc,svList, isIndependentMigration);
    }    
    
    
    public MiragePlan[] getSwapPool( double currTime, StorageVolume srcVol, PlannerPool[] poolArray,
            PoolSelectorAlgoTypeInterface poolSelectorAlgoType, VolumeSelector volSelector,
            PoolUtilizationSelector poolUtilizationSelector, OptimizerJob nJob )
    {
        // Always returns null.
        return null;
    }

    /**
     * @return useLegacyCode flag
     */
    public boolean isUseLegacyCode() {
        return useLegacyCode;
    }

    /**
     * @param useLegacyCode The useLegacyCode to set.
     */
    public void setUseLegacyCode(boolean useLegacyCode) {
        this.useLegacyCode = useLegacyCode;
    }
}
