/*
 * Declares the hooks a pool-selection algorithm supplies: two slack checks, an init, update and
 * term sequence around one scan of candidate destination pools sharing a PoolSelectorAlgoData, a
 * continue flag, and a per-volume check. PoolSelectorAlgoType gives default bodies and the Smart
 * classes override them.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.planner.PlannerPool;

public interface PoolSelectorAlgoTypeInterface {

	public boolean slackProceed1(double utilizationThreshold, double curUtilization);
	public boolean slackProceed2(Object v, Object sourceCurrent, PlannerPool sourcePool);
	public void initAlgoData(PlannerPool[] poolArray, PlannerPool sPool, double currTime, PoolSelectorAlgoData minAlgoResult,
			PoolUtilizationSelector poolUtilizationSelector);
	public void updateAlgoData(StorageVolume optVol, PlannerPool lastOptPool, PlannerPool destPool, double currTime,
			PoolSelectorAlgoData minAlgoResult, PoolUtilizationSelector poolUtilizationSelector);
	public void termAlgoData(PlannerPool sPool, PoolSelectorAlgoData minAlgoResult);

	public boolean JBPProcessNext();
	public boolean isVolMigrationOptimize1(StorageVolume optVol, StorageVolume lastFailVol);
}
