package com.ibm.tpc.optimizer.framework.aggregator;

import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The class <code>SumWorkloadProfileDataAggregator</code>
 * Aggregates to the WPD which has the sum of  IO rate.
 * 
 */
public class SumWorkloadProfileDataAggregator implements
		WorkloadProfileDataAggregator {

	/* (non-Javadoc)
	 * @see com.ibm.tpc.optimizer.framework.aggregator.WorkloadProfileDataAggregator#wpdAggregator(java.util.HashMap)
	 */
	public WorkloadProfileData wpdAggregator(HashMap wpdMap) {

		// An entry must beat the default strictly to become the template; an empty map returns the
		// default with rate 0.
		WorkloadProfileData maxWpd = WorkloadProfileData.getDefaultWPD();
		
		double ioRate = 0;
		
		// Find the WPD with max IO rate and sum all IO rates
		Iterator iter = wpdMap.keySet().iterator();
		while(iter.hasNext()) {
			WorkloadProfileData nextWpd = (WorkloadProfileData)wpdMap.get(iter.next());
			if(nextWpd.getIoRate() > maxWpd.getIoRate()) {
				maxWpd = nextWpd;
			}
			// Example: rates 10, 20 and 30 give a summed rate of 60 on a copy of the rate-30
			// entry.
			ioRate += nextWpd.getIoRate();
		}

		// Copy the max WPD and set the summed IO rate on it.
		WorkloadProfileData retWpd = new WorkloadProfileData(maxWpd);
		retWpd.setIoRate(ioRate);
		
		return retWpd;
	}
}
