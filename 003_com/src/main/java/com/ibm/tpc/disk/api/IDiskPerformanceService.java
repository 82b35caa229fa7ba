package com.ibm.tpc.disk.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.report.PerfComponentResult;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.api.report.ThresholdReport;

import java.util.Calendar;

/**
 * This interface handles methods related to disk performance data collection and reporting.
 */
public interface IDiskPerformanceService {

	/**
	 * Returns a list of disk subsystems/clusters (IDs) that have performance data.
	 * 
	 * @param activityPeriod periodic or continuous
	 * @throws TPCServerException for internal server-side failures
	 * @return A disk subsystems/cluster ID list as a string array.
	 */
	public String[] getSubsystemIdsWithPerfData(short activityPeriod) throws TPCRemoteException,
	                                                                   TPCServerException, InvalidParameterException;

	/**
	 * Returns a list of time ranges that have performance data. Each time range has a pair of start and end time.
     * It is possible to return multiple time ranges currently.
	 * 
	 * @param activityPeriod periodic or continuous
	 * @param componentType all types will be computed if NULL
	 * @param subsystemIds   An array of subsystem/cluster IDs
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return a list of time ranges.
	 */
	public PerfTimeRange[] getTimeRangesWithPerfDataForSubsystems(short activityPeriod, short componentType, String[] subsystemIds) throws TPCRemoteException,
	                                                                                                                                       TPCServerException, InvalidParameterException;

	/**
	 * Returns a list of time ranges that have performance data. Each time range has a pair of start and end time.
     * It is possible to return multiple time ranges currently.
	 * 
	 * @param activityPeriod periodic or continuous
	 * @param componentType MetaData.COMP_TYPE_VOLUME or MetaData.COMP_TYPE_EXTENT or MetaData.COMP_TYPE_MDISK
	 * @param componentIds An array of disk component Ids
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return a list of time ranges.
	 */
	public PerfTimeRange[] getTimeRangesWithPerfDataForDiskComponents(short activityPeriod, short componentType, String[] componentIds) throws TPCRemoteException,
	                                                                                                                                           TPCServerException, InvalidParameterException;

	/**
	 * Returns a list of disk component IDs that have performance data.
     *
     * @param activityPeriod - PerfActivityTime.ACTIVITY_PERIODIC or PerfActivityTime.ACTIVITY_CONTINUOUS
	 * @param componentType all types will be computed if NULL
	 * @param subsystemIds The subsystem/cluster IDs were used to scope this query.
	 * @param activityTime a PerfActivityTime instance which indicates the component should have performance data during what time range
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return A disk component ID list as a string array.
	 */
	public String[] getDiskCompIdsWithPerfData(short activityPeriod, short componentType, String[] subsystemIds, PerfActivityTime activityTime) throws TPCRemoteException,
	                                                                                                                                               TPCServerException, InvalidParameterException;

