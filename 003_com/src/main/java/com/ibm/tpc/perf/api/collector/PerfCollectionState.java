package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * Represents the state (status) of a performance data collection for a device, including its
 * timestamps, error message, duration, recovery count, agent ID and poll/record counters.
 */
public class PerfCollectionState implements IPerfCollectionState
{
    /**
     * The unique identifier of the device being represented by this object. This cannot be null.
     */
    private DeviceId devId;

    /**
     * The current collection state value. The possible values are defined in the
     * IPerfCollectionState interface.
     */
    private short sState;

    /**
     * The completion code for the last collection run for this device. The possible values are
     * defined in the IPerfCollectionState interface.
     */
    private short sCompletion;

    /**
     * The date and time for start of collection of data for this device. This cannot be null.
     */
    private PerfTimestamp ptsStart;

    /**
     * The date and time for end of collection of data for this device. This may be null.
     */
    private PerfTimestamp ptsEnd;

    /**
     * The last time at which the collector performed a recovery for the associated device. This may
     * be null.
     */
    private PerfTimestamp ptsRecovery;

    /**
     * The last time a successful poll of the device was done. This may be null.
     */
    private PerfTimestamp ptsLastPoll;

    /**
     * The last time a sample was successfully retrieved from the device. This may be null.
     */
    private PerfTimestamp ptsLastStats;

    /**
     * The error message which describes the error condition (if any) which the data collector
     * encountered when it tried to collect data on the device.
     */
    private TPCMessage tmError;

    /**
     * The duration value (in seconds) for collecting data for this device. This value is -1 for a
     * continuous collection.
     */
    private int iDuration;

    /**
     * The remaining duration (in seconds) for collecting data for this device, or -1 for a
     * continuous collection.
     */
    private int iRemDuration;

    /**
     * The collection interval length that is used for the collection of data on the device. This
     * value is -1 if it has not been set.
     */
    private short sRunIntvlLen;

    /**
     * The number of times the associated device was recovered by the collector.
     */
    private short sRecoveryCnt;

    /**
     * The agent ID for the device. This may be null.
     */
    private String strAgentId;

    /**
     * The number of successful polls done for this device.
     */
    private int iPolls;

    /**
     * The number of failed polls done for this device.
     */
    private int iFailedPolls;

    /**
     * The number of records collected for this device.
     */
    private long lRecordCnt;

    /**
     * The maximum allowed length of the encoded error message, i.e. the message ID and all inserts,
     * each followed by one separator character.
     */
    private static final short MAX_ERROR_MESSAGE = 512;

    /**
     * The maximum allowed length of a device's agent ID.
     */
    private static final short MAX_DEV_AGENT_ID = 255;

    /**
     * The serial version ID for this serializable class. This forces prior and subsequent versions of
     * the class to be compatible as long as the serial ID does not change.
     */
    final static long serialVersionUID = -4174316566079965277L;

    /**
     * Creates a new local instance with the specified device ID and start timestamp. In addition,
     * the state will be set to 3, the completion code to 0, the recovery count, polls, failed polls
     * and records to 0, the durations and interval length to -1, and the error message to null.
     * 
     * @param device
     *            The unique identifier of the device being represented by this object. This cannot
     *            be null.
     * @param startTime
     *            The date and time for start of collection of data for this device. This cannot be
     *            null.
     */
    public PerfCollectionState(DeviceId device, PerfTimestamp startTime)
    {
        // Initialize the new object.
        this.setDeviceId(device);
        // Runs through the checking setter, so a null start time fails here with
        // IllegalArgumentException before any other field is set.
        this.setStartTime(startTime);
        // New collections start in state 3, which isRunning() counts as running, so they sort
        // above stopped collections for the same device.
        this.sState = 3;
        this.sCompletion = 0;
        this.tmError = null;
        this.strAgentId = null;
        this.ptsEnd = null;
        this.ptsRecovery = null;
        this.ptsLastPoll = null;
        this.ptsLastStats = null;
        // -1 marks a continuous collection; computeRemainingDuration() returns -1 unchanged for
        // this value.
        this.iDuration = -1;
        // Set directly rather than computed, because with a duration of -1 the result would also
        // be -1.
        this.iRemDuration = -1;
        // -1 means no interval length has been set yet. Neither constructor takes an interval
        // length; only setRunningIntvlLen() changes it.
        this.sRunIntvlLen = -1;
        this.sRecoveryCnt = 0;
        this.iPolls = 0;
        this.iFailedPolls = 0;
        this.lRecordCnt = 0;
    }

