package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * This bean provides the base meta data for an individual
 * threshold exception.
 */
public class MdThresholdException implements Cloneable, Comparable, Serializable, Distinguishable
{
	// device time, server time and UTC time at which the exception is reported
	private Calendar		deviceTime, serverTime, utcTime;
	
	// the device ID to which the exception is associated
	private DeviceId				did;
	
	// threshold in question's associated component type and unique ID
	// (also what component caused the exception)
	private short					compType;
	private int						compId;
	
	// threshold in question's associated threshold type ID
	private short					threshType;

	// the interval in seconds in which the exception was reported
	private int		intervalLength;
	
	// the metric value in string form that is reported; string form allows
	// for reporting of things like idle metrics which use nan
	private String	metricValue;

	// the boundary type that the exception is: warn stress, critical stress,
	// warn idle or critical idle
	private short	boundaryType;
	
	// threshold boundary values that are applied for the operand
	private double	critStress;
	private double	warnStress;
	private double	warnIdle;
	private double	critIdle;

	// threshold alert log Id
	private int alertLogId;

	// serialization version
	static final long					serialVersionUID	= -6558896395684231011L;

	public MdThresholdException(Calendar deviceTime, Calendar serverTime, Calendar utcTime, DeviceId did, short compType, int compId, short threshType, int intervalLength,
								String metricValue, short boundaryType, double critStress, double warnStress,
								double warnIdle, double critIdle)
	{
		this.deviceTime = deviceTime;
		this.serverTime = serverTime;
		this.utcTime = utcTime;
		this.did = did;
		this.compType = compType;
		this.compId = compId;
		this.threshType = threshType;
		this.intervalLength = intervalLength;
		this.metricValue = metricValue;
		this.boundaryType = boundaryType;
		this.critStress = critStress;
		this.warnStress = warnStress;
		this.warnIdle = warnIdle;
		this.critIdle = critIdle;
		this.alertLogId = -1;
	}

	public final Calendar getDeviceTime()
	{
		return this.deviceTime;
	}
	
	public final Calendar getServerTime()
	{
		return this.serverTime;
	}
	
	public final Calendar getUtcTime()
	{
		return this.utcTime;
	}

	public final DeviceId getDeviceId()
	{
		return this.did;
	}

	public final short getCompType()
	{
		return this.compType;
	}
	
	public final int getCompId()
	{
		return this.compId;
	}
	
	public final short getThreshType()
	{
		return this.threshType;
	}
	
	public final int getIntervalLength()
	{
		return this.intervalLength;
	}

	public final String getMetricValue()
	{
		return this.metricValue;
	}

	public final short getBoundaryType()
	{
		return this.boundaryType;
	}

	public final double getCriticalStress()
	{
		return this.critStress;
	}
	
	public final double getWarnStress()
	{
		return this.warnStress;
	}
	
	public final double getWarnIdle()
	{
		return this.warnIdle;
	}
	
	public final double getCritIdle()
	{
		return this.critIdle;
	}

	public final int getAlertLogId()
	{
		return this.alertLogId;
	}

	public final void setAlertLogId(int alertLogId)
	{
		this.alertLogId = alertLogId;
	}

	/**
	 * compareTo method - Returns 0 if equal.
	 * @param cmpObj MdThresholdException
	 * @return int 0 == equal
	 */
	public final int compareTo(Object cmpObj)
	{
		int comp				= 0;
		MdThresholdException ex	= (MdThresholdException)cmpObj;

		// The comparison is written as the other object minus this one, so sort order is the
		// reverse of natural ordering. UTC time is compared first, then device, component type,
		// component ID and threshold type. A null UTC time on the argument throws
		// NullPointerException.
		if(ex.getUtcTime().equals(this.utcTime) && ((comp = ex.getDeviceId().compareTo(this.did)) == 0)
			&& ((comp = ex.getCompType() - this.compType) == 0)
			&& ((comp = ex.getCompId() - this.compId) == 0)) comp = ex.getThreshType() - this.threshType;
		// differing UTC times must not compare as equal
		else if(!ex.getUtcTime().equals(this.utcTime))
			comp = (this.utcTime == null) ? 1 : ex.getUtcTime().compareTo(this.utcTime);

		return(comp);
	}

	/**
	 * equals method; true if equal
	 * @param obj Object
	 * @return boolean
	 */
	@Override
	public final boolean equals(Object obj)
	{
		return(this.compareTo(obj) == 0);
	}
	
	/**
	 * Override hashcode method
	 * @return int
	 */
	@Override
	public final int hashCode()
	{
		// The hash uses only the UTC time. This is consistent with equals, which requires equal
		// UTC times, but it throws when utcTime is null.
		return(this.utcTime.hashCode());
	}

