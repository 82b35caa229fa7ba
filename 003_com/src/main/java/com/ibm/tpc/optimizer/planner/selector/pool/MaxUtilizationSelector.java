/*
 * Takes a pool's utilization as the highest of its HDD, SMP, HA, DA and Max_Utilization
 * statistics, and blends it with space utilization into a score.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.HashMap;
import java.util.Iterator;

public class MaxUtilizationSelector extends PoolUtilizationSelector {
    /**
     * Returns 0 when there are no stats at time; the running maximum starts at 0, so the result is
     * never negative.
     */
    public double getPoolUtilization(EntityStats aggrStatsDB, double time) {
        double maxPoolUtil = 0D;
        
        Object[] results = aggrStatsDB.getStats(time, time);
        
        if(results == null)
           return 0D;
           
        HashMap statsMap = (HashMap)results[0];
        
        if(statsMap == null)
           return 0D;
        
        Iterator iter = statsMap.keySet().iterator();
        while(iter.hasNext()) {
            String statsType = (String)iter.next();
            if(statsType.equals("HDD") || statsType.equals("SMP") || statsType.equals("HA") || statsType.equals("DA") || statsType.equals("Max_Utilization")) {
               double poolUtil = ((Double)statsMap.get(statsType)).doubleValue();
               if(maxPoolUtil < poolUtil)
                  maxPoolUtil = poolUtil;
            }
        }
        
        return maxPoolUtil;
    }
    
    /**
     * Returns poolUtil unchanged; the controller stats play no part.
     */
    public double getUtilization(double poolUtil, PlannerPool sPool, EntityStats aggrStatsDB, EntityStats aggrStatsDBSc, double time) {
        logUtilization(poolUtil, sPool, aggrStatsDB, time);
        return poolUtil;
    }

    /**
     * Both utilizations are percentages scaled to 0-1 and weighted by factor. For example, factor
     * 0.7, poolUtil 80 and spaceUtil 50 give 0.56 + 0.15 = 0.71.
     */
    public double calculateMetric(int scNumAffectedPools, double scUtil, double poolUtil, double spaceUtil, double factor) {
        return (factor * poolUtil/100 + (1 - factor) * spaceUtil/100);
    }
    
    private void logUtilization(double poolUtil, PlannerPool sPool, EntityStats aggrStatsDB, double time) {
    }
    
    public void updateNumAffectedPools(StorageController sc, EntityStats statsDBSc, HashMap perfPoolUtilMap, double time) {
           
    }
}