    /**
     * Creates a new local instance which represents the collection of data for a single device.
     * 
     * @param device
     *            The unique identifier of the device being represented by this object. This cannot
     *            be null.
     * @param state
     *            The current collection state value.
     * @param completion
     *            The completion code for the last collection run for this device.
     * @param startTime
     *            The date and time for start of collection of data for this device. This value cannot
     *            be null.
     * @param endTime
     *            The date and time for end of collection of data for this device.
     * @param lastRecoveryTime
     *            The last time at which the collector performed a recovery for the device.
     * @param lastPollTime
     *            The last time a successful poll of the device was done.
     * @param lastStatsTime
     *            The last time a sample was successfully retrieved from the device.
     * @param errorMessage
     *            The TPCMessage object which describes the error condition (if any) which the data
     *            collector encountered when it tried to collect data on the device.
     * @param duration
     *            The duration value (in seconds) for collecting data for this device, or -1 for a
     *            continuous collection.
     * @param recoveryCount
     *            The number of times the associated device was recovered by the collector.
     * @param devAgentId
     *            The agent ID for the device.
     * @param pollNumber
     *            The number of successful polls done for this device.
     * @param failNumber
     *            The number of failed polls done for this device.
     * @param recordCount
     *            The number of records collected for this device.
     */
    public PerfCollectionState(DeviceId device, short state, short completion,
            PerfTimestamp startTime, PerfTimestamp endTime,
            PerfTimestamp lastRecoveryTime, PerfTimestamp lastPollTime,
            PerfTimestamp lastStatsTime, TPCMessage errorMessage, int duration,
            short recoveryCount, String devAgentId, int pollNumber,
            int failNumber, long recordCount)
    {
        // Initialize the new object.
        this.setDeviceId(device);
        // The checking setters run first so that an out-of-range state or completion code, an
        // overlong message, or an overlong agent ID throws before the plain fields are assigned.
        this.setState(state);
        this.setCompletionCode(completion);
        this.setStartTime(startTime);
        this.setErrorMsg(errorMessage);
        this.setAgentId(devAgentId);

        // The optional timestamps are stored as given, with no null check and no copy.
        this.ptsEnd = endTime;
        this.ptsRecovery = lastRecoveryTime;
        this.ptsLastPoll = lastPollTime;
        this.ptsLastStats = lastStatsTime;
        // The duration must be set before the next line, because computeRemainingDuration() reads
        // it together with ptsStart.
        this.iDuration = duration;
        // This is a snapshot taken against the clock at construction time and is never updated
        // later. For example, a duration of 600 with a start 150 s ago gives 450; a start 700 s
        // ago gives 0.
        this.iRemDuration = this.computeRemainingDuration();
        this.sRunIntvlLen = -1;
        this.sRecoveryCnt = recoveryCount;
        this.iPolls = pollNumber;
        this.iFailedPolls = failNumber;
        this.lRecordCnt = recordCount;
    }