	/**
	 * Returns a PerfComponentResult object containing the parents for the input components and timestamp.
	 * 
	 * @param componentType one of MetaData.COMP_TYPE_xxxx
	 * @param comps An array of disk component ids (MUST be of the same component type).
	 * @param timestamp a time stamp which was used to scope this query
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return a PerfComponentResult containing the related components
	 */
	public PerfComponentResult getParentCompIds(short componentType, String[] comps, Calendar timestamp) throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Returns a PerfComponentResult object containing the children for the input components and timestamp.
	 * 
	 * @param componentType one of MetaData.COMP_TYPE_xxxx
	 * @param comps An array of disk component ids (MUST be of the same component type).
	 * @param timestamp a time stamp which was used to scope this query
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return a PerfComponentResult containing the related components
	 */
	public PerfComponentResult getChildCompIds(short componentType, String[] comps, Calendar timestamp) throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Get the available performance metrics for all volumes or all pools or all MDisks in an SVC cluster.
	 * 
     * @param subsystemType a subsystem type
	 * @param subsystemId a subsystem/cluster ID
	 * @param componentType VOLUME or EXTENT or MDISK.
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return an array of available performance metrics
	 */
	public IMetric[] getDiskMetricList(short subsystemType, short componentType, String subsystemId) throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Get the available counter types (NODE, IOGROUP) for all volumes or all pools or all MDisks in an SVC cluster.
	 * 
     * @param subsystemType a subsystem type
     * @param subsystemId a subsystem/cluster ID
	 * @param componentType one of MetaData.COMP_TYPE_xxxx
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return an array of available counter objects (empty list if none available)
	 */
	public ICounter[] getDiskCounterList(short subsystemType, short componentType, String subsystemId) throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Returns a PerfReportResult object that satisfies the requirements in the input parameters. The PerfReportResult is a container 
	 * for a PerfReportFormatter object that formats the result in one of several target doc formats (CSV, XML, HTML). This method is 
	 * intended for use in the TOP 10 context where we need to handle ranking where we're asking for TOP N of ALL instances of the comp
	 * type specified.
     * @param subsystemType 
     *            
	 * @param subsystemIds   A list of subsystem/cluster IDs. If null, everything will be computed.
     * @param componentType a componentType
	 * @param activityTime a PerfActivityTime instance which indicates the the time range the performance data is aggregated over.
	 * @param metricIds   A list of metric IDs which indicates exactly which metrics will be computed. NULL means all applicable IOGROUP and NODE metrics will be 
	 *                    included in the result.
	 * @param filters    A list of filter objects which indicates the matrix will only contain the vols involved in the filter list.
	 * @param counterTypes   A list of IDs for the counter types (IOGROUP, NODE, etc.) for which the result table may contain.
	 * @param start   The index of the 1st result
	 * @param maxCount   The maximum number of records allowed in the result
	 * @param intervalType --PerfIntervalType.PERIODIC_TOP_10, PerfIntervalType.PERIODIC_TOP_10_FIXED_TIME or PerfIntervalType.CONTINUOUS_BY_INTERVAL
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return a PerfReportResult object containing the resuts
	 */
	public PerfReportResult getPerfDataForSubsystems(short subsystemType, short componentType, String[] subsystemIds, PerfActivityTime activityTime, int[] metricIds, IFilter[] filters, int[] counterTypes, int start, int maxCount, long intervalType)
		throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Returns a PerfReportResult object that satisfies the requirements in the input parameters. The PerfReportResult is a container 
	 * for a PerfReportFormatter object that formats the result in one of several target doc formats (CSV, XML, HTML). This method is 
	 * intended for use in the TOP 10 context where we need to handle ranking where we're asking for TOP N of ALL instances of the comp
	 * type specified.
	 * 
     * @param subsystemType 
     * @param subsystemId 
	 * @param componentType a componentType
	 * @param activityTime a PerfActivityTime instance which indicates the the time range the performance data is aggregated over.
	 * @param metricIds   A list of metric IDs which indicates exactly which metrics will be computed. NULL means all applicable IOGROUP and NODE metrics will be 
	 *                    included in the result.
	 * @param filters    A list of filter objects which indicates the matrix will only contain the vols involved in the filter list.
	 * @param counterTypes   A list of IDs for the counter types (IOGROUP, NODE, etc.) for which the result table may contain.
	 * @param start   The index of the 1st result
	 * @param maxCount   The maximum number of records allowed in the result
	 * @param intervalType - PerfIntervalType.PERIODIC_TOP_10 or PerfIntervalType.PERIODIC_TOP_10_FIXED_TIME
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return a PerfReportResult object containing the resuts
	 */
	public PerfReportResult getPerfDataForDiskComponents(short subsystemType, short componentType, String[] subsystemId, PerfActivityTime activityTime, int[] metricIds, IFilter[] filters, int[] counterTypes, int start, int maxCount, long intervalType)
		throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Returns a list of subsystems/clusters (IDs) that have excessive performance data.
	 * 
	 * @throws TPCServerException for internal server-side failures
	 * @return A disk subsystems/cluster ID list as a string array.
	 */
	public String[] getSubsystemIdsWithExcData() throws TPCRemoteException,
	                                                                   TPCServerException;

	/**
	 * Returns a list of time ranges that have excessive performance data. Each time range has a pair of start and end time.
	 * It is possible to return multiple time ranges currently.
	 * 
	 * @param componentType all types will be computed if NULL
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return a list of time ranges.
	 */
	public PerfTimeRange[] getTimeRangesWithExcDataForSubsystems(short componentType, String[] subsystemIds) throws TPCRemoteException,
	                                                                                                                                       TPCServerException, InvalidParameterException;

