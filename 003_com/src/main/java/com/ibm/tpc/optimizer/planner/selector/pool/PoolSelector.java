/*
 * Contract for choosing where a volume should move. getMaxPool returns a plan for moving srcVol
 * from srcPool to one of poolArray, with the algorithm type and utilization selector steering the
 * choice; getSwapPool returns swap plans and also takes a volume selector.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.planner.PlannerPool;
import com.ibm.tpc.optimizer.planner.plan.MiragePlan;
import com.ibm.tpc.optimizer.planner.selector.volume.VolumeSelector;

public interface PoolSelector {
	public MiragePlan getMaxPool(double currTime, StorageVolume srcVol, PlannerPool srcPool, PlannerPool[] poolArray, PoolSelectorAlgoTypeInterface poolSelectorAlgoType, PoolUtilizationSelector poolUtilizationSelector, OptimizerJob nJob) throws Exception;
	    
	public MiragePlan[] getSwapPool(double currTime, StorageVolume srcVol, PlannerPool[] poolArray, PoolSelectorAlgoTypeInterface poolSelectorAlgoType, VolumeSelector volSelector, PoolUtilizationSelector poolUtilizationSelector, OptimizerJob nJob);
}
