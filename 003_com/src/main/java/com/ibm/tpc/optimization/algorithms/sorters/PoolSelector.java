package com.ibm.tpc.optimization.algorithms.sorters;

import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;

import java.util.Comparator;

/**
 * The pool selector.
 */
public class PoolSelector implements Comparator<StoragePoolModel> {

	/**
	 * The direction.
	 */
	private short direction;
	
	/**
	 * Which pool figure the comparator orders by.
	 */
	public enum POOL_COMPARISON_METRIC {
		DM_POOL_UTILIZATION, POOL_ACTIVITY, POOL_DEVIATION;
		
	}
	
	/**
	 * POOL_ACTIVITY is the default until setComparisonMetric is called.
	 */
	private POOL_COMPARISON_METRIC comparisonMetric = POOL_COMPARISON_METRIC.POOL_ACTIVITY;

	public PoolSelector(boolean most) {
		if (most)
			direction = 1;
		else
			direction = 0;
	}

	/**
	 * Compares two arguments for order.
	 * 
	 * @param spm1
	 *            The first argument.
	 * @param spm2
	 *            The second argument.
	 * @return the comparison result; pools are ordered by ascending metric,
	 *         or by descending metric if the selector was created for most.
	 */
	public int compare(StoragePoolModel spm1, StoragePoolModel spm2) {
		double spm1Value = 0.0;
		double spm2Value = 0.0;

		// Determine best pool based on resource metric
		switch (comparisonMetric) {
		  case DM_POOL_UTILIZATION:
		  // DM_POOL_UTILIZATION and POOL_ACTIVITY both compare the score.
		  case POOL_ACTIVITY:
			  // A pool without performance data counts as 0.0, so it sorts first in ascending
			  // order and last in descending order.
			  spm1Value = (spm1.getModelPerformanceData() != null) ? spm1.getModelPerformanceData().getScore() : 0.0;
			  spm2Value = (spm2.getModelPerformanceData() != null) ? spm2.getModelPerformanceData().getScore() : 0.0;
			  break;
		  case POOL_DEVIATION:
			  spm1Value = (spm1.getModelPerformanceData() != null) ? spm1.getModelPerformanceData().getDeviation() : 0.0;
			  spm2Value = (spm2.getModelPerformanceData() != null) ? spm2.getModelPerformanceData().getDeviation() : 0.0;
			  break;			  
		}

		// Determine ordering of pools based on config metric
		if (direction == 0){		
			// direction 0 gives ascending order. The other branch swaps the operands to give
			// descending order.
			return spm1Value > spm2Value ? 1 : (spm1Value == spm2Value) ? 0 : -1;
		} else {
			return spm2Value > spm1Value ? 1 : (spm2Value == spm1Value) ? 0 : -1;
		}
	}

	public POOL_COMPARISON_METRIC getComparisonMetric() {
		return comparisonMetric;
	}

	public void setComparisonMetric(POOL_COMPARISON_METRIC comparisonMetric) {
		this.comparisonMetric = comparisonMetric;
	}

}
