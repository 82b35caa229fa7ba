package com.ibm.srm.dc.runtime.schedulebalancer;

import java.util.Calendar;
import java.util.Date;

/**
 * Contains the time window information used to check if a job fits within an allowed time window and to get the
 * absolute start and end time of a relative time window applied on a given calendar date. Absolute values are
 * expressed in milliseconds.
 *
 */
public class AllowedTimeWindowInfo {
	/**
	 * Start hour for the allowed window, relative to the 0 o'clock. e.g. 23 for a window starting at 23:15.
	 */
	private int allowedWindowRelStartHour;
	/**
	 * Start minute for the allowed window, relative to the 0 o'clock. e.g. 15 for a window starting at 23:15.
	 */
	private int allowedWindowRelStartMinute;
	/**
	 * End hour for the allowed window, relative to the 0 o'clock. e.g. 23 for a window ending at 23:15.
	 */
	private int allowedWindowRelEndHour;
	/**
	 * End minute for the allowed window, relative to the 0 o'clock. e.g. 15 for a window ending at 23:15.
	 */
	private int allowedWindowRelEndMinute;
	/**
	 * DEFAULT_MINIMUM_WINDOW is a compile-time constant, so it is already 4 here even though it is
	 * declared further down.
	 */
	private int allowedWindowMinimumHours = DEFAULT_MINIMUM_WINDOW;
	// this is a reference to the default values
	private final AllowedTimeWindowInfo defaults = AllowedTimeWindowInfo.FULL_DAY;

	/**
	 * Full day AllowedTimeWindowInfo.
	 */
	public static final AllowedTimeWindowInfo FULL_DAY = new AllowedTimeWindowInfo(0, 0, 0, 0);
	/**
	 * Default (use 4 hours if not specified).
	 */
	public static final int DEFAULT_MINIMUM_WINDOW = 4;

	/**
	 * All fields stay 0, so the result behaves like FULL_DAY: a window from 00:00 to 00:00 of the
	 * next day.
	 */
	public AllowedTimeWindowInfo() {}

	/**
	 * Constructor.
	 * 
	 */
	public AllowedTimeWindowInfo(int allowedWindowRelStartHour, int allowedWindowRelStartMinute,
			int allowedWindowRelEndHour, int allowedWindowRelEndMinute) {
		this(allowedWindowRelStartHour, allowedWindowRelStartMinute, allowedWindowRelEndHour, allowedWindowRelEndMinute,
				DEFAULT_MINIMUM_WINDOW);
	}

	/**
	 * Constructor.
	 * 
	 */
	public AllowedTimeWindowInfo(int allowedWindowRelStartHour, int allowedWindowRelStartMinute,
			int allowedWindowRelEndHour, int allowedWindowRelEndMinute, int allowedWindowMinimumHours) {
		this.allowedWindowRelStartHour = allowedWindowRelStartHour;
		this.allowedWindowRelStartMinute = allowedWindowRelStartMinute;
		this.allowedWindowRelEndHour = allowedWindowRelEndHour;
		this.allowedWindowRelEndMinute = allowedWindowRelEndMinute;
		this.allowedWindowMinimumHours = allowedWindowMinimumHours;
	}

	/**
	 * Does this AllowedTimeWindowInfo belong to 1 or to two physical days ? e.g. 00:15-23:15 belongs to 1 physical
	 * day. 23:15-00:15 belongs to two physical days.
	 *
	 * @return true if two physical days are involved
	 */
	public boolean belongsToTwoPhysicalDays() {
		// Equal start and end counts as two days, so 00:00-00:00 means a full 24 hours and never a
		// zero-length window.
		return (allowedWindowRelEndHour < allowedWindowRelStartHour
				|| (allowedWindowRelEndHour == allowedWindowRelStartHour
						&& allowedWindowRelEndMinute <= allowedWindowRelStartMinute));
	}

	/**
	 * Get the time window in absolute time.
	 *
	 * @param day
	 *            date of the day the current value of this object to be applied to.
	 * @return an array containing two long values: - allowedWindowAbsStartMillis - allowedWindowAbsEndMillis
	 */
	public long[] getAbsAllowedWindow(Date day) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(day);
		// The start is set only after the time-of-day fields are reset, so any time on the given
		// date gives the same result.
		BalancerUtil.resetCalendar(cal);
		cal.set(Calendar.HOUR_OF_DAY, allowedWindowRelStartHour);
		cal.set(Calendar.MINUTE, allowedWindowRelStartMinute);
		long allowedWindowAbsStartMillis = cal.getTimeInMillis();

