package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfSummTimeRange;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.ICategory;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.PerfFuncColumn;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PerfStatsException;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * The interface for a reporting-oriented service.
 * This interface provides methods for getting resource, time and
 * performance information as well as performance exception and
 * threshold reports.
 */
public interface IPerfReportingService
{
  /**
   * The request has been successfully processed.
   */
  public static final int rc_ok       = 0;

  /**
   * Warning conditions are present.
   * Check the return value(s) for details.
   */
  public static final int rc_warning  = 4;

  /**
   * One or more error conditions were encountered.
   * Check the return value(s) for details.
   */
  public static final int rc_error    = 8;
  
  /**
   * "No specified maximum number of entries" code.
   */
  public static final int NO_LIMIT = -1;
  
  /**
   * Determines which devices have performance data in the specified product datastore.
   * @param productType The TPC server product type. This must be provided.
   * @return An array of device IDs for which there are 
   * performance data available.
   */
  public DeviceId[] getDeviceIdsWithPerfData(short productType)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Determines which time ranges have performance data collected for the specified devices.
   * @param productType The TPC product type. This must be provided.
   * @param compType The component type for which 
   * time range information is being requested.
   * @param devIds The devices for which time range information is being
   * requested.
   * @return An array of time ranges with which
   * performance data was collected for the specified devices  
   */
  public PerfTimeRange[] getTimeRangesWithPerfData(short productType,
                                                   short compType,
                                                   DeviceId[] devIds)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException;

  /**
   * Get performance snapshot data time ranges of the specified devices for
   * the specified interval and time zone of the specified product datastore.
   * @param productType The product type for which snapshot time ranges
   * are to be retrieved.
   * @param compType The component type for which snapshot time ranges
   * are to be retrieved.
   * @param devIds The device Ids for which snapshot time ranges
   * are to be retrieved.
   * @param interval The interval for which to retrieve snapshot time ranges.
   * @param tz The time zone to use.
   * @return An array of time ranges with which snapshot data is available.
   */
  public PerfTimeRange[] getTimeRangesWithPerfData(short productType,
                                                   short compType,
                                                   DeviceId[] devIds,
                                                   short interval,
                                                   TimeZone tz)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException;

  /**
   * Get performance snapshot data time ranges of the specified devices for
   * the specified interval and time zone of the specified product datastore.
   * @param productType The product type for which snapshot time ranges
   * are to be retrieved.
   * @param compType The component type for which snapshot time ranges
   * are to be retrieved.
   * @param devIds The device Ids for which snapshot time ranges
   * are to be retrieved.
   * @param interval The interval for which to retrieve snapshot time ranges.
   * @param tz The time zone to use.
   * @param timeRangeWithinSummary The time range to summarize.
   * @return An array of PerfSummTimeRanges representing the time ranges
   * for the specified resources.
   */
  public PerfSummTimeRange[] getTimeRangesWithPerfData(short productType,
      short compType,
      DeviceId[] devIds,
      short interval,
      TimeZone tz,
      PerfTimeRange timeRangeWithinSummary)
  throws TPCRemoteException,
  TPCServerException,
  InvalidParameterException;

