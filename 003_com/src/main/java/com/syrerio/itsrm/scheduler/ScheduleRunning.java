/*
 * Tracks the runs that are currently executing. They sit in a fixed table of 512 buckets, keyed by
 * run number modulo 512, and runs that share a bucket are chained through each node's overflowNext
 * link. addRun pushes a node onto the front of its bucket. getRun walks that bucket's chain to
 * find the matching node and, by default, unlinks it. All three methods are synchronized and share
 * the scratch field index, so index only holds the bucket of the last call.
 */
package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

class ScheduleRunning
{				
	int index;
	private static final int ARRAYSIZE = 512;
	SchRunNode[] runningArray = new SchRunNode[ARRAYSIZE];

	public synchronized void addRun(SchRunNode runPtr)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ScheduleRunning.class.getName(), "addRun", "runPtr");

		// Runs 6 and 518 both land in bucket 6 (518 % 512 = 6), and the newer node becomes the
		// head; with a duplicate run number, getRun finds the newer entry first.
		index = runPtr.runNumber % ARRAYSIZE;
		runPtr.overflowNext = runningArray[index];
		runningArray[index] = runPtr;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ScheduleRunning.class.getName(), "addRun");
	}

	public synchronized SchRunNode getRun(int runNum)
	{
	    // Defaults to unlinking the found node from its bucket.
	    return getRun(runNum, true);
	}

	public synchronized SchRunNode getRun(int runNum, boolean bRemoveFromRunningArray)
	{
		if (TraceLogger.enableTrace) {
		    TraceLogger.entry(ScheduleRunning.class.getName(), "getRun", "runNum");
		}

		// A negative run number gives a negative index here, and the resulting
		// ArrayIndexOutOfBoundsException is caught below so the method returns null.
		index = runNum % ARRAYSIZE;
		SchRunNode runPtr;
		try {
			runPtr = runningArray[index];

			if (runPtr != null) {
				if (runPtr.runNumber != runNum) {
					// trailingRunPtr stays one node behind, so a match in the middle of the chain
					// can be unlinked by pointing its predecessor past it.
					SchRunNode trailingRunPtr = runPtr;
					runPtr = runPtr.overflowNext;
					while (runPtr != null) {
						if (runPtr.runNumber == runNum) {
							if (bRemoveFromRunningArray) {
								trailingRunPtr.overflowNext = runPtr.overflowNext;
								runPtr.overflowNext = null;
							}

							break;
						}

						trailingRunPtr = runPtr;
						runPtr = runPtr.overflowNext;
					};
				}
				else if (bRemoveFromRunningArray) {
					runningArray[index] = runPtr.overflowNext;
				}
			}
		} catch (ArrayIndexOutOfBoundsException oobEx) {
			if (TraceLogger.enableTrace) {
			    TraceLogger.exception(ScheduleRunning.class.getName(), "getRun", oobEx);
			}

			runPtr = null;
		}

		if (TraceLogger.enableTrace) {
		    TraceLogger.exit(ScheduleRunning.class.getName(), "getRun", runPtr);
	    }

		return runPtr;
	}

	public synchronized void displayRuns() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ScheduleRunning.class.getName(), "displayRuns", "");

		index = 0;
		while (index < runningArray.length) {
		// Only the head node of each non-empty bucket is logged.
		SchRunNode runPtr = runningArray[index];

			if (runPtr != null) {
				MessageLog.logMessage("JSS0024I", Integer.toString(runPtr.runNumber));
			}

			index++;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ScheduleRunning.class.getName(), "displayRuns");
	}

}
