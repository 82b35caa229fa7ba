package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * IPerfCollectionPolicy defines the interface for a specific Device Performance Collection Policy.
 */
public interface IPerfCollectionPolicy extends Cloneable, Comparable, Serializable,
		Distinguishable
{
    /**
     * Maximum length appropriate for string values of characteristics
     * other than creator or description, 
     * measured in the number of 16 bit unicode characters.
     */
	public int MAX_STR_LEN = 64;

    /**
     * Maximum length appropriate for string values of the policy name
     * measured in number of UTF-8 characters.
     */
	public int MAX_STR_LEN_FOR_NAME = 275;

    /**
     * Maximum length appropriate for string values of the policy creator
     * or the policy description, 
     * measured in the number of 16 bit unicode characters.
     */
	public int MAX_DESC_LEN = 511;

    /**
     * The following constants define the set of permissible actions
     * which can be specified for executing when consecutive warnings
     * are encountered during a polling operation.
     */

    /**
     * unknown action.
     */
	public short action_unknown = 0;

    /**
     * Alert user and continue operation.
     */
	public short action_none = 1;

    /**
     * Alert user and continue operation.
     * This same as <b>action_none</b>
     * until earlier versions are made compatible.
     */
	public short action_alert = 2;

    /**
     * Alert user, stop operation, and initiate cleanup.
     */
    public short action_stop = 3;

    /**
     * Keep this as the last ordinal value in the current set of
     * constants.
     */
	public short action_last = action_stop;


    /**
     * Returns the type of the device for which this policy is specified.
     */
	public short getDeviceType();

    /**
     * Returns the identity of the device for which this policy is specified.
     */
	public DeviceId getDeviceId();

    /**
     * Returns the name of the policy, which should identify it
     * uniquely.  This name must be a String whose length does not exceed 
     * the value specified by MAX_STR_LEN_FOR_NAME.
     */
	public String getName();

    /**
     * Returns the person who created the policy.  
     * This creator must be a String whose length does not exceed its max.
     */
	public String getCreator();

    /**
     * Returns the description of this policy.  
     * This name must be a String whose length does not exceed its max.
     */
	public String getDescription();


    /**
     * Returns the length (in minutes) of the intervals (or windows)
     * which should be used during polling for the given device.  If it
     * is specified as 0, then a default interval length may be used.
     */
	public short getIntervalLength();

    /**
     * Returns the length (in minutes) of the general delay between
     * polling operations for the given device.  If it is specified
     * as 0, then a default frequency may be used.
     */
	public short getFrequency();

    /**
     * Returns the number of hours during which performance data
     * polling should occur for the given device.  If it is
     * specified as 0, then a default duration may be used.
     */
	public short getDuration();

    /**
     * Returns the number of hours to retain data for a particular
     * resource.  If it is specified as 0, then a default retention 
     * period may be used.
     * 
     * @param resType
     *            The resource level about which retention period details is returned
     */
	public short getRetentionPeriod(short resType)
            throws InvalidParameterException;

    /**
     * Returns the number of statuslog files which should be
     * maintained for a given device during polling.  If it 
     * is specified as 0, then a default number or no file
     * logging at all may be used.  Also, note that the actual
     * number of files maintained for a given device during polling
     * may be less than this specified maximum.
     */
	public short getMaxStatusLogs();

    /**
     * Returns the size (in Megabytes) that an individual statuslog
     * file should accomodate for a given device during polling.  
     * If it is specified as 0, then a default size(for instance 0.5MB) 
     * may be used.  Also, note that the actual size of such a file 
     * during polling for a given device may be less than this 
     * specified maximum.
     */
	public short getMaxStatusLogSize();

    /**
     * Returns the maximum number of consecutive warnings that can
     * be tolerated during polling for a given device, after which
     * the performance data collection process is restarted.  If it 
     * is specified as 0, then a default maximum or no limit at all
     * may be used.
     */
	public short getMaxConsecWarnings();

    /**
     * Returns the warning action to be executed when consecutive
     * warnings are encountered during a polling operation.
     * By default, it could be set to <b>none</b>.
     */
	public short getWarningAction();


    /**
     * Sets the type and identity of the device for which the policy
     * is being specified.
     */
	public void setDeviceParms(short deviceType, DeviceId deviceId)
			throws InvalidParameterException, MissingParameterException;

    /**
     * Sets the name of the policy.
     */
	public void setName(String name) 
            throws InvalidParameterException;

    /**
     * Sets the creator of the policy.
     */
	public void setCreator(String creator) 
            throws InvalidParameterException;

    /**
     * Sets the description for this policy.
     */
	public void setDescription(String description) 
            throws InvalidParameterException;


    /**
     * Sets the minutes used for interval length and frequency of
     * performance data polling for a given device.
     */
	public void setPollingParms(short intervalLength, short frequency)
            throws InvalidParameterException;

    /**
     * Sets the hours for which performance data polling is
     * performed for a given device.
     */
	public void setDuration(short duration)  
            throws InvalidParameterException;

    /**
     * Sets the number of hours to retain data for a particular
     * resource.  If it is specified as 0, then a default retention 
     * period may be used.
     * 
     * @param resourceType
     *           The resource level for which the retention period details is being specified
     * @param retentionPeriod
     *           The number of hours to retain data for a particular resource
     */
	public void setRetentionPeriod(short resourceType, short retentionPeriod)
            throws InvalidParameterException;

    /**
     * Sets the number of statuslog files which should be maintained for 
     * a given device during polling.  If it is specified as 0, then a
     * default number or no file logging at all may be used.  
     */
	public void setMaxStatusLogs(short maxStatusLogs)
            throws InvalidParameterException;

    /**
     * Sets the size (in Megabytes) that an individual statuslog file
     * during polling for a given device should accomodate.  If it is
     * specified as 0, then a default size(for instance 0.5MB) may be used.
     */
	public void setMaxStatusLogSize(short maxStatusLogSize)
            throws InvalidParameterException;

    /**
     * Sets the maximum number of consecutive warnings that can be tolerated
     * during polling for a given device, after which the performance data
     * collection process is stopped.  If it is specified as 0, then a 
     * default maximum or no limit at all may be used.
     */
	public void setMaxConsecWarnings(short maxConsecWarnings)
            throws InvalidParameterException;

    /**
     * Sets the warning action to be executed when consecutive
     * warnings are encountered during a polling operation.
     * By default, it could be set to <b>none</b>.
     */
	public void setWarningAction(short warningAction)
            throws InvalidParameterException;


    /**
     * Used to clone the contents of this policy.
     */
	public Object clone();

}
