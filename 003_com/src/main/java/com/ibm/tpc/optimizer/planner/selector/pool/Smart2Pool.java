/*
 * Configures a pool-selection algorithm with factor 1.0 that records every candidate offered to
 * updateAlgoData via updateAlgoDataHelper123 with no comparison. Unlike the other Smart variants
 * it truly overrides the threshold slack check, though with the inherited rule. Init and term keep
 * no state, JBPProcessNext returns false and the per-volume check always refuses.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.planner.PlannerPool;

public class Smart2Pool extends PoolSelectorAlgoType {

	public Smart2Pool() {
		super.setFactor(1.0);
	}

	@Override
	public boolean slackProceed1(double utilizationThreshold, double curUtilization) {

		// Same rule as the inherited version: utilization equal to the threshold passes.
		if (curUtilization < utilizationThreshold) {
			return false;
		}
		return true;
	}

	@Override
	public boolean slackProceed2(Object v, Object sourceCurrent, PlannerPool sourcePool) {
		// Proceeds only when both v and sourceCurrent are null; sourcePool is ignored.
		if ((v == null) && (sourceCurrent == null)) {
			return true;
		}
		return false;
	}

	@Override
	public void initAlgoData(PlannerPool[] poolArray,
            PlannerPool sourcePool,
			double currTime,
			PoolSelectorAlgoData minAlgoRes, PoolUtilizationSelector poolUtilizationSelector) { return; }

	@Override
	public void updateAlgoData(StorageVolume optVol, PlannerPool lastOptPool, PlannerPool destPool, double currTime, PoolSelectorAlgoData minAlgoRes, PoolUtilizationSelector poolUtilizationSelector) {
		// Each call overwrites the recorded result, so the last candidate offered wins.
		this.updateAlgoDataHelper123(lastOptPool, destPool, currTime, minAlgoRes, poolUtilizationSelector);
	}

	@Override
	public boolean JBPProcessNext() { return false; }

	@Override
	public void termAlgoData(PlannerPool sPool, PoolSelectorAlgoData minAlgoRes) { return; }

	@Override
	public boolean isVolMigrationOptimize1(StorageVolume optVol, StorageVolume lastFailVol) {
		return false;
    }

}