  /**
   * Determines which time ranges have performance data collected for the specified components.
   * @param productType The TPC product type. This must be provided.
   * @param compType The component type for which 
   * time range information is being requested.
   * @param compIds The components for which time range information is being
   * requested.
   * @return An array of time ranges with which
   * performance data was collected for the specified components  
   */
  public PerfTimeRange[] getTimeRangesWithPerfData(short productType,
                                                   short compType,
                                                   ComponentId [] compIds)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Get performance snapshot data time ranges of the specified components for
   * the specified interval and time zone of the specified product datastore.
   * @param productType The product type for which snapshot time ranges
   * are to be retrieved.
   * @param compType The component type for which snapshot time ranges
   * are to be retrieved.
   * @param compIds The component Ids for which snapshot time ranges
   * are to be retrieved.
   * @param interval The interval for which to retrieve snapshot time ranges.
   * @param tz The time zone to use.
   * @return An array of time ranges with which snapshot data is available.
   */
  public PerfTimeRange[] getTimeRangesWithPerfData(short productType,
                                                   short compType,
                                                   ComponentId[] compIds,
                                                   short interval,
                                                   TimeZone tz)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Get performance snapshot data time ranges of the specified components for
   * the specified interval and time zone of the specified product datastore.
   * @param productType The product type for which snapshot time ranges
   * are to be retrieved.
   * @param compType The component type for which snapshot time ranges
   * are to be retrieved.
   * @param compIds The component Ids for which snapshot time ranges
   * are to be retrieved.
   * @param interval The interval for which to retrieve snapshot time ranges.
   * @param tz The time zone to use.
   * @param timeRangeWithinSummary The time range to summarize.
   * @return An array of PerfSummTimeRanges representing the time ranges
   * for the specified resources.
   */
  public PerfSummTimeRange[] getTimeRangesWithPerfData(short productType,
      short compType,
      ComponentId[] compIds,
      short interval,
      TimeZone tz,
      PerfTimeRange timeRangeWithinSummary)
  throws TPCRemoteException,
  TPCServerException,
  InvalidParameterException;

  /**
   * Determines which components, if any, of the specified component type have
   * performance data within the specified datastore for the specified devices
   * during the specified time range.
   * @param productType The product type for which component IDs
   * are to be retrieved.
   * @param compType The component type for which component IDs are to be retrieved.
   * @param devIds An array of devices for which component IDs of the requested type
   * are being requested.
   * @param timeRange The time range for which component IDs are to be retrieved.
   * @return An array of component identifiers.
   */
  public ComponentId[] getCompIdsWithPerfData(short productType,
                                              short compType, 
                                              DeviceId[] devIds, 
                                              PerfActivityTime timeRange)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Find the parent components related to the specified components.
   * @param compType The component type of the parent components to be returned.
   * @param compIds The components for which to find related parent components.
   * @param timeStamp The time stamp for which to find the list of related components.
   * @return A PerfComponentResult describing the related parent components.
   */
  @Deprecated
  public PerfComponentResult getParentCompIds(short compType,
                                              ComponentId[] compIds,
                                              Calendar timeStamp)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;
  
  /**
   * Find the child components related to the specified components.
   * @param compType The component type of the child components to be returned.
   * @param compIds The components for which to find related child components.
   * @param timeStamp The time stamp for which to find the list of related components.
   * @return A PerfComponentResult describing the related child components.
   */
  @Deprecated
  public PerfComponentResult getChildCompIds(short compType, 
                                             ComponentId[] compIds,
                                             Calendar timeStamp)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Obtains the performance categories for the specified component type.
   * @param productType The TPC server product type. This must be provided.
   * @param version The version for which category information is requested.
   * @param compType The component type for which category 
   * information is being requested. This must be specified.
   * @param withThresholds Indicates whether only categories
   * with threshold information are to be returned.
   * @return An array of categories.
   */
  public ICategory[] getCategoryList(short productType,
                                     short version, 
                                     short compType, 
                                     boolean withThresholds)
  throws TPCRemoteException,
         TPCServerException;
  

