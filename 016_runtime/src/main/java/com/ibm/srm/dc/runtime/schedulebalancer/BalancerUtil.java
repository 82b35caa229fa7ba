package com.ibm.srm.dc.runtime.schedulebalancer;

import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.knowm.sundial.SundialJobScheduler;
import org.quartz.exceptions.SchedulerException;
import org.quartz.triggers.Trigger;

/**
 * Time and job helpers of the probe schedule balancer: days and weeks in the data collector's
 * time zone, the probe jobs of the cached probe system actions, and the runs of a job that fall
 * in a day's allowed window.
 */
public class BalancerUtil {

	/** Estimated probe time of one probe resource: 10 minutes. */
	static final long DEFAULT_RESOURCE_DURATION = 600000L;

	/** Weeks are balanced from Monday to Sunday. */
	public static int getDayStartOfWeek() {
		// The value is a Calendar.DAY_OF_WEEK constant, the form getFirstDayOfCurrentWeek and
		// getLastDayOfCurrentWeek expect as firstDayOfWeek.
		return Calendar.MONDAY;
	}

	/** Sets the calendar to the midnight that begins its day. */
	public static void resetCalendar(Calendar cal) {
		// HOUR_OF_DAY rather than HOUR: setting HOUR to 0 on an afternoon time would give noon,
		// not midnight.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	/** @return a calendar set to the midnight that begins the day of millis */
	public static Calendar resetCalendar(long millis) {
		// Calendar.getInstance uses the JVM's default time zone, so every "day" in this class is a
		// day of that zone.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);
		resetCalendar(cal);
		return cal;
	}

	/** @return the midnight that begins the day after the day of millis */
	public static Date getNextDay(long millis) {
		Calendar cal = resetCalendar(millis);
		// Adding a day keeps the wall-clock time, so the result is still midnight across a
		// daylight saving change rather than 24 hours later.
		cal.add(Calendar.DAY_OF_YEAR, 1);
		return cal.getTime();
	}

	/**
	 * Midnight beginning the latest firstDayOfWeek on or before the day of millis. With MONDAY, a
	 * Wednesday gives the Monday two days earlier, and a Monday gives itself. firstDayOfWeek must
	 * be 1 to 7 or the loop never ends.
	 */
	public static Date getFirstDayOfCurrentWeek(long millis, int firstDayOfWeek) {
		Calendar cal = resetCalendar(millis);
		while (cal.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
			cal.add(Calendar.DAY_OF_YEAR, -1);
		}
		return cal.getTime();
	}

	/**
	 * The midnight that begins the last day, six days after the first, not the end of that day.
	 */
	public static Date getLastDayOfCurrentWeek(long millis, int firstDayOfWeek) {
		Calendar cal = resetCalendar(getFirstDayOfCurrentWeek(millis, firstDayOfWeek).getTime());
		cal.add(Calendar.DAY_OF_YEAR, 6);
		return cal.getTime();
	}

	/**
	 * @return the time the system's probe job was last started by the scheduler, 0 if it never
	 *         was
	 */
	public static long getLastSubmitTime(SystemAction systemAction) throws SchedulerException {
		long last = 0;
		// Without a scheduler the result is 0, the same as for a job that never ran.
		if (SundialJobScheduler.getScheduler() != null) {
			String jobName = "probejob_" + systemAction.getSystem().getSystemID().getNaturalKey();
			// The latest previous fire time over all of the job's triggers counts. Triggers that
			// never fired are skipped.
			for (Trigger trigger : SundialJobScheduler.getScheduler().getTriggersOfJob(jobName)) {
				if (trigger.getPreviousFireTime() != null) {
					last = Math.max(last, trigger.getPreviousFireTime().getTime());
				}
			}
		}
		return last;
	}

	/**
	 * @return one job to balance for each probe system action with an enabled probe schedule
	 */
	public static ArrayList<ScheduledJob> getAllProbejobs(Collection<SystemAction> systemActions) throws SchedulerException {
		ArrayList<ScheduledJob> jobs = new ArrayList<ScheduledJob>();
		for (SystemAction systemAction : systemActions) {
			if (systemAction.getDataCollectionSchedule() == null) {
				continue;
			}
			Schedule probeSchedule = systemAction.getDataCollectionSchedule().getProbeSchedule();
			if (probeSchedule == null || !probeSchedule.isEnabled()) {
				continue;
			}
			Date startDate = null;
			if (probeSchedule.isFixedStartTime()) {
				// A fixed start is today at the schedule's hour and minute, even when that time
				// has passed. For example, 02:30 gives today 02:30:00.000.
				Calendar cal = resetCalendar(System.currentTimeMillis());
				cal.set(Calendar.HOUR_OF_DAY, probeSchedule.getStartHour());
				cal.set(Calendar.MINUTE, probeSchedule.getStartMinute());
				startDate = cal.getTime();
			}
			// Each system counts as one probe resource, so the estimate is 1 × 600000 ms = 10
			// minutes.
			int probeResources = 1;
			jobs.add(new ScheduledJob(systemAction.getSystem().getSystemID().getNaturalKey(), probeSchedule, startDate,
					probeResources, probeResources * DEFAULT_RESOURCE_DURATION, getLastSubmitTime(systemAction),
					systemAction.getSystem().getSystemID()));
		}
		return jobs;
	}

	/** @return whether the job's probe was last started on the given day */
	public static boolean isProbeRanCurrentDay(ScheduledJob job, Date day) {
		// Both times are cut to midnight, so any two times on the same calendar day match. A last
		// submit time of 0 means never run and gives false.
		return job.getLastSubmitTime() > 0
				&& resetCalendar(job.getLastSubmitTime()).getTimeInMillis() == resetCalendar(day.getTime()).getTimeInMillis();
	}

	/**
	 * @return the day whose allowed window a run at millis belongs to: the previous day when the
	 *         window runs past midnight and the run is in its part on the next day
	 */
	public static Date getDayOfJobStart(long millis, AllowedTimeWindowInfo allowedTimeWindowInfo) {
		Calendar day = resetCalendar(millis);
		if (allowedTimeWindowInfo.belongsToTwoPhysicalDays()) {
			Calendar previous = resetCalendar(millis);
			previous.add(Calendar.DAY_OF_YEAR, -1);
			// Example: with a window of 22:00 to 04:00, a run on Tuesday at 01:00 is before
			// Monday's window ends at Tuesday 04:00, so it belongs to Monday.
			if (millis < allowedTimeWindowInfo.getAbsAllowedWindow(previous.getTime())[1]) {
				return previous.getTime();
			}
		}
		return day.getTime();
	}

	/** @return {start, length} of the part of [start, start + length) in [windowStart, windowEnd), or null */
	public static long[] calculateIntersection(long start, long length, long windowStart, long windowEnd) {
		long from = Math.max(start, windowStart);
		// A negative length counts as 0. For example, start 10:50 with 20 minutes in a 09:00 to
		// 11:00 window gives {10:50, 10 minutes}.
		long to = Math.min(start + Math.max(length, 0), windowEnd);
		// A run with positive length must overlap the window by at least 1 ms. A run of length 0
		// is kept only when its start lies in [windowStart, windowEnd).
		if (from > to || (from == to && (length > 0 || start < windowStart || start >= windowEnd))) {
			return null;
		}
		return new long[] { from, to - from };
	}

	/**
	 * The runs of a job in the allowed window of a day, as {start, length} in milliseconds clipped
	 * to the window: those of its balanced runs, each repeated every interval days. A job that has
	 * no balanced run yet yields one entry with start -1 and its estimated length, to be placed.
	 */
	public static List<long[]> intersectJobWithAllowedWindow(ScheduledJob job, Date day, AllowedTimeWindowInfo allowedTimeWindowInfo) {
		List<long[]> result = new ArrayList<long[]>();
		long[] window = allowedTimeWindowInfo.getAbsAllowedWindow(day);
		long length = job.getEstimatedDuration();
		if (job.getProbeRunTriggers().isEmpty()) {
			// A BALANCED job with no recorded runs contributes nothing to the day.
			if (job.getAutomaticState() != ScheduledJobEnums.AutomaticState.BALANCED) {
				result.add(new long[] { -1L, length });
			}
			return result;
		}
		// An interval below 1 becomes 1 so that the loop always advances.
		int intervalDays = (int) Math.max(1, job.getIntervalValue());
		for (long run : job.getProbeRunTriggers()) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(run);
			// Each run repeats every intervalDays from its first time until it reaches the
			// window's end. Repeats that start before the window but last into it are clipped to
			// it.
			while (cal.getTimeInMillis() < window[1]) {
				long[] intersection = calculateIntersection(cal.getTimeInMillis(), length, window[0], window[1]);
				if (intersection != null) {
					result.add(intersection);
				}
				cal.add(Calendar.DAY_OF_YEAR, intervalDays);
			}
		}
		return result;
	}

	public static int countNotBalancedAutomaticJobs(ArrayList<ScheduledJob> scheduledJobs) {
		int count = 0;
		for (ScheduledJob job : scheduledJobs) {
			// BALANCING and BALANCED jobs, and jobs that are not automatic, are not counted.
			if (job.isAutomatic() && job.getAutomaticState() == ScheduledJobEnums.AutomaticState.NOT_BALANCED) {
				count++;
			}
		}
		return count;
	}

	/** Marks the jobs that were being balanced as balanced. @return those jobs */
	public static ArrayList<ScheduledJob> changeToBalanced(ArrayList<ScheduledJob> scheduledJobs) {
		ArrayList<ScheduledJob> result = new ArrayList<ScheduledJob>();
		for (ScheduledJob job : scheduledJobs) {
			// Jobs in any other state are left as they are and are not returned.
			if (job.getAutomaticState() == ScheduledJobEnums.AutomaticState.BALANCING) {
				job.setAutomaticState(ScheduledJobEnums.AutomaticState.BALANCED);
				result.add(job);
			}
		}
		return result;
	}
}
