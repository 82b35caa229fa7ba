package com.ibm.tpc.optimizer.framework.aggregator;

import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The class <code>MaxWorkloadProfileDataAggregator</code>
 * Aggregates to the WPD which has the max IO rate.
 * 
 */
public class MaxWorkloadProfileDataAggregator implements
		WorkloadProfileDataAggregator {

	/* (non-Javadoc)
	 * @see com.ibm.tpc.optimizer.framework.aggregator.WorkloadProfileDataAggregator#wpdAggregator(java.util.HashMap)
	 */
	public WorkloadProfileData wpdAggregator(HashMap wpdMap) {

		// An entry must beat the default's IO rate strictly to be chosen; ties keep the earlier
		// pick, whose order depends on HashMap iteration.
		WorkloadProfileData retWpd = WorkloadProfileData.getDefaultWPD();

		// Find the WPD with max IO rate
		Iterator iter = wpdMap.keySet().iterator();
		while(iter.hasNext()) {
			WorkloadProfileData nextWpd = (WorkloadProfileData)wpdMap.get(iter.next());
			if(nextWpd.getIoRate() > retWpd.getIoRate()) {
				retWpd = nextWpd;
			}
		}
		
		// Returning a copy leaves the entry in the caller's map unaltered.
		retWpd = new WorkloadProfileData(retWpd);
		
		return retWpd;
	}
}
