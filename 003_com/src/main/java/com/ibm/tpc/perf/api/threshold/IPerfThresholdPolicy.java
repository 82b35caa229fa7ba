package com.ibm.tpc.perf.api.threshold;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * IPerfThresholdPolicy is a per device threshold policy that contains a list of thresholds. Only modifications to the attributes of
 * individual thresholds are persisted, not the order of thresholds, newly added or removed thresholds. This object is intended to be
 * used to set per device, perf threshold policies and to retrieve the applied perf threshold policies.
 */

public interface IPerfThresholdPolicy extends Cloneable, Comparable, Serializable, Distinguishable
{
	/**
	 * returns the Device Id - Multiple Perf Threshold Policies can exist for a given device type, but one and only one Perf Threshold Policy can
	 * exist for a given device id
	 */
	public DeviceId getDeviceId();

	/**
	 * returns the device type
	 */
	public short getDeviceType();

	/**
	 * returns the name of the policy
	 */
	public String getName();

	/**
	 * returns the original creator of the policy
	 */
	public String getCreator();

	/**
	 * returns the description of the policy
	 */
	public String getDesc();

	/**
	 * returns the maximum age of exceptions that should be honored relative to the current time. A value of 0 means that all exceptions should be
	 * honored, no matter what its age.
	 */
	public short getExcAge();

	/**
	 * returns the thresholds that belong to this instance
	 */
	public IThreshold[] getThresholds();

	/**
	 * sets the name of the policy; persisted for a default policy
	 */
	public void setName(String name) throws InvalidParameterException, MissingParameterException;

	/**
	 * 
	 * sets the Device Id - Multiple Perf Threshold Policies can exist for a given device type, but one and only one Perf Threshold Policy can
	 * exist for a given device id
	 */
	public void setDeviceId(DeviceId deviceId) throws InvalidParameterException;

	/**
	 * sets the creator of the policy; persisted for a default policy
	 */
	public void setCreator(String creator) throws InvalidParameterException, MissingParameterException;

	/**
	 * sets the description of the policy; persisted for a default policy
	 */
	public void setDesc(String desc) throws InvalidParameterException, MissingParameterException;

	/**
	 * set the maximum age of exceptions that should be honored relative to the current time. A value of 0 means that all exceptions should be
	 * honored, no matter what its age.
	 */
	public void setExcAge(short excAge) throws InvalidParameterException, MissingParameterException;

	/**
	 * Redeclared as public because Object.clone() is protected, so callers holding only the
	 * interface type could not otherwise copy a policy.
	 */
	public Object clone();
}
