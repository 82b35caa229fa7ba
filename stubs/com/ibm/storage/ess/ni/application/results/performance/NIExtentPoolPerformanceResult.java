/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the performance counters of an extent pool at a time.
 */
package com.ibm.storage.ess.ni.application.results.performance;

import java.util.Calendar;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

public class NIExtentPoolPerformanceResult extends NIResult {

	private NIExtentPoolID extentPool;
	private Calendar time;

	public NIExtentPoolID getExtentPool() {
		return extentPool;
	}

	public void setExtentPool(NIExtentPoolID extentPool) {
		this.extentPool = extentPool;
	}

	public Calendar getTime() {
		return time;
	}

	public void setTime(Calendar time) {
		this.time = time;
	}
}
