/*
 * Describes a job that repeats every intervalValue units of intervalType, layered on the common
 * fields of ScheduledJob. A copy constructor reads another interval job's protected fields and
 * rebuilds an equal object. ScheduledAutomaticJob extends this class and reuses the same copying
 * pattern.
 */
package com.syrerio.itsrm.schedulebalancer;

import java.util.Date;

import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.JobType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleIntervalType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleRepeatType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneGlobalType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneType;

public class ScheduledIntervalJob extends ScheduledJob
{
    /**
     * Null until set. The constructor assigns whatever it receives, null included, without a
     * check.
     */
    protected ScheduleIntervalType intervalType = null;
    /**
     * Number of intervalType units between runs. There is no range check, so zero or negative
     * counts are stored exactly as given.
     */
    protected long intervalValue = 0;

    public ScheduledIntervalJob(int id,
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
                                boolean delayedEnable,
                                ScheduleIntervalType intervalType,
                                long intervalValue)
    {
        // The common fields must go to ScheduledJob first, as Java requires, before the interval
        // pair is assigned.
        super(id, enabled, scheduleType, startDate, scheduleRepeatType, jobType, averageDuration, scheduleName,
              scheduleCreator, scheduleDescription, arguments, alertId, highRunNumber, computerId, probeResources,
              estimatedDuration, lastSubmitTime, timeZoneType, timeZoneGlobalType, timeZoneName, delayedEnable);
        this.intervalType = intervalType;
        this.intervalValue = intervalValue;
    }

    /**
     * A field-by-field copy. Mutable objects such as the Date and the probeResources array are
     * shared with the source, so changing the source's startDate in place changes this copy too.
     */
    public ScheduledIntervalJob(ScheduledIntervalJob job)
    {
        this(job.id, job.enabled, job.scheduleType, job.startDate, job.repeatType, job.jobType, job.averageDuration,
             job.scheduleName, job.scheduleCreator, job.scheduleDescription, job.arguments, job.alertId, job.highRunNumber,
             job.computerId, job.probeResources, job.estimatedDuration, job.lastSubmitTime, job.timeZoneType,
             job.timeZoneGlobalType, job.timeZoneName, job.delayedEnable, job.intervalType, job.intervalValue);
    }

    public ScheduleIntervalType getIntervalType()
    {
        return intervalType;
    }

    public long getIntervalValue()
    {
        return intervalValue;
    }
}
