package com.ibm.srm.dc.runtime.schedulebalancer;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * An automatic job balancing algorithm: it balances the automatic jobs contributing to the
 * workload on the probe resources for a certain day, within an allowed time window.
 */
public interface DayBalanceAlgorithm {

	/**
	 * Balances the automatic jobs of scheduledJobs that contribute to the workload of dayToBalance,
	 * within the allowed time window.
	 * 
	 * @return the jobs which are balanced; it might not be all the jobs that have to be rescheduled
	 *         for the day, if the algorithm cannot balance them all within the constraints.
	 */
	public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date dayToBalance, AllowedTimeWindowInfo allowedTimeWindowInfo);

	/**
	 * As {@link #apply(ArrayList, Date, AllowedTimeWindowInfo)}; jobs are not scheduled before
	 * notBeforeAbsTime.
	 */
	public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date dayToBalance, AllowedTimeWindowInfo allowedTimeWindowInfo, long notBeforeAbsTime);

	/**
	 * @return the statistics on the last run.
	 */
	public Map<String, Object> getDayBalanceStatistics();
}