    /**
     * Copy constructor. Creates a new local instance which represents the same state as the specified
     * object.
     * 
     * @param mmsOld
     *            The old PerfCollectionState object.
     */
    public PerfCollectionState(PerfCollectionState mmsOld)
    {
        // Share the DeviceId reference.
        this.devId = mmsOld.devId;

        // Copy the simple field values.
        this.sState = mmsOld.sState;
        // No range checks are repeated here, because the source object's values already went
        // through its own setters or constructor.
        this.sCompletion = mmsOld.sCompletion;
        // Share the PerfTimestamp references.
        this.ptsStart = mmsOld.ptsStart;
        // The timestamps and message are shared by reference, unlike clone(), which copies them,
        // so a change made through either object shows in both.
        this.ptsEnd = mmsOld.ptsEnd;
        this.ptsRecovery = mmsOld.ptsRecovery;
        this.ptsLastPoll = mmsOld.ptsLastPoll;
        this.ptsLastStats = mmsOld.ptsLastStats;
        // Share the TPCMessage reference.
        this.tmError = mmsOld.tmError;
        this.iDuration = mmsOld.iDuration;
        // The remaining duration is copied as it was, not recomputed, so both objects report the
        // same snapshot.
        this.iRemDuration = mmsOld.iRemDuration;
        this.sRunIntvlLen = mmsOld.sRunIntvlLen;
        this.sRecoveryCnt = mmsOld.sRecoveryCnt;
        // Copy the rest of the field values.
        this.strAgentId = mmsOld.strAgentId;
        this.iPolls = mmsOld.iPolls;
        this.iFailedPolls = mmsOld.iFailedPolls;
        this.lRecordCnt = mmsOld.lRecordCnt;
    }

    /**
     * Gets the device ID value for this object.
     * 
     * @return The DeviceId corresponding to this object. This cannot be null.
     */
    public final DeviceId getDeviceId()
    {
        return this.devId;
    }

    /**
     * Gets the state for this object.
     * 
     * @return The state value for the collection. This value is defined in the IPerfCollectionState
     *         interface.
     */
    public final short getState()
    {
        return this.sState;
    }

    /**
     * Gets the completion code for this object.
     * 
     * @return The completion code for the collection. This value is defined in the
     *         IPerfCollectionState interface.
     */
    public final short getCompletionCode()
    {
        return this.sCompletion;
    }

    /**
     * Indicates whether or not the collection for this object is currently running, i.e. whether
     * the state is 2, 3 or 4.
     * 
     * @return <b>true</b> if the collection is currently running and <b>false</b> if it isn't.
     */
    public boolean isRunning()
    {
        // Check the state of the collection.
        return ((this.sState == 2)
                || (this.sState == 3)
                || (this.sState == 4));
    }

    /**
     * Gets the date and time for start of collection of data for the represented device.
     * 
     * @return The start time of the collection. This cannot be null.
     */
    public final PerfTimestamp getStartTime()
    {
        return this.ptsStart;
    }

    /**
     * Gets the date and time for end of collection of data for this device.
     * 
     * @return The stop time of the collection. This may be null.
     */
    public final PerfTimestamp getStopTime()
    {
        return this.ptsEnd;
    }

    /**
     * Gets the date and time of the last recovery performed by the collector for the represented
     * device.
     * 
     * @return The date and time of the last recovery. A null value means that no recovery time has
     *         been set.
     */
    public final PerfTimestamp getLastRecoveryTime()
    {
        return this.ptsRecovery;
    }

    /**
     * Gets the date and time of the last successful poll performed by the collector for this device.
     * 
     * @return The date and time of the last successful poll. This may be null.
     */
    public final PerfTimestamp getLastSuccessfulPollTime()
    {
        return this.ptsLastPoll;
    }

    /**
     * Gets the date and time of the last successful retrieval of a sample from the device by the
     * collector.
     * 
     * @return The date and time of the last retrieved sample. This may be null.
     */
    public PerfTimestamp getLastStatisticsTime()
    {
        return this.ptsLastStats;
    }

    /**
     * Gets the TPCMessage error message associated with the data collector's collection of data for
     * the associated device, if any has occurred.
     * 
     * @return The error message. A null value means that no error message is set.
     */
    public final TPCMessage getErrorMsg()
    {
        return this.tmError;
    }

    /**
     * Gets the duration value in seconds for the collection.
     * 
     * @return The duration value in seconds for collecting data for the associated device. A value of
     *         -1 means a continuous collection.
     */
    public final int getDuration()
    {
        return this.iDuration;
    }

