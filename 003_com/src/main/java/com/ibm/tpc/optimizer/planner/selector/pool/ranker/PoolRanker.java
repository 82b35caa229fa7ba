package com.ibm.tpc.optimizer.planner.selector.pool.ranker;

import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.Comparator;

public class PoolRanker implements Comparator {

	/**
	 * compare two pools.
	 * 
     * @return
     * 	a negative integer, zero, or a positive integer as the first pool is 
	 *  less than, equal to, or greater than the second.
	 */
	public int compare(Object pool1, Object pool2) {
		// Orders pools ascending by algo metric, so sorting puts the lowest metric first.
		double metric1 = ((PlannerPool)pool1).getAlgoMetric();
		double metric2 = ((PlannerPool)pool2).getAlgoMetric();	
		
		// NaN compares neither greater nor equal, so it ranks as less than any value.
		return (metric1 > metric2) ? 1
			   : (metric1 == metric2) ? 0 : -1;
	}

}
