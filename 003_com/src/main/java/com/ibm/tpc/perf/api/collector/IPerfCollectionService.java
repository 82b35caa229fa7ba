package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * IPerfCollectionService defines the interface for a specialized 
 * Performance Collection Service to gather and accumulate statistics
 * data about registered devices.
 * 
 */
public interface IPerfCollectionService 
{

    /**
     * Return codes are spaced 0, 4 and 8, so a caller can treat a larger value as a worse outcome
     * and take the maximum over several results.
     */
    public final static int RC_SUCCESS = 0;
    /**
     * A warning means the request went through but something should be looked at.
     */
    public final static int RC_WARNING = 4;
    /**
     * Failure is the highest code defined here.
     */
    public final static int RC_FAILURE = 8;


    /**
     * This method returns an array of the DeviceId instances for all 
     * pollable devices of any type.
     */
    public DeviceId[] getSupportedDevices()  
            throws TPCRemoteException, TPCServerException;

    /**
     * Returns an array of the DeviceId instances for all the pollable 
     * devices of the specified type.
     * 
     * @param deviceType
     *            The device type on which pollable device Id's are expected.
     * @param agentType
     *            The agent type for which pollable device Id's are expected
     */
    public DeviceId[] getSupportedDevices(
            short deviceType, short agentType)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException;


    /**
     * Returns an array of PerfDevSupportResult instances for all
     * registered devices of any type, indicating whether or not
     * each device is being performance polled through the *** CS.
     */
    public PerfDevSupportResult[] getPerfDeviceSupport()  
            throws TPCRemoteException, TPCServerException;

    /**
     * Returns an array of PerfDevSupportResult instances for all
     * registered devices of the specified type and agent type,
     * indicating whether or not each device is being performance
     * polled through the *** CS.
     */
    public PerfDevSupportResult[] getPerfDeviceSupport(
            short deviceType, short agentType)  
            throws TPCRemoteException, TPCServerException;


    /**
     * Returns the static performance collection rules for the specified
     * registered device.
     * 
     * @param deviceId
     *            The device identity for which collection rules are expected
     */
    public IPerfCollectionRules getPerfCollectionRules(
            DeviceId deviceId)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;

    /**
     * Returns an array of the static performance collection rules for each
     * specified registered device.
     * 
     * @param deviceIds
     *            The array of device identities for which collection rules are expected
     */
    public IPerfCollectionRules[] getPerfCollectionRules(
            DeviceId[] deviceIds)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;


    /**
     * Returns an array of all performance collection policies (both
     * default and custom) for all registered devices of any type.
     */
    public IPerfCollectionPolicy[] getAllPerfCollectionPolicies()  
            throws TPCRemoteException, TPCServerException;

    /**
     * Returns an array of all default performance collection policies
     * for all registered devices of any type.
     */
    public IPerfCollectionPolicy[] getAllDefaultPerfCollectionPolicies()  
            throws TPCRemoteException, TPCServerException;

    /**
     * Returns an array of all custom(non-default) performance
     * collection policies for all registered devices of any type.
     */
    public IPerfCollectionPolicy[] getAllCustomPerfCollectionPolicies()  
            throws TPCRemoteException, TPCServerException;

    /**
     * Returns the default performance collection policy associated with
     * the specified device type.
     * 
     * @param deviceType
     *            The device type for the default policy inquiry
     */
    public IPerfCollectionPolicy getDefaultPerfCollectionPolicy( 
            short deviceType)  
            throws TPCRemoteException, TPCServerException,
                   InvalidParameterException;

    /**
     * Returns an array of default performance collection policies for
     * all  specified device types.
     */
    public IPerfCollectionPolicy[] getDefaultPerfCollectionPolicies(
            short[] deviceTypes)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;


    /**
     * Returns the custom (non-default) performance collection
     * policy associated with the specified specific device.
     * 
     * @param deviceId
     *            The device identity for the custom policy inquiry
     */
    public IPerfCollectionPolicy getCustomPerfCollectionPolicy( 
            DeviceId deviceId)  
            throws TPCRemoteException, TPCServerException,
                   InvalidParameterException, MissingParameterException;

    /**
     * Returns an array of custom (non-default) performance collection
     * policies associated with all the specified specific devices.
     * 
     * @param deviceIds
     *            The list of devices whose custom policy inquiry is performed
     */
    public IPerfCollectionPolicy[] getCustomPerfCollectionPolicies(
            DeviceId[] deviceIds)  
            throws TPCRemoteException, TPCServerException,
                   InvalidParameterException, MissingParameterException;


    /**
     * Resolves which performance collection policy is in effect for
     * the specified device.  A custom policy overrides a default, and
     * a default policy is returned if the device does not have an 
     * in-effect custom(non-default) policy.
     * This method is useful when declared policies are not in effect
     * because of concurrent usage of *** CS by the System User 
     * Interface, which can affect how the Data CS performs resource 
     * monitoring.
     * 
     * @param deviceId
     *            The specified device
     */
    public IPerfCollectionPolicy resolvePerfCollectionPolicy(
            DeviceId deviceId)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;

