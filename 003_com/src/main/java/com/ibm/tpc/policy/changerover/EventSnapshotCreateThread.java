/*
 * Runs a background loop that asks EventSnapshotProcessor.processSnapshots to handle deferred
 * systems and then sleeps for the time it returns. Both wakeUp and shutdown interrupt the sleep,
 * but only shutdown sets the flag that ends the loop.
 */
package com.ibm.tpc.policy.changerover;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

public class EventSnapshotCreateThread extends Thread {
	private final static String className = EventSnapshotCreateThread.class.getName();
	private static ILogger traceLogger = null;

	/**
	 * It is volatile because run reads it without a lock while shutdown sets it from another
	 * thread.
	 */
	private volatile boolean bShutdown = false;  // indicates if shutdown is in progress

	public EventSnapshotCreateThread() {
		super("EventSnapshotCreateThread");

		traceLogger = ChangeRoverDaemon.getTraceLogger();
	}

	public void run() {
		String methodName = "run()";
		if ( traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// process snapshots
		while (!isShutdownInProgress()) {

			// The quiesce period serves as the upper bound on sleep; if processSnapshots throws,
			// this unreduced value is slept.
			long sleepTime = DBHelper.getEventSnapshotQuiescePeriod(1800000);

			// call the event snapshot processor to create snapshots
			try {
				sleepTime = EventSnapshotProcessor.processSnapshots(sleepTime);
			} catch (Exception processorEx) {
				if ( traceLogger.isLogging() ) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, processorEx);
				}
			}
			if ( sleepTime == 0 ) // not OK to sleep so go directly back to processing
				continue;

			// go to sleep
			try {
				if ( traceLogger.isLogging() ) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "EventSnapshotCreateThread is going to sleep "
								+ sleepTime + " milliseconds.");
				}

				// An interrupt with no shutdown comes from wakeUp, so the loop goes straight back
				// to processing.
				sleep(sleepTime);
			} catch (InterruptedException ie) {
				if ( traceLogger.isLogging() ) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "EventSnapshotCreateThread is interrupted.");
				}

				if ( isShutdownInProgress() ) {
					// Processor shutting down
					if ( traceLogger.isLogging() ) {
						traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
					}

					return;
				}
			}

		} // end "while"

		if ( traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * The flag is set before interrupt so that the interrupted sleep sees the shutdown and
	 * returns.
	 */
	public synchronized void shutdown() {
		bShutdown = true;
		notifyAll();
		interrupt();  // interrupt sleep
	}

	public final boolean isShutdownInProgress() {
		return bShutdown;
	}

	public synchronized void wakeUp() {
		// If the thread is not sleeping, its interrupt status stays set and the next sleep throws
		// at once, so the wake-up is not lost.
		interrupt();
	}
}
