package com.ibm.tpc.perf.api.threshold;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * The IPerfThresholdService is used to retrieve, set and remove per device, perf threshold policies. It is also used to get, modify and
 * reset default perf threshold policies.
 * 
 */
public interface IPerfThresholdService
{
	/**
	 * returns all per device, explicitly applied perf threshold policies regardless of device type or user authorization IPerfThresholdPolicy
	 * objects are returned on a best effort basis. If some objects cannot be retrieved, a TPCPartialReturnException will be thrown and
	 * accessible to the client along with the IPerfThresholdPolicy objects that could be retrieved.
	 * 
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 */
	public IPerfThresholdPolicy[] getAllPerfThresholdPolicies() throws TPCRemoteException, TPCServerException;

	/**
	 * returns the default, perf threshold policy that will be used whenever a per device threshold policy does not exist for the given device.
	 * 
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 * @throws DeviceCategoryInvalidException
	 *             - the device type is invalid
	 */
	public IPerfThresholdPolicy getDefaultPerfThresholdPolicy(short deviceType) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException;

	/**
	 * returns the per device perf threshold policy that is explicitly applied to the device (does not take into account any default thresholds or
	 * other inheritance). If no thresholds are explicitly applied, null is returned.
	 * 
	 * @param deviceId
	 *            - the device id for which the applied perf threshold is retrieved.
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws ObjectNotFoundException
	 *             - failed to find the specified object
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 */
	public IPerfThresholdPolicy getPerfThresholdPolicy(DeviceId deviceId) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException;

	/**
	 * returns the per device, explicitly applied perf threshold policies for the specified device ids, corresponding to their positions.
	 * IPerfThresholdPolicy objects are returned on a best effort basis. If some objects cannot be retrieved, a TPCPartialReturnException will be
	 * thrown and accessible to the client along with the IPerfThresholdPolicy objects that could be retrieved.
	 * 
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws ObjectNotFoundException
	 *             - failed to find the specified object(s). Found objects will be attached using the TPCPartialReturnException. Missing objects
	 *             will take the position of the TPCObjectId in the exception TPCObjectId array.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 */
	public IPerfThresholdPolicy[] getPerfThresholdPolicies(DeviceId[] deviceIds) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException;

	/**
	 * returns the applied perf threshold policy that should be used for the specified device. If an explicit, per device, perf threshold policy
	 * exists, it will be returned. Otherwise, the default perf threshold policy will be returned. If no per device policy exists and no default
	 * policy exists for the device's type, the Service internal default policy thresholds will be returned.
	 * 
	 * @param deviceId
	 *            - the device id for which the applied perf threshold policy is to be retrieved.
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws ObjectNotFoundException
	 *             - failed to find the specified object
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 */
	public IPerfThresholdPolicy resolvePerfThresholdPolicy(DeviceId deviceId) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException;

	/**
	 * returns the per device, applied perf threshold policy that should be used for the specified devices ids, corresponding to their positions.
	 * If an explicit, per device, perf threshold policy exists, it will be returned. Otherwise, the default perf threshold policies that matches
	 * the device's type as specified in the array, will be returned an IPerfThresholdPolicy object instances are returned on a best effort basis.
	 * If some objects cannot be retrieved, a TPCPartialReturnException will be thrown and accessible to the client along with the
	 * IPerfThresholdPolicy object instances that could be retrieved.
	 * 
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws ObjectNotFoundException
	 *             - failed to find the specified object(s). Found objects will be attached using the TPCPartialReturnException. Missing objects
	 *             will take the position of the TPCObjectId in the exception TPCObjectId array.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 */
	public IPerfThresholdPolicy[] resolvePerfThresholdPolicies(DeviceId[] deviceIds) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException;