	/**
	 * Returns a list of time ranges that have excessive performance data. Each time range has a pair of start and end time.
	 * It is possible to return multiple time ranges currently.
	 * 
	 * @param componentType MetaData.COMP_TYPE_VOLUME or MetaData.COMP_TYPE_EXTENT or MetaData.COMP_TYPE_MDISK
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return a list of time ranges.
	 */
	public PerfTimeRange[] getTimeRangesWithExcDataForDiskComponents(short componentType, String[] componentIds) throws TPCRemoteException,
	                                                                                                                                           TPCServerException, InvalidParameterException;

	/**
	 * Returns a list of disk component IDs that have excessive performance data.
	 * 
	 * @param componentType all types will be computed if NULL
	 * @param subsystemIds Subsystem ID list
	 * @param activityTime a PerfActivityTime instance which indicates the component should have performance data during what time range
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return A disk component ID list as a string array.
	 */
	public String[] getDiskCompIdsWithExcData(short componentType, String[] subsystemIds, PerfActivityTime activityTime) throws TPCRemoteException,
	                                                                                                                          TPCServerException, InvalidParameterException;

	/**
	 * Returns a PerfReportResult object that satisfies the requirements in the input parameters. The PerfReportResult is a container 
	 * for a PerfReportFormatter object that formats the result in one of several target doc formats (CSV, XML, HTML). This method is 
	 * intended for use in the TOP 10 context where we need to handle ranking where we're asking for TOP N of ALL instances of the comp
	 * type specified.
     * @param subsystemType 
     *            
	 * @param subsystemIds   A list of subsystem/cluster IDs. If null, everything will be computed.
	 * @param activityTime a PerfActivityTime instance which indicates the the time range the performance data is aggregated over.
	 * @param metricId   A metric ID which indicates which metric will be computed.
	 * @param counterType   An ID for the counter type (IOGROUP, NODE, etc.) for which the result table may contain.
	 * @param intervalType - PerfIntervalType.EXTREME_PERIODIC
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return a PerfReportResult object containing the resuts
	 */
	public PerfReportResult getExcDataForSubsystems(short subsystemType, String[] subsystemIds, PerfActivityTime activityTime, int metricId, int counterType, long intervalType)
		throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Returns a PerfReportResult object that satisfies the requirements in the input parameters. The PerfReportResult is a container 
	 * for a PerfReportFormatter object that formats the result in one of several target doc formats (CSV, XML, HTML). This method is 
	 * intended for use in the TOP 10 context where we need to handle ranking where we're asking for TOP N of ALL instances of the comp
	 * type specified.
	 * 
	 * @param componentType a componentType
	 * @param componentIds   A list of resource IDs.
	 * @param activityTime a PerfActivityTime instance which indicates the the time range the performance data is aggregated over.
	 * @param metricId   A metric ID which indicates which metric will be computed.
	 * @param counterType   An ID for the counter type (IOGROUP, NODE, etc.) for which the result table may contain.
	 * @param intervalType - PerfIntervalType.EXTREME_PERIODIC
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return a PerfReportResult object containing the resuts
	 */
	public PerfReportResult getExcDataForDiskComponents(short componentType, String[] componentIds, PerfActivityTime activityTime, int metricId, int counterType, long intervalType)
		throws TPCRemoteException, TPCServerException, InvalidParameterException;


	/**
	 * Closes all connections to the excessive performance database.
	 * 
	 * @throws TPCServerException for internal server-side failures
	 */
	public void closeExcData() throws TPCRemoteException, TPCServerException;

	/**
	 * Returns a report for the given threshold that satisfies the requirements of the input parameters.
	 * 
	 * @param thresholdId the threshold to get the report for 
	 * @param componentType a componentType
	 * @param subsystemId the id of the subsystem/cluster for which to get the report
	 * @throws TPCServerException for internal server-side failures
	 * @throws InvalidParameterException for invalid parameters
	 * @return a ThresholdReport containing the result.
	 */
	public ThresholdReport getThresholdReport(int thresholdId, short componentType, String subsystemId, Calendar startTime, int[] metrics, int window)
		throws TPCServerException, TPCRemoteException, InvalidParameterException;
}
