/*
 * Runs one cooling cycle for a system after an event. It copies its arguments, signals the
 * launching thread through the shared initCoolingVariables_ flag, and records the system in
 * coolingMap_. It then waits a cooling period read from DBHelper and checks the last snapshot time
 * again. If a snapshot was taken within the quiesce period, the system is queued in processingMap_
 * and the create thread is woken; otherwise the snapshot is created at once. At the end of run the
 * key is removed from coolingMap_.
 */
package com.ibm.tpc.policy.changerover;

import com.ibm.tpc.policy.PolicyService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.Timestamp;

public class EventSnapshotCoolingThread extends SnapshotProcessor implements Runnable {

	private static final String CLASSNAME = EventSnapshotCoolingThread.class.getName();
	private static ILogger traceLogger = null;

	static {
		traceLogger = ChangeRoverDaemon.getTraceLogger();
	}

	int systemId_ = 0;
	int systemType_ = 0;
	Timestamp time_ = null;

	public EventSnapshotCoolingThread(int systemId, int systemType, Timestamp time) {
		systemId_ = systemId;
		systemType_ = systemType;
		time_ = time;
	}

	public void run() {
		String methodName = "run()";
		if ( traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}

		// Fields are copied into locals before signalling, because the launcher waits only until
		// the flag is set, and the flag is shared by every cooling thread.
		int systemId = systemId_;
		int systemType = systemType_;
		Timestamp time = time_;

		// set a flag to indicate the instance variables have been copied in run() method
		synchronized (initCoolingVariables_) {
			// Setting the flag and notifying under the flag's monitor means the waiting
			// createEventSnapshot either sees true before it waits or is woken from its wait.
			initCoolingVariables_.set(true);
			initCoolingVariables_.notify();
		}

		// wait for a cooling period
		long coolingPeriod = DBHelper.getEventSnapshotCoolingPeriod(DEFAULT_COOLING_TIME);

		// The key is built the same way as in createEventSnapshot, e.g. systemId 12 and systemType
		// 3 give "12+3".
		String systemKey = new Integer(systemId).toString() + "+" + new Integer(systemType).toString();

		Timestamp priorSnapshotTime = DBHelper.getSnapshotTime(systemId, systemType);

		if ( traceLogger.isLogging() ) {
			Timestamp priorTime = new Timestamp(0);
			if ( priorSnapshotTime != null )
				priorTime = priorSnapshotTime;
			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Prior Snapshot Time: " + priorTime.toString() + " Processing Snapshot Time: " + time.toString() + " for systemId: " + systemId);
		}
		// Go on only if there is no prior snapshot or it is older than the event time; a snapshot
		// at or after the event already covers it.
		if ((priorSnapshotTime == null) || (priorSnapshotTime != null && priorSnapshotTime.before(time))) {
			// create a system to process
			SystemToProcess stp = new SystemToProcess(systemId, systemType, time);

			// This replaces the entry createEventSnapshot put under the same key.
			coolingMap_.put(systemKey, stp);

			// Wait cooling period and see what to do
			try {
				if ( traceLogger.isLogging() ) {
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "EventSnapshotCoolingThread is going to wait for " + coolingPeriod + " milliseconds.");
				}
				synchronized(this) {
					// This is a timed wait; an interrupt ends it early, is only logged, and the
					// recheck below still runs.
					wait(coolingPeriod);
				}
			} catch (InterruptedException e)    {
				if ( traceLogger.isLogging() ) {
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "EventSnapshotCoolingThread is interrupted.");
				}
			}

			Timestamp currentTime = new Timestamp(System.currentTimeMillis());

			priorSnapshotTime = DBHelper.getSnapshotTime(systemId, systemType);
			if ( traceLogger.isLogging() ) {
				Timestamp priorTime = new Timestamp(0);
				if ( priorSnapshotTime != null )
					priorTime = priorSnapshotTime;
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Prior Snapshot Time: " + priorTime.toString() + " Processing Snapshot Time: " + currentTime.toString() + " for systemId: " + stp.getSystemId());
			}
			// The recheck compares against the current time, so a snapshot taken during cooling
			// stops further work.
			if ((priorSnapshotTime == null) || (priorSnapshotTime != null && priorSnapshotTime.before(currentTime))) {
				// get the quiesce period interval between snapshots for a system.  This represents the minimum amount of time between snapshots.
				long quiesceTime = DBHelper.getEventSnapshotQuiescePeriod(DEFAULT_QUIESCE_TIME);

				long diffTime = 0;
				if ( priorSnapshotTime != null ) {
					diffTime = currentTime.getTime() - priorSnapshotTime.getTime();
				}
				// Example: the quiesce period is 1800000 and the prior snapshot is 600000 ms old,
				// so diffTime is less than the quiesce period and the snapshot is deferred,
				// stamped with the current time.
				if ((priorSnapshotTime != null) && (diffTime < quiesceTime)) {
					stp.setSystemTime(currentTime);

					Object stpObj = processingMap_.get(systemKey);
					// If the key is already queued, that entry and its time are kept and the
					// create thread is not woken again.
					if (stpObj == null)	{
						processingMap_.put(systemKey, stp);

						// Wake up the EventSnapshotCreateThread
						PolicyService.getEventSnapshotCreateThread().wakeUp();
					}
				} else {
					if ( traceLogger.isLogging() ) {
						traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Processing systemId: " + stp.getSystemId());
					}
					// Instead of putting that system in the processing queue, go ahead and create the event snapshot.
    				processSnapshot(stp.getSystemId(), stp.getSystemType());
				}
			}
		}

		// Removing the key lets a later event for the same system start a new cooling cycle.
		coolingMap_.remove(systemKey);

		if ( traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}

}
