package com.ibm.tpc.optimizer.planner.selector.pool.algostop;

import com.ibm.tpc.optimizer.framework.stats.Stats;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Stops the pool selection loop once no source pool's performance utilization is above a threshold
 * fixed at initialization.
 */
public class AlgoStopThreshold implements AlgoStopSelector{
	
	private double threshold;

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
	public void initializeAlgoStopData(HashMap perfUtilMap,
			HashMap spaceUtilMap, double utilizationThreshold) {
        double initPerfMean = Stats.mean(perfUtilMap.values());
        double initPerfStddev = Stats.stddev(perfUtilMap.values());
        // When the starting mean is already over the global threshold, the bar is raised to mean
        // plus one standard deviation, so the loop can still end. Example: mean 70, stddev 10,
        // threshold 60 gives 80.
        if (initPerfMean > utilizationThreshold)
            this.threshold = initPerfMean + initPerfStddev;
        else
            this.threshold = utilizationThreshold;	
	}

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
	public boolean terminateAlgoUpdate(List srcPoolList,
			HashMap perfUtilMap, HashMap spaceUtilMap,
			double totalPoolUsedSpace, double totalPoolMigratedSpace) {

        for (Iterator iter = perfUtilMap.keySet().iterator(); iter.hasNext();) {
            PlannerPool sp = (PlannerPool) iter.next();

            // Only pools in the source list are checked; a null list means nothing is checked and
            // the method returns true.
            if (srcPoolList == null || !srcPoolList.contains(sp))
                continue;

            // Assumes every key maps to a non-null Double; any other value throws here.
            double perfVal = ((Double) perfUtilMap.get(sp)).doubleValue();
            if (perfVal > threshold) {
            	return false;
            }
        }		
		// Reached when no checked pool is above the threshold, including when the map is empty.
		return true;
	}

}
