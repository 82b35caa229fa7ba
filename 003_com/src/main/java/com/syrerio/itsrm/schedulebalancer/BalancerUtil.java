package com.syrerio.itsrm.schedulebalancer;

import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.schedulebalancer.ScheduledJob.ProbeResource;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.AutomaticState;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneGlobalType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Time and job helpers of the schedule balancer: days and weeks in the server's time zone, the
 * runs of a job that fall in a day's allowed window, and the states of automatic jobs.
 */
public class BalancerUtil
{
    /** Estimated probe time of one resource, for jobs that have never run (10 minutes). */
    static final long DEFAULT_RESOURCE_DURATION = 600000L;

    /** The balancer works in the time zone of the server. */
    public static TimeZone getServerTimeZone()
    {
        return TimeZone.getDefault();
    }

    /**
     * @return the time zone a job's start time is given in: the named zone for a zone-global
     *         schedule, else the server's
     */
    public static TimeZone getTimeZone(TimeZoneType timeZoneType, TimeZoneGlobalType timeZoneGlobalType, String timeZoneName)
    {
        // The named zone is used only for a zone-global schedule with a non-blank name. An unknown
        // name gives GMT.
        if (timeZoneType == TimeZoneType.GLOBAL && timeZoneGlobalType == TimeZoneGlobalType.ZONE
            && timeZoneName != null && timeZoneName.trim().length() > 0)
            return TimeZone.getTimeZone(timeZoneName.trim());
        return getServerTimeZone();
    }

    /** @param month 1 for January */
    public static Date getStartDate(int year, int month, int day, int hour, int minute, TimeZone timeZone)
    {
        Calendar cal = new GregorianCalendar(timeZone);
        // Clearing zeroes the seconds and milliseconds that would otherwise come from the current
        // time.
        cal.clear();
        // Calendar months start at 0, so 1 (January) becomes 0.
        cal.set(year, month - 1, day, hour, minute, 0);
        return cal.getTime();
    }