  /**
   * Determines which metrics have performance data in the specified
   * product datastore for the specified component type and device.
   * @param productType The TPC server product type. This must be provided.
   * @param compType The component type for which metric
   * information is being requested. This must be specified.
   * @param devId The device for which metrics are being requested.
   * @return An array of metrics.
   */
  public IMetric[] getMetricList(short productType,
                                 short compType, 
                                 DeviceId devId)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Determines which performance counters have performance
   * data in the specified product datastore for
   * the specified component type and device.
   * @param productType The TPC server product type. This must be provided.
   * @param compType The component type for which counter
   * information is being requested. This must be specified.
   * @param devId The device for which counters are being requested.
   * @return An array of counters.
   */
  public ICounter[] getCounterList(short productType,
                                   short compType, 
                                   DeviceId devId)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Get performance snapshot metrics of the selected devices 
   * from the specified product datastore.
   * @param productType The product type for which resource metrics 
   * are to be retrieved. This parameter must be provided.
   * @param compType The component  type for which metric and counter
   * information is to be retrieved. This parameter must be
   * provided.  
   * @param devIds The devices for which metrics 
   * and counters data are to be retrieved.
   * @param timeRange The 'zoning' time interval
   * @param metIds The metric IDs for which to retrieve 
   * metrics data.
   * @param fltrs Optional filters used to restrict the resources included 
   * in the response.
   * @param perfCounters The counter IDs for which to retrieve counter data.
   * @param flags Flags describing the format of the desired result.
   * @param setSequence The sequence setting of the report.
   * @param timeout The number of milliseconds to wait for the 
   * report results to be returned.
   * @param sGranularity The granularity option for the returned data.
   * @return A PerfReportResult object containing the report data 
   * @see PerfReportResult
   */
  public PerfReportResult getPerfData(short productType,
                                      short compType, 
                                      DeviceId[] devIds,
                                      PerfActivityTime timeRange,
                                      int[] metIds,
                                      IFilter[] fltrs,
                                      int[] perfCounters,
                                      int flags,
                                      int setSequence,
                                      long timeout,
                                      boolean sGranularity)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;
  
  /**
   * Get performance snapshot metrics of the selected components 
   * from the specified product datastore.
   * @param productType The product type for which resource metrics 
   * are to be retrieved. This parameter must be provided.
   * @param compType The component  type for which metric and counter
   * information is to be retrieved. This parameter must be
   * provided.  
   * @param compIds The component Ids for which metrics 
   * and counters data are to be retrieved.
   * @param timeRange The 'zoning' time interval
   * @param metIds The metric IDs for which to retrieve 
   * metrics data.
   * @param fltrs Optional filters used to restrict the resources included 
   * in the response.
   * @param perfCounters The counter IDs for which to retrieve counter data.
   * @param flags Flags describing the format of the desired result.
   * @param setSequence The sequence setting of the report.
   * @param timeout The number of milliseconds to wait for the 
   * report results to be returned.
   * @param sGranularity The granularity option for the returned data.
   * @return A PerfReportResult object containing the report data 
   * @see PerfReportResult
   */
  public PerfReportResult getPerfData(short productType,
                                      short compType, 
                                      ComponentId[] compIds,
                                      PerfActivityTime timeRange,
                                      int[] metIds,
                                      IFilter[] fltrs,
                                      int[] perfCounters,
                                      int flags,
                                      int setSequence,
                                      long timeout,
                                      boolean sGranularity)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Closes any performance data streams that might be established to obtain
   * performance report data. A caller should execute this method
   * when the performance data retrieval is complete.
   */
  public void closePerfData()
  throws TPCRemoteException,
         TPCServerException;

  /**
   * Determines which devices have performance exception (stress or idle) data.
   * @return An array of device IDs for which there are exception data available.
   */
  public DeviceId[] getDeviceIdsWithExcData()
  throws TPCRemoteException,
         TPCServerException;

  /**
   * Determines which time ranges have perf exception data (stress or idle) 
   * collected for the specified devices.
   * @param productType The TPC product type. This must be provided.
   * @param devIds The devices for which time range information is being
   * requested.
   * @return An array of time ranges with which
   * exception data was collected for the specified devices  
   */
  public PerfTimeRange[] getTimeRangesWithExcData(short productType, 
                                                  DeviceId[] devIds)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;


  /**
   * Determines which time ranges have perf exception data (stress or idle) 
   * collected for the specified components.
   * @param productType The TPC product type. This must be provided.
   * @param compIds The components for which time range information is being
   * requested.
   * @return An array of time ranges with which
   * exception data was collected for the specified components  
   */
  public PerfTimeRange[] getTimeRangesWithExcData(short productType, 
                                                  ComponentId[] compIds)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Determines which components have exception data for the specified devices.
   * @param productType The TPC product type.
   * @param devIds The devices for which component IDs are requested.
   * @param timeRange The time range for which component IDs are requested.
   * @return An array of component identifiers.
   */
  public ComponentId[] getCompIdsWithExcData(short productType,
                                              DeviceId[] devIds,
                                              PerfActivityTime timeRange)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Obtains the number of stress and idle exceptions 
   * over the requested time range.
   * 
   * @param devIds The devices for which to obtain
   * the number of stress and idle exception occurrences.
   * @param timeRange The 'zoning' time interval.
   * @return The exception counts.
   */
  public int[] getExcDataCounts(DeviceId[] devIds,
                                PerfActivityTime timeRange)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException;