	/**
	 * sets the default perf threshold policy on the server's if it is currently defined for the policy's device type, the policy is replace by
	 * the new default policy, overriding any previously set policy definitions
	 * 
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 * @throws DeviceCategoryInvalidException
	 *             - the device type is invalid
	 */
	public TPCResult setDefaultPerfThresholdPolicy(short deviceType, IPerfThresholdPolicy perfThreshPolicy) throws TPCRemoteException,
			TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * sets a perf threshold policy for a device id overriding any previous calls specifying this device id
	 * 
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws ObjectNotFoundException
	 *             - failed to find the specified object(s). Found objects will be attached using the TPCPartialReturnException. Missing objects
	 *             will take the position of the TPCObjectId in the exception TPCObjectId array.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 * @throws DeviceTypesDoNotMatchException
	 *             - the device type of the specified device does not match the specified perf threshold policy.
	 * @throws DeviceCategoryInvalidException
	 *             - the device type is invalid
	 * @throws DeviceIdInvalidException
	 *             - the device id is invalid
	 */
	public TPCResult setPerfThresholdPolicy(DeviceId deviceId, IPerfThresholdPolicy perfThreshPolicy) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException;

	/**
	 * sets per device perf threshold policy for the given set of devices overriding any previous calls specifying any of these device ids. If
	 * only some objects could be updated, a TPCPartialReturnException will be thrown and accessible to the client along with the TPCResult object
	 * instances
	 * 
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws ObjectNotFoundException
	 *             - failed to find the specified object(s). Found objects will be attached using the TPCPartialReturnException. Missing objects
	 *             will take the position of the TPCObjectId in the exception TPCObjectId array.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 */
	public TPCResult[] setPerfThresholdPolicies(DeviceId[] deviceIds, IPerfThresholdPolicy[] perfThreshPolicies) throws TPCRemoteException,
			TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * removes the perf threshold policy that has been explicitly applied to the device (does not remove a possible default threshold or other
	 * inherited properties). If this perf threshold policy should not be applied to the device nor the device's type, the perf threshold policies
	 * for the remaining devices remain (as if we are updating the perf threshold policy, for a subset of devices).
	 * 
	 * @param deviceId
	 *            - the device id for which the applied perf threshold policy is to be removed.
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws ObjectNotFoundException
	 *             - failed to find the specified object
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 */
	public TPCResult removePerfThresholdPolicy(DeviceId deviceId) throws TPCRemoteException, TPCServerException, InvalidParameterException,
			MissingParameterException;

	/**
	 * removes the perf threshold policies that has been explicitly applied to the devices (does not remove a possible default threshold or other
	 * inherited properties). If this perf threshold policy should not be applied to the device nor the device's type, the perf threshold policies
	 * for the remaining devices remain (as if we are updating the perf threshold policy, for a subset of devices). If only some objects were
	 * removed, a TPCPartialReturnException will be thrown and accessible to the client along with the TPCResult object instances
	 * 
	 * @param deviceIds
	 *            - the device ids for which the applied perf threshold policies are to be removed.
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws ObjectNotFoundException
	 *             - failed to find the specified object
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 */
	public TPCResult[] removePerfThresholdPolicies(DeviceId[] deviceIds) throws TPCRemoteException, TPCServerException, InvalidParameterException,
			MissingParameterException;

	/**
	 * modifies a default threshold for the given device type
	 * 
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 * @throws DeviceCategoryInvalidException
	 *             - the device type is invalid
	 */
	public TPCResult modifyDefaultThreshold(short deviceType, IThreshold perfThreshold) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException;

	/**
	 * modifies a threshold of a policy applied to a given device. If there is no perf threshold policy applied to a device, a new one is applied
	 * to the device. If there is no threshold set for the device, a new threshold is set for the device.
	 * 
	 * @param deviceId
	 *            - the device id for which the applied perf threshold is to be set
	 * @param perfThreshold
	 *            - the threshold to update or add
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 * @throws DeviceTypesDoNotMatchException
	 *             - the device type of the specified device does not match the specified perf threshold.
	 * @throws DeviceCategoryInvalidException
	 *             - the device type is invalid
	 * @throws DeviceIdInvalidException
	 *             - the device id is invalid
	 */
	public TPCResult modifyThreshold(DeviceId deviceId, IThreshold perfThreshold) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException;

