/*
 * Base record for any scheduled job. It holds identity, schedule and repeat types, start date, job
 * type, durations, descriptive strings, alert and computer ids, probe resources and time-zone
 * settings. One constructor sets everything; afterwards only probeResources and estimatedDuration
 * have setters here. probeResources is never null, because the constructor and the setter both
 * replace null with an empty array. isAutomatic returns false here and is overridden by
 * ScheduledAutomaticJob. toString prints the runtime class's simple name, so subclasses are
 * labelled correctly without overriding it.
 */
package com.syrerio.itsrm.schedulebalancer;

import java.util.Arrays;
import java.util.Date;

import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.JobType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleRepeatType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneGlobalType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneType;

public class ScheduledJob
{
    /**
     * A plain holder with public, mutable fields. Its toString is what Arrays.toString uses when a
     * job prints its resources.
     */
    public static class ProbeResource
    {
        public int resourceId;
        public short resourceType;
        public short storageSubsystemType;

        public ProbeResource(int resId, short resType, short ssType)
        {
            resourceId = resId;
            resourceType = resType;
            storageSubsystemType = ssType;
        }

        /**
         * For example, a resource built with 7, 2 and 0 prints as ProbeResource(resId=7,
         * resType=2, ssType=0).
         */
        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("ProbeResource(");
            sb.append("resId=" + resourceId + ", ");
            sb.append("resType=" + resourceType + ", ");
            sb.append("ssType=" + storageSubsystemType + ")");

            return sb.toString();
        }
    }

    /**
     * The fields are protected so that subclass copy constructors can read them straight from
     * another instance.
     */
    protected int id;
    protected boolean enabled = false;
    protected ScheduleType scheduleType = null;
    protected Date startDate = null;
    protected ScheduleRepeatType repeatType = null;
    protected JobType jobType;
    protected long averageDuration = 0;
    protected String scheduleName = null;
    protected String scheduleCreator = null;
    protected String scheduleDescription = null;
    protected String arguments;
    protected int alertId;
    protected int highRunNumber;
    protected int computerId;
    /**
     * Starts as an empty array rather than null, and the constructor and setter keep it that way.
     */
    protected ProbeResource[] probeResources = new ProbeResource[0];
    protected long estimatedDuration = 0;
    protected long lastSubmitTime = 0;
    /**
     * These defaults are overwritten by the constructor, which assigns the passed values even when
     * they are null.
     */
    protected TimeZoneType timeZoneType = TimeZoneType.LOCAL;
    protected TimeZoneGlobalType timeZoneGlobalType = TimeZoneGlobalType.NONE;
    protected String timeZoneName = null;
    protected boolean delayedEnable = false;

    public ScheduledJob(int id,
                        boolean enabled,
                        ScheduleType scheduleType,
                        Date startDate,
                        ScheduleRepeatType scheduleRepeatType,
                        JobType jobType,
                        long averageDuration,
                        String scheduleName,
                        String scheduleCreator,
                        String scheduleDescription,
                        String arguments,
                        int alertId,
                        int highRunNumber,
                        int computerId,
                        ProbeResource[] probeResources,
                        long estimatedDuration,
                        long lastSubmitTime,
                        TimeZoneType timeZoneType,
                        TimeZoneGlobalType timeZoneGlobalType,
                        String timeZoneName,
                        boolean delayedEnable)
    {
        this.id = id;
        this.enabled = enabled;
        this.scheduleType = scheduleType;
        this.startDate = startDate;
        this.repeatType = scheduleRepeatType;
        this.jobType = jobType;
        this.averageDuration = averageDuration;
        this.scheduleName = scheduleName;
        this.scheduleCreator = scheduleCreator;
        this.scheduleDescription = scheduleDescription;
        this.arguments = arguments;
        this.alertId = alertId;
        this.highRunNumber = highRunNumber;
        this.computerId = computerId;
        // Replacing null with an empty array means callers can loop over getProbeResources without
        // a null check.
        this.probeResources = (probeResources != null) ? probeResources : new ProbeResource[0];
        this.estimatedDuration = estimatedDuration;
        this.lastSubmitTime = lastSubmitTime;
        this.timeZoneType = timeZoneType;
        this.timeZoneGlobalType = timeZoneGlobalType;
        this.timeZoneName = timeZoneName;
        this.delayedEnable = delayedEnable;
    }

    public int getId()
    {
        return id;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public ScheduleType getScheduleType()
    {
        return scheduleType;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public ScheduleRepeatType getRepeatType()
    {
        return repeatType;
    }

    public JobType getJobType()
    {
        return jobType;
    }

    public long getAverageDuration()
    {
        return averageDuration;
    }

    public String getScheduleName()
    {
        return scheduleName;
    }

    public String getScheduleCreator()
    {
        return scheduleCreator;
    }

    public String getScheduleDescription()
    {
        return scheduleDescription;
    }

    public String getArguments()
    {
        return arguments;
    }

    public int getAlertId()
    {
        return alertId;
    }

    public int getHighRunNumber()
    {
        return highRunNumber;
    }

    public int getComputerId()
    {
        return computerId;
    }

    /**
     * Returns the internal array itself, so element changes made by the caller affect this job.
     */
    public ProbeResource[] getProbeResources()
    {
        return probeResources;
    }

    /**
     * Uses the same null-to-empty rule as the constructor.
     */
    public void setProbeResources(ProbeResource[] probeResources)
    {
        this.probeResources = (probeResources != null) ? probeResources : new ProbeResource[0];
    }

    public long getEstimatedDuration()
    {
        return estimatedDuration;
    }

    public void setEstimatedDuration(long estimatedDuration)
    {
        this.estimatedDuration = estimatedDuration;
    }

    public long getLastSubmitTime()
    {
        return lastSubmitTime;
    }

    public boolean isDelayedEnable()
    {
        return delayedEnable;
    }

    public TimeZoneType getTimeZoneType()
    {
        return timeZoneType;
    }

    public TimeZoneGlobalType getTimeZoneGlobalType()
    {
        return timeZoneGlobalType;
    }

    public String getTimeZoneName()
    {
        return timeZoneName;
    }

    /**
     * Defaults to false; ScheduledAutomaticJob overrides it to return true.
     */
    public boolean isAutomatic()
    {
        return false;
    }

    /**
     * Prints only a subset of fields, for example ScheduledIntervalJob(id=5, name=n,
     * description=d, averageDuration=0, estimatedDuration=0, resources=[]). A null name or
     * description prints as the text null.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        // getClass rather than a fixed name, so each subclass shows its own simple name.
        sb.append(getClass().getSimpleName()).append("(");
        sb.append("id=").append(getId()).append(", ");
        sb.append("name=").append(getScheduleName()).append(", ");
        sb.append("description=").append(getScheduleDescription()).append(", ");
        sb.append("averageDuration=").append(getAverageDuration()).append(", ");
        sb.append("estimatedDuration=").append(getEstimatedDuration()).append(", ");
        sb.append("resources=").append(Arrays.toString(getProbeResources())).append(")");

        return sb.toString();
    }
}
