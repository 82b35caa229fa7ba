package com.syrerio.itsrm.schedulebalancer;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * <p>This interface represents an automatic job balancing algorithm, which balances the automatic jobs contributing
 * to the workload on the probe resources for a certain day, within an allowed time window.</p>
 *
 */
public interface DayBalanceAlgorithm
{
	/**
	 * <p>Balances all automatic jobs from scheduledJobs, which contribute to dayToBalance workload on the probe resources, within the
	 * allowed time window (allowedTimeWindowInfo).</p>
	 * 
	 * @param scheduledJobs - the list of jobs to be balanced.
	 * @param dayToBalance - the day for which all automatic jobs will be balanced.
	 * @param allowedTimeWindowInfo - the allowed time window for dayToBalance.
	 * @return an array list of jobs which are balanced. It might not be ALL the jobs from scheduledJobs which have to be 
	 *		rescheduled for the given day, if the algorithm cannot balance all these jobs while
	 *		satisfying the given constraints.
	 */
	public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date dayToBalance, AllowedTimeWindowInfo allowedTimeWindowInfo);

	/**
	 * <p>Balances all automatic jobs from scheduledJobs, which contribute to dayToBalance workload on the probe resources, within the
	 * allowed time window (allowedTimeWindowInfo). Jobs are not scheduled (for balance purposes) before notBeforeAbsTime.</p>
	 * 
	 * @param scheduledJobs - the list of jobs from which balancable automatic jobs will be balanced.
	 * @param dayToBalance - the day for which all automatic jobs will be balanced.
	 * @param allowedTimeWindowInfo - the allowed time window for dayToBalance.
	 * @param notBeforeAbsTime - the minimum absolute time allowed for the start of the set of jobs which are balanced for this day.
	 * @return an array list of jobs which are balanced. It might not be ALL the jobs from scheduledJobs which have to be 
	 *		rescheduled for the given day, if the algorithm cannot balance all these jobs while
	 *		satisfying the given constraints (e.g. notBeforeAbsTime).
	 */
	public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date dayToBalance, AllowedTimeWindowInfo allowedTimeWindowInfo, long notBeforeAbsTime);

	/**
	 * <p>Returns a Map containing the statistics on the last run.</p>
	 * @return the statistics on the last run.
	 */
	public Map<String, Object> getDayBalanceStatistics();

}
