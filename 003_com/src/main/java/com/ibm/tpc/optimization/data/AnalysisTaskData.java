package com.ibm.tpc.optimization.data;

import java.io.Serializable;

/**
 * A storage optimizer analysis schedule as listed: its id and name, its most recent job, and the
 * last and next run times in milliseconds.
 */
public class AnalysisTaskData implements Serializable {

	private static final long serialVersionUID = 1L;

	private int scheduleId;
	private String name;
	/**
	 * 0 until set; no other value marks a schedule that has not run yet.
	 */
	private int mostRecentJobId;
	/**
	 * Both times are in milliseconds and stay 0 until set.
	 */
	private long lastRunTime;
	private long nextRunTime;

	public int getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(int scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMostRecentJobId() {
		return mostRecentJobId;
	}

	public void setMostRecentJobId(int mostRecentJobId) {
		this.mostRecentJobId = mostRecentJobId;
	}

	public long getLastRunTime() {
		return lastRunTime;
	}

	public void setLastRunTime(long lastRunTime) {
		this.lastRunTime = lastRunTime;
	}

	public long getNextRunTime() {
		return nextRunTime;
	}

	public void setNextRunTime(long nextRunTime) {
		this.nextRunTime = nextRunTime;
	}
}
