/*
 * Configures a pool-selection algorithm with factor 0.0 that records every candidate offered to
 * updateAlgoData via updateAlgoDataHelper123 without comparing candidates. Init and term keep no
 * state, JBPProcessNext returns false and the per-volume check always refuses.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.planner.PlannerPool;

public class Smart3Pool extends PoolSelectorAlgoType {

	public Smart3Pool() {
		super.setFactor(0.0);
	}

	/**
	 * Overloads rather than overrides the interface's slackProceed1, so calls through the
	 * interface still use the inherited threshold check.
	 */
	public boolean slackProceed1(PlannerPool sourcePool) {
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
