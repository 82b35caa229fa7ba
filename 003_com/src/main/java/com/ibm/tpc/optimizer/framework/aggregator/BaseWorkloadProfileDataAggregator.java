package com.ibm.tpc.optimizer.framework.aggregator;

import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.stats.Stats;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The class <code>BaseWorkloadProfileDataAggregator</code>
 * Aggregates to the WPD which has the max IO rate, with its IO rate
 * replaced by the 90th percentile of all IO rates.
 * 
 */
public class BaseWorkloadProfileDataAggregator implements
		WorkloadProfileDataAggregator {

	/* (non-Javadoc)
	 * @see com.ibm.tpc.optimizer.framework.aggregator.WorkloadProfileDataAggregator#wpdAggregator(java.util.HashMap)
	 */
	public WorkloadProfileData wpdAggregator(HashMap wpdMap) {

		// The default WPD is the starting maximum, so an entry replaces it only with a strictly
		// greater IO rate; an empty map yields a copy of the default.
		WorkloadProfileData maxWpd = WorkloadProfileData.getDefaultWPD();
		
		// One slot per map entry; the loop fills every slot exactly once.
		double[] iorset = new double[wpdMap.size()];
		double ioRate = 0;
		int c = 0;

		// Find the WPD with max IO rate and collect all IO rates
		Iterator iter = wpdMap.keySet().iterator();
		while(iter.hasNext()) {
			WorkloadProfileData nextWpd = (WorkloadProfileData)wpdMap.get(iter.next());
			if(nextWpd.getIoRate() > maxWpd.getIoRate()) {
				maxWpd = nextWpd;
			}
			iorset[c] = nextWpd.getIoRate();
			c += 1;
		}
		// With PERCENTILE_THRESHOLD of 90, the returned rate is the 90th percentile of every
		// entry, not the maximum.
		ioRate = Stats.percentile(iorset, 0, iorset.length, OptimizerConstants.PERCENTILE_THRESHOLD);

		// Copy the max WPD and set the percentile IO rate on it.
		WorkloadProfileData retWpd = new WorkloadProfileData(maxWpd);
		// The copy keeps the caller's map entries unchanged.
		retWpd.setIoRate(ioRate);
		
		return retWpd;
	}
}
