package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.identifier.DeviceId;

/*****************************************************************************/
/*****************************************************************************/

/** This interface is implemented by performance collectors that are able to gather
 *  real-time (or semi-realtime) performance statistics from managed devices. */
public interface ICounterDataService
   /*****************************************************************************
    *  Define public constants
    *****************************************************************************/
   { public static final int
            rc_ok          = 0,                                     // OK
            rc_warn        = 4;                                     // Warning

    /*****************************************************************************
     * The following methods deal with lifecycle.
     *****************************************************************************/
    /** This method is called to initialize the service instance.
      * @param collector - a reference to the CollectorThread that hosts this Counter Data Service.*/
    public void initialize(CollectorThread collector);
    
    /** This method is called to activate the service instance.
      * @param config - a CdAgentConfig object which has the information about the device agent.*/
    public void activate(CdAgentConfig config);
    
    /** This method is called when the service is being taken offline, so that it can
     * dispose of any internal state information or resources. */
    public void shutdown();
       

    /*****************************************************************************
     * The following methods deal with real-time data collection lifecycle.
     *****************************************************************************/
    /** Returns a flag signifying if detailed data collection is supported for this device.
     *
     *  @param did - the device identifier of the device to perform the query against
     *  @return <code>true</code> if the service supports real-time statistics collection for this device, <code>false</code> otherwise
     *
     * @throws DeviceUnavailableException  - if the true state of this device can't be determined
     * @throws DeviceOpFailedException - if an operational error occurs trying to check for data collection support.
     */
    public boolean isDataCollectionSupported(DeviceId did)
                  throws DeviceUnavailableException, DeviceOpFailedException;
    
    /** Starts detailed data collection on a device.
     * @param did - the device identifier of the device to capture detailed information on
     * @param frequency - the requested frequency (in seconds) between the capture of two statistics records
     * @param duration - the duration (in seconds) for which detailed statistics should be captured
     * @return a TPCResult indicating success or failure
     * @throws DeviceUnavailableException - if the device is temporarily unavailable
     * @throws DeviceOpFailedException - for errors during invocation
     */
    public TPCResult startDataCollection(DeviceId did, int frequency, int duration)
                  throws DeviceUnavailableException, DeviceOpFailedException;
    
    /** Stops detailed data collection on a device.
     * @param did - the device identifier of the device to stop capturing detailed information on
     * @return a TPCResult code to indicate success or failure
     * @throws DeviceUnavailableException - if the device is temporarily unavailable
     * @throws DeviceOpFailedException - for errors during invocation
     */
    public TPCResult stopDataCollection(DeviceId did)
                  throws DeviceUnavailableException, DeviceOpFailedException;
    
    /** Checks the status of detailed data collection on a device. 
     * @param did - the device identifier of the device to check status for
     * @return a TPCResult indicating the collection status
     * @throws DeviceUnavailableException - if the device is temporarily unavailable
     * @throws DeviceOpFailedException - for errors during invocation
     */
    public TPCResult getDataCollectionStatus(DeviceId did)
                  throws DeviceUnavailableException, DeviceOpFailedException;

    /*****************************************************************************
     * Polling for collected statistics.
     *****************************************************************************/
    
    /** Polls for currently available performance data from the device. 
     * @param did - the device identifier to poll for
     * @param tpcTimes - the time at which this poll occurs
     * @param confCorr - an interface that is able to correlate raw performance results with config objects.
     * @throws PerfDataUnavailableException - if no performance counter data is available for this device
     * @throws DeviceUnavailableException - if the device is temporarily unavailable
     * @throws DeviceOpFailedException - for errors during invocation
     * @return the performance data for the device
     */
    public TPCResult pollForCounterData(DeviceId did, PerfTimestamp[] tpcTimes, IConfCorrelator confCorr)
                  throws DeviceUnavailableException, DeviceOpFailedException, PerfDataUnavailableException;
    
    /***************************************************************
     * Hints about the kind of data that the service provides.
     ***************************************************************/
     /** A flag to indicate if the counter values captured by this service are cumulative.
      * @return <code>true</code> if counters returned are cumulative values, <code>false</code> otherwise. */
     public boolean isCounterDataCumulative();
     
     /** A flag to indicate if the data capture service supports historical data.
      * @return <code>true</code> if historic data is available, <code>false</code> otherwise. */
     public boolean isHistoricalDataSupported();
     
     }/***************************************************************************
       ***************************************************************************/