    /**
     * Resolves which performance collection policies are in effect for
     * the specified devices.  A custom policy overrides a default, and
     * a default policy is returned for any device which does not have
     * an in-effect custom (non-default) policy.
     * This method is useful when declared policies are not in effect
     * because of concurrent usage of *** CS by the System User 
     * Interface, which can affect how the Data CS performs resource 
     * monitoring.
     * 
     * @param deviceIds
     *            The list of specified devices
     */
    public IPerfCollectionPolicy[]  resolvePerfCollectionPolicies(
            DeviceId[] deviceIds)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;


    /**
     * Sets the given performance collection policy for the specified 
     * device.  It can replace either a default or custom policy.  If
     * either or both the interval length or duration fields of the 
     * given policy is/are zero, then the minimum supported value(s) 
     * for this specific device are used accordingly.  If they are 
     * not "zero" but lie outside of the minimum and maximum range 
     * allowed, then the minimum or maximum supported values are used
     * accordingly.
     * 
     * @param perfCollPolicy
     *            The performance collection policy to be set for a specific device
     */
    public TPCResult setPerfCollectionPolicy(
            IPerfCollectionPolicy perfCollPolicy)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;

    /**
     * Sets the given collection of performance collection policies
     * for all the specified devices.  Each policy can replace either 
     * a default or custom one.  If either or both the interval length
     * or duration fields of any given policy is/are zero, then the 
     * minimum supported value(s) for this specific device are used
     * accordingly.  If they are not "zero" but lie outside of the
     * minimum and maximum range allowed, then the minimum or maximum
     * supported values are used accordingly.
     * 
     * @param perfCollPolicies
     *            The list of performance collection policies to be set. All the devices these policies work on should be unique.
     */
    public TPCResult[] setPerfCollectionPolicies(
            IPerfCollectionPolicy[] perfCollPolicies)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;


    /**
     * Resets the default collection policy for every device 
     * type.  The start and end times are reset to zero, and the
     * interval length and duration are reset to minimum supported
     * values.
     */
    public TPCResult resetAllDefaultPerfCollectionPolicies()  
            throws TPCRemoteException, TPCServerException;

    /**
     * Resets the default collection policy for a specific device 
     * type.  The start and end times are reset to zero, and the
     * interval length and duration are reset to minimum supported
     * values.
     * 
     * @param deviceType
     *            The device type for the default policy to be reset
     */
    public TPCResult resetDefaultPerfCollectionPolicy(
            short deviceType)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException;

    /**
     * Resets the default collection policy for every specified 
     * device type.  The start and end times are reset to zero, and the
     * interval length and duration are reset to minimum supported
     * values.
     * 
     * @param deviceTypes
     *            The array of devices types to be reset
     */
    public TPCResult[] resetDefaultPerfCollectionPolicies(
            short[] deviceTypes)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;


    /**
     * Removes the custom collection policy for an specific device, 
     * if any, which does not have an agent device.
     * 
     * @param deviceId
     *            The device identity of the device for which the policy is to be removed
     */
    public TPCResult removeCustomPerfCollectionPolicy(
            DeviceId deviceId)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;

    /**
     * Removes the specified collection policies. Each policy 
     * which is a custom policy, is matched against a unique
     * specific device which does not have an agent device, 
     * and then removed; and each policy which is a default policy
     * is not removed.
     * 
     * @param deviceIds
     *            The list of device identities of devices, for which the policies are to be removed
     */
    public TPCResult[] removeCustomPerfCollectionPolicies(
            DeviceId[] deviceIds)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;


    /**
     * Starts the collection of performance data for the specified device.
     * 
     * @param deviceId
     *            The identity of the device for which the performance collection is to be started
     * @param scheduleId
     *            The identity of the schedule under which the request is made
     * @param resume
     *            The flag indicating if the previous invocation for this device is to be resumed
     */
    public TPCResult startPerfCollection(
            DeviceId deviceId, IScheduleId scheduleId,
            boolean resume)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException, 
                   PerfCollectionException;

    /**
     * Starts the collection of performance data for the specified device
     * implicitly using its default or in-effect policy for the 
     * duration and intervals of its polling and data collection.  If 
     * a custom policy exists, it is not changed.  If restarting is 
     * possible, PCS automatically decides if the prior run is to be restarted.
     * @param deviceId
     *            The identity of the device for which the performance collection is to be started
     * @param scheduleId
     *            The identity of the schedule under which the request is made
     */
    public TPCResult startPerfCollection(
            DeviceId deviceId, IScheduleId scheduleId)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException, 
                   PerfCollectionException;


