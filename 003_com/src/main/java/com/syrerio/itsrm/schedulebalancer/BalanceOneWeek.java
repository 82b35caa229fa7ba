package com.syrerio.itsrm.schedulebalancer;

import com.syrerio.itsrm.logging.TraceLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * WeekBalanceAlgorithm implementation, which balances each day independently, by calling the provided or default DayBalanceAlgorithm.
 * 
 * This class is not thread-safe. Its thread-safety has to be handled from outside this class.
 * <p>
 */
public class BalanceOneWeek implements WeekBalanceAlgorithm
{
	/**
	 * Name of the class used for tracing and logging.
	 */
	private static final String CLASS = BalanceOneWeek.class.getName();
	/**
	 * Variable maintaining the DayBalanceAlgorithm implementation.
	 */
	private DayBalanceAlgorithm dayBalanceAlgorithm = null;
	/**
	 * Variable maintaining the statistics on the last method call.
	 */
	private List<Map<String,Object>> balanceStatistics = null;
		
	/**
	 * Constructor. Creates a new BalanceOneWeek with the given DayBalanceAlgorithm to be applied for each day.
	 * @param dayBalanceAlgorithm - the algorithm to be applied for each day.
	 */
	public BalanceOneWeek(DayBalanceAlgorithm dayBalanceAlgorithm)
	{
		// Every day of the range runs through this single instance, so per-day statistics must be
		// collected right after each day's call.
		this.dayBalanceAlgorithm = dayBalanceAlgorithm;
	}
	
	/**
	 * Constructor. Creates a new default BalanceOneWeek object.
	 */
	public BalanceOneWeek()
	{
		// The default runs BalanceOneDay for each day.
		this.dayBalanceAlgorithm = new BalanceOneDay();
	}
	
	@Override
	public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date firstDayToBalance, Date lastDayToBalance, AllowedTimeWindowInfo allowedTimeWindowInfo, boolean markAsBalanced)
	{
		return apply(scheduledJobs, firstDayToBalance, lastDayToBalance, allowedTimeWindowInfo, -1L, markAsBalanced);
	}
		/**
		 * <p>Balances all automatic jobs from scheduledJobs, which contribute to the workload on the 
		 * probe resources, within the allowed time window allowedTimeWindowInfo, between firstDayToBalance and
		 * lastDayToBalance. No job is allocated before the given notBeforeAbsTime.</p>
		 * 
		 * <p>The balancing method applies the DayBalanceAlgorithm for each day, in sequence.</p> 
		 * 
		 * @param scheduledJobs - the list of jobs from which balancable automatic jobs will be balanced.
		 * @param firstDayToBalance - the first day for which all automatic jobs will be balanced.
		 * @param lastDayToBalance - the last day for which all automatic jobs will be balanced.
		 * @param allowedTimeWindowInfo - the allowed time window for all given days to balance.
		 * @param notBeforeAbsTime - the minimum absolute time allowed for the start of the set of jobs which are balanced.
		 * @param markAsBalanced - indicates whether to mark jobs as balanced after method completion. 
		 * @return an array list of jobs which are balanced. It might not be ALL the jobs from scheduledJobs which have to be 
		 *		rescheduled for the given days, if the algorithm cannot balance all these jobs while
		 *		satisfying the given constraints. The list is empty if no job could be balanced.
		 */
		@Override
		public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date firstDayToBalance, Date lastDayToBalance, AllowedTimeWindowInfo allowedTimeWindowInfo,
			long notBeforeAbsTime, boolean markAsBalanced)
		{
			final String method = "apply";//$NON-NLS-1$
			// log entry into method
			if (TraceLogger.enableTrace && TraceLogger.isTraceableEntry())
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
				dateFormat.setTimeZone(BalancerUtil.getServerTimeZone());
				TraceLogger.entry(CLASS, method, "First balance day: "+dateFormat.format(firstDayToBalance)+ //$NON-NLS-1$
					", last balance day: "+dateFormat.format(lastDayToBalance)); //$NON-NLS-1$ 
			}

			// initialize the result
			ArrayList<ScheduledJob> rez = new ArrayList<ScheduledJob>();
			// initialize statistics
			balanceStatistics = new ArrayList<Map<String,Object>>();
			
			// This early exit skips the day loop entirely, so the day algorithm's statistics are
			// not touched.
			if (BalancerUtil.countNotBalancedAutomaticJobs(scheduledJobs)==0)
			{
				// nothing to balance
				if (TraceLogger.enableTrace)
					TraceLogger.exit(CLASS, method, "No job to balance."); //$NON-NLS-1$
				return rez;
			}
			
			// balance jobs for each day, starting with firstDayToBalance and ending with lastDayToBalance.
			LinkedHashMap<Integer, ScheduledJob> rezMap = new LinkedHashMap<Integer, ScheduledJob>();
			// Both bounds are normalised by resetCalendar, so the comparison is day to day and the
			// last day is included.
			long lastDayMillis = BalancerUtil.resetCalendar(lastDayToBalance.getTime()).getTimeInMillis();
			Calendar cal = BalancerUtil.resetCalendar(firstDayToBalance.getTime());
			while (cal.getTimeInMillis() <= lastDayMillis)
			{
				Date dayToBalance = cal.getTime();
				// Every day receives the same scheduledJobs list. State and run times changed on
				// earlier days are seen by later days, which lets a job collect one run time per
				// day.
				ArrayList<ScheduledJob> dayResult = dayBalanceAlgorithm.apply(scheduledJobs, dayToBalance, allowedTimeWindowInfo, notBeforeAbsTime);
				// populate the result for this day in the map
				for (ScheduledJob scheduledJob : dayResult)
				{
					// a job balanced for several days appears once, keyed by its id
					rezMap.put(scheduledJob.getId(), scheduledJob);
				}
				// add statistics of the run for this day
				balanceStatistics.add(dayBalanceAlgorithm.getDayBalanceStatistics());
				// go to next day
				cal.add(Calendar.DAY_OF_YEAR, 1);
			}
			// With markAsBalanced, the result is whatever changeToBalanced returns for the whole
			// input, not the per-day map.
			if (markAsBalanced)
				rez = BalancerUtil.changeToBalanced(scheduledJobs);
			else
				rez.addAll(rezMap.values());
			// add exit from method
			if (TraceLogger.enableTrace)
				TraceLogger.exit(CLASS, method, ""+rez.size()+" jobs were balanced."); //$NON-NLS-1$ //$NON-NLS-2$ 
			return rez;
		}
		
		
		/**
		 * Returns the DayBalanceAlgorithm algorithm executed for each day of the balancing process.
		 * @return the DayBalanceAlgorithm algorithm executed for each day of the balancing process.
		 */
		public DayBalanceAlgorithm getDayBalanceAlgorithm()
		{
			return dayBalanceAlgorithm;
		}
		
		/**
		 * Returns the statistics on the last week (as a list of days) balance.
		 * @return the statistics on the last week (as a list of days) balance.
		 */
		@Override
		public List<Map<String, Object>> getWeekBalanceStatistics()
		{
			return balanceStatistics;
		}
		

}
