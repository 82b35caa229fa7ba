package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.Properties;

/**
 * An interface to the performance metadata services.  The services cover:
 * <ul>
 * <li>Monitoring policies and monitoring states of devices.</li>
 * <li>Threshold policies, filters and thresholds, and the retrieval of
 * threshold exceptions.</li>
 * <li>Counter, metric and category metadata, and the devices, components and
 * time ranges for which metadata is available.</li>
 * </ul>
 */
public interface IMetaDataService
{
    /**
     * Retrieves the custom monitor policy for the specified device.
     *
     * @param devId The filter that indicates which monitoring policy to
     * retrieve.
     * @return The monitoring policy matching the filter, or
     * <code>null</code> if no match occurred.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     * @see DeviceId
     * @see MdMonitorPolicy
     */
    public MdMonitorPolicy getCustomMonitorPolicy( DeviceId devId )
                throws
                    TPCServerException;

    /**
     * Retrieves a list of custom monitor policies, given the specified list
     * of filters.
     *
     * @param devices The filters to use to retrieve the monitoring policies.
     * @return The list of monitoring policies matching the specified filters,
     * or <code>null</code> if no match occurred.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     * @see DeviceId
     * @see MdMonitorPolicy
     */
    public MdMonitorPolicy[] getCustomMonitorPolicies( DeviceId[] devices )
                throws
                    TPCServerException;

    /*
     * Monitoring policies
     */
    /**
     * Retrieves the default (system wide defined) monitor policy for a
     * specified device type.
     *
     * @param deviceType The device type to retrieve the monitoring policies
     * for.
     * @return The default monitoring policy for the specified device type.
     * @throws IllegalArgumentException If <code>deviceType</code> is not a
     * valid device type.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     * @see MdMonitorPolicy#isGeneric
     */
    public MdMonitorPolicy getDefaultMonitorPolicy( short deviceType )
                   throws
                        IllegalArgumentException,
                        TPCServerException;

    /**
     * Retrieves the default (system wide defined) monitor policies for the
     * specified device types.
     *
     * @param deviceTypes The device types to retrieve the monitoring policies
     * for.
     * @param counters Indicates which type of monitoring policies to retrieve,
     * either counter-related monitoring policies (<code>true</code>) or
     * metric-related monitoring policies <code>false</code>.
     * @return The default monitoring policy for the specified device types.
     * @throws IllegalArgumentException If an element of <code>deviceTypes</code> is not a
     * valid device type, or if <code>deviceTypes</code> is <code>null</code>
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     * @see MdMonitorPolicy#isGeneric
     */
    public MdMonitorPolicy[] getDefaultMonitorPolicies( short[] deviceTypes, boolean counters ) 
                throws
                    IllegalArgumentException,
                    TPCServerException;

    /**
     * Retrieves a list of monitoring policies corresponding to the specified
     * device and component types.
     *
     * @param deviceIds The device IDs to retrieve the monitoring policies for.
     * @param componentTypes The component types within the devices defined
     * in <code>deviceIds</code>.
     * @param counters Indicates which type of monitoring policies to retrieve,
     * either counter-related monitoring policies (<code>true</code>) or
     * metric-related monitoring policies <code>false</code>.
     *
     * @return The monitoring policies for the specified devices and component
     * types.
     * @throws IllegalArgumentException If the arguments are not valid.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     * @see DeviceId
     * @see #getDefaultMonitorPolicy
     */
    public MdMonitorPolicy[] getMonitorPolicies( DeviceId[] deviceIds,
                                                 short[] componentTypes, 
                                                 boolean counters ) 
                throws
                    IllegalArgumentException,
                    TPCServerException;

    /**
     * Retrieves a list of monitoring policies matching the specified list of
     * monitoring policies.
     *
     * @param policies The list of monitoring policies to retrieve the full
     * monitoring policy information for.
     * @param counters Indicates which type of monitoring policies to retrieve,
     * either counter-related monitoring policies (<code>true</code>) or
     * metric-related monitoring policies <code>false</code>.
     * @return The full monitoring policies matching <code>policies</code>.
     * @throws IllegalArgumentException If <code>policies</code> is
     * <code>null</code>.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     * @see MdMonitorPolicy
     */
    public MdMonitorPolicy[] getMonitorPolicies( MdMonitorPolicy[] policies,
                                                 boolean counters ) 
                throws
                    IllegalArgumentException,
                    TPCServerException;