	/**
	 * modifies a set of thresholds of policies applied to a given set of devices. If only some objects could be updated, a
	 * TPCPartialReturnException will be thrown and accessible to the client along with the TPCResult object instances
	 * 
	 * @param deviceId
	 *            - the device ids for which the applied perf thresholds are to be set
	 * @param perfThreshold
	 *            - the thresholds to update or add
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws ObjectNotFoundException
	 *             - failed to find the specified object(s). Found objects will be attached using the TPCPartialReturnException. Missing objects
	 *             will take the position of the TPCObjectId in the exception TPCObjectId array.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 */
	public TPCResult[] modifyThresholds(DeviceId[] deviceId, IThreshold[] perfThreshold) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException;

	/**
	 * modifies a filter for a default threshold for the given device type
	 * 
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 * @throws DeviceCategoryInvalidException
	 *             - the device type is invalid
	 */
	public TPCResult modifyDefaultFilter(short deviceType, short thresholdType, short filterType, IThresholdFilter perfFilter)
			throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * modifies a threshold filter of a policy applied to a given device. If there is no perf threshold policy applied to a device, a new one is
	 * applied to the device. If there is no threshold set for the device, a new threshold is set for the device.
	 * 
	 * @param deviceId
	 *            - the device id for which the applied perf threshold is to be set
	 * @param thresholdType
	 *            - the type of threshold handled
	 * @param filterType
	 *            - the type of filter handled
	 * @param perfFilter
	 *            - the filter to update or add
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 * @throws DeviceTypesDoNotMatchException
	 *             - the device type of the specified device does not match the specified perf threshold.
	 * @throws DeviceCategoryInvalidException
	 *             - the device type is invalid
	 * @throws DeviceIdInvalidException
	 *             - the device id is invalid
	 */
	public TPCResult modifyFilter(DeviceId deviceId, short thresholdType, short filterType, IThresholdFilter perfFilter) throws TPCRemoteException,
			TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * modifies a set of threshold filters of applied policies for the given devices.If only some objects could be updated, a
	 * TPCPartialReturnException will be thrown and accessible to the client along with the TPCResult object instances
	 * 
	 * @param deviceId
	 *            - the device ids for which the applied perf thresholds are to be set
	 * @param thresholdType
	 *            - the types of threshold handled
	 * @param filterType
	 *            - the types of filter handled
	 * @param perfFilter
	 *            - the filters to update or add
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws ObjectNotFoundException
	 *             - failed to find the specified object(s). Found objects will be attached using the TPCPartialReturnException. Missing objects
	 *             will take the position of the TPCObjectId in the exception TPCObjectId array.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws InvalidParameterException
	 *             - contains a invalid parameter. In the case of a ParameterSet object, all invalid parameters will be chained from this exception
	 *             as nested InvalidParameterExceptions attached to the ParameterSet instance.
	 * @throws MissingParameterException
	 *             - indicates a missing required parameter. In the case of a ParameterSet object all missing parameter names will be attached to
	 *             the ParameterSet instance and accessible via that instances getMissingParameterNames() method.
	 */
	public TPCResult[] modifyFilters(DeviceId[] deviceId, short[] thresholdType, short[] filterType, IThresholdFilter[] perfFilter)
			throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * removes all of the perf threshold policies that have been explicitly applied to devices Any default thresholds should remain.
	 * 
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 */
	public TPCResult resetAllPerfThresholdPolicies() throws TPCRemoteException, TPCServerException;

	/**
	 * returns all the devices which have a given threshold type set
	 * 
	 * @throws TPCRemoteException
	 *             - if the method was called from the same JVM by a non-authorized user
	 * @throws TPCServerException
	 *             - for all other failures
	 * @throws ThresholdTypeInvalidException
	 *             - the threshold type is invalid for the device
	 */
	public DeviceId[] getDeviceforThreshold(short threshType) throws TPCRemoteException, TPCServerException;
}
