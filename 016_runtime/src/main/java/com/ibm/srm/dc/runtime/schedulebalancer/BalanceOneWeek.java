package com.ibm.srm.dc.runtime.schedulebalancer;

import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.utils.logging.ITracer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * WeekBalanceAlgorithm that balances each day of the range in turn with a DayBalanceAlgorithm
 * (BalanceOneDay by default). Not thread-safe.
 */
public class BalanceOneWeek implements WeekBalanceAlgorithm {

	private static final ITracer TRACER = LoggerUtil.getTracer();
	private static final String CLASS = BalanceOneWeek.class.getName();

	private DayBalanceAlgorithm dayBalanceAlgorithm = null;
	/**
	 * This is null until the first apply. After that it holds the statistics of the latest call
	 * only.
	 */
	private List<Map<String, Object>> balanceStatistics = null;

	public BalanceOneWeek(DayBalanceAlgorithm dayBalanceAlgorithm) {
		this.dayBalanceAlgorithm = dayBalanceAlgorithm;
	}

	public BalanceOneWeek() {
		this(new BalanceOneDay());
	}

	@Override
	public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date firstDayToBalance, Date lastDayToBalance,
			AllowedTimeWindowInfo allowedTimeWindowInfo, boolean markAsBalanced) {
		return apply(scheduledJobs, firstDayToBalance, lastDayToBalance, allowedTimeWindowInfo, -1L, markAsBalanced);
	}

	/**
	 * Balances the automatic jobs of scheduledJobs from firstDayToBalance to lastDayToBalance, each
	 * day in turn; no job is placed before notBeforeAbsTime.
	 * 
	 * @param markAsBalanced whether the jobs balanced are marked as balanced at the end
	 * @return the jobs which are balanced, empty if none could be
	 */
	@Override
	public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date firstDayToBalance, Date lastDayToBalance,
			AllowedTimeWindowInfo allowedTimeWindowInfo, long notBeforeAbsTime, boolean markAsBalanced) {
		final String method = "apply";
		TRACER.debug(CLASS, method, "First balance day: " + firstDayToBalance + ", last balance day: " + lastDayToBalance);
		ArrayList<ScheduledJob> rez = new ArrayList<ScheduledJob>();
		// Statistics are reset on every call, so after a call with nothing to balance they are an
		// empty list.
		balanceStatistics = new ArrayList<Map<String, Object>>();
		if (BalancerUtil.countNotBalancedAutomaticJobs(scheduledJobs) == 0) {
			TRACER.debug(CLASS, method, "No job to balance.");
			return rez;
		}

		// a job balanced on several days appears once, keyed by its id
		LinkedHashMap<String, ScheduledJob> rezMap = new LinkedHashMap<String, ScheduledJob>();
		// Both days are reset by resetCalendar and both ends are inclusive. Monday to Wednesday
		// balances 3 days and adds 3 statistics entries. A last day before the first runs no day
		// at all.
		long lastDayMillis = BalancerUtil.resetCalendar(lastDayToBalance.getTime()).getTimeInMillis();
		Calendar cal = BalancerUtil.resetCalendar(firstDayToBalance.getTime());
		while (cal.getTimeInMillis() <= lastDayMillis) {
			for (ScheduledJob scheduledJob : dayBalanceAlgorithm.apply(scheduledJobs, cal.getTime(), allowedTimeWindowInfo, notBeforeAbsTime)) {
				// A job returned on several days keeps its first position, but its last day's
				// instance.
				rezMap.put(scheduledJob.getId(), scheduledJob);
			}
			balanceStatistics.add(dayBalanceAlgorithm.getDayBalanceStatistics());
			// Adding by DAY_OF_YEAR rolls over month and year ends.
			cal.add(Calendar.DAY_OF_YEAR, 1);
		}
		if (markAsBalanced) {
			// Here the result comes from changeToBalanced of all scheduledJobs, not from the days'
			// results in rezMap.
			rez = BalancerUtil.changeToBalanced(scheduledJobs);
		} else {
			rez.addAll(rezMap.values());
		}
		TRACER.debug(CLASS, method, rez.size() + " jobs were balanced.");
		return rez;
	}

	public DayBalanceAlgorithm getDayBalanceAlgorithm() {
		return dayBalanceAlgorithm;
	}

	@Override
	public List<Map<String, Object>> getWeekBalanceStatistics() {
		return balanceStatistics;
	}
}
