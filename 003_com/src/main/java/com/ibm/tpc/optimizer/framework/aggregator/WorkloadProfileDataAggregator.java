package com.ibm.tpc.optimizer.framework.aggregator;

import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;

import java.util.HashMap;

/**
 * The interface <code>WorkloadProfileDataAggregator</code>
 * Used to aggregate WorkloadProfileData.
 * 
 */
public interface WorkloadProfileDataAggregator {

	/**
	 * Aggregates the wPD in the HashMap based on the algorithm.
	 * 
	 * 
	 * @return WorkloadProfileData  The aggregated Workload Profile data.
	 */
	public WorkloadProfileData wpdAggregator(HashMap wpdMap); 
	 
}
