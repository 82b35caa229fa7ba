/*
 * Supplies the default behaviour of a pool-selection algorithm and the shared state helpers that
 * subclasses reuse. Callers drive one scan in order: initAlgoData seeds the PoolSelectorAlgoData
 * map, updateAlgoData is called for each candidate destination pool, and termAlgoData undoes
 * per-scan changes to the map. The 4/5 helpers keep the candidate giving the lowest variance of
 * pool metrics, while the 6 helper keeps the highest balance gain per unit of migrated space. Each
 * accepted candidate is recorded through updateAlgoDataHelper123.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.stats.Stats;
import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.HashMap;

public class PoolSelectorAlgoType implements PoolSelectorAlgoTypeInterface {

    /**
     * Scratch values; updateAlgoDataHelper6 computes locals of the same names, so these fields are
     * not written by the code here.
     */
    double migratedSpace     = 0.0d;
    double spaceMetric       = 0.0d;
    double stddevMetric      = 0.0d;
    double costMetric        = 0.0d;


	/**
	 * Weighting returned as-is by getFactor and calculateFactor; each Smart subclass sets its own
	 * value in its constructor.
	 */
	protected double factor = 0.0d;

	public double smartAlgoBase = 0.0d;

	public double getFactor() {
        return factor;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

	/**
	 * Ignores all three arguments and returns the stored factor.
	 */
	public double calculateFactor(HashMap perfUtilMap, HashMap spaceUtilMap, PlannerPool lastOptPool) {
        return factor;
    }

	public void setSmartAlgoBase(double iVal) {
		smartAlgoBase = iVal;
	}

	/**
	 * Proceeds only once current utilization has reached the threshold: threshold 70 with
	 * utilization 70 gives true, 69.9 gives false.
	 */
	public boolean slackProceed1(double utilizationThreshold, double curUtilization) {

		if (curUtilization < utilizationThreshold) {
			return false;
		}
		return true;
	}

	/**
	 * Default accepts every case; the Smart subclasses narrow this.
	 */
	public boolean slackProceed2(Object v, Object sourceCurrent, PlannerPool sourcePool) {
		return true;
	}

	/**
	 * Case-insensitive match onto the canonical upper-case name, e.g. "greedy3" gives "GREEDY3";
	 * any other text yields null, and a null argument throws NullPointerException.
	 */
	public String valueOf(String alg) {
		String algo = null;

		if (alg.equalsIgnoreCase("GREEDY")) {
            algo = "GREEDY";
        } else if (alg.equalsIgnoreCase("GREEDY2")) {
            algo = "GREEDY2";
        } else if (alg.equalsIgnoreCase("GREEDY3")) {
            algo = "GREEDY3";
        } else if (alg.equalsIgnoreCase("GREEDY4")) {
            algo = "GREEDY4";
        } else if (alg.equalsIgnoreCase("GREEDY5")) {
            algo = "GREEDY5";
        } else if (alg.equalsIgnoreCase("GREEDY6")) {
            algo = "GREEDY6";
        }

        return algo;

	}

	/**
	 * Default init, update and term hooks do nothing, so a subclass that needs per-scan state must
	 * override them, usually by calling one of the helpers below.
	 */
	public void initAlgoData(PlannerPool[] poolArray,
                           PlannerPool sourcePool,
						   double currTime,
						   PoolSelectorAlgoData minAlgoRes, PoolUtilizationSelector poolUtilizationSelector) { return; }

	public void updateAlgoData(StorageVolume optVol, PlannerPool lastOptPool, PlannerPool destPool, double currTime, PoolSelectorAlgoData minAlgoRes, PoolUtilizationSelector poolUtilizationSelector) { return; }

	public void termAlgoData(PlannerPool sPool, PoolSelectorAlgoData minAlgoRes) { return; }

	/**
	 * Default tells the caller to continue; the Smart subclasses return false.
	 */
	public boolean JBPProcessNext() { return true; }

	/**
	 * Check algo-specific criteria for optimization
	 */
	public boolean isVolMigrationOptimize1(StorageVolume optVol, StorageVolume lastFailVol) {
		return true;
    }


	/**
	 * Common algo state initialization for ALGO_4 and ALGO_5
	 */
	protected void initAlgoDataHelper45(PlannerPool[] poolArray, PlannerPool sPool, double currTime, PoolSelectorAlgoData minAlgoResult,
			PoolUtilizationSelector poolUtilizationSelector) {
		// The map is owned by minAlgoResult and keyed by pool; every pool's current algorithm
		// metric is loaded so the variance covers the whole set.
		HashMap tStdDevMap = minAlgoResult.getAlgoHashMap();
		for (int i=0; i<poolArray.length; i++) {
			PlannerPool pp = poolArray[i];
			tStdDevMap.put(pp, new Double(pp.getAlgoMetric()));
		}


		// The starting variance becomes the bar a candidate must beat in updateAlgoDataHelper45.
		minAlgoResult.setMinCost(Stats.variance(tStdDevMap.values()));
		if (sPool != null) {
			// The source pool must already have an entry; its original metric is parked in
			// algoData so termAlgoDataHelper45 can restore it, then its entry is swapped for its
			// what-if utilization.
			minAlgoResult.setAlgoData(Double.parseDouble(tStdDevMap.get(sPool).toString()));
			tStdDevMap.put(sPool, new Double(poolUtilizationSelector.getPoolUtilization(sPool.getWhatifAggrStatsDB(), currTime)));
		}
	}

	/**
	 * Algo state initialization for ALGO_6; keeps the initial variance as baseline
	 */
	protected void initAlgoDataHelper6(PlannerPool[] poolArray, PlannerPool sPool, double currTime, PoolSelectorAlgoData minAlgoResult,
			PoolUtilizationSelector poolUtilizationSelector) {
		HashMap tStdDevMap = minAlgoResult.getAlgoHashMap();
		for (int i=0; i<poolArray.length; i++) {
			PlannerPool pp = poolArray[i];
			tStdDevMap.put(pp, new Double(pp.getAlgoMetric()));
		}

		// Here minCost holds the best cost ratio, starting at 1.0, while the starting variance is
		// kept separately as the baseline for that ratio.
		minAlgoResult.setMinCost(1.0);
		minAlgoResult.setInitStdDev(Stats.variance(tStdDevMap.values()));
		if (sPool != null) {
			minAlgoResult.setAlgoData(Double.parseDouble(tStdDevMap.get(sPool).toString()));
			tStdDevMap.put(sPool, new Double(poolUtilizationSelector.getPoolUtilization(sPool.getWhatifAggrStatsDB(), currTime)));
		}
	}

	/**
	 * Common state update for ALGO_1, ALGO_2, ALGO_3
	 */
	protected void updateAlgoDataHelper123(PlannerPool lastOptPool, PlannerPool destPool, double currTime, PoolSelectorAlgoData minAlgoResult,
			PoolUtilizationSelector poolUtilizationSelector) {
		// Records the chosen pool, a confidence of 100 minus its utilization from its aggregate
		// rather than what-if stats (35 gives 65), and copies of the what-if stats.
		minAlgoResult.setMinPlannerPool(destPool);

		minAlgoResult.setConfidence(100 - poolUtilizationSelector.getPoolUtilization(minAlgoResult.getMinPlannerPool().getAggrStatsDB(), currTime));

		// The destination side uses the destination pool's own io group id; the source side is
		// null when lastOptPool is null.
		minAlgoResult.setStatsDB( destPool.getWhatifAggrStatsDB().copyInstance(),
							(lastOptPool!=null?lastOptPool.getWhatifAggrStatsDB().copyInstance():null),
							destPool.getStorageController().getWhatifAggrStatsDB(destPool.getIoGroupId()).copyInstance(),
							(lastOptPool!=null?lastOptPool.getStorageController().getWhatifAggrStatsDB(lastOptPool.getIoGroupId()).copyInstance():null) );
	}

	/**
	 * Common state update for ALGO_4 and ALGO_5
	 */
	protected void updateAlgoDataHelper45(PlannerPool lastOptPool, PlannerPool destPool, double currTime, PoolSelectorAlgoData minAlgoResult,
			PoolUtilizationSelector poolUtilizationSelector) {

		HashMap tStdDevMap = minAlgoResult.getAlgoHashMap();

		// Saves the destination's metric so the map can be put back after the trial; the
		// destination must already have an entry.
		Double curMetric = new Double(tStdDevMap.get(destPool).toString());
		// Trial step: treat the destination as having its what-if utilization and measure the
		// spread across all pools.
		tStdDevMap.put(destPool, new Double(poolUtilizationSelector.getPoolUtilization(destPool.getWhatifAggrStatsDB(), currTime)));
		double mVariance = Stats.variance(tStdDevMap.values());
		// Only a strictly lower variance wins, so a tie keeps the earlier candidate.
		if (mVariance < minAlgoResult.getMinCost()) {
			minAlgoResult.setMinCost(mVariance);
			this.updateAlgoDataHelper123(lastOptPool, destPool, currTime, minAlgoResult, poolUtilizationSelector);
		}
		// Restores the map so the next candidate is judged against the same baseline.
		tStdDevMap.put(destPool, curMetric);
	}

	/**
	 * Common state term() for ALGO_4 and ALGO_5
	 */
	protected void termAlgoDataHelper45(PlannerPool sPool, PoolSelectorAlgoData minAlgoResult) {
		HashMap tStdDevMap = minAlgoResult.getAlgoHashMap();
		// Puts back the source pool's original metric saved by initAlgoDataHelper45, so this must
		// run after the last update of a scan.
		tStdDevMap.put(sPool, new Double(minAlgoResult.getAlgoData()));
	}

	/**
	 * State update help for ALGO_6
	 */
	protected void updateAlgoDataHelper6(StorageVolume optVol, PlannerPool lastOptPool, PlannerPool destPool, double currTime, PoolSelectorAlgoData minAlgoResult,
			PoolUtilizationSelector poolUtilizationSelector) {

		HashMap tStdDevMap = minAlgoResult.getAlgoHashMap();

		Double curMetric = new Double(tStdDevMap.get(destPool).toString());
		tStdDevMap.put(destPool, new Double(poolUtilizationSelector.getPoolUtilization(destPool.getWhatifAggrStatsDB(), currTime)));

		double mVariance = Stats.variance(tStdDevMap.values());

		// Space already migrated plus this volume's size, turned into a penalty between 0 and 1
		// that grows as a larger share of the used pool space moves.
		double migratedSpace = (JohnsonBinPackingCommon.getTotalMigratedSpace() + optVol.getSize());
		double spaceMetric  = 1 - Math.exp(-1 * migratedSpace/JohnsonBinPackingCommon.getTotalPoolUsedSpace());

		// Fractional drop in variance from the baseline; a variance above the baseline gives a
		// negative value, which can never pass the test below.
		double stddevMetric = (minAlgoResult.getInitStdDev() - mVariance)/minAlgoResult.getInitStdDev();

		// Example: baseline 0.04 and new variance 0.03 give 0.25; migrating 10 of 100 used gives
		// about 0.095; the ratio is about 2.63, above 1, so it is kept if it beats the best so
		// far.
		double costMetric   = stddevMetric / spaceMetric;

		// save the max; price has to be > 1 to say its an improvement
		if ((costMetric > 1) && (costMetric > minAlgoResult.getMinCost()) ) {
			minAlgoResult.setMinCost(costMetric);
			this.updateAlgoDataHelper123(lastOptPool, destPool, currTime, minAlgoResult, poolUtilizationSelector);
		}

		tStdDevMap.put(destPool, curMetric);
	}

	/**
	 * Common implementation of isVolMigrationOptimize1()
	 */
	protected boolean isVolMigrationOptimize1Algo56(StorageVolume optVol, StorageVolume lastFailVol) {
		// For Algo5/6, dont use "large" vols as victims
		if ((optVol.getSize() >= lastFailVol.getSize()) &&
			(optVol.calcSVPercentileIOR() >= lastFailVol.calcSVPercentileIOR()) ) {
			// True only when optVol is at least as large as lastFailVol in both size and
			// percentile IOR, e.g. sizes 50 against 40 with equal IOR; being smaller in either
			// gives false.
			return true;
		}
		return false;
	}

	/**
	 * Reports the runtime class name, so each subclass prints as itself.
	 */
	@Override
	public String toString() {
        return getClass().getName();
    }

}
