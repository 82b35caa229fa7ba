package com.ibm.srm.performancereport.api.report;

import com.ibm.srm.performancereport.api.time.TimeRange;

/** One value of a metric and the interval it covers. */
public interface IReportMetric {

	/**
	 * A TimeRange, not an instant: the interval this value covers.
	 */
	TimeRange getTimestamp();

	Object getValue();
}
