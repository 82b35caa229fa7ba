/*
 * Result holder for one getMaxPool run. The algorithm's initAlgoData and updateAlgoData record the
 * chosen pool, cost, confidence and projected what-if statistics here, and getMaxPool reads them
 * back to build the migration candidate.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.HashMap;

public class PoolSelectorAlgoData {
    private double minCost;
    private double initStdDev;
    /**
     * Null until the algorithm picks a target; getMaxPool builds no plan while it stays null.
     */
    private PlannerPool minPlannerPool;
    private double algoData;
    /**
     * Exposed through getAlgoHashMap so an algorithm can keep per-candidate data across
     * updateAlgoData calls.
     */
    private HashMap tStdDevMap = new HashMap();
    private double confidence;
    private EntityStats targetWhatifStatsDB, sourceWhatifStatsDB;
    private EntityStats targetWhatifStatsDBSc, sourceWhatifStatsDBSc;
    
    public void setMinPlannerPool(PlannerPool sPool) {
        minPlannerPool = sPool;
    }
    
    public PlannerPool getMinPlannerPool() {
        return minPlannerPool;
    }
    
    public void setMinCost(double iCost) {
        minCost = iCost;
    }
    
    public double getMinCost() {
        return minCost;
    }
      
    public void setInitStdDev(double iStdDev) {
        initStdDev = iStdDev;
    }
    
    public double getInitStdDev() {
        return initStdDev;
    }
      
    public void setAlgoData(double iAlgoData) {
        algoData = iAlgoData;
    }
    
    public double getAlgoData() {
        return algoData;
    }
       
    public HashMap getAlgoHashMap() {
        return tStdDevMap;
    }
    
    /**
     * getMaxPool updates the source and target pool stats and copies all four objects, so all four
     * must be set whenever a min pool is set.
     */
    public void setStatsDB(EntityStats targetWhatifStatsDB, EntityStats sourceWhatifStatsDB, EntityStats targetWhatifStatsDBSc, EntityStats sourceWhatifStatsDBSc) {
    	this.targetWhatifStatsDB = targetWhatifStatsDB;
    	this.sourceWhatifStatsDB = sourceWhatifStatsDB;
    	this.targetWhatifStatsDBSc = targetWhatifStatsDBSc;
    	this.sourceWhatifStatsDBSc = sourceWhatifStatsDBSc;
    }
    
    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }
    
    public double getConfidence() {
        return confidence;
    }
        
    public EntityStats getTargetPoolStatsDB() {
    	return targetWhatifStatsDB;
    }
    
    public EntityStats getsourcePoolStatsDB() {
    	return sourceWhatifStatsDB;
    }
   
    public EntityStats getTargetSCStatsDB() {
    	return targetWhatifStatsDBSc;
    }
    
    public EntityStats getSourceSCStatsDB() {
    	return sourceWhatifStatsDBSc;
    }
}
