package com.syrerio.itsrm.schedulebalancer;

import com.syrerio.itsrm.logging.TraceLogger;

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
 * DayBalanceAlgorithm implementation, which tends to distribute the probe workload for a day as even as possible throughout the entire
 * permitted window.
 * 
 * This class is not thread-safe. Its thread-safety has to be handled from outside this class.
 * <p>
 */
public class BalanceOneDay implements DayBalanceAlgorithm
{
	/**
	 * The default size of a slot in milliseconds.
	 */
	public static final int DEFAULT_SLOT_SIZE = 60000; // in millis
	/**
	 * The minimum time necessary in milliseconds between a given notBeforeAbsTime and the end of the allowed window for an
	 * automatic job to be allocated (one hour).
	 */
	private static final long MIN_NECESSARY_AVAILABLE_TIME = 3600000L;
	/**
	 * Name of the class used for tracing and logging.
	 */
	private static final String CLASS = BalanceOneDay.class.getName();
	/**
	 * Variable maintaining the statistics on the last method call.
	 */
	private Map<String,Object> balanceStatistics = null;

	@SuppressWarnings("boxing")
	@Override
		public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date dayToBalance,
				AllowedTimeWindowInfo allowedTimeWindowInfo)
		{
			return apply(scheduledJobs, dayToBalance, allowedTimeWindowInfo, -1L);
		}

		/**
		 * <p> Balances all automatic jobs from scheduledJobs, which contribute to dayToBalance workload on the probe resources, within
		 * the allowed time window (allowedTimeWindowInfo). No job is allocated before the given notBeforeAbsTime.</p>
		 * 
		 * <p>There is a certain time slot size SS (60 seconds). For each day, the allowed time window is divided in N time slots
		 * of size SS, with the allowed start time rounded down and the allowed end time rounded up to the slot size.
		 * A workload vector with dimension N is built. Each position in the vector holds the cumulative weight of the jobs
		 * which occupy that slot.</p>
		 * 
		 * <p>The algorithm then proceeds as follows:
		 * <ol><li>Any job which is not automatic and does not have an estimated duration greater than zero is not taken into account.</li>
		 * 
		 * <li>The relative weight w of each job is evaluated based on the number of probe resources the job computes.</li>
		 * 
		 * <li>Jobs which already have a start time within the allowed window, or whose last submit time intersects the allowed
		 * window, only add their weight to the workload vector. The other jobs are put in the list of jobs to allocate, together
		 * with a reference position derived from their last submit time (or the last of their automatic run times).</li>
		 *
		 * <li>The jobs to allocate are sorted in descending order of weight multiplied by length in slots. At iteration i, the
		 * gaps of consecutive slots with a workload equal or less than i, starting with the notBeforeAbsTime slot, are built.
		 * Each job is put in the first gap which can hold it or, if it has a reference position, at the nearest position to it
		 * which fits in a gap. The workload vector and the gaps are updated after each allocation.</li></ol></p>
		 * @param scheduledJobs - the list of jobs from which dayToBalance balancable automatic jobs will be balanced.
		 * @param dayToBalance - the day for which all automatic jobs will be balanced.
		 * @param allowedTimeWindowInfo - the allowed time window for dayToBalance.
		 * @param notBeforeAbsTime - the minimum absolute time allowed for the start of the set of jobs which are balanced for this day.
		 * @return an array list of jobs which are balanced. It might not be ALL the jobs from scheduledJobs which have to be 
		 *		rescheduled for the given day, if the algorithm cannot balance all these jobs while satisfying the given
		 *		constraints (e.g. notBeforeAbsTime). The list is empty if no job could be balanced.
		 */
		@SuppressWarnings("boxing")
		@Override
		public ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> scheduledJobs, Date dayToBalance,
				AllowedTimeWindowInfo allowedTimeWindowInfo, long notBeforeAbsTime)
		{
			final String method = "apply";//$NON-NLS-1$
			// log entry into method
			if (TraceLogger.enableTrace && TraceLogger.isTraceableEntry())
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
				dateFormat.setTimeZone(BalancerUtil.getServerTimeZone());
				TraceLogger.entry(CLASS, method, "Balance day: "+dateFormat.format(dayToBalance)); //$NON-NLS-1$
			}

			// initialize the result
			ArrayList<ScheduledJob> rez = new ArrayList<ScheduledJob>();
			long dayToBalanceMillis = BalancerUtil.resetCalendar(dayToBalance.getTime()).getTimeInMillis();
			
			// initialize the list of jobs to allocate and the possible ordering
			int slotSize = getSlotSize();
			// get the allowed window for dayToBalance (in milliseconds)
			long[] allowedWindowAbsTime = allowedTimeWindowInfo.getAbsAllowedWindow(dayToBalance);
			// convert allowedWindowAbsTime to slots (change to slots and round to slot size)
			long allowedWindowAbsStartMillis = (allowedWindowAbsTime[0] / slotSize) * slotSize;
			// Rounding the end up keeps a partly covered last slot inside the window. With 60000
			// ms slots, an end of 10:00:30 becomes 10:01:00.
			long allowedWindowAbsEndMillis = ((allowedWindowAbsTime[1] + slotSize - 1) / slotSize) * slotSize;
			// Whole slots between the rounded bounds. A window from 08:00 to 10:00 gives 120
			// slots.
			int totalWindowLengthSlots = (int)((allowedWindowAbsEndMillis - allowedWindowAbsStartMillis) / slotSize); // in slots
			int allowedStartAllocateSlots; // in slots
			// This is the first slot that may receive a new job. A notBeforeAbsTime before the
			// window start leaves the whole window usable.
			if (notBeforeAbsTime <= allowedWindowAbsStartMillis)
				allowedStartAllocateSlots = 0;
			else if (notBeforeAbsTime > (allowedWindowAbsEndMillis-MIN_NECESSARY_AVAILABLE_TIME))
			{
				generateStatistics(dayToBalance, allowedWindowAbsStartMillis, allowedWindowAbsEndMillis, notBeforeAbsTime, 
					scheduledJobs.size(), 0, 0, null);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(CLASS, method, "No automatic job can be balanced for this day due to the notBeforeAbsTime "+
						"condition."); //$NON-NLS-1$
				return rez;
			}
			else
				allowedStartAllocateSlots = (int)((notBeforeAbsTime - allowedWindowAbsStartMillis) / slotSize); // in slots
			
			int[] slotWorkload = new int[totalWindowLengthSlots];
			// initialize the slot workload
			for (int i = 0; i < totalWindowLengthSlots; i++)
				slotWorkload[i] = 0;

			// initialize the jobs to allocate
			ArrayList<JobToAllocate> toAllocateJobs = new ArrayList<JobToAllocate>();
			ArrayList<JobToAllocate> allocatedJobs = new ArrayList<JobToAllocate>();
			
			// initialize the other variable
			int totalNumberOfJobsInWindow = 0;
			
			for (ScheduledJob job : scheduledJobs)
			{
				// verify the duration
				if (job.getEstimatedDuration() <= 0 && !job.isAutomatic())
					continue;
				
				// get the job intersection with the allowed window for dayToBalance
				List<long[]> intersections = BalancerUtil.intersectJobWithAllowedWindow(job, dayToBalance, allowedTimeWindowInfo);
				
				if (intersections==null || intersections.isEmpty())
					continue;
				// This counts jobs, not intersections, so a job with several intersections is
				// counted once.
				totalNumberOfJobsInWindow++;
				
				int weight = evaluateJobWeight(job);
				
				// A negative start slot means the intersection has no start time yet; such a piece
				// is a candidate for allocation.
				for (long[] startAndLengthMillis : intersections)
				{
					// convert job to slots
					int[] startAndLengthSlots = convertFromMillisToSlots(startAndLengthMillis, allowedWindowAbsStartMillis, slotSize);
					int startSlots = startAndLengthSlots[0];
					int lengthSlots = startAndLengthSlots[1];
					if (startSlots >= 0)
					{
						// job already has an execution time within the allowed window
						// increase the slot workload
						for (int i = startSlots; i < startSlots + lengthSlots && i < totalWindowLengthSlots; i++)
							slotWorkload[i] += weight;
						continue;
					}
					
					// job has no start time yet; check whether its last submit time falls in the allowed window
					long lastSubmitTime = job.getLastSubmitTime();
					// A previous run at lastSubmitTime that overlaps the window is treated as
					// fixed load, not as a job to move.
					if (lastSubmitTime > 0)
					{
						// try to intersect lastSubmitTime duration
						long[] lastSubmitTimeStartAndLengthMillis = BalancerUtil.calculateIntersection(lastSubmitTime, 
							job.getEstimatedDuration(), allowedWindowAbsStartMillis, allowedWindowAbsEndMillis);
						if (lastSubmitTimeStartAndLengthMillis != null)
						{
							// the run at lastSubmitTime occupies part of the allowed window
							startAndLengthSlots = convertFromMillisToSlots(lastSubmitTimeStartAndLengthMillis, allowedWindowAbsStartMillis, slotSize);
							startSlots = startAndLengthSlots[0];
							lengthSlots = startAndLengthSlots[1];
							// increase the slot workload
							for (int i = startSlots; i < startSlots + lengthSlots && i < totalWindowLengthSlots; i++)
								slotWorkload[i] += weight;
							continue;
						}
					}
					
					// final check to avoid allocating jobs to a gap which is not allowed due to the notBeforeAbsTime condition
					if (allowedStartAllocateSlots!=0 && lengthSlots > (totalWindowLengthSlots - allowedStartAllocateSlots))
						continue;
					
					// use the job lastSubmitTime as positioning reference
					int equivToLastSubmitTimeInDayToBalanceSlots = Integer.MIN_VALUE;
					// If job is automatic and there is no last submit time, use the last (furthest in time) 
					// of the current preferred submit times to position the job.
					if (lastSubmitTime <=0 && job instanceof ScheduledAutomaticJob)
					{
						// The list is read as ordered, so the last element is taken as the
						// furthest run time.
						List<Long> automaticRunList = ((ScheduledAutomaticJob)job).getAutomaticRunList();
						if (automaticRunList!=null && !automaticRunList.isEmpty())
							lastSubmitTime = automaticRunList.get(automaticRunList.size()-1);
					}
					
					// The reference keeps the reference run's time of day but moves it onto
					// dayToBalance. The resulting slot can be negative or past the window end; the
					// gap search then picks the nearest gap edge.
					if (lastSubmitTime > 0)
					{
						// position the job at the same time of day as the reference time
						long relLastSubmitTime = lastSubmitTime - BalancerUtil.getDayOfJobStart(lastSubmitTime, allowedTimeWindowInfo).getTime();
						long equivToLastSubmitTimeInDayToBalanceMillis = dayToBalanceMillis + relLastSubmitTime;
						equivToLastSubmitTimeInDayToBalanceSlots = (int)((equivToLastSubmitTimeInDayToBalanceMillis - allowedWindowAbsStartMillis) / slotSize);
					}					
					// relLastSubmitTimeSlots stays Integer.MIN_VALUE when there is no reference.
					// This sentinel selects first-fit placement below.
					toAllocateJobs.add(new JobToAllocate(job, weight, lengthSlots, equivToLastSubmitTimeInDayToBalanceSlots));
				}						
			}
			
			if (toAllocateJobs.isEmpty())
			{
				// no job to allocate
				generateStatistics(dayToBalance, allowedWindowAbsStartMillis, allowedWindowAbsEndMillis, notBeforeAbsTime, 
					scheduledJobs.size(), totalNumberOfJobsInWindow, toAllocateJobs.size(), slotWorkload);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(CLASS, method, "No automatic job to balance for this day."); //$NON-NLS-1$
				return rez;
			}
			
			// sort toAllocateJobs
			Collections.sort(toAllocateJobs);
			
			// allocate jobs
			TreeSet<SlotGap> treeSet = new TreeSet<SlotGap>();
			// i is the workload level a slot may have and still count as free. It rises by one per
			// pass, so jobs first fill empty slots and are stacked only when nothing lower fits.
			int i = 0;
			while (!toAllocateJobs.isEmpty())
			{
				// clear the tree
				treeSet.clear();
				// Gaps are rebuilt from slotWorkload on every pass because raising i can merge
				// slots into longer gaps. Example: workload [0,2,0,0,1] gives gaps (0,1),(2,2) at
				// i=0 and (0,1),(2,3) at i=1.
				int startGap = -1;
				// create gaps to be allocated with jobs
				for (int j = allowedStartAllocateSlots; j < totalWindowLengthSlots; j++)
				{
					if (slotWorkload[j] <= i)
					{
						if (startGap < 0)
							startGap = j;
					}
					else if (startGap >= 0)
					{
						SlotGap gap = new SlotGap(startGap, (j - startGap));
						treeSet.add(gap);
						startGap = -1;
					}
				}
				// A run of free slots that reaches the window end is only closed here.
				if (startGap >= 0)
				{
					// put last slot segment in gaps
					SlotGap gap = new SlotGap(startGap, (totalWindowLengthSlots - startGap));
					treeSet.add(gap);
				}

				// allocate toAllocateJobs to gaps
				Iterator<JobToAllocate> jobIterator = toAllocateJobs.iterator();
				while (jobIterator.hasNext()) {
					JobToAllocate jobToAllocate = jobIterator.next();
					
					// The length is capped to the window so that a job longer than the window can
					// still be placed, occupying the whole window.
					int lengthToVerify = getJobLengthToVerify(jobToAllocate.lengthSlots, totalWindowLengthSlots);
					
					SlotGap chosenGap = null;
					int chosenJobStartSlots = -1;
					Iterator<SlotGap> gapIterator = treeSet.iterator();
					// With no reference, the first gap that fits wins. Gaps iterate in ascending
					// start order, so this is the earliest gap.
					if (jobToAllocate.relLastSubmitTimeSlots == Integer.MIN_VALUE)
					{
						// the job destination is the first gap which can contain it
						while (gapIterator.hasNext())
						{
							SlotGap gap = gapIterator.next();
							if (gap.lengthSlots >= lengthToVerify)
							{
								chosenGap = gap;
								// preserve slot index
								chosenJobStartSlots = chosenGap.startSlots;
								break;
							}
						}
					}
					else
					{
						// start as near as possible to the reference slot index (last submit time in
						// dayToBalance start slot index)
						int posDiff;
						int equivToLastSubmitTimeInDayToBalanceSlots = jobToAllocate.relLastSubmitTimeSlots;
						int smallestDiff = Integer.MAX_VALUE;
						while (gapIterator.hasNext())
						{
							SlotGap gap = gapIterator.next();
							if (gap.lengthSlots < lengthToVerify)
								continue;
							// if the reference start slot lets the job be contained entirely in the
							// gap, then put the job in the respective gap - no other gap
							// found later can be "better".
							// allowedStartAllocateSlots was considered in the gap preparation step
							int s1 = gap.startSlots;
							// s2 is the latest start that keeps the job inside the gap. A gap at
							// 10 of length 8 and a job of 3 slots give s2 = 15.
							int s2 = gap.startSlots + gap.lengthSlots - lengthToVerify;
							// the job can start anywhere between s1 and s2 in this gap
							if (equivToLastSubmitTimeInDayToBalanceSlots >= s1 && equivToLastSubmitTimeInDayToBalanceSlots <= s2)
							{
								// job can fully be contained in the gap, so select this gap.
								chosenGap = gap;
								chosenJobStartSlots = equivToLastSubmitTimeInDayToBalanceSlots;
								break;
							}
							else if (equivToLastSubmitTimeInDayToBalanceSlots < s1)
							{
								posDiff = s1 - equivToLastSubmitTimeInDayToBalanceSlots;
								// keep the previous gap if it is nearer to the reference slot
								if (posDiff < smallestDiff)
								{
									chosenGap = gap;
									chosenJobStartSlots = s1;
								}
								break;
							}
							// the gap ends before the reference slot; remember its last possible start
							chosenGap = gap;
							posDiff = equivToLastSubmitTimeInDayToBalanceSlots - s2;
							chosenJobStartSlots = s2;
							smallestDiff = posDiff;
						}
					}
					if (chosenGap!=null)
					{
						// allocate the job
						jobToAllocate.startSlots = chosenJobStartSlots;
						jobIterator.remove();
						allocatedJobs.add(jobToAllocate);
						
						int weight = jobToAllocate.weight;
						// update slotWorkload for the entire length of jobToAllocate
						for (int j = jobToAllocate.startSlots; j < (jobToAllocate.startSlots + lengthToVerify); j++)
							slotWorkload[j] += weight;
						
						// update gaps for chosenGap, according to chosenJobStartSlots and lengthSlots
						treeSet.remove(chosenGap);
						// The gap is split around the job. For a gap (10,8) and a job at 12 of
						// length 3, the pieces are (10,2) and (15,3). Empty pieces are dropped,
						// and the two pieces never share a start slot, as the TreeSet ordering
						// requires.
						SlotGap gap1 = new SlotGap(chosenGap.startSlots, (chosenJobStartSlots - chosenGap.startSlots));
						SlotGap gap2 = new SlotGap((chosenJobStartSlots + lengthToVerify), (chosenGap.startSlots + chosenGap.lengthSlots - chosenJobStartSlots - lengthToVerify));
						if (gap1.lengthSlots > 0)
							treeSet.add(gap1);
						if (gap2.lengthSlots > 0)
							treeSet.add(gap2);
					}
					
				} // while (jobIterator.hasNext())
				
				// increment the workload cumulative value
				i++;
				
			} // while (!toAllocateJobs.isEmpty())

			// update results with the allocated jobs
			for (JobToAllocate jobToAllocate : allocatedJobs)
			{
				// Only jobs which are automatic and not balanced (or in balancing process) will be
				// adjusted.
				ScheduledJob scheduledJob = jobToAllocate.job;
				// Non-automatic jobs still took part in allocation and occupy workload, but they
				// are not returned or changed.
				if (!(scheduledJob instanceof ScheduledAutomaticJob))
					continue;
				ScheduledAutomaticJob scheduledAutomaticJob = (ScheduledAutomaticJob) scheduledJob;
				List<Long> automaticRunList = scheduledAutomaticJob.getAutomaticRunList();
				switch (scheduledAutomaticJob.getAutomaticState())
				{
					// A job already in BALANCING keeps the run times added for earlier days, and
					// this day's time is appended.
					case BALANCING:
						break;
					// The first day that balances a NOT_BALANCED job replaces its run list and
					// marks it BALANCING. Later days in the same run then append to that list.
					case NOT_BALANCED:
						automaticRunList = new ArrayList<Long>(); // empty the list of automatic run times for new balancing
						scheduledAutomaticJob.setAutomaticState(ScheduledJobEnums.AutomaticState.BALANCING);
						break;
					default:
						// leave the job unchanged. Skip over it.
						continue;
				}
				// add the absolute run time for this day; startSlots are relative to the allowed window start
				automaticRunList.add(allowedWindowAbsStartMillis + (jobToAllocate.startSlots * slotSize));
				// sort automaticRunList
				Collections.sort(automaticRunList);
				// The list is set back explicitly because a new list may have been created for
				// NOT_BALANCED jobs.
				scheduledAutomaticJob.setAutomaticRunList(automaticRunList);
				rez.add(scheduledAutomaticJob);
			}
			
			// These statistics overwrite those of any earlier call. They reflect the final
			// workload, including the jobs just placed.
			Map<String,Object> statistics = generateStatistics(dayToBalance, allowedWindowAbsStartMillis, allowedWindowAbsEndMillis, notBeforeAbsTime, 
				scheduledJobs.size(), totalNumberOfJobsInWindow, rez.size(), slotWorkload);
			
			// log statistics
			if (TraceLogger.enableTrace && TraceLogger.isTraceable(2))
			{
				int maxWorkload = ((Number)statistics.get("maxWorkload")).intValue(); //$NON-NLS-1$
				double averageWorkload = ((Number)statistics.get("averageWorkload")).doubleValue(); //$NON-NLS-1$
				double sd = ((Number)statistics.get("standardDeviationWorkload")).doubleValue(); //$NON-NLS-1$
				String averageWorkloadStr = String.format("%.2f", averageWorkload);
				String sdStr = String.format("%.2f", sd);
				SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm"); //$NON-NLS-1$
				TraceLogger.traceMessage(2, CLASS, method,
						"For the probes run window from "+dateTimeFormat.format(new Date(allowedWindowAbsStartMillis))+ //$NON-NLS-1$
						" to "+dateTimeFormat.format(new Date(allowedWindowAbsEndMillis))+", a number of "+rez.size()+ //$NON-NLS-1$ //$NON-NLS-2$
						" automatic jobs from a total of "+totalNumberOfJobsInWindow+" probe jobs were balanced. The average "+ //$NON-NLS-1$ //$NON-NLS-2$
						"workload in the run window is "+averageWorkloadStr+", the standard deviation is "+sdStr+" and the "+ //$NON-NLS-1$ //$NON-NLS-2$
						"highest workload in the run window is "+maxWorkload+"."); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// add exit from method
			if (TraceLogger.enableTrace)
				TraceLogger.exit(CLASS, method, ""+rez.size()+" automatic jobs were balanced."); //$NON-NLS-1$ //$NON-NLS-2$ 
			return rez;
		}
		

		/**
		 * Returns the statistics on the last day weight balance.
		 * @return the statistics on the last day weight balance.
		 */
		@Override
		public Map<String, Object> getDayBalanceStatistics()
		{
			return balanceStatistics;
		}
		
		
		/**
		 * Helper method to generate statistics.
		 * @param balanceDay - the last day to balance.
		 * @param balanceWindowStartMillis - the absolute time of the run window start time in millis.
		 * @param balanceWindowEndMillis - the absolute time of the run window end time in millis.
		 * @param notBeforeAbsTime - the minimum absolute time allowed for the start of the balanced jobs.
		 * @param numberInputJobs - the number of input jobs taken into account for the balancing.
		 * @param numberJobsInWindow - the number of jobs which had their duration intersect the run window.
		 * @param numberBalancedJobs - the number of jobs balanced in this run.
		 * @param slotWorkload - the workload profile on the day, taking into account all jobs from the window.
		 * @return a Map containing the accumulated statistics from this run.
		 */
		private Map<String, Object> generateStatistics(Date balanceDay, long balanceWindowStartMillis, long balanceWindowEndMillis,
			long notBeforeAbsTime, int numberInputJobs, int numberJobsInWindow, int numberBalancedJobs, int[] slotWorkload)
		{
			// generate statistics on the last run
			int maxWorkload = 0;
			double averageWorkload = 0;
			double standardDeviationWorkload = 0;
			// A null workload, as on the notBeforeAbsTime early exit, leaves max, average and
			// deviation at 0.
			int totalWindowLengthSlots = slotWorkload!=null?slotWorkload.length:0;
			if (totalWindowLengthSlots > 0)
			{
				// This is a long so that summing many slots cannot overflow an int.
				long sumWorkload = 0;
				// calculate maxWorkload and averageWorkload
				for (int i = 0; i < totalWindowLengthSlots; i++)
				{
					sumWorkload += slotWorkload[i];
					if (slotWorkload[i] > maxWorkload)
						maxWorkload = slotWorkload[i];
				}
				averageWorkload = (double) sumWorkload / totalWindowLengthSlots;
				// calculate standard deviation
				double sd = 0;
				for (int i = 0; i < totalWindowLengthSlots; i++)
				{
					double df = slotWorkload[i] - averageWorkload;
					sd += (df * df);
				}
				// This is the population standard deviation: it divides by N, not N-1.
				standardDeviationWorkload = Math.sqrt(sd / totalWindowLengthSlots);
			}
			Map<String,Object> statistics = new LinkedHashMap<String, Object>(10);
			statistics.put("balanceDay", balanceDay); //$NON-NLS-1$
			statistics.put("balanceWindowStartMillis", balanceWindowStartMillis); //$NON-NLS-1$
			statistics.put("balanceWindowEndMillis", balanceWindowEndMillis); //$NON-NLS-1$
			statistics.put("notBeforeAbsTime", notBeforeAbsTime); //$NON-NLS-1$
			statistics.put("numberInputJobs", numberInputJobs); //$NON-NLS-1$
			statistics.put("numberJobsInWindow", numberJobsInWindow); //$NON-NLS-1$
			statistics.put("numberBalancedJobs", numberBalancedJobs); //$NON-NLS-1$
			// add statistics values
			statistics.put("maxWorkload", maxWorkload); //$NON-NLS-1$
			statistics.put("averageWorkload", averageWorkload); //$NON-NLS-1$
			statistics.put("standardDeviationWorkload", standardDeviationWorkload); //$NON-NLS-1$
			// update the record from balanceStatistics
			balanceStatistics = statistics;
			return statistics;
		}

		/**
		 * Returns the size of a slot in milliseconds.
		 * @return the size of a slot in milliseconds.
		 */
		private int getSlotSize()
		{
			return DEFAULT_SLOT_SIZE;
		}
		
		/**
		 * Helper method to convert interval startAndLengthMillis (start and length expressed in milliseconds) to an
		 * interval in slots, using the slot size slotSize and the absolute start of the allowed window in millis allowedWindowAbsStartMillis. 
		 * @param startAndLengthMillis - an array of two longs, with the first number the start of an interval and
		 *		the second its length, in milliseconds.
		 * @param allowedWindowAbsStartMillis - the absolute allowed window start time in milliseconds.
		 * @param slotSize - the size of a time slot in milliseconds.
		 * @return an integer array with the first value is the start time in slots of this interval and the second value is its length
		 *		in slots, rounded up. The start time is relative to the start time of the allowed window, expressed in slot numbers.
		 *		If the interval has no positive start, the returned start is -1. A length which is not positive gives 0.
		 */
		private int[] convertFromMillisToSlots(long[] startAndLengthMillis, long allowedWindowAbsStartMillis, int slotSize)
		{
			int startSlots;
			int lengthSlots;
			long startMillis = startAndLengthMillis[0];
			long lengthMillis = startAndLengthMillis[1];
			// A start that is not positive means the piece has no start time. Only the length is
			// then converted, and -1 is returned as the start.
			if (startMillis > 0)
			{
				// The end is rounded up separately from the start. A start 90 s into the window
				// with length 60 s gives start slot 1, end slot ceil(150/60)=3, so a length of 2
				// slots.
				startSlots = (int)((startMillis - allowedWindowAbsStartMillis) / slotSize);
				lengthSlots = (lengthMillis<=0) ? 0 : 
					((((int)((startMillis - allowedWindowAbsStartMillis + lengthMillis + slotSize - 1) / slotSize)) - startSlots));
			}
			else
			{
				startSlots = -1;
				lengthSlots = lengthMillis<=0 ? 0 : ((int)((lengthMillis + slotSize - 1) / slotSize));
			}
			return (new int[] {startSlots, lengthSlots});
		}
		
		/**
		 * Returns the size of a job to be verified against the gaps, which is the job length limited to the allowed window length.
		 * @param jobLengthSlots - jobToAllocate length, in slots.
		 * @param allowedWindowLengthSlots - allowed window length, in slots.
		 * @return the smaller of jobLengthSlots and allowedWindowLengthSlots.
		 */
		private int getJobLengthToVerify(int jobLengthSlots, int allowedWindowLengthSlots)
		{
			return Math.min(jobLengthSlots, allowedWindowLengthSlots);
		}
		
		/**
		 * Returns the relative weight of the given job. In this implementation, the weight is
		 * proportional on the number of monitored probe resources, as follows (numbers are inclusive):
		 * <ul><li>0 resources: weight 0.</li>
		 * <li>1 resource: weight 1.</li>
		 * <li>2 to 3 resources: weight 2.</li>
		 * <li>4 to 6 resources: weight 3.</li>
		 * <li>7 to 10 resources: weight 4.</li>
		 * <li>11 resources and up: weight 5.</li></ul>
		 * 
		 * @param job - the job for which a workload weight will be evaluated.
		 * @return the relative weight of the given job.
		 */
		private int evaluateJobWeight(ScheduledJob job)
		{
			ScheduledJob.ProbeResource[] resources = job.getProbeResources();
			int numberResources = resources!=null? resources.length : 0;
			int weight;
			// Weight 0 jobs add nothing to the workload and sort last, but they are still
			// allocated a start.
			switch (numberResources)
			{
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
			return (weight);
		}

	/**
	 * <p>The sorting order of this class is descending by the value resulted from multiplying,
	 * for each job, the length in slots to the job weight.
	 * If several jobs have the same value, no guarantee is given concerning their relative order.
	 * The natural order for this class is inconsistent with equals().</p>
	 *
	 */
	private static class JobToAllocate implements Comparable<JobToAllocate>
	{
		/** The weight number of the job relative to the total workload maintained.*/
		public int weight = 1; // default weight is 1
		/** The length of the job, expressed in slots.*/
		public int lengthSlots;
		/** The start slot where the job was allocated in the current run.*/
		public int startSlots;
		/** The reference to the job which will be allocated.*/
		public ScheduledJob job;
		/** A value composed by jobLengthSlots * jobWeight, ordered in descending order.*/
		public int cmpValue;
		/** The slot in dayToBalance equivalent to the job last submit time.
		 * It is used to preserve the positioning in the chosen gap when allocating a job.
		 */
		public int relLastSubmitTimeSlots = Integer.MIN_VALUE; // default
	
		
		/**
		 * Constructor initializing the job (all required members are created).
		 * @param job - the job to be allocated.
		 * @param weight - the weight of the job.
		 * @param jobLengthSlots - the length of the job, expressed in slots.
		 * @param relLastSubmitTimeSlots - See relLastSubmitTimeSlots.
		 */
		public JobToAllocate(ScheduledJob job, int weight, int jobLengthSlots, int relLastSubmitTimeSlots)
		{
			this.weight = weight;
			this.job = job;
			this.lengthSlots = jobLengthSlots;
			this.startSlots = -1; // not yet allocated
			// This is the sort key for descending order. For example, weight 3 and 10 slots give
			// 30.
			this.cmpValue = this.weight * this.lengthSlots;
			this.relLastSubmitTimeSlots = relLastSubmitTimeSlots;
		}
		
		@Override
		public int compareTo(JobToAllocate job2)
		{
			int rez;
			int jobCmpValue = cmpValue;
			int job2CmpValue = job2.cmpValue;
			// sorting is in ascending order; reverse this order here
			if (jobCmpValue > job2CmpValue)
				rez = -1;
			else if (jobCmpValue < job2CmpValue)
				rez = 1;
			else
				rez = 0;
			return rez;
		}
	}

	/**
	 * <p>The sorting order of this class is determined by the gap start slot number, from the gap with the smallest start slot
	 * to the gap with the highest start slot number.</p>
	 * <p>There is no need to compare the gap length, as two gaps in the tree cannot share the same start slot.</p>
	 *
	 */
	private static class SlotGap implements Comparable<SlotGap>
	{
		/** The start slot number of a gap which can be filled with a job.
		 */
		public int startSlots;
		/** The length of a gap which can be filled with a job, in slots.*/
		public int lengthSlots;

		
		/**
		 * Creates a new slot gap with given start and length.
		 * @param startSlots - the start of a slot gap to be created.
		 * @param lengthSlots - the length of a slot gap to be created.
		 */
		public SlotGap(int startSlots, int lengthSlots)
		{
			this.startSlots = startSlots;
			this.lengthSlots = lengthSlots;
		}
		
		@Override
		public int compareTo(SlotGap gap2)
		{
			int rez;
			int gapStartSlots = startSlots;
			int gap2StartSlots = gap2.startSlots;
			// ascending order by start slot
			if (gapStartSlots < gap2StartSlots)
				rez = -1;
			else if (gapStartSlots > gap2StartSlots)
				rez = 1;
			else
				rez = 0;
			return rez;
		}
	}
}
