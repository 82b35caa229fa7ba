package com.syrerio.itsrm.schedulebalancer;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The AllowedTimeWindowInfo class encapsulates relative information necessary 
 * for keeping track relative allowed window within which a scheduled report or 
 * an event schedule can be run.  
 * 
 * Allowed window start time and end times are always specified in terms of hours and minutes.
 * 
 * It's possible to specify that event schedule or scheduled report 
 * can run within 24 hours with included end time going into the next day physically.
 * IE.  10am - 3am.  In this case run windows with times starting with 0am - 3am belong 
 * to physical next day.
 * 
 * 
 */
public class AllowedTimeWindowInfo
{
	private int allowedWindowRelStartHour;
	private int allowedWindowRelStartMinute;
	private int allowedWindowRelEndHour;
	private int allowedWindowRelEndMinute;
	private int allowedWindowMinimumHours = DEFAULT_MINIMUM_WINDOW;
	/**
	 * FULL_DAY is declared after this field, so while FULL_DAY itself is being built it is still
	 * null and its own defaults is null.
	 */
	private final AllowedTimeWindowInfo defaults = FULL_DAY;

	//default allowed run window will cover the whole day
	public static final AllowedTimeWindowInfo FULL_DAY = new AllowedTimeWindowInfo(0,0,0,0);
	public static final int DEFAULT_MINIMUM_WINDOW = 4;

	public AllowedTimeWindowInfo() 
	{
	}

	public AllowedTimeWindowInfo(int allowedWindowRelStartHour, int allowedWindowRelStartMinute, int allowedWindowRelEndHour, int allowedWindowRelEndMinute)
	{
		this(allowedWindowRelStartHour, allowedWindowRelStartMinute, allowedWindowRelEndHour, allowedWindowRelEndMinute, DEFAULT_MINIMUM_WINDOW);
	}
	
	public AllowedTimeWindowInfo(int allowedWindowRelStartHour, int allowedWindowRelStartMinute, int allowedWindowRelEndHour, int allowedWindowRelEndMinute, int allowedWindowMinimumHours)
	{
		this.allowedWindowRelStartHour = allowedWindowRelStartHour;
		this.allowedWindowRelStartMinute = allowedWindowRelStartMinute;
		this.allowedWindowRelEndHour = allowedWindowRelEndHour;
		this.allowedWindowRelEndMinute = allowedWindowRelEndMinute;
		this.allowedWindowMinimumHours = allowedWindowMinimumHours;
	}
	
	/**
	 * Returns true if a window spans two physical days.
	 * IE 10pm - 10am.
	 * Returns false if window is all on a single physical day.
	 * 
	 * @return true if this rel window belongs to two physical days.
	 */
	public boolean belongsToTwoPhysicalDays()
	{
		// Equal start and end also count as two days, giving a 24 hour window rather than an empty
		// one.
		return ((allowedWindowRelEndHour < allowedWindowRelStartHour) || (allowedWindowRelEndHour == allowedWindowRelStartHour && allowedWindowRelEndMinute <= allowedWindowRelStartMinute));
	}
	

	/**
	 * Returns {start, end} in epoch ms for the window beginning on day, in the server time zone;
	 * end falls on the next day when the window wraps.
	 */
	public long[] getAbsAllowedWindow(Date day)
	{
		Calendar cal = GregorianCalendar.getInstance(BalancerUtil.getServerTimeZone());
		cal.setTime(day);
		
		// Resetting before each half keeps the start fields from leaking into the end computation.
		BalancerUtil.resetCalendar(cal);
		cal.set(Calendar.HOUR_OF_DAY, allowedWindowRelStartHour);
		cal.set(Calendar.MINUTE, allowedWindowRelStartMinute);

		long allowedWindowAbsStartMillis = cal.getTimeInMillis();
		
		BalancerUtil.resetCalendar(cal);
		if (belongsToTwoPhysicalDays())
			cal.add(Calendar.DAY_OF_YEAR, 1);
		cal.set(Calendar.HOUR_OF_DAY, allowedWindowRelEndHour);
		cal.set(Calendar.MINUTE, allowedWindowRelEndMinute);
		
		long allowedWindowAbsEndMillis = cal.getTimeInMillis();
		return new long[] {allowedWindowAbsStartMillis, allowedWindowAbsEndMillis};
	}

	public int getAllowedWindowRelStartHour() {
		return allowedWindowRelStartHour;
	}

	public int getAllowedWindowRelStartMinute() {
		return allowedWindowRelStartMinute;
	}

	public int getAllowedWindowRelEndHour() {
		return allowedWindowRelEndHour;
	}

	public int getAllowedWindowRelEndMinute() {
		return allowedWindowRelEndMinute;
	}

	public void setAllowedWindowRelEndMinute(int allowedWindowEndMinute) {
		this.allowedWindowRelEndMinute = allowedWindowEndMinute;
	}

	public void setAllowedWindowRelEndHour(int allowedWindowEndHour) {
		this.allowedWindowRelEndHour = allowedWindowEndHour;
	}

	public void setAllowedWindowRelStartMinute(int allowedWindowStartMinute) {
		this.allowedWindowRelStartMinute = allowedWindowStartMinute;
	}

	public void setAllowedWindowRelStartHour(int allowedWindowStartHour) {
		this.allowedWindowRelStartHour = allowedWindowStartHour;
	}

	public int getAllowedWindowMinimumHours() {
		return allowedWindowMinimumHours;
	}

	public void setAllowedWindowMinimumHours(int allowedWindowMinimumHours) {
		this.allowedWindowMinimumHours = allowedWindowMinimumHours;
	}

	public int getWindowLengthInMinutes() 
	{
		int duration = 0;
		int start = getAllowedWindowRelStartHour() * 60 + getAllowedWindowRelStartMinute();
		int end = getAllowedWindowRelEndHour() * 60 + getAllowedWindowRelEndMinute();
		
		// Wrapped or equal windows add one day, e.g. 22:00 to 3:00 gives 180 - 1320 + 1440 = 300
		// minutes; 0:00 to 0:00 gives 1440.
		if(end <= start)
			end = end + 1440;
		
		duration = end - start;
		
		return duration;
	}
}