    /**
     * Gets the remaining duration value in seconds for the collection.
     * 
     * @return The remaining duration value in seconds for collecting data for the associated device.
     *         A value of -1 means a continuous collection.
     */
    public int getRemainingDuration()
    {
        return this.iRemDuration;
    }

    /**
     * Gets the collection interval length used for the collection of data on the device.
     * 
     * @return The collection interval length in seconds. A value of -1 means that it has not been
     *         set.
     */
    public int getRunningIntvlLen()
    {
        return this.sRunIntvlLen;
    }

    /**
     * Gets the number of times the associated device was recovered by the collector.
     * 
     * @return The number of recoveries for the associated device.
     */
    public final short getRecoveryCount()
    {
        return this.sRecoveryCnt;
    }

    /**
     * Gets the agent ID associated with the device corresponding to the object.
     * 
     * @return The device agent ID associated with the device that this object represents. This may
     *         be null.
     */
    public final String getAgentId()
    {
        return this.strAgentId;
    }

    /**
     * Gets the number of successful polls done by the collector for this device.
     * 
     * @return The number of successful polls done by the collector for this device.
     */
    public final int getNumberOfPolls()
    {
        return this.iPolls;
    }

    /**
     * Gets the number of failed polls done by the collector for this device.
     * 
     * @return The number of failed polls done by the collector for this device.
     */
    public final int getNumberOfFailedPolls()
    {
        return this.iFailedPolls;
    }

    /**
     * Gets the number of records collected for this device.
     * 
     * @return The number of records collected for this device.
     */
    public final long getNumberOfRecords()
    {
        return this.lRecordCnt;
    }

    /**
     * Sets the local device ID value for this object.
     * 
     * @param did
     *            The new DeviceId object associated with this object. This cannot be null.
     * @throws IllegalArgumentException
     *             The specified deviceId is null.
     */
    protected void setDeviceId(DeviceId did) throws IllegalArgumentException
    {
        // Check for a null input value.
        if (did == null)
            throw new IllegalArgumentException(
                    "The specified device ID (null) is invalid.");

        // Set the new device ID.
        this.devId = did;
    }

    /**
     * Sets the state value for this item.
     * 
     * @param state
     *            The new state value for the item. This value must be between 0 and 7.
     * @throws IllegalArgumentException
     *             The specified state does not exist.
     */
    public void setState(short state) throws IllegalArgumentException
    {
        // Check for unsupported state values.
        if ((state < 0)
                || (state > 7))
            throw new IllegalArgumentException("The specified state ("
                    + state
                    + ") is invalid.  The state must"
                    + " be between "
                    + 0
                    + " ("
                    + STATE_TEXT[0]
                    + ") and "
                    + 7
                    + " ("
                    + STATE_TEXT[7]
                    + ").");

        // Set the new state.
        this.sState = state;
    }

    /**
     * Sets the completion code value for this item.
     * 
     * @param sNewCode
     *            The new completion code value. This value must be between 0 and 5.
     * @throws IllegalArgumentException
     *             The specified completion code does not exist.
     */
    public void setCompletionCode(short sNewCode)
            throws IllegalArgumentException
    {
        // Check for unsupported completion code values.
        if ((sNewCode < 0)
                || (sNewCode > 5))
            throw new IllegalArgumentException(
                    "The specified completion code (" + sNewCode
                            + ") is invalid.  The completion code must be between "
                            + 0 + " ("
                            + COMP_CODE_TEXT[0] + ") and "
                            + 5 + " ("
                            + COMP_CODE_TEXT[5] + ").");

        // Update the completion code for the collection.
        this.sCompletion = sNewCode;
    }

    /**
     * Sets the starting time of collection of data for the represented device.
     * 
     * @param startTime
     *            The new start time for the collection. This cannot be null.
     * @throws IllegalArgumentException
     *             The specified start time value is null.
     */
    protected void setStartTime(PerfTimestamp startTime)
            throws IllegalArgumentException
    {
        // Check for a null input value.
        if (startTime == null)
            throw new IllegalArgumentException(
                    "The specified start time (null) is invalid.");

        // Set the new start time.
        this.ptsStart = startTime;
    }

