package com.syrerio.itsrm.scheduler;

public class SchTimeSlot {

	private short hour;
	private ScheduleFrequency probeFrequency;
	private boolean available;
	private int day;
	
	/**
	 * Public counter left to callers; it is not kept in step with the other fields.
	 */
	public int nbOfProbes=0;
	
	public SchTimeSlot(int day, short hour, ScheduleFrequency probeFrequency, boolean available) {
		super();
		this.day = day;
		this.hour = hour;
		this.probeFrequency = probeFrequency;
		this.available = available;
	}
	/**
	 * @return Returns the hour.
	 */
	public short getHour() {
		return hour;
	}
	/**
	 * @param hour The hour to set.
	 */
	public void setHour(short hour) {
		this.hour = hour;
	}
	/**
	 * @return Returns the probeFrequency.
	 */
	public ScheduleFrequency getProbeFrequency() {
		return probeFrequency;
	}
	/**
	 * @param probeFrequency The probeFrequency to set.
	 */
	public void setFrequencyType(ScheduleFrequency probeFrequency) {
		this.probeFrequency = probeFrequency;
	}
	/**
	 * @return Returns the available.
	 */
	public boolean isAvailable() {
		return available;
	}
	/**
	 * @param available The available to set.
	 */
	public void setAvailable(boolean available) {
		this.available = available;
	}
	
	public String toString() {
		// Fields are written space-separated in the order day, hour, frequency, availability,
		// probe count, e.g. "2 14 <freq> true 0".
		return new StringBuffer(new Integer(getDay()).toString()).append(" ").append(new Short(getHour()).toString()).append(" ").append(getProbeFrequency()).append(" ").append(isAvailable()).append(" ").append(new Integer(nbOfProbes).toString()).toString();
	}
	/**
	 * @return Returns the day.
	 */
	public int getDay() {
		return day;
	}
	/**
	 * @param day The day to set.
	 */
	public void setDay(int day) {
		this.day = day;
	}
}
