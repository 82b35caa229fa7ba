/*
 * Scores pools from the HDD statistic and weighs controller load by how many pools a busy
 * controller component affects. updateNumAffectedPools stores per-component counts on each
 * controller, and calculateMetric combines such a count with controller, pool and space
 * utilization into one score.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.HashMap;
import java.util.Iterator;

public class MaxHierarchicalUtilizationSelector extends PoolUtilizationSelector {
    /**
     * Reads the statistics at the single instant time and returns the HDD entry, or 0 when there
     * are no results, no map or no HDD entry.
     */
    public double getPoolUtilization(EntityStats aggrStatsDB, double time) {
        double poolUtil = 0D;
        
        Object[] results = aggrStatsDB.getStats(time, time);
        
        if(results == null)
           return 0D;
        
        HashMap statsMap = (HashMap)results[0];
        
        if(statsMap == null)
           return 0D;
        
        Iterator iter = statsMap.keySet().iterator();
        while(iter.hasNext()) {
            String statsType = (String)iter.next();
            if(statsType.equals("HDD")) {
               poolUtil = ((Double)statsMap.get(statsType)).doubleValue();
            }
        }
                
        return poolUtil;
    }
    
	/**
	 * Ignores all arguments and returns 0.
	 */
	public double getUtilization(double poolUtil, PlannerPool sPool, EntityStats aggrStatsDB, EntityStats aggrStatsDBSc, double time) {
        double maxUtil = 0D;
        
        return maxUtil;
	}

    /**
     * Each utilization becomes smartAlgoBase raised to (util-90)/100, so 90 maps to 1 for any
     * base. For example, scUtil 90, poolUtil 90 and two affected pools give maxUtil 3; with factor
     * 0.5 and spaceUtil 40 the score is 1.5 + 0.2 = 1.7.
     */
    public double calculateMetric(int scNumAffectedPools, double scUtil, double poolUtil, double spaceUtil, double factor) {
        double scPerfVar = Math.pow(poolSelectorAlgoType.smartAlgoBase, (scUtil-90)/100);
        double poolPerfVar = Math.pow(poolSelectorAlgoType.smartAlgoBase, (poolUtil-90)/100);
              
        double maxUtil = (scNumAffectedPools * scPerfVar) + poolPerfVar;
        
        return (factor * maxUtil + (1- factor) * spaceUtil/100);
    }
    
    public void updateNumAffectedPools(StorageController sc, EntityStats statsDBSc) {
    }
    
    /**
     * For each SMP, HA or DA entry at time, stores in the controller's affected-pools map how many
     * of its pools run below that component's utilization. A component under the controller's
     * threshold stores 0. For example, DA at 85 with threshold 80 and pools at 70, 90 and 60
     * stores 2.
     */
    public void updateNumAffectedPools(StorageController sc, EntityStats statsDBSc, HashMap perfPoolUtilMap, double time) {
            Object[] results = statsDBSc.getStats(time, time);
        
            if(results == null)
               return;
        
            HashMap statsMap = (HashMap)results[0];
        
            if(statsMap == null)
               return;
        
            Iterator iter = statsMap.keySet().iterator();
            
            while(iter.hasNext()) {
                String statsType = (String)iter.next();
                
                if(statsType.equals("SMP") || statsType.equals("HA") || statsType.equals("DA")) {
                   
                   int numPoolsAffected=0;
                    
                   double statUtil = ((Double)statsMap.get(statsType)).doubleValue();
                   
                   if(statUtil < sc.getUtilizationThreshold()) {
                      numPoolsAffected = 0;
                   }
                   else {
                        // Count the controller's pools whose utilization is below this component's
                        Iterator iter1 = sc.getStoragePools().iterator();

                        while(iter1.hasNext()) {
                            StoragePool scPool = (StoragePool)iter1.next();              
                            // A pool missing from perfPoolUtilMap throws NullPointerException
                            // here.
                            double poolUtil = Double.parseDouble(perfPoolUtilMap.get(scPool).toString());
                            if(poolUtil < statUtil) {
                                numPoolsAffected++;
                            }
                        }
                   }
                   sc.getNumAffectedPoolsMap().put(statsType, new Integer(numPoolsAffected));
                }
            }
    }   
}
