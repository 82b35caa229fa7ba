package com.ibm.srm.performancereport.api;

import com.ibm.srm.performancereport.api.report.IReportData;
import com.ibm.srm.performancereport.api.sort.SortOrder;
import com.ibm.srm.performancereport.api.time.TimeRange;
import com.ibm.srm.utils.api.datamodel.MetricSummarizationLevel;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The performance report service, registered in the OSGi service registry by the bundle that
 * reads the time-series store; PerformanceReportReference tracks it. Devices are named by their
 * UUIDs, components by their natural keys, metrics by their metric types.
 */
public interface IPerformanceReport {

	/** Metric values of the named components of the given devices. */
	List<IReportData> getPerfData(short deviceType, MetricSummarizationLevel summarization, TimeRange timeRange,
			short componentType, Map<UUID, List<String>> componentNamesByDevice, short[] metricTypes, SortOrder order);

	/** Metric values of all components of the given type on the given devices. */
	List<IReportData> getPerfData(short deviceType, MetricSummarizationLevel summarization, short componentType,
			List<UUID> deviceIds, short[] metricTypes, TimeRange timeRange, SortOrder order);

	/** Statistics (average, maximum, ...) over the time range of the named components, at most maxRows. */
	List<IReportData> getPerfFuncData(short deviceType, short componentType, MetricSummarizationLevel summarization,
			TimeRange timeRange, Map<UUID, List<String>> componentNamesByDevice, List<SortOrder> orders, int maxRows);

	/** Statistics over the time range of all components of the given type on the given devices. */
	List<IReportData> getPerfFuncData(short deviceType, short componentType, MetricSummarizationLevel summarization,
			List<UUID> deviceIds, TimeRange timeRange, List<SortOrder> orders, int maxRows);

	/** Over all storage systems, the most hours of performance data held, up to numOfHours. */
	int getMaxHoursOfPerfDataAllSubsystems(int numOfHours);
}