    /**
     * Stores the specified monitoring policy.
     *
     * @param policy The monitoring policy to store.
     * @throws IllegalArgumentException If <code>policy</code> is
     * <code>null</code>.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     * @see MdMonitorPolicy
     */
    public void setMonitorPolicy( MdMonitorPolicy policy )
                throws
                    IllegalArgumentException,
                    TPCServerException;
    /**
     * Stores the list of monitoring policies specified in the parameter list.
     *
     * @param policies The list of monitoring policies to store.
     * @return The number of successful insertions
     * @throws IllegalArgumentException If <code>policies</code> is
     * <code>null</code>.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     * @see MdMonitorPolicy
     */
    public int setMonitorPolicies( MdMonitorPolicy[] policies )
                throws
                    IllegalArgumentException,
                    TPCServerException;

    /**
     * Resets the default (system-wide) monitoring policy for the specified
     * device type.
     *
     * @param deviceType The device type to reset the monitoring policy for.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     */
    public void resetMonitorPolicy( short deviceType )
                throws
                    TPCServerException;

    /**
     * Resets the default (system-wide) monitoring policies for the specified
     * list of device types.
     *
     * @param deviceTypes The device types to reset the default monitoring
     * policies for.
     * @return The number of successful deletions
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     */
    public int resetMonitorPolicies( short[] deviceTypes ) 
            throws
                TPCServerException;

    /**
     * Removes the device-specific monitoring policy for the specified device.
     *
     * @param deviceId The device ID to delete the monitoring policy for.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     * @see DeviceId
     * @see MdMonitorPolicy
     */
    public void removeMonitorPolicy( DeviceId deviceId )
            throws
                TPCServerException;

    /**
     * Removes the device-specific monitoring policies for the specified
     * devices.
     *
     * @param deviceIds The device IDs to delete the monitoring policies for.
     * @return The number of successful deletions
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     * @see DeviceId
     * @see MdMonitorPolicy
     */
    public int removeMonitorPolicies( DeviceId[] deviceIds ) 
                throws
                    TPCServerException;

    /*
     * Monitoring status
     */
    /**
     * Returns the complete set of device monitoring states in the
     * system.
     *
     * @param counters Indicates which type of monitoring states to retrieve,
     * either counter-related monitoring states (<code>true</code>) or
     * metric-related monitoring states <code>false</code>.
     * @return An array of all device monitoring states for all monitored devices.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     */
    public MdMonitorState[] getAllMonitorStates( boolean counters )
                throws
                    TPCServerException;

    /**
     * Returns an array of device monitoring states for all devices in
     * the system for the specified time range.
     *
     * @param range The time range to retrieve monitoring states for.
     * @return An array of device monitoring states for all monitored devices.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     */
    public MdMonitorState[] getAllMonitorStates( PerfTimeRange range )
                throws
                    TPCServerException,
                    IllegalArgumentException;

    /**
     * Gets the device monitoring states for the given device ids.
     *
     * @param deviceIds The array of devices ids to search for monitoring states
     * for.
     * @param counters Indicates which type of monitoring states to retrieve,
     * either counter-related monitoring states (<code>true</code>) or
     * metric-related monitoring states <code>false</code>.
     * @return An array of device monitoring states.
     * @throws TPCServerException Indicates an unexpected error occurred while processing the
     * request.
     */
    public MdMonitorState[] getMonitorStates( DeviceId[] deviceIds, boolean counters )
                throws
                    TPCServerException,
                    IllegalArgumentException;

    /**
     * Gets the device monitoring states for the given device ids within the
     * specified range of time.
     *
     * @param deviceIds The device ids to search for monitoring states for.
     * @param range The time range to retrieve monitoring states for.
     * @return The device monitoring states in the time range.
     * @throws TPCServerException Indicates an unexpected error occurred while processing the
     * request.
     */
    public MdMonitorState[] getMonitorStates( DeviceId[] deviceIds, PerfTimeRange range )
              throws
                    TPCServerException,
                    IllegalArgumentException;

    /**
     * Adds a completely new monitoring state, or if the state already exists,
     * writes over it.
     *
     * @param state The new monitoring state to create or update.
     * @throws IllegalArgumentException If <code>state</code> is not valid.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     * @see MdMonitorState
     */
    public void setMonitorState( MdMonitorState state )
                throws
                    TPCServerException,
                    IllegalArgumentException;

