package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.Distinguishable;

import java.io.Serializable;

//
// IScheduleId is used to identify schedule events
//

public interface IScheduleId 
	extends Cloneable, Comparable, Serializable, Distinguishable
{

	/**
	 * Name of the schedule that invoked the collection service.
	 */
	public String getScheduleEntry();			// name of schedule invoking PCS

	/**
	 * Timestamp text of this particular run of the schedule.
	 */
	public String getScheduleRun();			// timestamp at this run of the schedule

	/**
	 * Job name tied to this run of the schedule.
	 */
	public String getRunJob();				// job name associated with the run

	public Object clone();
}
