package com.ibm.tpc.optimizer.planner.selector.port;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.planner.PlannerPool;
import com.ibm.tpc.optimizer.planner.selector.pool.PoolSelectorAlgoData;

/**
 * selector algoType interface.
 * 
 */

public interface PortSelectorAlgoTypeInterface {
	
    /**
     * Initiate the pool information used during the analysis process,
     * according to the algo type. MANDATORY at start of the process.
     * 
     * @param poolArray
     *            array of planner pools
     */
    public void initAlgoData(PlannerPool[] poolArray, PlannerPool srcPool, double currTime, PoolSelectorAlgoData minAlgoRes);

    /**
     * Update the "minimum" total algotype information used during the analysis process,
     * according to the algo type.
     * 
     * @param targetPool
     *            pool: the pool with minimum total algotype value
     */
    public void updateAlgoData(StorageVolume srcVol, PlannerPool targetPool, double currTime, PoolSelectorAlgoData minAlgoRes);

    /**
     * reset the vulnerable pool's metric value with real utilization, this step is to
     * imitate the real movement scenario.
     */     
    public void termAlgoData(PlannerPool srcPool, PoolSelectorAlgoData minAlgoRes);
    
    /**
     * whether process next sibling when PortMap optimized in JohnsonBinPacking algoType
     * 
     * @return
     *          false: not process next sibling when PortMap optimized in JohnsonBinPacking algoType
     * 			true: process next sibling when PortMap optimized in JohnsonBinPacking algoType
     */
    public boolean JBPProcessNext();   
    
 
}