  /**
   * Obtains the exceptions of the specified devices.
   * 
   * @param productType The TPC product type. This must be provided.
   * @param devIds The devices for which exception data 
   * are to be retrieved.
   * @param timeRange The 'zoning' time interval.
   * @param nPageNum The page number of data to return.
   * @param nMaxRows The maximum number of entries to return in a 
   * result page.
   * @param bCount Additional request option.
   * @return A PerfReportResult object containing the exception data.
   */
  public PerfReportResult getExcData(short productType,
                                     DeviceId[] devIds,
                                     PerfActivityTime timeRange,
                                     int nPageNum,
                                     int nMaxRows,
                                     long bCount)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Obtains the exceptions of the specified components.
   * 
   * @param productType The TPC product type. This must be provided.
   * @param cids The components for which exception data 
   * are to be retrieved.
   * @param timeRange The 'zoning' time interval.
   * @param nPageNum The page number of data to return.
   * @param nMaxRows The maximum number of entries to return in a 
   * result page.
   * @param bCount Additional request option.
   * @return A PerfReportResult object containing the exception data.
   */
  public PerfReportResult getExcData(short productType,
                                     ComponentId[] cids,
                                     PerfActivityTime timeRange,
                                     int nPageNum,
                                     int nMaxRows,
                                     long bCount)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Closes any performance exception data streams that might be established to 
   * obtain exception report data. A caller should execute this method
   * when the exception data retrieval is complete.
   */

  public void closeExcData()
  throws TPCRemoteException,
         TPCServerException;
 
  /**
   * Obtains the exception data associated with 
   * the specified component and time, with a set of metric identifiers.
   * 
   * @param excType The exception type.
   * @param objComp The component for which the data is being requested.
   * @param timeStamp The time stamp of the targeted snapshot for which
   * to retrieve the exception data.
   * @param metIds The metric IDs identifying the exception filter.
   * @param lookback The lookback range around the targeted snapshot time stamp.
   * @return The threshold report for the given metrics and time requested. 
   */
  public ThresholdReport getThresholdReport(int excType,
                                            ComponentId objComp,
                                            Calendar timeStamp,
                                            int[] metIds,
                                            int lookback)
  throws TPCServerException,
         TPCRemoteException,
         InvalidParameterException, 
         MissingParameterException;
  
  /**
   * Obtains the exception data for all resources,
   * with a set of metric identifiers.
   * 
   * @param excType The exception type.
   * @param metIds The metric IDs identifying the exception filter.
   * @param lookback The lookback range around the targeted snapshot time stamp.
   * @return The threshold report for the given metrics requested. 
   */
  public ThresholdReport getThresholdReport(int excType,
                                            int[] metIds,
                                            int lookback)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException;

  
  /**
   * Get performance function data for the specified components.
   * @param productType The product type for which resource metrics 
   * are to be retrieved.
   * @param compType The component type.
   * @param compIds The components for which data are to be retrieved.
   * @param timeRange The activity time range.
   * @param tcLevels The metric IDs to which the functions are applied.
   * @param includedCategories The functions to apply.
   * @param descend Whether the result is sorted in descending order.
   * @param limit The limit on the number of items to return.
   * @param flags Flags.
   * @return A PerfReportResult object containing the function report data.
   */
  public PerfReportResult getPerfFuncData(short productType,
                                          short compType, 
                                          ComponentId[] compIds,
                                          PerfActivityTime timeRange,
                                          int[] tcLevels,
                                          ApiConstants.PerfFunc[] includedCategories, 
                                          boolean descend,
                                          int limit,
                                          long flags)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException,
         MissingParameterException;