    /**
     * Sets the date and time for end of collection of data for this device.
     * 
     * @param endTime
     *            The new stop time for the collection.
     */
    public void setStopTime(PerfTimestamp endTime)
    {
        // Set the new stop time.
        this.ptsEnd = endTime;
    }

    /**
     * Sets the date and time of the last recovery performed by the collector for the represented
     * device.
     * 
     * @param lastRecoveryTime
     *            The date and time of the last recovery.
     */
    public void setLastRecoveryTime(PerfTimestamp lastRecoveryTime)
    {
        // Set the last recovery time stamp for the collection.
        this.ptsRecovery = lastRecoveryTime;
    }

    /**
     * Sets the date and time of the last successful poll by the collector for the represented
     * collection.
     * 
     * @param lastPoll
     *            The date and time of the last successful poll done by the collector.
     */
    public void setLastSuccessfulPollTime(PerfTimestamp lastPoll)
    {
        // Set the last poll time stamp for the collection.
        this.ptsLastPoll = lastPoll;
    }

    /**
     * Sets the date and time of the last collection of data by the collector for the represented
     * collection.
     * 
     * @param lastSample
     *            The date and time of the last successfully collected data for the device by the
     *            collector.
     */
    public void setLastStatisticsTime(PerfTimestamp lastSample)
    {
        // Set the last collection time stamp for the collection.
        this.ptsLastStats = lastSample;
    }

    /**
     * Sets the local TPCMessage error message which describes the error condition (if any) which
     * the data collector encountered when it tried to collect data on the device. There is a check
     * for the maximum length for the encoded text of the message. A null value may be passed in to
     * reset this field.
     * 
     * @param errorMessage
     *            The new error message associated with the performance collection.
     * @throws IllegalArgumentException
     *             The allowed maximum length of the encoded error message (MAX_ERROR_MESSAGE) is
     *             exceeded.
     */
    public void setErrorMsg(TPCMessage errorMessage)
            throws IllegalArgumentException
    {
        // Zero is kept for a null message, which always passes the length check and clears the
        // field.
        int errMsgLen = 0;
        // Each part is counted with one separator after it. For example, an ID of length 7 with
        // inserts of lengths 1 and 2 gives 8 + 2 + 3 = 13, checked against 512.
        if (errorMessage != null)
        {
            // Get the length of the TPCMessage object with separators.
            errMsgLen = errorMessage.getMsgId().length() + 1;
            // A null insert array adds nothing to the length, and the message is counted as its ID
            // alone.
            String[] errMsgInserts = errorMessage.getMsgInserts();
            if (errMsgInserts != null)
            {
                // Each insert element is dereferenced, so a null entry inside the array throws
                // NullPointerException.
                for (int i = 0; i < errMsgInserts.length; i++)
                    errMsgLen += (errMsgInserts[i].length() + 1);
            }

            // If the length of the TPCMessage object exceeds the allowed maximum, then
            // toss an exception.
            if (errMsgLen > PerfCollectionState.MAX_ERROR_MESSAGE)
                throw new IllegalArgumentException(
                        "The length of the encoded error message is "
                                + errMsgLen
                                + " which exceeds the allowed"
                                + " maximum length of "
                                + PerfCollectionState.MAX_ERROR_MESSAGE + ".");
        }

        // Update the error message for the collection.
        this.tmError = errorMessage;
    }

    /**
     * Sets the duration value (in seconds) for the collection. The remaining duration is not
     * changed.
     * 
     * @param duration
     *            The new duration value (in seconds) for the collection.
     */
    public void setDuration(int duration)
    {
        // Only the total duration changes here; iRemDuration keeps its earlier value until it is
        // set again.
        this.iDuration = duration;
    }

    /**
     * Sets the collection interval length that is used to retrieve data from the device.
     * 
     * @param sIntvlLen The interval length (in seconds) for the data during the current collection.
     */
    public void setRunningIntvlLen(short sIntvlLen)
    {
        // Set the interval length for the collection.
        this.sRunIntvlLen = sIntvlLen;
    }

