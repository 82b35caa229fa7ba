package com.ibm.tpc.perf.events;

import com.ibm.tpc.perf.api.collector.IPerfCollectionPolicy;
import com.ibm.tpc.perf.api.collector.IPerfCollectionState;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.sql.Timestamp;

/**
 * An event of type "collection failed".
 *
 */
public class PmCollectionFailedEvent extends PmEvent
{
    /**
     * The name is fixed per class and is not serialized apart from the instance.
     */
    private final String eventName = "Perf_Collection_Failed_Event";
    private String deviceName;
    private Timestamp startTime;
    private Timestamp stopTime;
    private String numOfRecords;
    private String error;

    private String jobRunNumber;
    private String jobCreator;
    private String jobName;
    static final long serialVersionUID = -8548058590122179391L;

    /**
     * Constructor for class PmCollectionFailedEvent.
     *
     * @param did   The id of the device whose collection failed.
     * @param iSt  The collection state associated with this event.
     */
    public PmCollectionFailedEvent(DeviceId did,
                                   IPerfCollectionState iSt)
    {
        // The event time is left null here, so PmEvent stamps the current time rather than the
        // device's failure time.
        super(PmEvent.except_coll_failed, did);

        // A null or empty display name falls back to the internal name, so deviceName is null only
        // when both names are missing.
        if (null != did.getDisplayName() && !did.getDisplayName().equals(""))
            deviceName = did.getDisplayName();
        else
            deviceName = did.getInternalName();

        // The state must supply a start time; a null start time throws a NullPointerException
        // here.
        startTime = new Timestamp(iSt.getStartTime().getTimeInMillis());
        // A state with no stop time is stamped with the current time, so stopTime is never null
        // after construction.
        if (iSt.getStopTime() != null)
            stopTime = new Timestamp(iSt.getStopTime().getTimeInMillis());
        else
            stopTime = new Timestamp(System.currentTimeMillis());
        if (iSt.getErrorMsg() != null)
            error = iSt.getErrorMsg().getMessage();
        else
            error = null;
        // The record count is kept as text, for example 1234 becomes "1234".
        numOfRecords = (new Long(iSt.getNumberOfRecords()).toString());
    }

    public PmCollectionFailedEvent(DeviceId did,
                                   IPerfCollectionState iSt,
                                   IPerfCollectionPolicy iPcp,
                                   IScheduleId iSi)
    {
        // The single-state constructor runs first, so device, time and error fields are set before
        // the job fields.
        this(did, iSt);

        jobCreator = iPcp.getCreator();
        jobName = iPcp.getName();
        // The job fields stay null when the two-argument constructor is used.
        jobRunNumber = iSi.getScheduleRun();
    }

    /**
     * Returns a string identifying this type of event.
     *
     * @return The event name.
     */
    public String getEventName()
    {
        return (eventName);
    }

    /**
     * Returns the name of the device associated with this event.
     *
     * @return The device name.
     */
    public String getDeviceName()
    {
        return (deviceName);
    }

    /**
     * Returns the error message of the failed collection.
     *
     * @return The error message, or null if there is none.
     */
    public String getErrMsg()
    {
        return (error);
    }

    /**
     * Returns the number of records collected.
     *
     * @return The number of records.
     */
    public String getNumOfRecords()
    {
        return (numOfRecords);
    }

    /**
     * Returns time the collection starts at the device server.
     *
     * @return The start time.
     */
    public Timestamp getStartTime()
    {
        return (startTime);
    }

    /**
     * Returns time the collection stops at the device server.
     *
     * @return The stop time.
     */
    public Timestamp getStopTime()
    {
        return (stopTime);
    }

    public String getJobRunNumber()
    {
        return jobRunNumber;
    }

    public void setJobRunNumber(String jobRunNumber)
    {
        this.jobRunNumber = jobRunNumber;
    }
    public String getJobCreator()
    {
        return jobCreator;
    }

    public void setJobCreator(String jobCreator)
    {
        this.jobCreator = jobCreator;
    }
    public String getJobName()
    {
        return jobName;
    }

    public void setJobName(String jobName)
    {
        this.jobName = jobName;
    }



}
