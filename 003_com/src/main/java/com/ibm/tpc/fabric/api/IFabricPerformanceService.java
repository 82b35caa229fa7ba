package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.report.PerfReportResult;

/**
 * Interface of the Fabric Performance Service.
 */
public interface IFabricPerformanceService {

	/** Normal return code */
	public static final int rc_ok = 0;
	
	/** Warning return code */
	public static final int rc_warning = 4;
	
	/** Error return code */
	public static final int rc_error = 8;
	
	/**
	 * Get all the switches that have collected performance data.
	 * @param performanceDataType the activity type
	 * @return the IDs of the switches with performance data
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public String[] getSwitchIdsWithPerfData( short performanceDataType )
		 throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Get the time ranges of performance gathering activity for a set of switches.
	 * 
	 * @param performanceDataType the activity type
	 * @param includeDetail indicates whether the returned time ranges should include start/end time for each sample
	 * @param switchIds an array of ids of switches for which data is returned
	 * @return the time ranges with performance data
	 * 
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public PerfTimeRange[] getTimeRangesWithPerfDataForSwitches( short performanceDataType, 
		final short includeDetail, final String[] switchIds )
		 throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Get the time ranges of performance gathering activity for a set of fabric components.
	 * 
	 * @param performanceDataType the activity type
	 * @param includeDetail indicates whether the returned time ranges should include start/end time for each sample
	 * @param componentIds an array of ids of components for which data is returned
	 * @return the time ranges with performance data
	 * 
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public PerfTimeRange[] getTimeRangesWithPerfDataForFabricComponents( short performanceDataType, 
			short includeDetail, final String[] componentIds )
		 throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	
	/**
	 * Get all the fabric components that have collected performance data.
	 * @param performanceDataType the activity type
	 * @param componentType the type of the components
	 * @param ids an array of ids of components
	 * @param pfTimeRange the activity time range
	 * @return the IDs of the fabric components with performance data
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public String[] getFabricCompIdsWithPerfData (short performanceDataType,
                short componentType,
                String[] ids,
                PerfActivityTime pfTimeRange)
                throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Returns the metrics available for the given product type, fabric type and performance
	 * component. The same three arguments select the list in getFabricCounterList, so a metric
	 * list and a counter list asked for with equal arguments describe the same component.
	 */
	public IMetric[] getFabricMetricList (short productType,
			short fabricType,
            String perfCompId)
            throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	
	/**
	 * Returns the raw counters for the given product type, fabric type and performance component.
	 * It declares the same three exceptions as getFabricMetricList, so callers can handle both
	 * lookups the same way.
	 */
	public ICounter[] getFabricCounterList (short productType,
                                            short fabricType,
                                            String perfCompId)
                    throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Get the performance data for a set of switches over a given time period.
	 * @param performanceDataType the activity type
	 * @param metricOrder the order of metrics in the table view
	 * @param switchIds the IDs of the switches for which performance data is requested
	 * @param pfTimeRange the activity time range
	 * @param metricIds an array of metric ids
	 * @param filters the filters to apply, may be null
	 * @param counterIds an array of counter ids
	 * @param sortCriterion the column to sort by
	 * @param sortOrder the sort order
	 * @param timeOffset value in milliseconds representing the time zone in which the performance data is to be displayed
	 * @return the performance data of the switches
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public PerfReportResult getPerfDataForSwitches (short performanceDataType, 
            short metricOrder,
            String[] switchIds,
            PerfActivityTime pfTimeRange,
            int[] metricIds,
            IFilter[] filters,
            int[] counterIds,
            int sortCriterion,
            int sortOrder,
            long timeOffset)
            throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
     * Get the performance data for a set of fabric components over a given time period.
     * @param performanceDataType the activity type
     * @param metricOrder the order of metrics in the table view
     * @param fabricIds an array of IDs of the components for which performance data is requested
     * @param pfTimeRange the activity time range
     * @param metricIds an array of metric ids
     * @param filters the filters to apply, may be null
     * @param counterIds an array of counter ids
     * @param sortCriterion the column to sort by
     * @param sortOrder the sort order
     * @param timeOffset value in milliseconds representing the time zone in which the performance data is to be displayed
     * @return the performance data of the components
	 * @throws TPCRemoteException
	 * @throws TPCServerException
     * @throws InvalidParameterException
     */
	public PerfReportResult getPerfDataForFabricComponents( short performanceDataType,
	       short metricOrder,
		   String[] fabricIds,
		   PerfActivityTime pfTimeRange,
		   int[] metricIds,
		   IFilter[] filters,
           int[] counterIds,
		   int sortCriterion,
		   int sortOrder,
		   long timeOffset
		   ) throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Get all the switches that have collected exception data.
	 * @return the IDs of the switches with exception data
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	public String[] getSwitchIdsWithExcData( 
		 ) throws TPCRemoteException, TPCServerException;
	