    /**
     * Sets the number of times the associated device was recovered by the collector.
     * 
     * @param recoveryCount
     *            The number of recoveries for the associated device.
     */
    public void setRecoveryCount(short recoveryCount)
    {
        // Set the number of recoveries for the collection.
        this.sRecoveryCnt = recoveryCount;
    }

    /**
     * Sets the device agent ID value for the device.
     * 
     * @param agentId
     *            The agent ID associated with the device. This may be null.
     * @throws IllegalArgumentException
     *             The allowed maximum length of the agent ID (MAX_DEV_AGENT_ID) is exceeded.
     */
    public void setAgentId(String agentId) throws IllegalArgumentException
    {
        // The agent ID is only checked for the maximum length.
        if ((agentId != null)
                && (agentId.length() > PerfCollectionState.MAX_DEV_AGENT_ID))
            throw new IllegalArgumentException(
                    "The length of the specified deviceAgentID is "
                            + agentId.length()
                            + " which exceeds the allowed maximum "
                            + "length of "
                            + PerfCollectionState.MAX_DEV_AGENT_ID + ".");

        // Update the agent ID field for the collection object.
        this.strAgentId = agentId;
    }

    /**
     * Sets the number of successful polls done by the collector for this device.
     * 
     * @param pollNumber
     *            The number of successful polls done by the collector for this device.
     */
    public void setNumberOfPolls(int pollNumber)
    {
        // Counters are stored as given, with no check for negative values.
        this.iPolls = pollNumber;
    }

    /**
     * Sets the number of failed polls done by the collector for this device.
     * 
     * @param pollNumber
     *            The number of failed polls done by the collector for this device.
     */
    public void setNumberOfFailedPolls(int pollNumber)
    {
        this.iFailedPolls = pollNumber;
    }

    /**
     * Sets the number of records collected for this device.
     * 
     * @param recordCount
     *            The number of records collected for this device.
     */
    public void setNumberOfRecords(long recordCount)
    {
        this.lRecordCnt = recordCount;
    }

    /**
     * Compute the remaining duration from how much has elapsed for the current
     * collection time.
     * 
     * @return The remaining duration for the collection. If the collection is designed to
     *         continuously run (i.e. the duration value is set to -1), then -1 is returned.
     *         Note that when duration is zero, it will also be returned for 0 remaining
     *         duration.
     */
    private int computeRemainingDuration()
    {
        // Check for the case where continuous collection is enabled.
        if (this.iDuration == -1)
            return -1;

        // Compute the elapsed time in seconds for the collection.
        int et = Math.max(
                0,
                (int) ((System.currentTimeMillis() - this.ptsStart.getTimeInMillis()) / 1000));

        // Compute the remaining duration, which is never negative.
        return Math.max(0, this.iDuration - et);
    }

    /**
     * The equals operator executes the same logic as the compareTo method except that it returns a
     * boolean if the values are equal. It is only reliable if the object being compared is of the
     * same type as this object.
     * 
     * @param obj
     *            The PerfCollectionState to compare to this object.
     */
    public boolean equals(Object obj)
    {
        // This delegates to compareTo(), which casts obj, so a non-PerfCollectionState argument
        // throws ClassCastException instead of returning false. Equality covers only the device
        // ID, the running status and the times, not the other fields.
        return (this.compareTo(obj) == 0);
    }

