/*
 * Greedy strategy for the pool selection loop. It keeps no state of its own, hands each
 * candidate's scoring to the inherited updateAlgoDataHelper123, and returns false from
 * JBPProcessNext, so getMaxPool stops after the first target that passes analysis.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.planner.PlannerPool;

public class GreedyPool extends PoolSelectorAlgoType {
    /**
     * True when the pool's storage controller or the pool itself reports a bottleneck for the
     * pool's I/O group.
     */
    public boolean slackProceed1(PlannerPool sPool) {
        boolean retVal = false;
        
        if(sPool.getStorageController().isBottlenecked(sPool.getIoGroupId()) || 
               sPool.isBottlenecked(sPool.getIoGroupId())) {
            retVal = true;
        }
        return retVal;
    }

    public boolean slackProceed2(Object o1, Object o2, PlannerPool sPool) {
        return false;
    }

    public void initAlgoData(PlannerPool[] poolArray, PlannerPool srcPool, double currTime, PoolSelectorAlgoData minAlgoRes, PoolUtilizationSelector poolUtilizationSelector){
    }

    public void updateAlgoData(StorageVolume srcVol, PlannerPool srcPool, PlannerPool targetPool, double currTime, PoolSelectorAlgoData minAlgoRes, PoolUtilizationSelector poolUtilizationSelector) {
            updateAlgoDataHelper123(srcPool, targetPool, currTime, minAlgoRes, poolUtilizationSelector);
    }

    public boolean JBPProcessNext() {
        return false;
    }

    public void termAlgoData(PlannerPool srcPool, PoolSelectorAlgoData minAlgoRes) {
      
    }

    public boolean isVolMigrationOptimize1(StorageVolume optVol, StorageVolume lastFailVol) {
        return false;
    }

}
