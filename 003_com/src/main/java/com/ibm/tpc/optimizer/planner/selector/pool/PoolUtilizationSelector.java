/*
 * Abstract source of pool utilization figures and metrics computed from entity stats at a given
 * time, holding a link to the algorithm type in use. The algorithm helpers call getPoolUtilization
 * with what-if stats to score candidate pools, so each subclass decides how utilization is
 * measured.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.HashMap;

public abstract class PoolUtilizationSelector {

	/**
	 * Set and read only through the accessors below; null until setPoolSelectorAlgoType is called.
	 */
	protected PoolSelectorAlgoType poolSelectorAlgoType;

	abstract public double getPoolUtilization(EntityStats esb, double currTime);
    abstract public double getUtilization(double iIOR, PlannerPool potentialDestPool,
    		EntityStats aggrStatsDB, EntityStats rpwhatifStats, double currTime);
    abstract public double calculateMetric(int numAffectedRanks, double poolAvgUtil, double migratedPerformance, double migratedDensity, double currTime);
    abstract public void updateNumAffectedPools(StorageController sc, EntityStats aggrStatsDB, HashMap affectedPoolsData, double currTime);

	public void setPoolSelectorAlgoType(PoolSelectorAlgoType poolSelectorAlgoType) {
		this.poolSelectorAlgoType = poolSelectorAlgoType;
	}

	public PoolSelectorAlgoType getPoolSelectorAlgoType() {
		return poolSelectorAlgoType;
	}
}