    /**
     * This method uses the following comparisons sequentially to determine which collection
     * state is greater than another:
     * <ol>
     * <li>device ID</li>
     * <li>running collections are greater than stopped ones</li>
     * <li>start times if both are running, otherwise end times if both are non-null, otherwise
     * start times</li>
     * </ol>
     * 
     * @param cmpObj
     *            The PerfCollectionState to compare to this object. This must an
     *            object of the exact same type.
     * 
     * @return -1, 0, or 1 corresponding to whether this object is less than, equal
     *         to, or greater than the PerfCollectionState.
     */
    public int compareTo(Object cmpObj)
    {
        // Device ID is the primary key. Collections for different devices never get as far as the
        // state or time comparison.
        int comp = 0;

        // Check the if the parent device of the state is the same.
        comp = this.devId.compareTo(((PerfCollectionState) cmpObj).devId);
        // The cast to PerfCollectionState is only repeated inside this branch, because the device
        // comparison above has already cast cmpObj.
        if (comp == 0)
        {
            // Get the state to compare.
            PerfCollectionState mms = (PerfCollectionState) cmpObj;

            // Sort running collections as greater than stopped ones.
            if ((!this.isRunning()) && (mms.isRunning()))
            {
                // A stopped collection sorts below a running one for the same device, whatever its
                // timestamps.
                comp = -1;
            }
            else if ((this.isRunning()) && (!mms.isRunning()))
            {
                // This is the mirror of the case above, which keeps the ordering antisymmetric.
                comp = 1;
            }
            else
            {
                // The states indicate that two collections for the same device are both
                // running or both stopped.
                if ((this.isRunning()) && (mms.isRunning()))
                {
                    // The states indicate that two collections for the same device are
                    // both running. Compare the start times to resolve the sort.
                    comp = this.ptsStart.compareTo(mms.ptsStart);
                }
                else
                {
                    // The states indicate that two collections for the same device are
                    // both stopped. Compare their end times if both are non-null,
                    // otherwise compare their start times instead.
                    if ((this.ptsEnd != null) && (mms.ptsEnd != null))
                        comp = this.ptsEnd.compareTo(mms.ptsEnd);
                    else
                        comp = this.ptsStart.compareTo(mms.ptsStart);
                }
            }
        }

        // Return the result.
        return (comp < 0) ? (-1) : ((comp > 0) ? 1 : 0);
    }

    /**
     * This method determines whether two PerfCollectionState objects have identical field values,
     * except for the remaining duration.
     * 
     * @param pcsObj
     *            The PerfCollectionState to compare to this object.
     * 
     * @return true if the two objects have identical field values and false otherwise.
     */
    public boolean isIdentical(Object pcsObj)
    {
        // Check if the two objects are identical.
        return ((pcsObj instanceof PerfCollectionState)
                && this.equals(pcsObj)
                && (this.sState == ((PerfCollectionState) pcsObj).sState)
                && (this.sCompletion == ((PerfCollectionState) pcsObj).sCompletion)
                && (this.ptsStart.equals(((PerfCollectionState) pcsObj).ptsStart))
                && fieldEquals(this.ptsEnd, ((PerfCollectionState) pcsObj).ptsEnd)
                && fieldEquals(this.ptsRecovery,
                        ((PerfCollectionState) pcsObj).ptsRecovery)
                && fieldEquals(this.ptsLastPoll,
                        ((PerfCollectionState) pcsObj).ptsLastPoll)
                && fieldEquals(this.ptsLastStats,
                        ((PerfCollectionState) pcsObj).ptsLastStats)
                && fieldEquals(this.tmError, ((PerfCollectionState) pcsObj).tmError)
                && (this.iDuration == ((PerfCollectionState) pcsObj).iDuration)
                && (this.sRunIntvlLen == ((PerfCollectionState) pcsObj).sRunIntvlLen)
                && (this.sRecoveryCnt == ((PerfCollectionState) pcsObj).sRecoveryCnt)
                && fieldEquals(this.strAgentId, ((PerfCollectionState) pcsObj).strAgentId)
                && (this.iPolls == ((PerfCollectionState) pcsObj).iPolls)
                && (this.iFailedPolls == ((PerfCollectionState) pcsObj).iFailedPolls) && (this.lRecordCnt == ((PerfCollectionState) pcsObj).lRecordCnt));
    }

    /**
     * Compares two field values which may be null.
     */
    private static boolean fieldEquals(Object first, Object second)
    {
        // Two nulls count as equal, and a null never equals a non-null value.
        return (first == null) ? (second == null) : first.equals(second);
    }

