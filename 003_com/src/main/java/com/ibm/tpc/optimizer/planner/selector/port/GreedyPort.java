/*
 * Pool-choosing port algorithm type that adopts whatever target pool it is handed, with no cost
 * comparison. It also makes the bin-packing port selector stop at the first accepted port set.
 */
package com.ibm.tpc.optimizer.planner.selector.port;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.planner.PlannerPool;
import com.ibm.tpc.optimizer.planner.selector.pool.PoolSelectorAlgoData;

/**
 * Greedy port algorithm type: takes the first pool it is given.
 *
 */

public class GreedyPort extends PortSelectorAlgoType{

    public void initAlgoData(PlannerPool[] poolArray, PlannerPool srcPool,
            double currTime, PoolSelectorAlgoData minAlgoRes) {        
    }
    
    public void updateAlgoData(StorageVolume srcVol, PlannerPool targetPool, 
            double currTime, PoolSelectorAlgoData minAlgoRes) {       
        // Each call overwrites the stored pool, so the last pool passed in is the one kept.
        minAlgoRes.setMinPlannerPool(targetPool);    
    } 
    
    public void termAlgoData(PlannerPool srcPool, PoolSelectorAlgoData minAlgoRes) {    	
    }
    
    public boolean JBPProcessNext() {
        // Returns false, unlike the base type's true, so packing does not go on to the next
        // sibling once the port map is optimized.
        return false;
    }

}
