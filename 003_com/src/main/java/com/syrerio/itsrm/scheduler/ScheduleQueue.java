/*
 * Holds a queue of scheduler changes as a singly linked list of SchChangeNode entries, each tagged
 * with a type code: 1 from addCreate, 2 from addEdit, 3 from addRename, 4 from addDelete, 5 from
 * run and 6 from rebuild. Producers call the synchronized add methods, which build a node in the
 * shared change field and append it at the tail through addChange. A consumer takes nodes from the
 * head with getNext, which also collapses queued rebuilds. A nested bitmap allocator hands out
 * negative schedule IDs for the internal jobs that addInternalJob queues. computeNextRuntime is a
 * separate static calculation of a schedule's next run time.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.syrerio.itsrm.TStorm.common.Script;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.Set;
import java.util.TimeZone;

public class ScheduleQueue
{
	/**
	 * Shared instance created at class load; head is static, so every instance reads and writes
	 * the same front of the queue.
	 */
	public static ScheduleQueue routine = new ScheduleQueue();
	public static SchChangeNode head;
	/**
	 * Node being built by the current add method; addChange appends whatever this holds, so it
	 * must be set first.
	 */
	SchChangeNode change;
	/**
	 * Last node of the queue, or null when it is empty; addChange tests it to decide whether the
	 * list is empty.
	 */
	SchChangeNode tail;
	public static boolean initialized = false;

	/**
	 * Bitmap allocator: bit b of word i marks internal ID HIGHEST_INTERNAL_ID - (i * 64 + b) as
	 * used, so IDs run -2, -3, -4 and downward.
	 */
	private static class InternalIDAllocator
	{
		private static final int HIGHEST_INTERNAL_ID = -2;
		/**
		 * The array grows by doubling and never shrinks.
		 */
		private static long [] usedIDs = new long[1];	// static initializers
		private static long currentBit;				// (static initializer block)
		/**
		 * Round-robin cursor over the 64 bit positions, shared by all words; starting on bit 63
		 * makes the first allocation wrap to bit 0.
		 */
		private static int currentBitNumber = 63;	// follow this statement
		
		static{
			currentBit = 1;
			currentBit <<= currentBitNumber;
		}

		/**
		 * Finds the first word with a free bit, doubling the array when every word is full, then
		 * advances the cursor at least once until it lands on a free bit in that word. Example: on
		 * a fresh allocator the cursor wraps from bit 63 to bit 0, word 0 is empty, so bit 0 is
		 * taken and -2 - 0 = -2 is returned; the next call moves to bit 1 and returns -3.
		 */
		public static int allocID()
		{
			if (TraceLogger.enableTrace) TraceLogger.entry(InternalIDAllocator.class.getName(), "allocID", "");
			int index, bitNumber;
			long currentWord;
			for(index = 0; index < usedIDs.length; ++index)
			{
				// A word equal to -1 has all 64 bits set.
				if(usedIDs[index] != -1)
				{
					break;
				}
			}
			if(index >= usedIDs.length)
			{
				// After doubling, index equals the old length, which is the first new all-zero
				// word.
				long[] newArray = new long[usedIDs.length << 1];
				System.arraycopy(usedIDs, 0, newArray, 0, usedIDs.length);
				usedIDs = newArray;
			}
			currentWord = usedIDs[index];
			// The loop ends because the chosen word has at least one zero bit.
			do
			{
				// A positive cursor is on bits 0 to 62 and can move up; bit 63 makes the long
				// negative, so the cursor wraps to bit 0.
				if(currentBit > 0)
				{
					currentBit <<= 1;
					++currentBitNumber;
				}
				else
				{
					currentBit = 1;
					currentBitNumber = 0;
				}
			} while((currentWord & currentBit) != 0);
			// Now, currentBit has one bit set.  It is not used.  Mark it as used,
			usedIDs[index] = currentWord | currentBit;
			// and return the corresponding ID number.
			bitNumber = currentBitNumber;
			// Word index times 64 plus the bit number gives the linear slot; e.g. word 1, bit 5 is
			// slot 69, which becomes ID -71.
			bitNumber |= (index << 6);
			System.out.println(bitNumber);
			int traceResult = HIGHEST_INTERNAL_ID - bitNumber;
			if (TraceLogger.enableTrace) TraceLogger.exit(InternalIDAllocator.class.getName(), "allocID", traceResult);
			return (traceResult);
		}

		/**
		 * Inverse of allocID: ID -71 gives slot 69, word 1, bit 5. The ID must be one allocID
		 * produced; an ID above -2 or beyond the array gives an index outside usedIDs and throws.
		 */
		public static void returnID(int returnedID)
		{
			if (TraceLogger.enableTrace) TraceLogger.entry(InternalIDAllocator.class.getName(), "returnID", "returnedID");
			int correctedID, index, bitNumber;
			long bit;
			correctedID = HIGHEST_INTERNAL_ID - returnedID;
			index = correctedID >> 6;
			bitNumber = correctedID & 63;
			bit = 1;
			bit <<= bitNumber;
			// Mark the ID as free again.
			usedIDs[index] &= ~bit;
			if (TraceLogger.enableTrace) TraceLogger.exit(InternalIDAllocator.class.getName(), "returnID");
		}

		/**
		 * Only the range is checked, not the bit, so any ID from -2 down to the lowest slot of the
		 * current array counts as internal, allocated or not. With one word, -2 through -65 are
		 * internal and -66 is not.
		 */
		public static boolean isInternal(int ID)
		{
			if (TraceLogger.enableTrace) TraceLogger.entry(InternalIDAllocator.class.getName(), "isInternal", "ID");
			boolean result;
			int correctedID;
			if(ID > HIGHEST_INTERNAL_ID)
			{
				// The ID is too high to have been allocated.
				result = false;
			}
			else
			{
				correctedID = HIGHEST_INTERNAL_ID - ID;
				result = ((correctedID >> 6) < usedIDs.length);
			}
			boolean traceResult = result;
			if (TraceLogger.enableTrace) TraceLogger.exit(InternalIDAllocator.class.getName(), "isInternal", traceResult);
			return (traceResult);
		}

		/**
		 * Frees every ID but keeps the array size and the cursor position.
		 */
		public static void clearIDs()
		{
			if (TraceLogger.enableTrace) TraceLogger.entry(InternalIDAllocator.class.getName(), "clearIDs", "");
			Arrays.fill(usedIDs, 0L);
			if (TraceLogger.enableTrace) TraceLogger.exit(InternalIDAllocator.class.getName(), "clearIDs");
		}
	}

	/**
	 * The interval is copied from the header, so later changes to the header do not reach the
	 * queued node.
	 */
	public synchronized void addCreate(ScheduleHeader header)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "addCreate", "header");
		change = new SchChangeNode((byte) 1);
		change.interval = makeInterval(header);
		addChange();
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "addCreate");
	}

	public synchronized void addEdit(ScheduleHeader header)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "addEdit", "header");
		change = new SchChangeNode((byte) 2);
		change.interval = makeInterval(header);
		addChange();
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "addEdit");
	}

	/**
	 * Carries only the SID and new name, no interval, so dropQueuedRuns never removes a rename.
	 */
	public synchronized void addRename(int sid, String newName)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "addRename", "sid = "+sid+" , newName = "+newName);
		change = new SchChangeNode((byte) 3);
		change.SID = sid;
		change.setName(newName);
		addChange();
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "addRename");
	}

	public synchronized void addDelete(int sid)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "addDelete", "sid");
		change = new SchChangeNode((byte) 4);
		change.SID = sid;
		addChange();
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "addDelete");
	}

	/**
	 * A computerID or alertLogID of -1 is what the shorter overloads pass when none is given.
	 */
	public synchronized void run(int sid, int computerID, Serializable jobData, int alertLogID)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "run", "sid, computerID, jobData, alertLogID");
		change = new SchChangeNode((byte) 5);
		change.SID = sid;
		change.computerID = computerID;
		change.jobData = jobData;
		change.alertLogID = alertLogID;
		addChange();
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "run");
	}

	/**
	 * Not synchronized itself; the lock is taken inside the four-argument run.
	 */
	public void run(int sid)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "run", "sid");
		run(sid, -1, null, -1);
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "run");
	}

	public void run(int sid, Serializable jobData)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "run", "sid, data");
		run(sid, -1, jobData, -1);
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "run");
	}

	/**
	 * Puts a node in front of the current head so getNext returns it next; on an empty queue it
	 * also becomes the tail and its own next link is left as it was.
	 */
	public synchronized void setAsFirst(SchChangeNode change)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "setAsFirst", "change");
		if(head == null)
		{
			head = change;
			tail = change;
		}
		else
		{
			change.next = head;
			head = change;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "setAsFirst");
	}

	/**
	 * Takes the first node with the header's SID in the ScheduleInterval.runNumberHdr list and
	 * only ever raises header.highRunNumber; with no match runNumber stays -1, which changes
	 * nothing unless the header holds less than -1.
	 */
	public synchronized void getHighRunNumber(ScheduleHeader header)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "getHighRunNumber", "header");
		int SID = header.ID;
		int runNumber = -1;
		SchIntervalNode interval = ScheduleInterval.runNumberHdr;
		while(interval != null)
		{
			if(interval.SID == SID)
			{
				runNumber = interval.highRunNumber;
				break;
			}
			interval = interval.allNext;
		}
		if(runNumber > header.highRunNumber)
		{
			header.highRunNumber = runNumber;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "getHighRunNumber");
	}

	public synchronized void rebuild()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "rebuild", "");
		// getNext drops the other queued type 6 nodes when it hands one of them out.
		change = new SchChangeNode((byte) 6);
		addChange();
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "rebuild");
	}

	/**
	 * Drops the queued changes that would still put back the manual runs of a schedule that was
	 * switched to automatic runs.
	 */
	public synchronized void cleanupManualRuns(String scheduleName)
	{
		dropQueuedRuns(Collections.singleton(scheduleName));
	}

	/**
	 * Drops the queued automatic runs of the given schedules, named by name or by ID, before they
	 * are balanced again or after they were disabled.
	 */
	public synchronized void cleanupAutomaticRuns(Set<String> schedules)
	{
		dropQueuedRuns(schedules);
	}

	/**
	 * Unlinks every node whose interval name, or SID as a decimal string, is in the set; nodes
	 * without an interval are kept. Example: the set {"42"} removes a create for SID 42 but keeps
	 * a rename of SID 42.
	 */
	private void dropQueuedRuns(Set<String> schedules)
	{
		SchChangeNode prev = null;
		for (SchChangeNode node = head; node != null; node = node.next)
		{
			SchIntervalNode interval = node.interval;
			if (interval != null && (schedules.contains(interval.getTrueName())
					|| schedules.contains(String.valueOf(interval.SID))))
			{
				// prev stays on the last kept node, so consecutive matches are unlinked one after
				// another; node.next is still read afterwards because the unlinked node keeps its
				// link.
				if (prev == null) head = node.next; else prev.next = node.next;
				// If the last node is dropped, tail moves back to the last kept node, or to null
				// when nothing is left.
				if (node == tail) tail = prev;
			}
			else
			{
				prev = node;
			}
		}
	}

	/**
	 * Draining through getNext resets tail as well as head; internal IDs are then freed all at
	 * once.
	 */
	public synchronized void clear()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "clear", "");
		while(head != null)
		{
			getNext();
		}
		InternalIDAllocator.clearIDs();
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "clear");
	}

	/**
	 * Removes and returns the head, or null on an empty queue. When the removed node is a rebuild,
	 * every other rebuild is unlinked and tail is recomputed; e.g. the queue 6, 1, 6, 2, 6 returns
	 * the first 6 and leaves 1, 2 with tail on 2.
	 */
	public synchronized SchChangeNode getNext()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "getNext", "");
		SchChangeNode most = head;
		SchChangeNode prev, rest;
		if(head != null)
		{
			head = head.next;
			if(head == null)
			{
				tail = null;
			}
			else if(most.type == 6)
			{
				// A rebuild makes all other queued rebuilds redundant; drop them.
				while((head != null) && (head.type == 6))
				{
					head = head.next;
				}
				if(head == null)
				{
					tail = null;
				}
				else
				{
					// The new head is known not to be a rebuild here, so prev can start on it.
					prev = head;
					rest = head.next;
					while(rest != null)
					{
						if(rest.type == 6)
						{
							prev.next = rest.next;
							rest.next = null;
						}
						else
						{
							prev = rest;
						}
						// After an unlink prev stays put, so prev.next is the node after the
						// removed one.
						rest = prev.next;
					}
					// prev ends on the last node kept.
					tail = prev;
				}
			}
		}
		SchChangeNode traceResult = most;
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "getNext", traceResult);
		return (traceResult);
	}

	/**
	 * Lets callers outside this class tell allocator IDs from other schedule IDs, by range as
	 * isInternal in the allocator does.
	 */
	public static boolean isInternal(int SID)
	{
		return (InternalIDAllocator.isInternal(SID));
	}

	/**
	 * Queues a schedule-type-2 internal job as a type 1 node, with a negative SID from the
	 * allocator and the request's subType as its name, due delayInMinutes plus one minute after
	 * the database time plus the scheduler's advance.
	 */
	public synchronized void addInternalJob(int delayInMinutes, Request request)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "addInternalJob", "delayInMinutes, request");
		InternalIntervalNode interval = new InternalIntervalNode();
		long ts = 0;
		interval.scheduleType = 2;
		interval.jobType = 73;
		interval.SID = InternalIDAllocator.allocID();
		interval.creator = request.serviceName;
		interval.setName(Integer.toString(request.subType));
		interval.enabled = true;
		interval.timezoneType = 2;
		interval.globalType = 1;
		interval.alertID = -1;
		interval.highRunNumber = 1;
		interval.request = request;
		try
		{
			// Time comes from the database clock; if reading it fails, nothing is queued and the
			// method returns.
			ts = CurrentTime.getTimestamp().getTime();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleQueue.class.getName(), "addInternalJob", e);
			return;
		}
		// Apply the scheduler's time advance and the requested delay plus one minute.
		ts += SchCommon.millisAdvanced;
		// delta is a long before the multiply, so the product is computed in long; e.g.
		// delayInMinutes 4 gives 5 * 60000 = 300000 ms.
		long delta = delayInMinutes + 1;
		delta *= (60 * 1000);
		ts += delta;
		Date hence = new Date(ts);
		// Splits the due time into fields in the JVM's default time zone.
		Calendar cal = Calendar.getInstance();
		cal.setTime(hence);
		// Stored as years past 2000.
		interval.startYear = cal.get(Calendar.YEAR) - 2000;
		interval.startMonth = cal.get(Calendar.MONTH);	// our scheduling treats January as 0
		interval.startDay = cal.get(Calendar.DATE) - 1;	// our scheduling treats the 1st as 0
		// Calendar.HOUR_OF_DAY is the 24-hour field (0-23), unlike HOUR.
		interval.startHour = cal.get(Calendar.HOUR_OF_DAY);
		interval.startMinute = cal.get(Calendar.MINUTE);
		change = new SchChangeNode((byte) 1);
		change.interval = interval;
		addChange();
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "addInternalJob");
	}

	/**
	 * Copies a header into a new interval node, turning the start month and day zero-based and the
	 * year into years past 2000; e.g. header month 12, day 1 becomes 11 and 0.
	 */
	private SchIntervalNode makeInterval(ScheduleHeader header)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "makeInterval", "header");
		SchIntervalNode interval = new SchIntervalNode();
		interval.SID = header.ID;
		interval.creator = header.creator;
		interval.setName(header.getTrueName());
		if(header.enabled)
		{
			interval.enabled = true;
		}
		else
		{
			interval.enabled = false;
		}
		interval.scheduleType = header.scheduleType;

		interval.startYear = header.startYear - 2000;
		interval.startMonth = header.startMonth - 1;
		interval.startDay = header.startDay - 1;
		interval.startHour = header.startHour;
		interval.startMinute = header.startMinute;
		interval.intervalType = header.intervalType;
		interval.intervalNumber = header.intervalNumber;
		// Day flags are read only for repeat type 2, where a flag of 2 means run on that day.
		if(header.repeatType == 2)
		{
			// Instantiate daysArray with false values.
			interval.daysArray = new boolean[7];
			// Saturday is stored at index 0, Sunday through Friday at indexes 1 to 6.
			if(header.runSunday == 2)
			{
				interval.daysArray[1] = true;
			}
			if(header.runMonday == 2)
			{
				interval.daysArray[2] = true;
			}
			if(header.runTuesday == 2)
			{
				interval.daysArray[3] = true;
			}
			if(header.runWednesday == 2)
			{
				interval.daysArray[4] = true;
			}
			if(header.runThursday == 2)
			{
				interval.daysArray[5] = true;
			}
			if(header.runFriday == 2)
			{
				interval.daysArray[6] = true;
			}
			if(header.runSaturday == 2)
			{
				interval.daysArray[0] = true;
			}
		}
		interval.timezoneType = header.timezoneType;
		interval.globalType = header.globalType;
		interval.timezone = header.timezone;
		interval.arguments = header.arguments;
		interval.alertID = header.alertID;
		interval.jobType = header.jobType;
		interval.highRunNumber = header.highRunNumber;
		interval.computerID = header.computerID;
		// Scripts also carry their script name.
		if(header instanceof Script)
		{
			Script script = (Script) header;
			interval.scriptName = script.scrName;
		}
		// Only these job types keep their own time zone type; all others use time zone type 2.
		if((interval.jobType != 15) && (interval.jobType != 16) &&
			(interval.jobType != 144) && (interval.jobType != 36) &&
			(interval.jobType != 67) && (interval.jobType != 40) &&
			(interval.jobType != 39) && (interval.jobType != 37) &&
			(interval.jobType != 83) && (interval.jobType != 102) &&
			(interval.jobType != 65) &&
			(interval.jobType != 112) && (interval.jobType != 116) &&
			(interval.jobType != 167))
		{
			// This overwrites the value copied from the header above, so the copy must come first.
			interval.timezoneType = 2;
		}
		SchIntervalNode traceResult = interval;
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "makeInterval", traceResult);
		return (traceResult);
	}

	/**
	 * Appends the node held in change; an empty queue is detected by tail, not head.
	 */
	private void addChange()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleQueue.class.getName(), "addChange", "");
		if(tail == null)
		{
			head = change;
			tail = change;
		}
		else
		{
			tail.next = change;
			tail = change;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleQueue.class.getName(), "addChange");
	}

    /**
     * This method computes the next runtime for the given schedule, based on the
     * last run time and current time in milliseconds provided.  It <b>does not</b>
     * adjust the provided schedule in any way.  Schedule type 1 always yields -1.
     * Schedule type 2 yields its start time if it has not run yet and the start
     * time is not before the current time, otherwise -2.  Other schedule types
     * yield the next runtime according to their repeat type.
     *
     * @param schedule the schedule to check
     * @param lastRuntime the last run time of the schedule, 0 if it hasn't been
     *            run yet, in milliseconds
     * @param currTimeInMillis the current database time, in milliseconds
     * @return -1 for schedule type 1, the start time or -2 for schedule type 2,
     *         zero if the interval or repeat type is unsupported, or the next
     *         runtime, in milliseconds.
     */
    public static Long computeNextRuntime(ScheduleHeader schedule, Long lastRuntime, long currTimeInMillis)
    {
        long nextRun = 0;
        boolean firstRun = false;

        Calendar tmp = null;
        Calendar nextRunDate = null;
        // lastRunDate is kept in UTC; on a first run it is set from the schedule's start fields.
        Calendar lastRunDate = Calendar.getInstance();

        lastRunDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A lastRuntime of 0 means the schedule never ran; a null Long throws NullPointerException
        // here.
        if (lastRuntime.longValue() != 0)
        {
            lastRunDate.setTimeInMillis(lastRuntime.longValue());
        }
        else
        {
            nextRunDate = Calendar.getInstance();
            nextRunDate.setTimeZone(TimeZone.getTimeZone(schedule.timezone));

            // Calendar months are zero-based, hence startMonth - 1; seconds and milliseconds are
            // not set, so they keep the values of the moment getInstance was called.
            nextRunDate.set(schedule.startYear, schedule.startMonth - 1, schedule.startDay, schedule.startHour,
                            schedule.startMinute);

            firstRun = true;
            lastRunDate.setTimeInMillis(nextRunDate.getTimeInMillis());
            // From here lastRuntime holds the start time, which repeat type 1 returns unchanged on
            // a first run.
            lastRuntime = lastRunDate.getTimeInMillis();
        }

        // Only the low byte of scheduleType decides the branch.
        switch (new Long(schedule.scheduleType).byteValue())
        {
            case 1 :
                return new Long(-1L);

            case 2 :
                if (firstRun && lastRunDate.getTimeInMillis() >= currTimeInMillis)
                {
                    return new Long(lastRunDate.getTimeInMillis());
                }
                else
                {
                    return new Long(-2L);
                }

            default :
                switch (schedule.repeatType)
                {
                    case 1 :
                        if (!firstRun)
                        {
                            // Adds intervalNumber units to the last run in UTC; e.g. intervalType
                            // 2 with intervalNumber 3 gives the last run plus 10800000 ms.
                            tmp = Calendar.getInstance();
                            tmp.setTimeZone(TimeZone.getTimeZone("UTC"));
                            tmp.setTimeInMillis(lastRuntime.longValue());

                            switch (schedule.intervalType)
                            {
                                case 1 :
                                    tmp.add(Calendar.MINUTE, schedule.intervalNumber);
                                    break;
                                case 2 :
                                    tmp.add(Calendar.HOUR_OF_DAY, schedule.intervalNumber);
                                    break;
                                case 3 :
                                    tmp.add(Calendar.DAY_OF_YEAR, schedule.intervalNumber);
                                    break;
                                case 4 :
                                    tmp.add(Calendar.WEEK_OF_YEAR, schedule.intervalNumber);
                                    break;
                                case 5 :
                                    tmp.add(Calendar.MONTH, schedule.intervalNumber);
                                    break;
                                default :
                                    return 0L;   // failure, unsupported interval type
                            }
                            nextRun = tmp.getTimeInMillis();
                        }
                        else
                        {
                            nextRun = lastRuntime.longValue();
                        }
                        break;

                    // Builds up to eight candidate times at the start or last-run time of day, in
                    // the schedule's own time zone: that day itself only on a first run still
                    // ahead of now, then each of the next seven days.
                    case 2 : {
                            tmp = null;
                            LinkedList<Calendar> dates = new LinkedList<Calendar>();

                            // today
                            tmp = (Calendar) lastRunDate.clone();
                            tmp.setTimeZone(TimeZone.getTimeZone(schedule.timezone));
                            Calendar now = Calendar.getInstance();
                            now.setTimeInMillis(currTimeInMillis);

                            if (firstRun && tmp.after(now))
                                dates.add(tmp);

                            // tomorrow
                            tmp = (Calendar) tmp.clone();
                            tmp.add(Calendar.DAY_OF_YEAR, 1);
                            dates.add(tmp);

                            // day after
                            tmp = (Calendar) tmp.clone();
                            tmp.add(Calendar.DAY_OF_YEAR, 1);
                            dates.add(tmp);

                            // three days from now
                            tmp = (Calendar) tmp.clone();
                            tmp.add(Calendar.DAY_OF_YEAR, 1);
                            dates.add(tmp);

                            // four days from now
                            tmp = (Calendar) tmp.clone();
                            tmp.add(Calendar.DAY_OF_YEAR, 1);
                            dates.add(tmp);

                            // five days from now
                            tmp = (Calendar) tmp.clone();
                            tmp.add(Calendar.DAY_OF_YEAR, 1);
                            dates.add(tmp);

                            // six days from now
                            tmp = (Calendar) tmp.clone();
                            tmp.add(Calendar.DAY_OF_YEAR, 1);
                            dates.add(tmp);

                            // seven days from now
                            tmp = (Calendar) tmp.clone();
                            tmp.add(Calendar.DAY_OF_YEAR, 1);
                            dates.add(tmp);

                            // If no candidate falls on an enabled day, 0 is returned.
                            nextRun = 0;
                            // Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday is 0 here, unlike
                            // daysArray in makeInterval where Saturday is 0.
                            boolean[] weekdayEnabled = { // Sunday through Saturday
                                schedule.runSunday == 2, schedule.runMonday == 2,
                                schedule.runTuesday == 2, schedule.runWednesday == 2,
                                schedule.runThursday == 2, schedule.runFriday == 2,
                                schedule.runSaturday == 2, };

                            // Find the first following enabled day
                            for (int i = 0; i < dates.size(); i++)
                            {
                                // On a first run the first enabled candidate wins without being
                                // compared with the current time.
                                if (firstRun && weekdayEnabled[dates.get(i).get(Calendar.DAY_OF_WEEK) - 1])
                                {
                                    nextRun = dates.get(i).getTimeInMillis();
                                    break;
                                }

                                // Example: a last run on a Wednesday with Monday and Friday
                                // enabled checks Thursday, then Friday, and returns Friday, two
                                // days on.
                                if (!firstRun && weekdayEnabled[dates.get(i).get(Calendar.DAY_OF_WEEK) - 1]
                                        && lastRunDate.before(dates.get(i)))
                                {
                                    nextRun = dates.get(i).getTimeInMillis();
                                    break;
                                }
                            }
                        }
                        break;

                    default :
                        nextRun = 0L; // failure, unknown repeat type
                        break;
                }

                return new Long(nextRun);
        }
    }
}