    /**
     * Removes all monitoring states of the given device.
     *
     * @param deviceId The device to remove the monitoring states for.
     *
     * @return The number of successful deletions
     * @throws IllegalArgumentException If <code>deviceId</code> is not valid.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     */
    public int removeAllMonitorStates( DeviceId deviceId )
                throws
                    TPCServerException,
                    IllegalArgumentException;

    /**
     * Removes the monitoring state that has the exact start time
     * for the device.
     *
     * @param deviceId The device id to remove the monitoring state for.
     * @param startTime The start time to remove the monitoring states for.
     *
     * @return The number of successful deletions
     * @throws IllegalArgumentException If <code>deviceId</code> or
     * <code>startTime</code> is not valid.
     * @throws TPCServerException Indicates an unexpected error occurred while
     * processing the request.
     */
    public int removeMonitorState( DeviceId deviceId, PerfTimestamp startTime )
                throws
                    TPCServerException,
                    IllegalArgumentException;

    /*
     * Additional monitoring interface methods
     */
    /**
     * Returns a list of all of the threshold policies for the system.
     * @return the list
     */
    public MdThresholdPolicy[] getAllThresholdPolicies(  );

    /**
     * Returns the threshold policy for given deviceid.
     *
     * @param deviceId The device id to retrieve the policy for.
     *
     * @return The policy for the deviceid or null if none.
     */
    public MdThresholdPolicy getThresholdPolicy( DeviceId deviceId );

    /**
     * Resets the threshold policies.
     */
    public void resetThresholdPolicies();

    /**
     * Gets the default threshold policy for the
     * given device type.
     *
     * @param deviceType The required device type
     * @return the default policy for the device type
     */
    public MdThresholdPolicy getDefaultThresholdPolicy( short deviceType );

    /**
     * Gets the IBM shipped default threshold policy for the
     * given device type.
     *
     * @param deviceType The required device type
     * @return the IBM default policy for the device type
     */
    public MdThresholdPolicy getIBMDefaultThresholdPolicy(short deviceType);

    /**
     * Deletes the threshold policy for the specified device id.
     *
     * @param deviceId The device id to delete the policy for.
     */

    public void deleteThresholdPolicy( DeviceId deviceId );

    /**
     * Creates a threshold policy for the given deviceId.
     *
     * @param deviceId The device id to create the policy for.
     * @return A new threshold policy for the given device id.
     *
     * @see MdThresholdPolicy
     */
    public MdThresholdPolicy createUserThresholdPolicy(DeviceId deviceId);


    /**
     * Modifies a threshold policy and returns it.
     *
     * @param threshPolicy the policy to modify.
     * @param name the name of the new policy
     * @param description the description of the policy.
     * @param owner the owner of the new policy.
     * @param ThresholdType the threshold type of the policy.
     * @return the modified threshold policy.
     * @see MdThresholdPolicy
     */
    public MdThresholdPolicy modifyThresholdPolicy(MdThresholdPolicy threshPolicy,
                                         String name, String description,
                                         String owner, short ThresholdType);

    /**
     * Modifies a filter and returns it.
     *
     * @param filter The filter to modify
     * @param name the name of the filter
     * @param description the description of the filter
     * @param component the component type of the filter
     * @param metricId the metric id of the filter.
     * @param filterValue the value the filter will be applied against.
     * @return the modified filter
     * @see com.ibm.tpc.perf.meta.MdFilter
     */
    public MdFilter modifyFilter(MdFilter filter,
                                        String name, String description,
                                        short component,
                                        short metricId, double filterValue);

    /**
     * Modifies a threshold and returns it.
     *
     * @param threshold the threshold to modify.
     * @param name the new threshold name
     * @param description the threshold description.
     * @param compType the component type of the threshold.
     * @param metricType The metric that this threshold checks.
     * @param minVal the min value
     * @param maxVal the max value
     * @param warningMinVal the min warning value
     * @param warningMaxVal the max warning value
     * @param severity the severity of this threshold breach.
     * @param unit the units that the metricType values represent.
     * @param numCheckStates Number of states to check.
     * @return the modified threshold.
     * @see com.ibm.tpc.perf.meta.MdThreshold
     */
    public MdThreshold modifyThreshold (MdThreshold threshold,
                                        String name, String description,
                                        short compType, short metricType,
                                        double minVal, double maxVal,
                                        double warningMinVal, double warningMaxVal,
                                        short severity, short unit,
                                        int numCheckStates);


    /**
     * Gets the specified counter for the specified device/component types.
     *
     * @param summType The summarization type.
     * @param devType The device type of interest to the client.
     * @param compType The component type of interest to the client.
     * @param counterId The counter id of interest to the client.
     * @return The Counter being searched for.
     */
    public MdCounter getCounter(short summType, short devType, short compType,
                               short counterId);

