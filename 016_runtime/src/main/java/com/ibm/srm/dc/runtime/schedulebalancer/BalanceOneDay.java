package com.ibm.srm.dc.runtime.schedulebalancer;

import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.utils.logging.ITracer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * This implementation of DayBalanceAlgorithm tries to spread the jobs in the day to balance based on the job weight
 * that calculated based only on the job's number of required probe resources.
 */
public class BalanceOneDay implements DayBalanceAlgorithm {
	private static final ITracer TRACER = LoggerUtil.getTracer();
	// default slot size (used to split the whole day), in milliseconds: 60000 ms = 1 minute
	public static final int DEFAULT_SLOT_SIZE = 60000;
	/**
	 * Minimum time that must remain in the allowed window after notBeforeAbsTime for any job of the day to be
	 * balanced.
	 */
	private static final long MIN_NECESSARY_AVAILABLE_TIME = 600000L; /*
																		 * 10 minutes in
																		 * milliseconds
																		 */
	private static final String CLASS = BalanceOneDay.class.getName();

	private Map<String, Object> balanceStatistics = null;

	@Override
	public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date dayToBalance,
			AllowedTimeWindowInfo allowedTimeWindowInfo) {
		return apply(scheduledJobs, dayToBalance, allowedTimeWindowInfo, -1l);
	}

	@Override
	public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date dayToBalance,
			AllowedTimeWindowInfo allowedTimeWindowInfo, long notBeforeAbsTime) {
		String method = "apply";
		TRACER.debug(CLASS, method, "Enter BalanceOneDay.apply()");
		ArrayList<ScheduledJob> rez = new ArrayList<>();

		// Midnight of the day to balance. It is the base for mapping a job's time of day onto this
		// day.
		long dayToBalanceMillis = BalancerUtil.resetCalendar(dayToBalance.getTime()).getTimeInMillis();

		int slotSize = getSlotSize();
		long[] allowedWindowAbsTime = allowedTimeWindowInfo.getAbsAllowedWindow(dayToBalance);
		// these times are approx. set to a multiple of slotSize
		long allowedWindowAbsStartMillis = allowedWindowAbsTime[0] / slotSize * slotSize;
		// The end is rounded up and the start rounded down, so the window only grows when aligned
		// to slots. With 60000 ms slots, a 10:00:30 end becomes 10:01:00.
		long allowedWindowAbsEndMillis = (allowedWindowAbsTime[1] + slotSize - 1) / slotSize * slotSize;
		// calculate total window length in slots
		int totalWindowLengthSlots = (int) ((allowedWindowAbsEndMillis - allowedWindowAbsStartMillis) / slotSize);
		int allowedStartAllocateSlots; // same unit of totalWindowLengthSlots (can't allocate before
										// allowedStartAllocateSlots)

		if (notBeforeAbsTime <= allowedWindowAbsStartMillis) {
			allowedStartAllocateSlots = 0;
		} else if (notBeforeAbsTime > allowedWindowAbsEndMillis - MIN_NECESSARY_AVAILABLE_TIME) {
			// do nothing and return
			generateStatistics(dayToBalance, allowedWindowAbsStartMillis, allowedWindowAbsEndMillis, notBeforeAbsTime,
					scheduledJobs.size(), 0, 0, null);
			TRACER.debug(CLASS, method,
					"No automatic job can be balanced for this day due to the notBeforeAbsTime condition.");
			return rez;
		} else {
			// Rounding down can let a job start up to one slot before notBeforeAbsTime.
			allowedStartAllocateSlots = (int) ((notBeforeAbsTime - allowedWindowAbsStartMillis) / slotSize);
		}

		int slotWorkload[] = new int[totalWindowLengthSlots];
		for (int i = 0; i < totalWindowLengthSlots; i++) {
			slotWorkload[i] = 0;
		}

		ArrayList<JobToAllocate> toAllocateJobs = new ArrayList<>();
		ArrayList<JobToAllocate> allocatedJobs = new ArrayList<>();
		int totalNumberOfJobsInWindow = 0;
		for (ScheduledJob job : scheduledJobs) {
			// skip non-automatic jobs without an estimated duration and jobs whose probe already ran on this day
			if ((job.getEstimatedDuration() <= 0 && !job.isAutomatic())
					|| BalancerUtil.isProbeRanCurrentDay(job, dayToBalance)) {
				continue;
			}

			List<long[]> intersections = BalancerUtil.intersectJobWithAllowedWindow(job, dayToBalance,
					allowedTimeWindowInfo);
			if (intersections != null && !intersections.isEmpty()) {
				TRACER.debug(CLASS, method, "intersections: ", intersections.get(0)[0], intersections.get(0)[1]);
				totalNumberOfJobsInWindow++;
				int weight = evaluateJobWeight(job);

				// set the weight in each valid slot
				for (long[] startAndLengthMillis : intersections) {
					int[] startAndLengthSlots = convertFromMillisToSlots(startAndLengthMillis,
							allowedWindowAbsStartMillis, slotSize);
					int startSlots = startAndLengthSlots[0];
					int lengthSlots = startAndLengthSlots[1];
					TRACER.debug(CLASS, method, "startSlots, lengthSlots :", startSlots, lengthSlots);
					// A non-negative start means the intersection has a fixed time. Its weight
					// only marks occupied slots and the job is never reallocated.
					if (startSlots >= 0) {
						// The upper bound stops intervals that run past the rounded window end
						// from indexing out of the array.
						for (int i = startSlots; i < startSlots + lengthSlots && i < totalWindowLengthSlots; i++) {
							slotWorkload[i] += weight;
						}
					} else {
						// the job has no fixed start: if its last submit time falls in the window, use those slots
						long lastSubmitTime = job.getLastSubmitTime();
						if (lastSubmitTime > 0) {
							long[] lastSubmitTimeStartAndLengthMillis = BalancerUtil.calculateIntersection(
									lastSubmitTime, job.getEstimatedDuration(), allowedWindowAbsStartMillis,
									allowedWindowAbsEndMillis);

							if (lastSubmitTimeStartAndLengthMillis != null) {
								startAndLengthSlots = convertFromMillisToSlots(lastSubmitTimeStartAndLengthMillis,
										allowedWindowAbsStartMillis, slotSize);
								startSlots = startAndLengthSlots[0];
								lengthSlots = startAndLengthSlots[1];
								for (int i = startSlots; i < startSlots + lengthSlots
										&& i < totalWindowLengthSlots; i++) {
									slotWorkload[i] += weight;
								}
								// The job is treated as already placed at its last submit time, so
								// it adds workload and is not allocated.
								continue;
							}
						}
						// When notBeforeAbsTime is at or before the window start, a job longer
						// than the window is still queued. Its length is then clipped by
						// getJobLengthToVerify.
						if (allowedStartAllocateSlots != 0
								&& lengthSlots > totalWindowLengthSlots - allowedStartAllocateSlots) {
							// the job doesn't fit after allowedStartAllocateSlots
							continue;
						}
						// the job must be allocated in this time window
						int equivToLastSubmitTimeInDayToBalanceSlots = Integer.MIN_VALUE;

						if (lastSubmitTime > 0) {
							// use the job time inside the day, but placed on the day to balance:adapt the
							// start time considering the allowedTimeWindowInfo
							long relLastSubmitTime = lastSubmitTime
									- BalancerUtil.getDayOfJobStart(lastSubmitTime, allowedTimeWindowInfo).getTime();
							long equivToLastSubmitTimeInDayToBalanceMillis = dayToBalanceMillis + relLastSubmitTime;
							equivToLastSubmitTimeInDayToBalanceSlots = (int) (((equivToLastSubmitTimeInDayToBalanceMillis
									- allowedWindowAbsStartMillis)) / slotSize);
						}

						toAllocateJobs.add(new JobToAllocate(job, weight, lengthSlots,
								equivToLastSubmitTimeInDayToBalanceSlots));
					}
				}
			}
		}
		if (toAllocateJobs.isEmpty()) {
			generateStatistics(dayToBalance, allowedWindowAbsStartMillis, allowedWindowAbsEndMillis, notBeforeAbsTime,
					scheduledJobs.size(), totalNumberOfJobsInWindow, toAllocateJobs.size(), slotWorkload);
			TRACER.debug(CLASS, method, "No automatic job to balance for this day.");
			return rez;
		}

		/*
		 * Sort the jobs to be allocated by priority in a reverse order.
		 */
		Collections.sort(toAllocateJobs);

		/*
		 * The main idea of the algorithm is to consider a logical level corresponding to minimum workload that can be
		 * filled with jobs. At each iteration: a) all gaps with workload <= level are calculated; b) the remaining jobs,
		 * in priority order, are placed into the first gap they fit in, or into the fitting gap nearest to their last
		 * submit time.
		 */
		// all gaps ordered by start time
		TreeSet<SlotGap> treeSet = new TreeSet<SlotGap>();

		int level = 0;
		// The loop ends because each pass raises the level. Once the level reaches the highest
		// slot workload, every slot from allowedStartAllocateSlots onward is one gap. Every queued
		// job then fits, since its checked length is at most the window length and, when a later
		// start is set, at most the remaining length.
		while (!toAllocateJobs.isEmpty()) {
			// Gaps are rebuilt on every pass because workload added in the previous pass changes
			// which slots are at or below the level.
			treeSet.clear();
			// to calc. all gaps <= level
			int startGap = -1;
			for (int i = allowedStartAllocateSlots; i < totalWindowLengthSlots; i++) {
				if (slotWorkload[i] <= level) {
					if (startGap < 0) {
						startGap = i;
					}
				} else {
					// job spotted, closing the gap
					if (startGap >= 0) {
						SlotGap gap = new SlotGap(startGap, i - startGap);
						treeSet.add(gap);
						startGap = -1;
					}
				}
			}

			if (startGap >= 0) {
				// close last gap
				SlotGap gap = new SlotGap(startGap, totalWindowLengthSlots - startGap);
				treeSet.add(gap);
			}

			// Set the jobs with larger quality factor weight*length that will fit in one slot gap
			Iterator<JobToAllocate> jobIterator = toAllocateJobs.iterator();
			while (jobIterator.hasNext()) {
				JobToAllocate jobToAllocate = jobIterator.next();
				int lengthToCheck = getJobLengthToVerify(jobToAllocate.lengthSlots, totalWindowLengthSlots);
				SlotGap chosenGap = null;
				int chosenJobStartSlots = -1;

				Iterator<SlotGap> gapIterator = treeSet.iterator();
				// Without a last submit time, the job takes the earliest gap that is long enough.
				if (jobToAllocate.relLastSubmitTimeSlots == Integer.MIN_VALUE) {
					while (gapIterator.hasNext()) {
						SlotGap gap = gapIterator.next();
						if (gap.lengthSlots >= lengthToCheck) {
							chosenGap = gap;
							chosenJobStartSlots = chosenGap.startSlots;
							break;
						}
					}
				} else {
					int equivToLastSubmitTimeInDayToBalanceSlots = jobToAllocate.relLastSubmitTimeSlots;
					int smallestDiff = Integer.MAX_VALUE;
					while (gapIterator.hasNext()) {
						SlotGap gap = gapIterator.next();
						if (gap.lengthSlots < lengthToCheck) {
							continue;
						}

						int s1 = gap.startSlots;
						// s2 is the latest start within this gap that still fits the whole job.
						int s2 = gap.startSlots + gap.lengthSlots - lengthToCheck;
						if (equivToLastSubmitTimeInDayToBalanceSlots >= s1
								&& equivToLastSubmitTimeInDayToBalanceSlots <= s2) {
							// the job can start exactly at equivToLastSubmitTimeInDayToBalanceSlots in this gap
							chosenGap = gap;
							chosenJobStartSlots = equivToLastSubmitTimeInDayToBalanceSlots;
							break;
						} else if (equivToLastSubmitTimeInDayToBalanceSlots < s1) {
							// this gap starts after the required slot:
							// keep it only if it is nearer than the previous fitting gap
							if ((s1 - equivToLastSubmitTimeInDayToBalanceSlots) < smallestDiff) {
								chosenGap = gap;
								chosenJobStartSlots = s1;
							}
							// Gaps are ordered by start, so later gaps are farther away and the
							// search stops here. On equal distance the earlier gap is kept.
							break;
						} else {
							// equivToLastSubmitTimeInDayToBalanceSlots > s2;
							// but the nearest gap may be found in the next interval
							chosenGap = gap;
							chosenJobStartSlots = s2;
							// A candidate earlier than the target is kept while later gaps are
							// checked for one that is closer.
							smallestDiff = equivToLastSubmitTimeInDayToBalanceSlots - s2;
						}
					} // while
				}

				if (chosenGap != null) {
					jobToAllocate.startSlots = chosenJobStartSlots;
					// job placement: removing from the loop, adding to allocatedJobs
					jobIterator.remove();
					allocatedJobs.add(jobToAllocate);

					int weight = jobToAllocate.weight;
					// lengthToCheck is used instead of lengthSlots, so a job longer than the
					// window only loads the slots inside the window.
					for (int i = jobToAllocate.startSlots; i < jobToAllocate.startSlots + lengthToCheck; i++) {
						slotWorkload[i] += weight;
					}
					// gap split; recompute tree gaps
					treeSet.remove(chosenGap);
					SlotGap gap1 = new SlotGap(chosenGap.startSlots, chosenJobStartSlots - chosenGap.startSlots);
					SlotGap gap2 = new SlotGap(chosenJobStartSlots + lengthToCheck,
							(chosenGap.startSlots + chosenGap.lengthSlots - chosenJobStartSlots - lengthToCheck));
					if (gap1.lengthSlots > 0) {
						treeSet.add(gap1);
					}
					if (gap2.lengthSlots > 0) {
						treeSet.add(gap2);
					}
				}
			}
			level++;
		}
		for (JobToAllocate allocatedJob : allocatedJobs) {
			if (!(allocatedJob.job instanceof ScheduledJob)) {
				continue;
			}
			ScheduledJob scheduledAutomaticJob = allocatedJob.job;

			switch (scheduledAutomaticJob.getAutomaticState()) {
			case NOT_BALANCED:
				// There is no break here on purpose. A job that was NOT_BALANCED becomes BALANCING
				// and then gets its trigger like one already balancing.
				scheduledAutomaticJob.setAutomaticState(ScheduledJobEnums.AutomaticState.BALANCING);
			case BALANCING:
				scheduledAutomaticJob.getProbeRunTriggers()
						.add(allocatedJob.startSlots * slotSize + allowedWindowAbsStartMillis);
				rez.add(scheduledAutomaticJob);
				break;
			default:
				break;
			}
			TRACER.debug(CLASS, method, "Scheduled automatic job: " + scheduledAutomaticJob);
		}

		// The result count is used, not the allocated count, so jobs in other states are left out
		// of the statistics.
		Map<String, Object> statistics = generateStatistics(dayToBalance, allowedWindowAbsStartMillis,
				allowedWindowAbsEndMillis, notBeforeAbsTime, scheduledJobs.size(), totalNumberOfJobsInWindow,
				rez.size(), slotWorkload);
		int maxWorkload = ((Number) statistics.get("maxWorkload")).intValue();
		double averageWorkload = ((Number) statistics.get("averageWorkload")).doubleValue();
		double sd = ((Number) statistics.get("standardDeviationWorkload")).doubleValue();
		String averageWorkloadStr = String.format("%.2f", averageWorkload);
		String sdStr = String.format("%.2f", sd);
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		TRACER.debug(CLASS, method, "For the probes run window from "
				+ dateTimeFormat.format(new Date(allowedWindowAbsStartMillis)) + " to "
				+ dateTimeFormat.format(new Date(allowedWindowAbsEndMillis)) + ", a  number of " + rez.size()
				+ " automatic jobs from a total of " + totalNumberOfJobsInWindow
				+ " probe jobs were balanced. The average workload in the run window is " + averageWorkloadStr
				+ ", the standard deviation is " + sdStr + " andthe highest workload in the run window is "
				+ maxWorkload + ".");

		return rez;
	}

	@Override
	public Map<String, Object> getDayBalanceStatistics() {
		return balanceStatistics;
	}

	/**
	 * Creates the balance statistics map for the day balancing action.
	 *
	 * @param balanceDay
	 *            the balanced day
	 * @param balanceWindowStartMillis
	 *            the window start time of the day (may be shifted from the probe run window start time)
	 * @param balanceWindowEndMillis
	 *            the window end time of the day (may be shifted from the probe run window end time)
	 * @param notBeforeAbsTime
	 *            an absolute notBefore time, i.e. the jobs have to be scheduled to run after this time point
	 * @param numberInputJobs
	 *            overall number of jobs given as input for balance
	 * @param numberJobsInWindow
	 *            number of input jobs intersecting the period balanceWindowStart - balanceWindowEnd
	 * @param numberBalancedJobs
	 *            total number of balanced jobs
	 * @param slotWorkload
	 *            the workload of each slot of the window, may be null
	 * @return the statistics map
	 */
	private Map<String, Object> generateStatistics(Date balanceDay, long balanceWindowStartMillis,
			long balanceWindowEndMillis, long notBeforeAbsTime, int numberInputJobs, int numberJobsInWindow,
			int numberBalancedJobs, int slotWorkload[]) {
		int maxWorkload = 0;
		double averageWorkload = 0D;
		double standardDeviationWorkload = 0D;
		int totalWindowLengthSlots = slotWorkload != null ? slotWorkload.length : 0;
		if (totalWindowLengthSlots > 0) {
			long sumWorkload = 0;
			for (int i = 0; i < totalWindowLengthSlots; i++) {
				sumWorkload += slotWorkload[i];
				if (slotWorkload[i] > maxWorkload) {
					maxWorkload = slotWorkload[i];
				}
			}
			// This is the population standard deviation: it divides by the slot count and not by
			// count minus one.
			averageWorkload = sumWorkload / (double) totalWindowLengthSlots;
			double sd = 0D;
			for (int i = 0; i < totalWindowLengthSlots; i++) {
				double df = slotWorkload[i] - averageWorkload;
				sd += df * df;
			}
			standardDeviationWorkload = Math.sqrt(sd / totalWindowLengthSlots);
		}

		Map<String, Object> statistics = new LinkedHashMap<>(10);
		statistics.put("balanceDay", balanceDay);
		statistics.put("balanceWindowStartMillis", balanceWindowStartMillis);
		statistics.put("balanceWindowEndMillis", balanceWindowEndMillis);
		statistics.put("notBeforeAbsTime", notBeforeAbsTime);
		statistics.put("numberInputJobs", numberInputJobs);
		statistics.put("numberJobsInWindow", numberJobsInWindow);
		statistics.put("numberBalancedJobs", numberBalancedJobs);
		statistics.put("maxWorkload", maxWorkload);
		statistics.put("averageWorkload", averageWorkload);
		statistics.put("standardDeviationWorkload", standardDeviationWorkload);

		// Every exit path calls this method, so getDayBalanceStatistics always describes the last
		// apply call.
		balanceStatistics = statistics;

		return statistics;
	}

	/**
	 * Get the slot size, in milliseconds.
	 *
	 * @return the slot size, in milliseconds
	 */
	private int getSlotSize() {
		return DEFAULT_SLOT_SIZE;
	}

	private int[] convertFromMillisToSlots(long[] startAndLengthMillis, long allowedWindowAbsStartMillis, int slotSize) {
		int startSlots;
		int lengthSlots;
		long startMillis = startAndLengthMillis[0];
		long lengthMillis = startAndLengthMillis[1];

		// A start of 0 or less marks an interval with no fixed time, and then the start slot is
		// -1.
		if (startMillis > 0) {
			startSlots = (int) ((startMillis - allowedWindowAbsStartMillis) / slotSize);
			// 'wide' the length slots interval in the same way as we do with
			// start and end at the beginning of the apply(...) method
			lengthSlots = lengthMillis <= 0 ? 0
					: (int) (((startMillis - allowedWindowAbsStartMillis + lengthMillis + slotSize - 1) / slotSize)
							- startSlots);
		} else {
			// no start time: use the job length and don't map it to particular slots
			startSlots = -1;
			// The length is rounded up to whole slots, so 61 s becomes 2 slots.
			lengthSlots = lengthMillis <= 0 ? 0 : (int) ((lengthMillis + slotSize - 1) / slotSize);
		}

		return new int[] { startSlots, lengthSlots };
	}

	/**
	 * Get the length of the job, in slots, to be used to check if the job fits the remaining slotWorkload or not. The
	 * job length can be longer than that of the window and in this case the check is done using all the available slots
	 * of the allowed time window.
	 *
	 * @param jobLengthSlots
	 *            job length in number of slots
	 * @param allowedWindowLengthSlots
	 *            allowed window length in number of slots
	 * @return the job length in number of slots to be used to check if fits the remaining slotWorkload
	 */
	private int getJobLengthToVerify(int jobLengthSlots, int allowedWindowLengthSlots) {
		return Math.min(jobLengthSlots, allowedWindowLengthSlots);
	}

	/**
	 * Evaluate the job weight based on the job's number of required probe resources.
	 * 
	 * @param job
	 *            for which the job weight is evaluated
	 * @return the job weight based on the the total required probe resources
	 */
	private int evaluateJobWeight(ScheduledJob job) {
		int weight;
		int numberResources = job.getRequiredProbeResources();
		// The weight grows roughly with the log of the resource count and is capped at 5. Zero
		// resources add no workload, and negative counts fall into the default weight of 5.
		switch (numberResources) {
		case 0:
			weight = 0;
			break;
		case 1:
			weight = 1;
			break;
		case 2:
		case 3:
			weight = 2;
			break;
		case 4:
		case 5:
		case 6:
			weight = 3;
			break;
		case 7:
		case 8:
		case 9:
		case 10:
			weight = 4;
			break;
		default:
			weight = 5;
			break;
		}
		return weight;
	}

	/**
	 * Internal class that contains info related to a gap of free slots, ordered by start slot.
	 *
	 */
	private static class SlotGap implements Comparable<SlotGap> {
		/**
		 * Start slot.
		 */
		public int startSlots;
		/**
		 * Length.
		 */
		public int lengthSlots;

		public SlotGap(int start, int length) {
			this.startSlots = start;
			this.lengthSlots = length;
		}

		/**
		 * Compare two SlotGap objects, based testing the start slot of this and the other object. We never have two
		 * gaps with the same start, so there is no need to test other properties.
		 */
		@Override
		public int compareTo(SlotGap o) {
			int thisStart = this.startSlots;
			int otherStart = o.startSlots;
			return (thisStart < otherStart ? -1 : (thisStart > otherStart ? 1 : 0));
		}
	}

	/**
	 * Internal class containing the data related to an automatic job to be allocated. Weight and length are multiplied
	 * in the constructor, in order to have a single index for the priority.
	 *
	 */
	private static class JobToAllocate implements Comparable<JobToAllocate> {
		/**
		 * The scheduled job.
		 */
		public ScheduledJob job;
		/**
		 * The job weight.
		 */
		public int weight = 1;
		/**
		 * The length, in slots.
		 */
		public int lengthSlots;
		/**
		 * The position, in slots, in the allowed window.
		 */
		public int startSlots;
		/**
		 * An index for the priority.
		 */
		public int cmpValue;

		/**
		 * The last submit time of the job translated to the day to balance, in slots from the start of the allowed
		 * window; Integer.MIN_VALUE if no last submit time is available.
		 */
		public int relLastSubmitTimeSlots = Integer.MIN_VALUE;

		public JobToAllocate(ScheduledJob job, int weight, int lengthSlots, int relLastSubmitTimeSlots) {
			this.weight = weight;
			this.job = job;
			this.lengthSlots = lengthSlots;
			this.startSlots = -1;
			// The product is an int. With weights of at most 5 and lengths of at most a day's
			// slots times a multi-day window, it stays far below overflow.
			this.cmpValue = (this.weight * this.lengthSlots);
			this.relLastSubmitTimeSlots = relLastSubmitTimeSlots;
		}

		@Override
		public int compareTo(JobToAllocate obj) {
			int thisCmpValue = this.cmpValue;
			int otherCmpValue = obj.cmpValue;
			// reverse order
			return (thisCmpValue > otherCmpValue ? -1 : (thisCmpValue < otherCmpValue ? 1 : 0));
		}
	}
}
