package com.ibm.srm.dc.runtime.util;

import com.ibm.srm.utils.api.datamodel.Schedule;

import java.util.Calendar;
import java.util.Date;

/**
 * Static class to convert Schedule to Cron Expression.
 */

public class SchedulerUtil {

	/**
	 * These fields are shared mutable state reused by every call, so cronExpression is not safe to
	 * run from several threads at once.
	 */
	private static String Sec = "0";
	private static String Min = " *";
	private static String Hour = " *";
	private static String Day = " *";
	private static String Month = " *";
	private static String year = " ?";
	private static final int minConst = 60;
	private static final int hourConst = 24;

	/**
	 * Get cron expression for pmSchedule.
	 * 
	 * @param pmSchedule
	 * @return
	 */
	public static String cronExpression(Schedule pmSchedule) {
		// Reset first because earlier calls leave their values in the shared fields.
		Sec = "0";
		Min = " *";
		Hour = " *";
		Day = " *";
		Month = " *";
		year = " ?";

		String cronexprs = "";
		Boolean isfixedtime = pmSchedule.isFixedStartTime();
		Schedule.IntervalUnit intervalUnit = pmSchedule.getIntervalUnit();
		int interval = pmSchedule.getInterval();

		// An unrecognized unit falls back to minutes.
		if( intervalUnit == Schedule.IntervalUnit.UNRECOGNIZED){
			//Default setting..
			intervalUnit = Schedule.IntervalUnit.MINUTE;
		}

		if (isfixedtime)
			setFixDate(pmSchedule);

		// Units other than DAY, HOUR and MINUTE leave the expression empty.
		switch (intervalUnit) {
		case DAY:
			if (!isfixedtime)
				setCalenderDate(Schedule.IntervalUnit.DAY);
			cronexprs = getDayCronExpes(interval);
			break;
		case HOUR:
			if (!isfixedtime)
				setCalenderDate(Schedule.IntervalUnit.HOUR);
			cronexprs = getHourCronExpes(interval);
			break;
		case MINUTE:
			//If the minute interval is 60 or more then convert to hrs and set cron.
			if (interval < minConst) {
				if (!isfixedtime)
					setCalenderDate(Schedule.IntervalUnit.MINUTE);
				cronexprs = getMinCronExpes(interval);
			} else {
				if (!isfixedtime)
					setCalenderDate(Schedule.IntervalUnit.HOUR);
				// Integer division drops leftover minutes, e.g. 90 minutes becomes every 1 hour.
				interval = interval / minConst;
				cronexprs = getHourCronExpes(interval);
			}
			break;
		default:
			break;
		}
		
		return cronexprs;
	}

	/**
	 * get day cron expression for interval
	 * 
	 * @param interval
	 * @return
	 */
	public static String getDayCronExpes(int interval) {
		return Sec + Min + Hour + Day + "/" + interval + Month + year;

	}

	/**
	 * get minute cron expression for interval
	 * 
	 * @param interval
	 * @return
	 */
	public static String getMinCronExpes(int interval) {
		return Sec + Min + "/" + interval + Hour + Day + Month + year;
	}

	/**
	 * get hour cron expression for interval
	 * 
	 * @param interval
	 * @return
	 */
	public static String getHourCronExpes(int interval) {
		return Sec + Min + Hour + "/" + interval + Day + Month + year;
	}

	/**
	 * Get future date to run the collection.
	 * 
	 * @return
	 */
	public static Calendar getDate() {
		// Five seconds ahead so the first computed fire time is not already past when scheduling
		// finishes.
		Date date = new Date();
		date.setTime(date.getTime() + 5000);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Set fix date.
	 * 
	 * @param pmSchedule
	 */
	public static void setFixDate(Schedule pmSchedule) {
		Min = " " + pmSchedule.getStartMinute();
		Hour = " " + pmSchedule.getStartHour();
		if (pmSchedule.getIntervalUnit() == Schedule.IntervalUnit.DAY)
			Day = " " + pmSchedule.getStartDay();
	}

	/**
	 * Set future date.
	 * 
	 * @param intervalUnit
	 */
	public static void setCalenderDate(Schedule.IntervalUnit intervalUnit) {
		Calendar calendar = getDate();
		switch (intervalUnit) {
		// MONTH falls through into DAY on purpose so it also sets second, minute and hour.
		case MONTH:
			Day = " " + calendar.get(Calendar.DATE);
		case DAY:
			Sec = calendar.get(Calendar.SECOND) + "";
			Min = " " + calendar.get(Calendar.MINUTE);
			Hour = " " + calendar.get(Calendar.HOUR_OF_DAY);
			break;
		case MINUTE:
			Sec = calendar.get(Calendar.SECOND) + "";
			// Range runs from the current minute round to the one before it, e.g. minute 25 gives
			// " 25-24"; for minute 0 it gives " 0-59".
			Min = " " + calendar.get(Calendar.MINUTE) + "-"
					+ (calendar.get(Calendar.MINUTE) + minConst - 1) % minConst;
			break;
		case HOUR:
			Sec = calendar.get(Calendar.SECOND) + "";
			Min = " " + calendar.get(Calendar.MINUTE);
			// Same wrap for hours: hour 13 gives " 13-12".
			Hour = " " + calendar.get(Calendar.HOUR_OF_DAY) + "-"
					+ (calendar.get(Calendar.HOUR_OF_DAY) + hourConst - 1)
					% hourConst;
			break;
		default:
			break;
		}
	}
}
