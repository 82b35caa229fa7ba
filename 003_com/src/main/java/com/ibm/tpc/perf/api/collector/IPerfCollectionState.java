package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * IPerfCollectionState defines the interface for the execution 
 * state of a given Device Performance Collection activity.
 * 
 */
public interface IPerfCollectionState 
	extends Comparable, Serializable
{

    /**
     * The following constants define the current state of a specific
     * Device Performance Collection activity which may be in progress, 
     * canceled, completed, or about to be initiated.
     */

    /**
     * unknown state.
     */
	public short state_unknown = 0;

    /**
     * Performance data collection is not currently in progress,
     * and is dormant or deactivated.
     */
	public short state_inactive = 1;

    /**
     * Performance data collection is transitioning from an
     * <b>inactive</b> state to an <b>active</b> state.
     */
	public short state_starting = 2;

    /**
     * Performance data collection is currently in progress.
     */
	public short state_active = 3;

    /**
     * Performance data collection is currently in progress and
     * is in the process of looping and waiting for its next 
     * polling operation.
     */
	public short state_spinning = 4;
    
    /**
     * Performance data collection is transitioning from an
     * <b>active</b> state, and canceling.
     */
	public short state_stopping = 5;
    
    /**
     * TPC server is currently deleting old data based on 
     * the retention period of the device, for this device type.
     */
	public short state_purging = 6;
    
    /**
     * Performance data for this device is currently being deleted.
     */
	public short state_deleting = 7;
    
    /**
     * Keep this as the last ordinal value in the current set of constants.
     */
	public short state_last = state_deleting;

    /**
     * String representations for the performance collection 
     * activity execution states defined above.  They must match
     * their respective integer values.
     */
	public String[] STATE_TEXT = { "unknown", "inactive", "starting", 
                                   "active", "spinning", "stopping", 
                                   "purging", "deleting" };

    /**
     * The following constants define the one or more reasons for 
     * why an active Device Performance Collection activity must 
     * stop or has completed.
     */

    /**
     * unknown reason for completion.
     */
	public short comp_unknown = 0;

    /**
     * Performance data collection has ended normally, after
     * reaching its collection period expiration.  This must 
     * have a value of 1.
     */
	public short comp_completed = 1;

    /**
     * A serious warning has been encountered, and the 
     * performance data collection process is ending due to 
     * the maximum number of consecutive errors allowed for 
     * that particular device by its polling policy, which 
     * represents the maximum number of consecutive errors 
     * being greater to its collection period expiration.
     */
	public short comp_warning = 2;

    /**
     * A fatal system error has been encountered and performance 
     * collection process of that particular device is terminated 
     * before reaching its collection period expiration.
     */
	public short comp_failed = 3;

    /**
     * Performance data collection is ending due to a user
     * request to cancel its active state.
     */
	public short comp_canceled = 4;

    /**
     * Performance data collection is ending because of a 
     * server shutdown before its collection period expiration.
     */
	public short comp_shutdown = 5;


    /**
     * Keep this as the last ordinal value in the current set of constants.
     */
	public short comp_last = comp_shutdown;

    /**
     * String representations for the performance collection 
     * activity ending completion codes defined above.  They must match
     * their respective integer values.
     */
	public String[] COMP_CODE_TEXT = { "unknown", "completed", "warning", 
				                       "failed", "canceled", "shutdown" };



    /**
     * Returns the identity of the device for which the collection
     * execution state is defined.
     */
	public DeviceId getDeviceId();


    /**
     * Returns the current state of a specific Device Performance
	 * Collection activity which may be in progress, canceled, 
 	 * completed, or about to be initiated.
     */
	public short getState();


    /**
     * Returns the completion code of a given Device Performance
     * Collection activity.
     */
	public short getCompletionCode();


    /**
     * Indicates whether or not the collection of the performance
     * data for the device is currently in progress.  Note that 
     * this returns true even if PCS for that device is in its
     * sleep cycle between polling operations.
     */
	public boolean isRunning();


    /**
     * Returns the timestamp when the execution of this data 
     * collection activity started.
     */
	public PerfTimestamp getStartTime();

	/**
     * Returns the timestamp when the execution of this data 
     * collection activity stopped.
     */
	public PerfTimestamp getStopTime();
	
    /**
     * Returns the timestamp when the last recovery was performed.
     */
	public PerfTimestamp getLastRecoveryTime();


    /**
     * Returns the timestamp when the last successful polling 
     * operation occurred.
     */
	public PerfTimestamp getLastSuccessfulPollTime();


    /**
     * Returns the timestamp when the last statistics data
     * were collected.
     */
	public PerfTimestamp getLastStatisticsTime();


    /**
     * If a recoverable error occurred, then it is returned here.
     */
	public TPCMessage getErrorMsg();


    /**
     * Returns the duration (in minutes) of this data collection activity.
     */
	public int getDuration();


    /**
	 * Returns the remaining number of minutes of this data collection
     * activity is expected to run.  If collection is not running, 
     * then time remaining is 0.
     */
	public int getRemainingDuration();


    /**
     * Returns the current length of the polling interval (or window)
     * being used for this specific device (in minutes).
     */
	public int getRunningIntvlLen();


    /**
     * Returns the number of recovery operations performed on this
     * data collection activity.  
     */
	public short getRecoveryCount();


    /**
     * Returns the identity of the agent (proxy) which is associated with 
     * this device, in case it is being polled through a CIM agent
     * (proxy). If the device is being polled locally 
     * through Device Server (Embedded CIMOM), this value will 
     * be null.
     */
	public String getAgentId();


    /**
     * Returns the number of polling operations which have occurred 
     * in this data collection activity, so far.
     */
	public int getNumberOfPolls();


    /**
     * Returns the number of failed polling operations which 
     * have occurred in this data collection activity, so far.
     */
	public int getNumberOfFailedPolls();


    /**
     * Returns the number of performance data records which 
     * have been collected and stored for this device in this 
     * data collection activity, so far.
     */
	public long getNumberOfRecords();

    /**
     * Compares this state to the specified state.
     * Comparison is based on comparing the state 
     * values and subobjects in priority order
     * until a difference is found, if any.
     */
	public abstract int compareTo(Object s);

    /**
     * Used to clone the contents of this state.
     */
	public Object clone();

}
