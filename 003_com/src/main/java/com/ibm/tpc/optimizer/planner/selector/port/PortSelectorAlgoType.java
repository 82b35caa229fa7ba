/*
 * Default port algorithm type whose hooks do nothing and which allows processing of the next
 * sibling, plus static helpers for a variance-minimizing pool choice. The helpers share one map
 * held in PoolSelectorAlgoData, from pool to metric, and must run in order: init, then update once
 * per candidate pool, then term. Init loads the metrics, records their variance as the cost to
 * beat and swaps in the source pool's what-if maximum utilization. Each update tries one candidate
 * and keeps it only if the variance drops; term puts back the source pool's original metric.
 */
package com.ibm.tpc.optimizer.planner.selector.port;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.stats.Stats;
import com.ibm.tpc.optimizer.planner.PlannerPool;
import com.ibm.tpc.optimizer.planner.selector.pool.PoolSelectorAlgoData;

import java.util.HashMap;

/**
 * 
 *  Base port algotype with no-op defaults and shared variance helpers.
 * 
 */

public class PortSelectorAlgoType implements PortSelectorAlgoTypeInterface {
    
    public void initAlgoData(PlannerPool[] poolArray, PlannerPool srcPool, 
            double currTime, PoolSelectorAlgoData minAlgoRes) {       
    }
    
    public void updateAlgoData(StorageVolume srcVol, PlannerPool targetPool, 
            double currTime, PoolSelectorAlgoData minAlgoRes) {               
    } 
    
    public void termAlgoData(PlannerPool srcPool, PoolSelectorAlgoData minAlgoRes) {    	
    }
    
    public boolean JBPProcessNext() {
        return true;
    }
    
    protected static void initAlgoDataHelper45(PlannerPool[] poolArray, PlannerPool srcPool, 
            double currTime, PoolSelectorAlgoData minAlgoRes) {

        HashMap tStdDevMap = minAlgoRes.getAlgoHashMap();

        for (int i = 0; i < poolArray.length; i++) {
            tStdDevMap.put(poolArray[i], new Double(poolArray[i].getAlgoMetric()));
        }
        // This baseline variance is the cost a candidate must strictly undercut to be chosen.
        minAlgoRes.setMinCost(Stats.variance(tStdDevMap.values()));
        /*
         * Replace the vulnerable pool's metric value with real utilization, this step is to
         * imitate the real movement scenario
         */
        if (srcPool != null) {
            // The source pool's original metric is saved in algoData so termAlgoDataHelper45 can
            // restore it.
            minAlgoRes.setAlgoData(Double.parseDouble(tStdDevMap.get(srcPool)
                    .toString()));
            tStdDevMap.put(srcPool, new Double(srcPool.getMaxUtilization(srcPool
                    .getWhatifAggrStatsDB(), currTime)));
        }
    }
    
    protected static void updateAlgoDataHelper45(PlannerPool targetPool, 
            double currTime, PoolSelectorAlgoData minAlgoRes) {

        HashMap tStdDevMap = minAlgoRes.getAlgoHashMap();
        // The candidate's current value is kept so it can be restored below, leaving the map
        // unchanged for the next candidate.
        Double curMetric = new Double(tStdDevMap.get(targetPool).toString());
        tStdDevMap.put(targetPool, new Double(targetPool.getMaxUtilization(targetPool
                .getWhatifAggrStatsDB(), currTime)));
        double mVariance = Stats.variance(tStdDevMap.values());

        // Strict comparison: on equal variance the earlier candidate stays selected, and none is
        // selected if no candidate lowers the baseline.
        if (mVariance < minAlgoRes.getMinCost()) {
            minAlgoRes.setMinCost(mVariance);
            minAlgoRes.setMinPlannerPool(targetPool);
        }
        tStdDevMap.put(targetPool, curMetric);
    } 
    
    protected static void termAlgoDataHelper45(PlannerPool srcPool, PoolSelectorAlgoData minAlgoRes) {
    	HashMap tStdDevMap = minAlgoRes.getAlgoHashMap();
    	// Relies on initAlgoDataHelper45 having been called with this same non-null source pool;
    	// otherwise algoData does not hold its saved metric.
    	tStdDevMap.put(srcPool, new Double(minAlgoRes.getAlgoData()));
    }

}
