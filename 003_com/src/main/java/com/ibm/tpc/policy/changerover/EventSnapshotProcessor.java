/*
 * Owns a shared thread pool and two entry points. createEventSnapshot starts a cooling task only
 * when the system key is not already in coolingMap_. processSnapshots drains processingMap_: it
 * creates snapshots for systems whose quiesce period has passed and returns how long the caller
 * should sleep. Each method that submits a task resets a shared AtomicBoolean and waits up to
 * DEFAULT_COOLING_TIME for it to become true.
 */
package com.ibm.tpc.policy.changerover;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EventSnapshotProcessor extends SnapshotProcessor {

	private static final String CLASSNAME = EventSnapshotProcessor.class.getName();
	/**
	 * The lock guards the check-then-put on coolingMap_, so two concurrent calls for the same key
	 * cannot both start cooling tasks.
	 */
	private static Object lock = new Object();
	static final int poolSize=10;
	static final int maxPoolSize=Integer.MAX_VALUE;
	static final long keepAliveTime=10;
	static ThreadPoolExecutor processThreadPool = null;
	static final SynchronousQueue<Runnable> processQueue = new SynchronousQueue<Runnable>();
	private static ILogger traceLogger = null;

	static {
		traceLogger = ChangeRoverDaemon.getTraceLogger();

		// A SynchronousQueue holds no tasks, so when no pool thread is idle each execute starts a
		// new thread; threads beyond the 10 core threads end after 10 idle seconds.
		processThreadPool = new ThreadPoolExecutor(poolSize,maxPoolSize,keepAliveTime,TimeUnit.SECONDS,processQueue);
	}

	public static long processSnapshots(long quiesceTime) {
		String methodName = "processSnapshots()";

		if ( traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}

		// the default time to sleep is the quiesce period passed in
		long millisecToSleep = quiesceTime;

		Timestamp currentTime = new Timestamp(System.currentTimeMillis());

		// ConcurrentHashMap enumeration tolerates the removals made inside the loop; entries added
		// meanwhile may or may not be seen.
		Enumeration<String> systemKeys = processingMap_.keys();

		if ( traceLogger.isLogging() ) {
			traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "Number of systems to process = " + processingMap_.size());
		}

		// keys of the systems that are still left in the processing map
		ArrayList<String> systemInProcessList = new ArrayList<String>();

		while(systemKeys.hasMoreElements()) {
			String systemKey = systemKeys.nextElement().toString();

			if ( traceLogger.isLogging() ) {
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, "Processing system key = " + systemKey);
			}

			// Keys stay in this list until they are handled, so at the end it holds the entries
			// still waiting.
			systemInProcessList.add(systemKey);

			SystemToProcess stp = processingMap_.get(systemKey);

			Timestamp priorSnapshotTime = DBHelper.getSnapshotTime(stp.getSystemId(), stp.getSystemType());
			if ( traceLogger.isLogging() ) {
				Timestamp priorTime = new Timestamp(0);
				if ( priorSnapshotTime != null )
					priorTime = priorSnapshotTime;
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Prior Snapshot Time: " + priorTime.toString() + " Processing Snapshot Time: " + stp.getSystemTime().toString() + " Current Time: " + currentTime.toString() + " for systemId: " + stp.getSystemId());
			}
			// An entry whose system time equals the prior snapshot time matches neither branch and
			// stays in the map.
			if (priorSnapshotTime == null || (priorSnapshotTime != null && priorSnapshotTime.before(stp.getSystemTime()))) {
				long diffTime = 0;
				if ( priorSnapshotTime != null ) {
					diffTime = currentTime.getTime() - priorSnapshotTime.getTime();
				}
				if (priorSnapshotTime != null  && (diffTime < quiesceTime)) {
					if ( priorSnapshotTime != null ) {
						// Example: the quiesce period is 1800000 and the prior snapshot is 1500000
						// ms old, so the next snapshot is due in 300000 ms, and the sleep drops to
						// that if it is smaller.
						long timeToNextSnapshot = quiesceTime - diffTime;
						if ( timeToNextSnapshot < millisecToSleep ) {
							millisecToSleep = timeToNextSnapshot;
							if ( traceLogger.isLogging() ) {
								traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Sleep time set to " + millisecToSleep + " milliseconds ");
							}
						}
					}

					continue;
				}

				// Otherwise process the system
				if ( traceLogger.isLogging() ) {
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Processing systemId: " + stp.getSystemId());
				}
				// The entry is removed before the task is submitted, so the next pass will not
				// schedule it again.
				processingMap_.remove(systemKey);
				systemInProcessList.remove(systemKey);
				createSnapshot(stp.getSystemId(), stp.getSystemType());

			} else if (priorSnapshotTime != null && priorSnapshotTime.after(stp.getSystemTime())){
				// A snapshot newer than this system's time already exists, so just remove it from the processing queue.
				processingMap_.remove(systemKey);
				systemInProcessList.remove(systemKey);
				if ( traceLogger.isLogging() ) {
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Not Processing systemId:  " + stp.getSystemId());
				}
			}
		} // end of systemKeys while loop

		// Set Sleep time to zero if for some reason we weren't able to process all items
		// in the queue
		if (systemInProcessList.size() != processingMap_.size()){
			// Set time to sleep to zero.  We want to process again immediately
			millisecToSleep = 0;
		}

		if ( traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, "sleep time = " + millisecToSleep + " ms");
		}

		// The value is 0 when the map size differs from the pending list, e.g. an entry was added
		// during the loop; otherwise it is the quiesce period or the shortest remaining wait.
		return millisecToSleep;
	}

	private static void createSnapshot(int systemId, int systemType) {
		String methodName = "createSnapshot()";
		if ( traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}

		// The flag is reset before execute; the wait below is skipped if the flag is already true
		// when the monitor is taken.
		initProcessingVariables_.set(false);

		processThreadPool.execute(new CreateSnapshotThread(systemId, systemType));

		// wait for variables to be initialized in the processSnapshotThread
		try {
			synchronized(initProcessingVariables_) {
				if (!initProcessingVariables_.get()) {
					// This is a timed wait of 30 s, so the caller continues even if the flag is
					// never set.
					initProcessingVariables_.wait(DEFAULT_COOLING_TIME);
				}
			} // end sync with initProcessingVariables_
		} catch (InterruptedException e) {
			if ( traceLogger.isLogging() ) {
				traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Snapshot create thread interrupted.");
			}
		}
		if ( traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}

	public static void createEventSnapshot(int systemId, int systemType) {
		String methodName = "createEventSnapshot()";
		if ( traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
		}


		Timestamp currentTime = new Timestamp(System.currentTimeMillis());

		String systemKey = new Integer(systemId).toString() + "+" + new Integer(systemType).toString();

		SystemToProcess stp = null;

		boolean needProcess = false;

		synchronized(lock) {
			stp = coolingMap_.get(systemKey);

			if (stp == null) {
				stp = new SystemToProcess(systemId, systemType, currentTime);

				// A placeholder stamped with the current time marks the key as cooling until the
				// cooling thread replaces it.
				coolingMap_.put(systemKey, stp);

				needProcess = true;
			}
		}
		if (needProcess) {

			initCoolingVariables_.set(false);

			processThreadPool.execute(new EventSnapshotCoolingThread(systemId, systemType, currentTime));

			// wait for variables to be initialized in the coolingThread
			try {
				synchronized(initCoolingVariables_) {
					if (!initCoolingVariables_.get()) {
						// This returns when the cooling thread sets and notifies the flag, or
						// after 30 s.
						initCoolingVariables_.wait(DEFAULT_COOLING_TIME);
					}
				} // end sync with initCoolingVariables_
			} catch (InterruptedException e) {
				if ( traceLogger.isLogging() ) {
					traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName, " Snapshot cooling thread interrupted.");
				}
			}
		}   // end of if needsProcess

		if ( traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}

	public static void shutDown() {
		// The pool stops accepting new tasks, while already submitted tasks still run.
		processThreadPool.shutdown();
	}

}
