package com.ibm.srm.reportdata.api.rest;

import com.ibm.srm.reportdata.api.ReportDataEnums.ReportFrequencyType;

import java.io.Serializable;

/** When a report is sent: how often, on which days and at what time, and whether at all. */
public class ReportScheduleConfigBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean enabled;
	private ReportFrequencyType frequency;
	/** Sunday first. */
	private boolean[] daysOfWeek;
	private int dayOfMonth;
	private int hour;
	private int minute;
	/** The user who saves the schedule. */
	private String user;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public ReportFrequencyType getFrequency() {
		return frequency;
	}

	public void setFrequency(ReportFrequencyType frequency) {
		this.frequency = frequency;
	}

	public boolean[] getDaysOfWeek() {
		return daysOfWeek;
	}

	public void setDaysOfWeek(boolean[] daysOfWeek) {
		this.daysOfWeek = daysOfWeek;
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