     /**
     * Gets the counters for the specified device/component types.
     *
     * @param summType The summarization type.
     * @param devType The device type of interest to the client.
     * @param compType The component type of interest to the client.
     * @return The counter list
     */
    public MdCounter[] getCounterList(short summType, short devType, short compType);

    /**
     * Gets the specified metric for the specified device/component types.
     *
     * @param summType The summarization type.
     * @param devType The device type of interest to the client.
     * @param compType The component type of interest to the client.
     * @param metricId The metric id of interest to the client.
     * @return The Metric being searched for.
     * @see com.ibm.tpc.perf.meta.MdMetric
     */
    public MdMetric getMetric(short summType, short devType, short compType,
                                 short metricId);

     /**
     * Gets the metrics for the specified device/component types.
     *
     * @param summType The summarization type.
     * @param devType The device type of interest to the client.
     * @param compType The component type of interest to the client.
     * @return The metric list
     */
    public MdMetric[] getMetricList(short summType, short devType, short compType);

    /**
     * Gets the counter categories for the specified device/component types.
     *
     * @param nSummValue The summarization type.
     * @param nDeviceType The device type of interest to the client.
     * @param nComponentType The component type of interest to the client.
     * @return The counter categories for the specified device/component types.
     */
    public MdCategory[] getCounterCategoryList( short nSummValue,
                                                short nDeviceType,
                                                short nComponentType );

    /**
     * Gets the metric categories for the specified device/component types.
     *
     * @param nSummValue The summarization type.
     * @param nDeviceType The device type of interest to the client.
     * @param nComponentType The component type of interest to the client.
     * @return The metric categories for the specified device/component types.
     */
    public MdCategory[] getMetricCategoryList( short nSummValue,
                                               short nDeviceType,
                                               short nComponentType );
    /**
     * Returns the list of devices for which there is metadata available.
     *
     * @return The list of devices with metadata.
     */
    public DeviceId[] getDeviceIds();

    /**
     * Returns the list of components of the specified component type for which
     * there is metadata available, for the specified device id, with metadata
     * over the specified time range.
     *
     * @param deviceId The device id whose components are being requested.
     * @param compType The type of components that are of interest to the caller.
     * @param activityTime The time range over which the caller is interested
     * in metadata.
     * @return The components of the specified type that are associated with the specified
     * device.
     */
    public ComponentId[] getCompIds( DeviceId deviceId, short compType, PerfActivityTime activityTime );

    /**
     * Returns the list of components for which there is metadata available,
     * over the specified time range.
     *
     * @param activityTime The time range over which the caller is interested
     * in metadata.
     * @return The components within the specified time range.
     */
    public ComponentId[] getCompIds( PerfActivityTime activityTime );

    /**
     * Returns a list of all time ranges where there is metadata for the specified component type
     * for the specified device, and optionally, the specified components.
     *
     * @param deviceId The device id for which metadata is being requested.
     * @param compType The type of component for which metadata availability is being requested.
     * @param compId An optional array of components of the specified type.
     * @return The times for which there is metadata available.
     */
    public PerfTimeRange[] getTimeRanges( DeviceId deviceId, short compType, ComponentId[] compId );

    /**
     * Returns a list of threshold event counts for the specified device ids and the specified time range.
     *
     * @param deviceIds The list of devices being requested.
     * @param range The time range over which the devices are being requested.
     * @return The list of threshold event counts for the specified devices.
     */
    public int[] getThresholdExceptionCounts(DeviceId[] deviceIds, PerfActivityTime range);

    /**
     * Returns an iterator of all threshold events that have occurred for the
     * specified device id and the range of activity times.
     *
     * @param deviceId The device id which is having the events queried.
     * @param compType The component type of interest to the caller.
     * @param range The time range over which we are looking for threshold events.
     * @param compId The component ids, if any, of interest to the caller.
     * @return An iterator of all threshold breaches occurred over the specified range.
     */
    public MdThresholdIterator getThresholdExceptions( DeviceId deviceId, short compType, PerfActivityTime range, ComponentId[] compId);

    /**
     * Gets the list of Perf Manager Properties.
     *
     * @return The perf manager properties.
     */
    public Properties getPmProperties();

    /**
     * Migrates any "orphan" threshold policies to point to the correct device ids.
     */

    public void migrateThresholdPolicies();

}
