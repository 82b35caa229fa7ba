package com.ibm.tpc.optimizer.planner.selector.pool.algostop;

import java.util.HashMap;
import java.util.List;

/**
 * the interface for ending the main algorithm loop of selecting pools (using selector algorithms) 
 * for all source volumes.
 * 
 */

public interface AlgoStopSelector {
	
	/**
     * Initializing the data for algorithm termination. 
     * This is mandatory.
     * 
     * @param perfUtilMap
     * 			A HashMap's mapping from pool to its performance utilization.
     * @param spaceUtilMap
     * 			A HashMap's mapping from pool to its space utilization.
     * @param utilizationThreshold
     * 			The global performance utilization threshold. 
     */
    public void initializeAlgoStopData(HashMap perfUtilMap, HashMap spaceUtilMap, double utilizationThreshold);
    
    /**
     * whether terminating the algorithm.
     * 
     * @param perfUtilMap
     * 			A HashMap's mapping from pool to its performance utilization.
     * @param spaceUtilMap
     * 			A HashMap's mapping from pool to its space utilization.
     * @param totalPoolUsedSpace
     * 			The total Used space among all pools.
     * @param totalPoolMigratedSpace
     * 			The aggregate migrated space inside the current for-loop.
     * 
     * @return
     * 			Return false if we need to do more loops, else return true 
     */
    public boolean terminateAlgoUpdate(
    				List srcPoolList,
    				HashMap perfUtilMap,
    				HashMap spaceUtilMap,
    				double totalPoolUsedSpace,
    				double totalPoolMigratedSpace);

}