    /** Sets the calendar to the midnight that begins its day. */
    public static void resetCalendar(Calendar cal)
    {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /** @return a server calendar set to the midnight that begins the day of millis */
    public static Calendar resetCalendar(long millis)
    {
        Calendar cal = new GregorianCalendar(getServerTimeZone());
        cal.setTimeInMillis(millis);
        resetCalendar(cal);
        return cal;
    }

    public static Date getFirstDayOfCurrentWeek(long millis, int firstDayOfWeek)
    {
        Calendar cal = resetCalendar(millis);
        // This steps back at most six days. firstDayOfWeek must be a Calendar day from 1 to 7, or
        // the loop never ends.
        while (cal.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek)
            cal.add(Calendar.DAY_OF_YEAR, -1);
        return cal.getTime();
    }

    public static Date getLastDayOfCurrentWeek(long millis, int firstDayOfWeek)
    {
        Calendar cal = resetCalendar(getFirstDayOfCurrentWeek(millis, firstDayOfWeek).getTime());
        // The result is the midnight that starts the last day. For example, with Monday first, a
        // Wednesday gives Sunday 00:00.
        cal.add(Calendar.DAY_OF_YEAR, 6);
        return cal.getTime();
    }

    /**
     * @return the day whose allowed window a run at millis belongs to: the previous day when the
     *         window runs past midnight and the run is in its part on the next day
     */
    public static Date getDayOfJobStart(long millis, AllowedTimeWindowInfo allowedTimeWindowInfo)
    {
        Calendar day = resetCalendar(millis);
        // Take a window of 22:00 to 04:00. A run at 02:00 on Tuesday is still in Monday's window,
        // which ends at 04:00 on Tuesday.
        if (allowedTimeWindowInfo.belongsToTwoPhysicalDays())
        {
            Calendar previous = resetCalendar(millis);
            previous.add(Calendar.DAY_OF_YEAR, -1);
            long[] window = allowedTimeWindowInfo.getAbsAllowedWindow(previous.getTime());
            if (millis < window[1])
                return previous.getTime();
        }
        return day.getTime();
    }

    /** @return {start, length} of the part of [start, start + length) in [windowStart, windowEnd), or null */
    public static long[] calculateIntersection(long start, long length, long windowStart, long windowEnd)
    {
        long from = Math.max(start, windowStart);
        // A negative length counts as 0.
        long to = Math.min(start + Math.max(length, 0), windowEnd);
        // A zero-length run counts only when its start lies in [windowStart, windowEnd). A longer
        // run that merely touches an edge does not. For example, start 10, length 5, window [12,
        // 20) gives {12, 3}, while start 5, length 5, window [10, 20) gives null.
        if (from > to || (from == to && (length > 0 || start < windowStart || start >= windowEnd)))
            return null;
        return new long[] {from, to - from};
    }

    /** @return the recorded average duration, else an estimate from the resources probed */
    public static long getEstimatedJobDuration(long averageDuration, ProbeResource[] probeResources)
    {
        if (averageDuration > 0)
            return averageDuration;
        int resources = (probeResources == null) ? 0 : probeResources.length;
        // With no resources the job counts as one. Three resources give 1,800,000 ms.
        return Math.max(1, resources) * DEFAULT_RESOURCE_DURATION;
    }

    /**
     * The runs of a job that fall in the allowed window of a day, as {start, length} in
     * milliseconds clipped to the window. An automatic job that still has to be given a run on
     * this day yields one entry with start -1 and its estimated length.
     */
    public static List<long[]> intersectJobWithAllowedWindow(ScheduledJob job, Date day, AllowedTimeWindowInfo allowedTimeWindowInfo)
    {
        List<long[]> result = new ArrayList<long[]>();
        long[] window = allowedTimeWindowInfo.getAbsAllowedWindow(day);
        long length = job.getEstimatedDuration();
        if (job instanceof ScheduledAutomaticJob)
        {
            ScheduledAutomaticJob automatic = (ScheduledAutomaticJob) job;
            List<Long> runs = automatic.getAutomaticRunList();
            // The run list of a job that is not balanced is ignored.
            if (automatic.getAutomaticState() != AutomaticState.NOT_BALANCED && runs != null)
                for (Long run : runs)
                    add(result, calculateIntersection(run.longValue(), length, window[0], window[1]));
            // The -1 entry appears only when no run fell in the window and the job is not yet
            // balanced.
            if (result.isEmpty() && automatic.getAutomaticState() != AutomaticState.BALANCED)
                result.add(new long[] {-1L, length});
            return result;
        }
        Date startDate = job.getStartDate();
        if (startDate == null)
            return result;
        long start = startDate.getTime();
        if (job.getScheduleType() != ScheduleType.REPEATEDLY)
        {
            add(result, calculateIntersection(start, length, window[0], window[1]));
        }
        else if (job instanceof ScheduledIntervalJob)
        {
            ScheduledIntervalJob interval = (ScheduledIntervalJob) job;
            int field = interval.getIntervalType().getCalendarField();
            // A step below 1 counts as 1, so the loop always moves forward.
            int step = (int) Math.max(1, interval.getIntervalValue());
            // The standard length is used only to estimate the jump. The real steps use the
            // calendar, so month lengths and daylight saving are respected.
            long stepMillis = interval.getIntervalType().getStandardLengthMillis() * step;
            Calendar run = new GregorianCalendar(getServerTimeZone());
            run.setTimeInMillis(start);
            // jump close to the window, then step on the calendar
            long skip = (window[0] - length - start) / stepMillis - 1;
            // Months are never jumped because their lengths vary. The min keeps the product within
            // int range.
            if (skip > 0 && field != Calendar.MONTH)
                run.add(field, (int) Math.min(Integer.MAX_VALUE / step, skip) * step);
            while (run.getTimeInMillis() < window[1])
            {
                add(result, calculateIntersection(run.getTimeInMillis(), length, window[0], window[1]));
                run.add(field, step);
            }
        }
        else if (job instanceof ScheduledDaysJob)
        {
            ScheduledDaysJob days = (ScheduledDaysJob) job;
            Calendar startCal = new GregorianCalendar(getServerTimeZone());
            startCal.setTimeInMillis(start);
            // a run on the day before may still reach into the window
            for (int offset = -1; offset <= 1; offset++)
            {
                Calendar run = resetCalendar(day.getTime());
                run.add(Calendar.DAY_OF_YEAR, offset);
                run.set(Calendar.HOUR_OF_DAY, startCal.get(Calendar.HOUR_OF_DAY));
                run.set(Calendar.MINUTE, startCal.get(Calendar.MINUTE));
                // Runs before the job's start date are skipped.
                if (run.getTimeInMillis() >= start && runsOn(days, run.get(Calendar.DAY_OF_WEEK)))
                    add(result, calculateIntersection(run.getTimeInMillis(), length, window[0], window[1]));
            }
        }
        return result;
    }

    private static void add(List<long[]> result, long[] intersection)
    {
        if (intersection != null)
            result.add(intersection);
    }

    private static boolean runsOn(ScheduledDaysJob job, int dayOfWeek)
    {
        switch (dayOfWeek)
        {
            case Calendar.SUNDAY: return job.isRunSunday();
            case Calendar.MONDAY: return job.isRunMonday();
            case Calendar.TUESDAY: return job.isRunTuesday();
            case Calendar.WEDNESDAY: return job.isRunWednesday();
            case Calendar.THURSDAY: return job.isRunThursday();
            case Calendar.FRIDAY: return job.isRunFriday();
            // Saturday is the only day left, so default covers it.
            default: return job.isRunSaturday();
        }
    }

    public static int countNotBalancedAutomaticJobs(ArrayList<ScheduledJob> scheduledJobs)
    {
        int count = 0;
        for (ScheduledJob job : scheduledJobs)
            if (job instanceof ScheduledAutomaticJob
                && ((ScheduledAutomaticJob) job).getAutomaticState() == AutomaticState.NOT_BALANCED)
                count++;
        return count;
    }

    /** Puts every automatic job back to not balanced, with no run times. */
    public static void resetAutomaticJobs(ArrayList<ScheduledJob> scheduledJobs)
    {
        for (ScheduledJob job : scheduledJobs)
            if (job instanceof ScheduledAutomaticJob)
            {
                ScheduledAutomaticJob automatic = (ScheduledAutomaticJob) job;
                automatic.setAutomaticState(AutomaticState.NOT_BALANCED);
                // A fresh list is set, so the old list object is not changed here.
                automatic.setAutomaticRunList(new ArrayList<Long>());
            }
    }

    /** Marks the jobs that were being balanced as balanced. @return those jobs */
    public static ArrayList<ScheduledJob> changeToBalanced(ArrayList<ScheduledJob> scheduledJobs)
    {
        ArrayList<ScheduledJob> result = new ArrayList<ScheduledJob>();
        for (ScheduledJob job : scheduledJobs)
            if (job instanceof ScheduledAutomaticJob
                && ((ScheduledAutomaticJob) job).getAutomaticState() == AutomaticState.BALANCING)
            {
                ((ScheduledAutomaticJob) job).setAutomaticState(AutomaticState.BALANCED);
                result.add(job);
            }
        return result;
    }

    /**
     * @return the schedule row of a balanced automatic job, starting at its first run time in the
     *         server's time zone
     */
    public static ScheduleHeader convertBalancedJobToScheduleHeader(ScheduledAutomaticJob job)
    {
        ScheduleHeader row = new ScheduleHeader();
        row.ID = job.getId();
        row.creator = job.getScheduleCreator();
        row.setName(job.getScheduleName());
        row.setDescription(job.getScheduleDescription());
        row.enabled = job.isEnabled();
        // A balanced automatic job is stored as a repeating interval schedule.
        row.scheduleType = ScheduleHeader.REPEATEDLY;
        row.repeatType = ScheduleHeader.INTERVAL;
        row.intervalType = job.getIntervalType().getValue();
        row.intervalNumber = (short) job.getIntervalValue();
        row.arguments = job.getArguments();
        row.alertID = job.getAlertId();
        row.jobType = job.getJobType().getInternalID();
        row.highRunNumber = job.getHighRunNumber();
        row.computerID = job.getComputerId();
        row.averageDuration = job.getAverageDuration();
        row.delayed_enable = job.isDelayedEnable();
        // A copy, so the row does not share the job's list.
        row.automaticRunList = new ArrayList<Long>(job.getAutomaticRunList());
        Calendar start = new GregorianCalendar(getServerTimeZone());
        // With no runs the job's start date is used, which must then be non-null.
        start.setTimeInMillis(row.automaticRunList.isEmpty() ? job.getStartDate().getTime()
            : row.automaticRunList.get(0).longValue());
        row.updateRunTime(start);
        return row;
    }
}
