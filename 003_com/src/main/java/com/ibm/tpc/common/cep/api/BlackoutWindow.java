/*
 * Holds one blackout period as plain data: a day type telling how the numbers in days are read
 * (DAYSOFWEEK or DAYSOFMONTH), plus either an all-day flag or a start and end time kept as
 * separate hour and minute shorts. The two filling constructors check the day type and then go
 * through the setters, while the setters accept any value. Fields left at -1 mark parts that were
 * never set.
 */
package com.ibm.tpc.common.cep.api;

import com.ibm.tpc.util.json.JSONAbleFields;

import java.io.Serializable;
import java.util.Set;

public class BlackoutWindow implements JSONAbleFields, Serializable 
{
	private short dayType = -1;
	private Set<Short> days = null;
	private boolean isAllDay = false;
	private short startHour = -1;
	private short startMinute = -1;
	private short endHour = -1;
	private short endMinute = -1;
	
	/**
	 * Days in the week
	 */
	public final static short DAYSOFWEEK = 0;
	
	/**
	 * Days in the month
	 */
	public final static short DAYSOFMONTH = 1;
	
	public BlackoutWindow() 
	{}
	
	public BlackoutWindow(short dayType, Set<Short> days) throws Exception
	{
		// Only values greater than DAYSOFMONTH (1) are rejected, and the check runs before any
		// field is set.
		if (dayType > DAYSOFMONTH)
		{
			throw new Exception("Invalid type for time window.");
		}
		setDayType(dayType);
		setDays(days);
		// Without times, this form always marks the whole day.
		setAllDay(true);
	}

	/**
	 * isAllDay is not set here, so it keeps its default false and toString prints the time range
	 * instead of "allDay".
	 */
	public BlackoutWindow(short dayType, Set<Short> days, short startHour, short startMinute, short endHour, short endMinute) throws Exception
	{
		if (dayType > DAYSOFMONTH)
		{
			throw new Exception("Invalid type for time window");
		}
		setDayType(dayType);
		setDays(days);
		setStartHour(startHour);
		setStartMinute(startMinute);
		setEndHour(endHour);
		setEndMinute(endMinute);
	}
	
	public short getDayType() 
	{
		return dayType;
	}

	public void setDayType(short dayType) 
	{
		this.dayType = dayType;
	}

	public Set<Short> getDays() 
	{
		return days;
	}

	public void setDays(Set<Short> days) 
	{
		this.days = days;
	}

	public boolean isAllDay() 
	{
		return isAllDay;
	}

	public void setAllDay(boolean isAllDay) 
	{
		this.isAllDay = isAllDay;
	}

	public short getStartHour() 
	{
		return startHour;
	}

	public void setStartHour(short startHour) 
	{
		this.startHour = startHour;
	}

	public short getStartMinute() 
	{
		return startMinute;
	}

	public void setStartMinute(short startMinute) 
	{
		this.startMinute = startMinute;
	}

	public short getEndHour() 
	{
		return endHour;
	}

	public void setEndHour(short endHour) 
	{
		this.endHour = endHour;
	}

	public short getEndMinute() 
	{
		return endMinute;
	}

	public void setEndMinute(short endMinute) 
	{
		this.endMinute = endMinute;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(dayType).append(":").append(days.toString()).append(":");
		// Hours and minutes are joined with no separator or padding, so 9:30 to 17:00 gives
		// "930-170" and a full result reads like "0:[1, 2]:930-170" for a days set that prints as
		// [1, 2].
		sb.append(isAllDay ? "allDay" : (String.valueOf(startHour) + String.valueOf(startMinute) + "-" + String.valueOf(endHour) + String.valueOf(endMinute)));
		return sb.toString();
	}
}