  /**
   * Get performance function data for the specified components.
   * @param productType The product type for which resource metrics 
   * are to be retrieved.
   * @param compType The component type.
   * @param compIds The components for which data are to be retrieved.
   * @param timeRange The activity time range.
   * @param colIds Columns to be included.
   * @param descend Whether the result is sorted in descending order.
   * @param limit The limit on the number of items to return.
   * @param flags Flags.
   * @return A PerfReportResult object containing the function report data.
   */
  public PerfReportResult getPerfFuncData(short productType,
                                          short compType, 
                                          ComponentId[] compIds,
                                          PerfActivityTime timeRange,
                                          PerfFuncColumn[] colIds,
                                          boolean descend,
                                          int limit,
                                          long flags)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException;
  
  /**
   * Get performance function data for the specified devices.
   * @param productType The product type for which resource metrics 
   * are to be retrieved.
   * @param compType The component type.
   * @param devIds The devices for which data are to be retrieved.
   * @param timeRange The activity time range.
   * @param tcLevels The metric IDs to which the functions are applied.
   * @param includedCategories The functions to apply.
   * @param descend Whether the result is sorted in descending order.
   * @param limit The limit on the number of items to return.
   * @param flags Flags.
   * @return A PerfReportResult object containing the function report data.
   */
  public PerfReportResult getPerfFuncData(short productType,
                                          short compType, 
                                          DeviceId[] devIds,
                                          PerfActivityTime timeRange,
                                          int[] tcLevels,
                                          ApiConstants.PerfFunc[] includedCategories, 
                                          boolean descend,
                                          int limit,
                                          long flags)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException;

  /**
   * Get performance function data for the specified devices.
   * @param productType The product type for which resource metrics 
   * are to be retrieved.
   * @param compType The component type.
   * @param devIds The devices for which data are to be retrieved.
   * @param timeRange The activity time range.
   * @param colIds Columns to be included.
   * @param descend Whether the result is sorted in descending order.
   * @param limit The limit on the number of items to return.
   * @param flags Flags.
   * @return A PerfReportResult object containing the function report data.
   */
  public PerfReportResult getPerfFuncData(short productType,
                                          short compType, 
                                          DeviceId[] devIds,
                                          PerfActivityTime timeRange,
                                          PerfFuncColumn[] colIds,
                                          boolean descend,
                                          int limit,
                                          long flags)
  throws TPCRemoteException,
         TPCServerException,
         InvalidParameterException;


  /**
   * Find related components of the specified components.
   * @param compIds The components for which to find related components.
   * @param compType The component type of the related components to be returned.
   * @param date1 The start of the time range.
   * @param date2 The end of the time range.
   * @param props Additional properties.
   * @param options Additional options.
   * @return An array of related component identifiers.
   */
  public ComponentId[] getRelatedResources(ComponentId[] compIds, short compType,
                                           Calendar date1, Calendar date2, HashMap<String, String> props,
                                           HashMap<String, String> options)
    throws IllegalArgumentException, TPCServerException;

  /**
   * Find internal components of the specified components.
   * @param compIds The components for which to find internal components.
   * @param compTypes The component type of the components to be returned.
   * @param date1 The start of the time range.
   * @param date2 The end of the time range.
   * @param props Additional properties.
   * @param options Additional options.
   * @return An array of internal component identifiers.
   */
  public ComponentId[] getInternalResources(ComponentId[] compIds, short compTypes,
                                            Calendar date1, Calendar date2, HashMap<String, String> props,
                                            HashMap<String, String> options)
    throws IllegalArgumentException, TPCServerException;

  /**
   * Get performance timestamps from a device
   * @param deviceId the deviceId which the timestamps in question are from
   * @param compType the component type of the timestamps
   * @param fromTime the lower end of the time range for which timestamps are to be returned
   * @return an array of performance timestamps
   * @throws TPCRemoteException
   * @throws TPCServerException
   * @throws InvalidParameterException
   * @throws MissingParameterException
   * @throws PerfStatsException
   */
  public PerfTimestamp[] getPerfTimestamps(DeviceId deviceId, short compType,
      PerfTimestamp fromTime)
      throws TPCRemoteException,
          TPCServerException,
          InvalidParameterException,
          MissingParameterException,
          PerfStatsException;
}
