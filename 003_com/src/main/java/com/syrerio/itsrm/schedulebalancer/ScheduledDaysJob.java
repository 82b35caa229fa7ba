/*
 * Describes a job that repeats on chosen weekdays, with one flag per day next to the common fields
 * kept by ScheduledJob. The flags are set once by the constructor and only read afterwards, since
 * there are no setters. ScheduledAutomaticJob can take one of these and turn it into a daily
 * interval job, dropping the flags.
 */
package com.syrerio.itsrm.schedulebalancer;

import java.util.Date;

import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.JobType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleRepeatType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneGlobalType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneType;

public class ScheduledDaysJob extends ScheduledJob
{
    /**
     * The seven flags may be in any combination, including all false; nothing here rejects a job
     * with no run day.
     */
    protected boolean runSunday = false;
    protected boolean runMonday = false;
    protected boolean runTuesday = false;
    protected boolean runWednesday = false;
    protected boolean runThursday = false;
    protected boolean runFriday = false;
    protected boolean runSaturday = false;

    /**
     * The common fields go to ScheduledJob, which swaps a null probeResources for an empty array;
     * the day flags follow in Sunday-to-Saturday order, matching the parameter order.
     */
    public ScheduledDaysJob(int id,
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
                            boolean runSunday,
                            boolean runMonday,
                            boolean runTuesday,
                            boolean runWednesday,
                            boolean runThursday,
                            boolean runFriday,
                            boolean runSaturday)
    {
        super(id, enabled, scheduleType, startDate, scheduleRepeatType, jobType, averageDuration, scheduleName, scheduleCreator,
              scheduleDescription, arguments, alertId, highRunNumber, computerId, probeResources, estimatedDuration, lastSubmitTime,
              timeZoneType, timeZoneGlobalType, timeZoneName, delayedEnable);

        this.runSunday = runSunday;
        this.runMonday = runMonday;
        this.runTuesday = runTuesday;
        this.runWednesday = runWednesday;
        this.runThursday = runThursday;
        this.runFriday = runFriday;
        this.runSaturday = runSaturday;
    }


    /**
     * The getters are read-only, so the flags stay fixed for the life of the object.
     */
    public boolean isRunSunday()
    {
        return runSunday;
    }

    public boolean isRunMonday()
    {
        return runMonday;
    }

    public boolean isRunTuesday()
    {
        return runTuesday;
    }

    public boolean isRunWednesday()
    {
        return runWednesday;
    }

    public boolean isRunThursday()
    {
        return runThursday;
    }

    public boolean isRunFriday()
    {
        return runFriday;
    }

    public boolean isRunSaturday()
    {
        return runSaturday;
    }
}
