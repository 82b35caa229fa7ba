/*
 * Holds a job that the schedule balancer may place on its own, adding a balancing state and a list
 * of run times to an interval job. It can be built from an interval job, which keeps its interval,
 * or from a days job, which becomes a one-day interval. Both of those paths start NOT_BALANCED
 * with a new empty ArrayList. isAutomatic returns true, so code holding a plain ScheduledJob can
 * tell this kind apart. Unlike most inherited fields, the state and the run list can be replaced
 * after construction.
 */
package com.syrerio.itsrm.schedulebalancer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.AutomaticState;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.JobType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleIntervalType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleRepeatType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneGlobalType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneType;

public class ScheduledAutomaticJob extends ScheduledIntervalJob
{
    /**
     * Balancing state of this job
     */
    protected AutomaticState automaticState = AutomaticState.NOT_BALANCED;

    /**
     * New run dates
     */
    protected List<Long> automaticRunList = null;

    /**
     * Forwards the common and interval fields unchanged and then sets the two balancing fields; no
     * argument is checked here.
     */
    public ScheduledAutomaticJob(int id,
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
                                 long intervalValue,
                                 AutomaticState automaticState,
                                 List<Long> automaticRunList)
    {
        super(id, enabled, scheduleType, startDate, scheduleRepeatType, jobType, averageDuration, scheduleName,
              scheduleCreator, scheduleDescription, arguments, alertId, highRunNumber, computerId, probeResources,
              estimatedDuration, lastSubmitTime, timeZoneType, timeZoneGlobalType, timeZoneName, delayedEnable,
              intervalType, intervalValue);

        this.automaticState = automaticState;
        this.automaticRunList = automaticRunList;
    }

    /**
     * Reads the source's protected fields directly and keeps its intervalType and intervalValue.
     * Reference fields such as probeResources and startDate end up shared with the source job.
     */
    public ScheduledAutomaticJob(ScheduledIntervalJob job)
    {
        this(job.id, job.enabled, job.scheduleType, job.startDate, job.repeatType, job.jobType, job.averageDuration,
             job.scheduleName, job.scheduleCreator, job.scheduleDescription, job.arguments, job.alertId, job.highRunNumber,
             job.computerId, job.probeResources, job.estimatedDuration, job.lastSubmitTime, job.timeZoneType,
             job.timeZoneGlobalType, job.timeZoneName, job.delayedEnable, job.intervalType, job.intervalValue,
             AutomaticState.NOT_BALANCED, new ArrayList<Long>());
    }

    /**
     * The seven weekday flags are not carried over; the job becomes an every-day interval (DAY,
     * value 1), whose standard length is 86,400,000 ms. A days job set for Monday only therefore
     * turns into a daily job.
     */
    public ScheduledAutomaticJob(ScheduledDaysJob job)
    {
        this(job.id, job.enabled, job.scheduleType, job.startDate, job.repeatType, job.jobType, job.averageDuration,
             job.scheduleName, job.scheduleCreator, job.scheduleDescription, job.arguments, job.alertId, job.highRunNumber,
             job.computerId, job.probeResources, job.estimatedDuration, job.lastSubmitTime, job.timeZoneType,
             job.timeZoneGlobalType, job.timeZoneName, job.delayedEnable, ScheduleIntervalType.DAY, 1,
             AutomaticState.NOT_BALANCED, new ArrayList<Long>());
    }

    /**
     * Overrides the base class's false.
     */
    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    /**
     * Returns the live list, so changes the caller makes show in this job.
     */
    public List<Long> getAutomaticRunList()
    {
        return automaticRunList;
    }

    public void setAutomaticRunList(List<Long> automaticRunList)
    {
        this.automaticRunList = automaticRunList;
    }

    public AutomaticState getAutomaticState()
    {
        return automaticState;
    }

    /**
     * No transition is enforced; any state, null included, can be set at any time.
     */
    public void setAutomaticState(AutomaticState automaticState)
    {
        this.automaticState = automaticState;
    }
}
