package com.ibm.srm.performancereport.api.report;

import com.ibm.srm.performancereport.api.time.TimeRange;
import com.ibm.srm.utils.api.datamodel.MetricStatistics;

import java.util.List;
import java.util.UUID;

/** The values of one metric of one component, as the performance report service returns them. */
public interface IReportData {

	/**
	 * Device, component and metric identify the row; getMetrics or getMetricStats holds its
	 * values, depending on the request.
	 */
	UUID getDeviceUUID();

	short getDeviceType();

	/** The component's natural key. */
	String getComponentName();

	short getComponentType();

	short getMetricType();

	TimeRange getTimeRange();

	/** The values over time; empty for a statistics request. */
	List<IReportMetric> getMetrics();

	/** The statistics over the time range, for a statistics request. */
	MetricStatistics getMetricStats();
}