	/**
	 * Get the time ranges of exception data for a set of switches.
	 * 
	 * @param includeDetail indicates whether the returned time ranges should include start/end time for each sample
	 * @param switchIds an array of ids of switches for which data is returned
	 * @return the time ranges with exception data
	 * 
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public PerfTimeRange[] getTimeRangesWithExcDataForSwitches( 
			final short includeDetail,
			final String[] switchIds)
		 throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Get the time ranges of exception data for a set of fabric components.
	 * 
	 * @param includeDetail indicates whether the returned time ranges should include start/end time for each sample
	 * @param fabricCompIds an array of ids of components for which data is returned
	 * @return the time ranges with exception data
	 * 
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public PerfTimeRange[] getTimeRangesWithExcDataForFabricComponents( 
			final short includeDetail,
			final String[] fabricCompIds
			 )
		 throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	
	/**
	 * Get all the fabric components that have collected exception data.
	 * @param componentType the type of the components
	 * @param fabricCompIds an array of ids of components
	 * @param pfTimeRangeForHistorical the activity time range
	 * @return the IDs of the fabric components with exception data
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public String[] getFabricCompIdsWithExcData( 
			final short componentType,
			final String fabricCompIds[],
			PerfActivityTime pfTimeRangeForHistorical
			) throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	/**
	 * Get the exception data for a set of switches over a given time period.
	 * 
	 * @param metricOrder the order of the returned attributes
	 * @param switchIds an array of ids of switches for which data is returned
	 * @param pfTimeRange the activity time range
	 * @param sortCriterion the column to sort by
	 * @param sortOrder the sort order
	 * @param timeOffset value in milliseconds representing the time zone in which the data is to be displayed
	 * @return the exception data of the switches
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public PerfReportResult getExcDataForSwitches( 
			final short metricOrder,
			final String[] switchIds, 
			 PerfActivityTime pfTimeRange,
			final int sortCriterion,
			final int sortOrder,
			final long timeOffset
			)
		 throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * Get the exception data for a set of fabric components over a given time period.
	 * 
	 * @param componentOrder the order of the returned attributes
	 * @param fabricCompIds an array of ids of fabric components for which data is returned
	 * @param pfTimeRangeForHistorical the activity time range
	 * @param sortCriterion the column to sort by
	 * @param sortOrder the sort order
	 * @param timeOffset value in milliseconds representing the time zone in which the data is to be displayed
	 * @return the exception data of the components
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public PerfReportResult getExcDataForFabricComponents( 
			final short componentOrder,
			final String[] fabricCompIds, 
			PerfActivityTime  pfTimeRangeForHistorical,
			final int sortCriterion,
			final int sortOrder,
			final long timeOffset)
		 throws TPCRemoteException, TPCServerException, InvalidParameterException;
	
	
	
	
	/**
	 * Ends an exception-data session. It takes no arguments, so it closes whatever exception data
	 * the service currently holds rather than data for a chosen switch or component. Unlike the
	 * other exception-data calls, it never throws InvalidParameterException.
	 */
	public void closeExcData( 
		 ) throws TPCRemoteException, TPCServerException;
	
}
