/*
 * Holds a schedule id and run number as a value that sorts by id, then run, and is equal when both
 * fields match, with equal pairs hashing alike.
 */
package com.ibm.tpc.migration.sra;

/**
 * An object which represents the 
 * scheduleId and Run for a migration
 * 
 *
 */
public class ScheduleAndRun implements Comparable<ScheduleAndRun> {
	
	int scheduleId = 0;
	int run = 0;

	public ScheduleAndRun(int scheduleId, int run)
	{
		this.scheduleId = scheduleId;
		this.run = run;
	}
	
	/**
	 * Run is compared only when the schedule ids tie; e.g. (2,5) sorts before (3,1), and (2,1)
	 * before (2,5).
	 */
	public int compareTo(ScheduleAndRun scheduleAndRun) {
		int result = 0;
		Integer objScheduleId = new Integer(this.scheduleId);
		Integer objRun = new Integer(this.run);
		Integer compObjScheduleId = new Integer(scheduleAndRun.getScheduleId());
		Integer compObjRun = new Integer(scheduleAndRun.getRun());
	
		result = objScheduleId.compareTo(compObjScheduleId);
		if (result ==0) {
			result = objRun.compareTo(compObjRun);
		}
		return (result);
	}
	
	public boolean equals(Object compObj) {
		boolean equal = false;
		try {
			// A non-ScheduleAndRun argument throws ClassCastException here, and null throws
			// NullPointerException on the field read; the catch turns both into false.
			ScheduleAndRun compRunID = (ScheduleAndRun) compObj;
			if (this.scheduleId == compRunID.scheduleId &&
				this.run == compRunID.run) {
				equal = true;
			}
		}
		catch (Throwable t){}
	return (equal);
	}
	
	public int hashCode() {
		StringBuffer sb = new StringBuffer();
		sb.append("schedID:");
		sb.append(scheduleId);
		sb.append("run:");
		sb.append(run);
		// For example, (7,2) hashes the string "schedID:7run:2".
		return (sb.toString().hashCode());
		
	}
	public int getScheduleId() {
		return scheduleId;
	}
	public int getRun() {
		return run;
	}
	
	public String toString() {
		StringBuffer string = new StringBuffer();
		string.append("ScheduleAndRun[scheduleId=");
		string.append(this.scheduleId);
		string.append(", run=");
		string.append(this.run);
		string.append("]");
		return (string.toString());
	}
	

}