    /**
     * Starts the collection of performance data for multiple
     * specified devices.
     * 
     * @param deviceIds
     *            The array of device identities for which the performance collection is to be started
     * @param scheduleIds
     *            The array of schedule identities under which the requests are made.
     * @param resumes
     *            The array of flags indicating if the previous invocations for the devices are to be resumed
     */
    public TPCResult[] startPerfCollection(
            DeviceId[] deviceIds, IScheduleId[] scheduleIds,
            boolean[] resumes)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException, 
                   PerfCollectionException;

    /**
     * Starts the collection of performance data for the specified
     * multiple devices implicitly using their default or in-effect 
     * policies for the duration and intervals of their polling and 
     * data collection.  If a custom policy exists, it is not changed.
     * If restarting is possible, PCS automatically decides if the prior run is to be restarted. 
     * @param deviceIds
     *            The array of device identities for which the performance collection is to be started
     * @param scheduleIds
     *            The array of schedule identities under which the requests are made
     */
    public TPCResult[] startPerfCollection(
            DeviceId[] deviceIds, IScheduleId[] scheduleIds)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException, 
                   PerfCollectionException;


    /**
     * Stops the active collection of performance data for the specified device.
     * 
     * @param deviceId
     *            The identity of the device for which the performance data collection is to be stopped
     */
    public TPCResult stopPerfCollection(
            DeviceId deviceId)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException, 
                   PerfCollectionException;

    /**
     * Stops the active collection of performance data for multiple
     * specified devices.
     * 
     * @param deviceIds
     *            The array of device identities for which the performance data collection is to be stopped
     */
    public TPCResult[] stopPerfCollection(
            DeviceId[] deviceIds)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException, 
                   PerfCollectionException;


    /**
     * This method is used to abort the active collection of performance data in extreme cases.
     *  Kills the active collection of performance data for the specified device.
     * 
     * @param deviceId
     *            The identity of the device for which the performance data collection is to be killed
     */
    public TPCResult killPerfCollection(
            DeviceId deviceId)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException, 
                   PerfCollectionException;

    /**
     * Kills the active collection of performance data for the specified devices.
     * 
     * @param deviceIds
     *            The array of device identities for which the performance data collection is to be killed
     */
    public TPCResult[] killPerfCollection(
            DeviceId[] deviceIds)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException, 
                   PerfCollectionException;


    /**
     * Returns an array of execution states for all Device Performance
     * Collection activities (past and present) for all registered 
     * devices of any type.
     * 
     * @param sortedByState
     *            The flag which specifies whether the output of this method is sorted by the state of the device
     */
    public IPerfCollectionState[] getAllPerfCollectionStates(boolean sortedByState)  
            throws TPCRemoteException, TPCServerException;

    /**
     * Returns the execution state(s) for all Device Performance
     * Collection activities (past and present) for the specified 
     * devices.  The latter may represent all registered devices 
     * when null is supplied.
     * 
     * @param deviceId
     *            The identity of the device for which collection states are expected
     * @param sortedByState
     *            The flag which specifies whether the output of this method is sorted by the state of the device
     */
    public IPerfCollectionState[] getPerfCollectionStates(
            DeviceId deviceId, boolean sortedByState)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;

    /**
     * Returns the execution state(s) for all Device Performance
     * Collection activities (past and present) for the specified 
     * devices.  The latter may represent all registered devices 
     * when null is supplied.
     * 
     * @param deviceIds
     *            The array of device identities for which collection states are expected
     * @param sortedByState
     *            The flag which specifies whether the output of this method is sorted by the state of the device
     */
    public IPerfCollectionState[] getPerfCollectionStates(
            DeviceId[] deviceIds, boolean sortedByState)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;


    /**
     * Returns an array of execution states for Device Performance
     * Collection activities present and/or completed for all 
     * registered devices of any type during the specified time range.
     * 
     * @param timeRange
     *            The time range for which collection activities are expected
     */
    public IPerfCollectionState[] getAllPerfCollectionStates(
            PerfTimeRange timeRange)  
            throws TPCRemoteException, TPCServerException, 
                   MissingParameterException;

    /**
     * Returns the execution state(s) for Device Performance
     * Collection activities present and/or completed for the specified 
     * devices during the specified time range.  The latter may represent 
     * all registered devices when null is supplied.
     * 
     * @param deviceId
     *            The identity of the device for which collection states are expected
     * @param timeRange
     *            The time range for which collection activities are expected
     */
    public IPerfCollectionState[] getPerfCollectionStates(
            DeviceId deviceId, PerfTimeRange timeRange)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;

    /**
     * Returns the execution state(s) for Device Performance
     * Collection activities present and/or completed for the specified 
     * devices during the specified time range.  The latter may represent 
     * all registered devices when null is supplied.
     * 
     * @param deviceIds
     *            The array of device identities for which collection states are expected
     * @param timeRange
     *            The time range for which collection activities are expected
     */
    public IPerfCollectionState[] getPerfCollectionStates(
            DeviceId[] deviceIds, PerfTimeRange timeRange)  
            throws TPCRemoteException, TPCServerException, 
                   InvalidParameterException, MissingParameterException;

}