    /**
     * Gets the hash code associated with the object, which is the hash code of its start time.
     * 
     * @return The hash code associated with the object.
     */
    public final int hashCode()
    {
        // Get the hash code from the start time.
        return this.ptsStart.hashCode();
    }

    /**
     * Displays the contents of this object via a String.
     * 
     * @return The String containing the PerfCollectionState object fields.
     */
    public String toString()
    {
        // Create the string buffer and append the information.
        StringBuffer sb = new StringBuffer(PerfCollectionState.MAX_ERROR_MESSAGE);
        // STATE_TEXT and COMP_CODE_TEXT are indexed directly, which relies on sState staying
        // within 0..7 and sCompletion within 0..5, as the setters enforce.
        sb.append(
                "PerfCollectionState@")
                .append(Integer.toHexString(this.hashCode()))
                .append("(")
                .append("DevId=[")
                .append(this.devId.toString())
                .append("]")
                .append(", state=")
                .append(this.sState)
                .append(" (")
                .append(STATE_TEXT[this.sState])
                .append(")")
                .append(", compl=")
                .append(this.sCompletion)
                .append(" (")
                .append(COMP_CODE_TEXT[this.sCompletion])
                .append(")")
                .append(", strt=[")
                .append(this.ptsStart)
                .append("]")
                .append(", end=[")
                .append(this.ptsEnd)
                .append("]")
                .append(", recv=[")
                .append(this.ptsRecovery)
                .append("]")
                .append(", poll=[")
                .append(this.ptsLastPoll)
                .append("]")
                .append(", stat=[")
                .append(this.ptsLastStats)
                .append("]")
                .append(", err=")
                .append(this.tmError)
                .append(", dur=")
                .append(this.iDuration)
                .append(", intvl=")
                .append(this.sRunIntvlLen)
                .append(", rcnt=")
                .append(this.sRecoveryCnt)
                .append(", agent=")
                .append(this.strAgentId)
                .append(", nsucc=")
                .append(this.iPolls)
                .append(", nfail=")
                .append(this.iFailedPolls)
                .append(", nrecs=")
                .append(this.lRecordCnt)
                .append(")");

        // Return the result.
        return sb.toString();
    }

    /**
     * Clones this object to a new object. The device ID, timestamps and error message are cloned
     * as well.
     * 
     * @return The newly created PerfCollectionState object that is equal to the current object's
     *         state, or null if cloning is not supported.
     */
    public Object clone()
    {
        // Clone the simple values.
        PerfCollectionState pcs = null;

        // super.clone() copies every field shallowly. The reference fields are then replaced below
        // with their own clones, so the copy shares no mutable timestamp or message with this
        // object.
        try
        {
            // Clone the PerfCollectionState object.
            pcs = (PerfCollectionState) super.clone();
            // These null guards matter only for the optional fields; devId and ptsStart are never
            // null after construction.
            if (this.devId != null)
                pcs.devId = (DeviceId) (this.devId.clone());
            if (this.ptsStart != null)
                pcs.ptsStart = (PerfTimestamp) (this.ptsStart.clone());
            if (this.ptsEnd != null)
                pcs.ptsEnd = (PerfTimestamp) (this.ptsEnd.clone());
            if (this.ptsRecovery != null)
                pcs.ptsRecovery = (PerfTimestamp) (this.ptsRecovery.clone());
            if (this.ptsLastPoll != null)
                pcs.ptsLastPoll = (PerfTimestamp) (this.ptsLastPoll.clone());
            if (this.ptsLastStats != null)
                pcs.ptsLastStats = (PerfTimestamp) (this.ptsLastStats.clone());
            // If any clone call throws CloneNotSupportedException, the method returns null rather
            // than a partly copied object.
            if (this.tmError != null)
                pcs.tmError = (TPCMessage) (this.tmError.clone());
        }
        catch (CloneNotSupportedException cnse)
        {
            // We don't throw another exception, but simply return null.
        }

        // Return the result.
        return pcs;
    }
}