		// The reset goes back to the given day before the end is placed. The one-day shift below
		// then lands relative to that day and not to the start time.
		BalancerUtil.resetCalendar(cal);
		// Example for 23:15-00:15 on day D: start is D 23:15 and end is (D+1) 00:15.
		if (belongsToTwoPhysicalDays())
			cal.add(Calendar.DAY_OF_YEAR, 1);
		cal.set(Calendar.HOUR_OF_DAY, allowedWindowRelEndHour);
		cal.set(Calendar.MINUTE, allowedWindowRelEndMinute);
		long allowedWindowAbsEndMillis = cal.getTimeInMillis();

		return new long[] { allowedWindowAbsStartMillis, allowedWindowAbsEndMillis };
	}

	/**
	 * Getter method for allowedWindowRelStartHour.
	 *
	 * @return allowedWindowRelStartHour
	 */
	public int getAllowedWindowRelStartHour() {
		return allowedWindowRelStartHour;
	}

	/**
	 * Getter method for allowedWindowRelStartMinute.
	 *
	 * @return allowedWindowRelStartMinute
	 */
	public int getAllowedWindowRelStartMinute() {
		return allowedWindowRelStartMinute;
	}

	/**
	 * Getter method for allowedWindowRelEndHour.
	 *
	 * @return allowedWindowRelEndHour
	 */
	public int getAllowedWindowRelEndHour() {
		return allowedWindowRelEndHour;
	}

	/**
	 * Getter method for allowedWindowRelEndMinute.
	 *
	 * @return allowedWindowRelEndMinute
	 */
	public int getAllowedWindowRelEndMinute() {
		return allowedWindowRelEndMinute;
	}

	/**
	 * Setter method for allowedWindowRelEndMinute.
	 *
	 * @param allowedWindowEndMinute
	 *            allowedWindowRelEndMinute to set
	 */
	public void setAllowedWindowRelEndMinute(int allowedWindowEndMinute) {
		this.allowedWindowRelEndMinute = allowedWindowEndMinute;
	}

	/**
	 * Setter method for allowedWindowRelEndHour.
	 *
	 * @param allowedWindowEndHour
	 *            allowedWindowRelEndHour to set
	 */
	public void setAllowedWindowRelEndHour(int allowedWindowEndHour) {
		this.allowedWindowRelEndHour = allowedWindowEndHour;
	}

	/**
	 * Setter method for allowedWindowRelStartMinute.
	 *
	 * @param allowedWindowStartMinute
	 *            allowedWindowRelStartMinute to set
	 */
	public void setAllowedWindowRelStartMinute(int allowedWindowStartMinute) {
		this.allowedWindowRelStartMinute = allowedWindowStartMinute;
	}

	/**
	 * Setter method for allowedWindowRelStartHour.
	 *
	 * @param allowedWindowStartHour
	 *            allowedWindowRelStartHour to set
	 */
	public void setAllowedWindowRelStartHour(int allowedWindowStartHour) {
		this.allowedWindowRelStartHour = allowedWindowStartHour;
	}

	/**
	 * Getter method for allowedWindowMinimumHours.
	 *
	 * @return allowedWindowMinimumHours
	 */
	public int getAllowedWindowMinimumHours() {
		return allowedWindowMinimumHours;
	}

	/**
	 * Setter method for allowedWindowMinimumHours.
	 *
	 * @param allowedWindowMinimumHours
	 *            allowedWindowMinimumHours to set
	 */
	public void setAllowedWindowMinimumHours(int allowedWindowMinimumHours) {
		this.allowedWindowMinimumHours = allowedWindowMinimumHours;
	}

	/**
	 * Returns the allowedWindow in minutes.
	 * 
	 * @return the allowedWindow in minutes.
	 */
	public int getWindowLengthInMinutes() {
		int duration = 0;
		// Start and end in minutes after midnight. Hours and minutes are not range-checked, so
		// out-of-range values pass straight into the arithmetic.
		int start = getAllowedWindowRelStartHour() * 60 + getAllowedWindowRelStartMinute();
		int end = getAllowedWindowRelEndHour() * 60 + getAllowedWindowRelEndMinute();
		// This matches belongsToTwoPhysicalDays. Example: 23:15-00:15 gives start 1395 and end
		// 15+1440=1455, so 60 minutes. Equal times give 1440.
		if (end <= start) {
			end = end + 24 * 60;
		}
		duration = end - start;
		return duration;
	}
}