	/**
	 * Determines whether the contents of this object are
	 * identically to the contents of the object obj.
	 */
	public final boolean isIdentical(Object mf)
	{
		if(mf instanceof MdThresholdException)
		{
			MdThresholdException ex = (MdThresholdException)mf;

			// Unlike compareTo, the device is matched with isIdentical instead of compareTo.
			if(ex.getUtcTime().equals(this.utcTime) && ex.getDeviceId().isIdentical(this.did)
				&& (ex.getCompType() == this.compType)
				&& (ex.getCompId() == this.compId)
				&& (ex.getThreshType() == this.threshType)) return(true);
		}

		return(false);
	}

	/**
	 * Returns a text representation of the object
	 * @return String
	 */
	@Override
	public String toString()
	{
		return("deviceTime=" + deviceTime + ",did=" + did
				+ ",compType=" + compType + ",compId=" + compId + ",threshType=" + threshType
				+ ",critStress=" + critStress + ",warnStress=" + warnStress
				+ ",warnIdle=" + warnIdle + ",critIdle=" + critIdle
				+ ",alertLogId=" + alertLogId);
	}
	
	/**
	 * Converts the time strings into java.util.Calendar
	 * @param timeString
	 * @param utcTimeString
	 * @return
	 */
	protected static Calendar toCalendar(String timeString, String utcTimeString)
	{
		// time and utc are in yyyyMMdd HHmmss format
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		// Both strings use the "yyyyMMdd HHmmss" layout. Parsing returns null on bad input, which
		// makes the offset line throw NullPointerException. Both are parsed in GMT, so their
		// difference is the device's UTC offset.
		Date time = sdf.parse(timeString, new ParsePosition(0));
		Date utcTime = sdf.parse(utcTimeString, new ParsePosition(0));

		// obtain the time zone
		int offset = (int)(((time.getTime() - utcTime.getTime()) / 60000));
		TimeZone timeZone = getTimeZone(offset);

		// set the new cal object and update the data
		Calendar newCal = Calendar.getInstance(timeZone);
		// The instant stored is the UTC string's instant. The zone attached to the calendar comes
		// from the computed offset.
		newCal.setTimeInMillis(utcTime.getTime());

		return newCal;
	}
	
	/**
	 * Converts an old Calendar object into a <code>java.lang.String</code>
	 * @param oldCal
	 * @return
	 */
	protected static String calendarToDateString(Calendar oldCal)
	{
		int year = oldCal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added. Output is yyyyMMdd, for example 2024, 3,
		// 7 gives "20240307".
		int month = oldCal.get(Calendar.MONTH) + 1;
		int day = oldCal.get(Calendar.DATE);
		return "" + year + formatTime(month) + formatTime(day);
	}

	/**
	 * Converts an old Calendar object into a <code>java.lang.String</code>
	 * @param oldCal
	 * @return
	 */
	protected static String calendarToTimeString(Calendar oldCal)
	{
		int hour = oldCal.get(Calendar.HOUR_OF_DAY);
		int min = oldCal.get(Calendar.MINUTE);
		int sec = oldCal.get(Calendar.SECOND);

		// Output is HHmmss with each part padded to two digits, for example 9:05:03 gives
		// "090503".
		return formatTime(hour) + formatTime(min) + formatTime(sec);
	}

	
	 /**
	 * Converts an old Calendar object into a <code>java.lang.String</code>.
	 * The date/time will be formatted in MMM dd, yyyy HH:mm:ss z format
	 * @param oldCal the calendar object to convert, cannot be null
	 * @return a date/time string formatted in MMM dd, yyyy HH:mm:ss z format
	 */
	public static String calendarToDateTimeString(Calendar oldCal)
	{
		// The zone printed by z comes from the formatter's default zone, not from the calendar's
		// zone.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss z");
		Date oldDate = oldCal.getTime();
		StringBuffer sb = new StringBuffer();
		sdf.format(oldDate, sb, new FieldPosition(0));
		
		return sb.toString();
	}

	/**
	 * Formats a time into a string
	 * @param iTime
	 * @return
	 */
	private static String formatTime(int iTime)
	{
		String strRst = "00";

		// Pads single digits to two, for example 7 gives "07". Negative values are not padded.
		if(iTime < 10) strRst = "0" + iTime;
		else strRst = "" + iTime;

		return strRst;
	}

	private static TimeZone getTimeZone(int iOffset)
	{
		// Builds a custom "GMT+h:mm" ID, for example 330 gives "GMT+5:30" and -90 gives
		// "GMT-1:30". For offsets between -59 and -1 minutes the hour part is 0, so the minus sign
		// is lost and the result is a positive offset.
		int iHours = iOffset / 60;
		int iMins = Math.abs(iOffset % 60);

		String strId = "GMT"
			+ (iOffset >= 0 ? "+" : "")
			+ iHours
			+ ":"
			+ (iMins < 10 ? "0" : "")
			+ iMins;

		return TimeZone.getTimeZone(strId);
	}
}
